/*
 * Holds one class grouping: string ids and a name, a list of Student entries, and an int id that
 * defaults to 0 when never set.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class ClassBean{
	private String userid;
	private String classid;
	private String classname;
	/**
	 * Null until setStulist runs; the getter returns this same list, so edits through it change
	 * the bean.
	 */
	private List<Student> stulist;
	private int id;
	
	public String getUserid() {
		return userid;
	}
	public String getClassid() {
		return classid;
	}
	public String getClassname() {
		return classname;
	}
	public List<Student> getStulist() {
		return stulist;
	}
	public void setUserid(String userid) {
		this.userid = userid;
	}
	public void setClassid(String classid) {
		this.classid = classid;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public void setStulist(List<Student> stulist) {
		this.stulist = stulist;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
}
