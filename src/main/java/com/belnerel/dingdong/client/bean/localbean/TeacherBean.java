/*
 * Holds one teacher's user, class and position details plus sortLetters and a checked flag, where
 * setChecked sets the flag and toggle flips it, while the other fields are plain Strings.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.io.Serializable;

/**
 *老师bean
 * 
 */
public class TeacherBean implements Serializable {
	/**
	 * A fixed serialVersionUID keeps the class's serialized identifier stable across recompiles,
	 * so a stream written earlier can still be read as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String userid;
	private String username;
	private String phone;
	private String classid;
	private String classname;
	private String positionid;
	private String positionname;
	private String admin;
	private String sortLetters;
	/**
	 * The flag starts false, so a new instance stays unchecked until setChecked(true) runs or
	 * toggle is called an odd number of times.
	 */
	private boolean isChecked = false;
	
	public TeacherBean() {}
	public String getAdmin() {
		return admin;
	}
	public String getClassid() {
		return classid;
	}
	public String getClassname() {
		return classname;
	}
	public String getPhone() {
		return phone;
	}
	public String getPositionid() {
		return positionid;
	}
	public String getPositionname() {
		return positionname;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public String getUserid() {
		return userid;
	}
	public String getUsername() {
		return username;
	}
	public boolean isChecked() {
		return isChecked;
	}
	public void setAdmin(String admin) {
		this.admin = admin;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setPositionid(String positionid) {
		this.positionid = positionid;
	}
	public void setPositionname(String positionname) {
		this.positionname = positionname;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	/**
	 * toggle inverts the current value, so false becomes true and a second call brings back false.
	 */
	public void toggle(){
		isChecked = !isChecked;
	}
}
