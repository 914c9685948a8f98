/*
 * Wraps one ArrayList of TeacherBean entries, stored by reference and null until setTeacherlist
 * runs.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

/**
 * 老师列表
 * 
 */
public class TeacherListBean {
	private ArrayList<TeacherBean> teacherlist;

	public ArrayList<TeacherBean> getTeacherlist() {
		return teacherlist;
	}

	public void setTeacherlist(ArrayList<TeacherBean> teacherlist) {
		this.teacherlist = teacherlist;
	}
	
}
