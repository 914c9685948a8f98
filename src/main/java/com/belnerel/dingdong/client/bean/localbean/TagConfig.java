package com.belnerel.dingdong.client.bean.localbean;

/**
 * A name tag: display name, badge text, text and background colours as "r,g,b".
 */
public class TagConfig {

	private String name;
	private String tag;
	/**
	 * The colours are "r,g,b" strings, for example "255,0,0", and must be split into three
	 * integers before use.
	 */
	private String color;
	private String bgcolor;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getBgcolor() {
		return bgcolor;
	}

	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}

}
