/*
 * Holds an id, a display name and a url for an icon's company.
 */
package com.zalmerex;

public class BadgeCompany {
	public int id = 0;
	public String name = "";
	public String url = "";
	
	public BadgeCompany(int anId, String anName, String anUrl)
	{
		id = anId;
		name = anName;
		url = anUrl;
	}
}
