/*
 * Holds two string properties, stuname and classname, with plain accessors; both are null until
 * set.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class AttendanceBabyDetailList {
	private String stuname;
	private String classname;


	public String getClassname() {
		return classname;
	}

	public String getStuname() {
		return stuname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

	public void setStuname(String stuname) {
		this.stuname = stuname;
	}

}
