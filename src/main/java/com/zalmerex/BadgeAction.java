package com.zalmerex;

/**
 * One row of the badges table: name, text, image (the icon key as decimal text) and active.
 * setIcon looks the key up in the warehouse; getAuxIcon returns that icon.
 */
public class BadgeAction {

	private String name = "";
	private String text = "";
	private String image = "";
	private boolean active = true;

	// Related data
	private BadgeIcon auxIcon = null;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public void setIcon(int key) {
		BadgeWarehouse bw = new BadgeWarehouse();
		auxIcon = bw.getIcon(key);
	}

	public BadgeIcon getAuxIcon() {
		return auxIcon;
	}
}
