/*
 * A Serializable holder of five string fields, one an image value, filled through setters and read
 * through getters. No field is checked, and each stays null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

public class UpTablePic implements Serializable {
	private String img = null;
	private String dwid = null;
	private String psrid = null;
	private String bjid = null;
	private String zc = null;

	public String getBjid() {
		return bjid;
	}

	public String getDwid() {
		return dwid;
	}

	public String getImg() {
		return img;
	}

	public String getPsrid() {
		return psrid;
	}

	public String getZc() {
		return zc;
	}

	public void setBjid(String bjid) {
		this.bjid = bjid;
	}

	public void setDwid(String dwid) {
		this.dwid = dwid;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPsrid(String psrid) {
		this.psrid = psrid;
	}

	public void setZc(String zc) {
		this.zc = zc;
	}
}
