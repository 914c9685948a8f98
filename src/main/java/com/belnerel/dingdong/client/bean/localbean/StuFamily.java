/*
 * Holds an int id and four Strings, stuid, fid, fcw and fphone, and Student, Stulist and
 * PersonBook each hold several of these.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class StuFamily {
	/**
	 * id is a primitive and reads 0 until set, while the String fields read null.
	 */
	private int id;
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	private String stuid;
	private String fid = null;

	private String fcw = null;
	private String fphone = null;

	public String getFcw() {
		return fcw;
	}

	public String getFid() {
		return fid;
	}

	public String getFphone() {
		return fphone;
	}

	public void setFcw(String fcw) {
		this.fcw = fcw;
	}

	public String getStuid() {
		return stuid;
	}
	public void setStuid(String stuid) {
		this.stuid = stuid;
	}
	public void setFid(String fid) {
		this.fid = fid;
	}

	public void setFphone(String fphone) {
		this.fphone = fphone;
	}
}
