/*
 * A Serializable holder for one message upload: file data and its content length, a user id and
 * name, jsrid and jsrname, and the xxlb and hdlb codes. Each is a string read and written through
 * plain accessors, and each stays null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

public class UpNoticeMsg implements Serializable {
	private String filedata = null;
	private String dwid = null;
	private String userid = null;
	private String username = null;
	private String jsrid = null;
	private String jsrname = null;
	private String xxlb = null;
	private String hdlb = null;
	/**
	 * The length and filedata are set independently and nothing here keeps them in step, so
	 * whoever changes one has to update the other as well.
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

	public String getHdlb() {
		return hdlb;
	}

	public String getJsrid() {
		return jsrid;
	}

	public String getJsrname() {
		return jsrname;
	}

	public String getUserid() {
		return userid;
	}

	public String getUsername() {
		return username;
	}

	public String getXxlb() {
		return xxlb;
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

	public void setHdlb(String hdlb) {
		this.hdlb = hdlb;
	}

	public void setJsrid(String jsrid) {
		this.jsrid = jsrid;
	}

	public void setJsrname(String jsrname) {
		this.jsrname = jsrname;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setXxlb(String xxlb) {
		this.xxlb = xxlb;
	}

}
