/*
 * Wraps a NoticeInfo list with the inherited Exeustate. The getter returns the stored list itself,
 * so changes made by callers show through.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;

import java.util.List;

/**
 * 获取通告列表
 */
public class ResGetNotice extends ResBaseBean {
	private List<NoticeInfo> infolist = null;

	public List<NoticeInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<NoticeInfo> infolist) {
		this.infolist = infolist;
	}

}
