/*
 * Holds an icon's name, company ID and drawable resource ID, and looks up the company object in
 * BadgeWarehouse whenever the ID is set, whether through the constructor or the setter.
 */
package com.zalmerex;

public class BadgeIcon {

	// Values
	private String name = "";
	private int companyid = 0;
	private int resid = 0;

	// Related data
	private BadgeCompany company = null;

	public BadgeIcon(String n, int c, int id) {

		name = n;
		setCompanyid(c);
		resid = id;

		BadgeWarehouse bw = new BadgeWarehouse();
		company = bw.getCompany(c);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getResid() {
		return resid;
	}

	public void setResid(int resid) {
		this.resid = resid;
	}

	public int getCompanyid() {
		return companyid;
	}

	public void setCompanyid(int companyid) {
		this.companyid = companyid;

		BadgeWarehouse bw = new BadgeWarehouse();
		company = bw.getCompany(companyid);
	}

	public BadgeCompany getCompany() {
		return company;
	}

	/**
	 * Replaces only the object; companyid keeps its old value until setCompanyid is called.
	 */
	public void setCompany(BadgeCompany company) {
		this.company = company;
	}

	@Override
	public String toString() {
		return name;
	}
}
