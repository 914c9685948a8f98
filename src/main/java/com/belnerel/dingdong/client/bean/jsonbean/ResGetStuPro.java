/*
 * Wraps one Student, held in stuinfo, with the inherited Exeustate, and it is null until
 * setStuinfo is called.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Student;

/**
 * 获取学生信息
 */
public class ResGetStuPro extends ResBaseBean {
	private Student stuinfo = null;

	public Student getStuinfo() {
		return stuinfo;
	}

	public void setStuinfo(Student stuinfo) {
		this.stuinfo = stuinfo;
	}

}
