/*
 * Carries a list of Teacher objects beside the inherited Exeustate. The list is held in a field
 * named teacherinfo and stays null until setTeacherinfo stores it.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Teacher;

import java.util.List;

/**
 * 获取教师信息
 */
public class ResGeTeacher extends ResBaseBean {
	private List<Teacher> teacherinfo = null;

	public List<Teacher> getTeacherinfo() {
		return teacherinfo;
	}

	public void setTeacherinfo(List<Teacher> teacherinfo) {
		this.teacherinfo = teacherinfo;
	}

}
