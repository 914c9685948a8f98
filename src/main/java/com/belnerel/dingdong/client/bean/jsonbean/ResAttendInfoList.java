/*
 * Wraps a list of BabyAttendInfo with the inherited Exeustate. getAttendlist returns the same list
 * object that setAttendlist stored, or null before any set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.BabyAttendInfo;

import java.util.List;

/**
 * 宝宝考勤列表
 */
public class ResAttendInfoList extends ResBaseBean {
	private List<BabyAttendInfo> attendlist = null;

	public List<BabyAttendInfo> getAttendlist() {
		return attendlist;
	}

	public void setAttendlist(List<BabyAttendInfo> attendlist) {
		this.attendlist = attendlist;
	}

}
