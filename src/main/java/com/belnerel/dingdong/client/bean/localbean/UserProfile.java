/*
 * Holds one user's profile as a mutable bean: an int id and fourteen string fields covering the
 * user id and name, type, picture path, sex, birthday, phone, group and several short code fields.
 * Each field is read and written through plain accessors, and no value is checked or converted.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 用户信息:本地仓库
 */
public class UserProfile {
	/**
	 * id is the only primitive field, so a profile whose setId never ran reports 0 rather than
	 * null, and callers cannot tell an unset id from a real id of 0.
	 */
	private int id;
	private String userid = null;
	private String username = null;
	private String usertype = null;
	private String picpath = null;
	private String sfgly = null;
	private String sex = null;
	/**
	 * The birthday is a plain String with no format enforced here, so any date parsing is left to
	 * whoever reads it.
	 */
	private String birthday = null;
	private String phone = null;
	private String yhcw = null;
	private String complete = null;
	private String sfxxx = null;
	private String sfybg = null;
	private String profile = null;
	/**
	 * groupid has no initializer, but as an object field it still starts as null, the same as the
	 * fields above that set null explicitly.
	 */
	private String groupid;

	public String getBirthday() {
		return birthday;
	}
	public String getComplete() {
		return complete;
	}
	public String getGroupid() {
		return groupid;
	}
	public int getId() {
		return id;
	}
	public String getPhone() {
		return phone;
	}
	public String getPicpath() {
		return picpath;
	}
	public String getProfile() {
		return profile;
	}
	public String getSex() {
		return sex;
	}
	public String getSfgly() {
		return sfgly;
	}
	public String getSfxxx() {
		return sfxxx;
	}
	public String getSfybg() {
		return sfybg;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public String getUsertype() {
		return usertype;
	}
	public String getYhcw() {
		return yhcw;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setComplete(String complete) {
		this.complete = complete;
	}

	public void setGroupid(String groupid) {
		this.groupid = groupid;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPicpath(String picpath) {
		this.picpath = picpath;
	}

	public void setProfile(String profile) {
		this.profile = profile;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setSfgly(String sfgly) {
		this.sfgly = sfgly;
	}

	public void setSfxxx(String sfxxx) {
		this.sfxxx = sfxxx;
	}

	public void setSfybg(String sfybg) {
		this.sfybg = sfybg;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setUsertype(String usertype) {
		this.usertype = usertype;
	}

	public void setYhcw(String yhcw) {
		this.yhcw = yhcw;
	}
}
