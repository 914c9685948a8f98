/*
 * A plain holder for one staff record: a local int id plus string fields for dwid, teacher id,
 * name, picture, sex, phone, class id and class name. Each field is set and read only through its
 * own getter and setter pair, with no checks or conversion.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * One staff member of the address book, stored locally.
 */
public class Teacher {

	/**
	 * The numeric id stays 0 until set, and is separate from the string teacherid.
	 */
	private int id;
	private String dwid;
	private String teacherid;
	private String teachername;
	private String teacherpic;
	private String sex;
	private String phone;
	private String classid;
	private String classname;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getDwid() {
		return dwid;
	}

	public void setDwid(String dwid) {
		this.dwid = dwid;
	}

	public String getTeacherid() {
		return teacherid;
	}

	public void setTeacherid(String teacherid) {
		this.teacherid = teacherid;
	}

	public String getTeachername() {
		return teachername;
	}

	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}

	public String getTeacherpic() {
		return teacherpic;
	}

	public void setTeacherpic(String teacherpic) {
		this.teacherpic = teacherpic;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getClassid() {
		return classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

}
