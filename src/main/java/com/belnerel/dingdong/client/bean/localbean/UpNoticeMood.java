/*
 * A Serializable holder of six string fields, among them file data and its content length, filled
 * and read through paired accessors with no validation.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

public class UpNoticeMood implements Serializable{
	private String xxid = null;
	private String filedata = null;
	private String dwid = null;
	private String userid = null;
	private String type = null;
	/**
	 * The length is kept as a String, so it must be parsed before any arithmetic, and nothing here
	 * checks it against filedata.
	 */
	private String contentlength = null;
	public String getContentlength() {
		return contentlength;
	}
	public String getDwid() {
		return dwid;
	}
	public String getFiledata() {
		return filedata;
	}
	public String getType() {
		return type;
	}
	public String getUserid() {
		return userid;
	}
	public String getXxid() {
		return xxid;
	}
	public void setContentlength(String contentlength) {
		this.contentlength = contentlength;
	}
	public void setDwid(String dwid) {
		this.dwid = dwid;
	}
	public void setFiledata(String filedata) {
		this.filedata = filedata;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setXxid(String xxid) {
		this.xxid = xxid;
	}
	
}
