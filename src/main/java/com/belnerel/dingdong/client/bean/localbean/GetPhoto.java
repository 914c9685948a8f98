/*
 * Holds four string fields, pid, picpath, ownerid and uptime, each null until set. No value is
 * parsed or checked, so uptime stays exactly the text that was stored.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class GetPhoto {

	private String pid = null;
	private String picpath = null;
	private String ownerid = null;
	private String uptime = null;

	public String getOwnerid() {
		return ownerid;
	}

	public String getPicpath() {
		return picpath;
	}

	public String getPid() {
		return pid;
	}

	public String getUptime() {
		return uptime;
	}

	public void setOwnerid(String ownerid) {
		this.ownerid = ownerid;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public void setUptime(String uptime) {
		this.uptime = uptime;
	}
	
	

}
