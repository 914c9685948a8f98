/*
 * Has the same fields as ResGetNotice: a NoticeInfo list plus the inherited Exeustate, with the
 * list null until setInfolist runs.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;

import java.util.List;

/**
 * 获取通告 老师
 */
public class ResGetNoticeMsg extends ResBaseBean {
	private List<NoticeInfo> infolist = null;

	public List<NoticeInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<NoticeInfo> infolist) {
		this.infolist = infolist;
	}

}
