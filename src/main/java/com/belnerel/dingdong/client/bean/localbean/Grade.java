/*
 * Describes one grade with an id, a name, a string state and an ArrayList of ClassInfo entries;
 * toggle flips state between "1" and "0".
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

public class Grade
{
	/** 年级ID **/
	private String gradeid;
	/** 年级名称  **/
	private String gradename;
	/** 年级状态 **/
	private String state;
	/**班级信息**/
	private ArrayList<ClassInfo> classlist;
	
	
	/**
	 * 状态操作
	 */
	public void toggle()
	{
		if(state.equals("1"))
			setState("0");
		else
			setState("1");
	}
	public ArrayList<ClassInfo> getClasslist() {
		return classlist;
	}
	public String getGradeid() {
		return gradeid;
	}
	public String getGradename() {
		return gradename;
	}
	public String getState() {
		return state;
	}
	public void setClasslist(ArrayList<ClassInfo> classlist) {
		this.classlist = classlist;
	}
	public void setGradeid(String gradeid) {
		this.gradeid = gradeid;
	}
	public void setGradename(String gradename) {
		this.gradename = gradename;
	}
	public void setState(String state) {
		this.state = state;
	}
	
	
	
}
