/*
 * Holds a school's name, province, city, town and term names, kssj and jssj, and a list of Grade
 * entries, with no checks on any of them.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

/**
 * Function:学校基本信息
 * 
 */
public class SchoolInfoBean {
	private String schoolname;
	private String provincename;
	private String cityname;
	private String townname;
	/**
	 * gradelist is an ArrayList held by reference, so changes made through getGradelist show here,
	 * and it is null, not empty, until setGradelist runs.
	 */
	private ArrayList<Grade> gradelist;
	private String termname;
	/**
	 * kssj and jssj are plain Strings, and nothing here parses them or checks their order against
	 * each other.
	 */
	private String kssj;
	private String jssj;
	public String getCityname() {
		return cityname;
	}
	public ArrayList<Grade> getGradelist() {
		return gradelist;
	}
	public String getJssj() {
		return jssj;
	}
	public String getKssj() {
		return kssj;
	}
	public String getProvincename() {
		return provincename;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public String getTermname() {
		return termname;
	}
	public String getTownname() {
		return townname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public void setGradelist(ArrayList<Grade> gradelist) {
		this.gradelist = gradelist;
	}
	public void setJssj(String jssj) {
		this.jssj = jssj;
	}
	public void setKssj(String kssj) {
		this.kssj = kssj;
	}
	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public void setTermname(String termname) {
		this.termname = termname;
	}
	public void setTownname(String townname) {
		this.townname = townname;
	}
}
