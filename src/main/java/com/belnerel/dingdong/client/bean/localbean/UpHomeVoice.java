/*
 * A Serializable holder of five string fields, one of them a file value, with paired getters and
 * setters. Nothing is validated, and each getter returns null until its setter has run.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

public class UpHomeVoice implements Serializable{
	private String file = null;
	private String dwid = null;
	private String userid = null;
	private String xsid = null;
	private String zc = null;
	public String getDwid() {
		return dwid;
	}
	public String getFile() {
		return file;
	}
	public String getUserid() {
		return userid;
	}
	public String getXsid() {
		return xsid;
	}
	public String getZc() {
		return zc;
	}
	public void setDwid(String dwid) {
		this.dwid = dwid;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setXsid(String xsid) {
		this.xsid = xsid;
	}
	public void setZc(String zc) {
		this.zc = zc;
	}
}
