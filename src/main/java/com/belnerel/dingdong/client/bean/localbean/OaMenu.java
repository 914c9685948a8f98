/*
 * A plain holder for one menu entry: a local int id plus text fields for the code, name, icon and
 * mark, so the mark is a string, not a boolean.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * One cloud-OA menu; mark "1" means it has something new. Stored locally.
 */
public class OaMenu {

	/**
	 * Stays 0 until set.
	 */
	private int id;
	private String menucode;
	private String menuname;
	private String menuicon;
	private String mark;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getMenucode() {
		return menucode;
	}

	public void setMenucode(String menucode) {
		this.menucode = menucode;
	}

	public String getMenuname() {
		return menuname;
	}

	public void setMenuname(String menuname) {
		this.menuname = menuname;
	}

	public String getMenuicon() {
		return menuicon;
	}

	public void setMenuicon(String menuicon) {
		this.menuicon = menuicon;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

}
