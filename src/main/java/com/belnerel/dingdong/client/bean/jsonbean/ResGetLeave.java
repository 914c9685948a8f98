/*
 * Adds a list of LeaveData to the inherited Exeustate. getLeavelist returns the stored reference,
 * or null if none was set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.LeaveData;

import java.util.List;

/**
 * 查看请假
 */
public class ResGetLeave extends ResBaseBean {
	private List<LeaveData> leavelist = null;

	public List<LeaveData> getLeavelist() {
		return leavelist;
	}

	public void setLeavelist(List<LeaveData> leavelist) {
		this.leavelist = leavelist;
	}

}
