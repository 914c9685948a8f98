/*
 * Holds one Attendinfo next to the inherited Exeustate, and it stays null until setAttendinfo is
 * called.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Attendinfo;

/**
 * 考勤信息
 */
public class ResAttendance extends ResBaseBean {
	private Attendinfo attendinfo=null;

	public Attendinfo getAttendinfo() {
		return attendinfo;
	}

	public void setAttendinfo(Attendinfo attendinfo) {
		this.attendinfo = attendinfo;
	}
}
