/*
 * Carries a ParentNotice list beside the inherited Exeustate, and getNoticelist returns null until
 * setNoticelist has stored a list.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.ParentNotice;

import java.util.List;

/**
 * 查看通知
 */
public class ResGetParentNotice extends ResBaseBean {
	private List<ParentNotice> noticelist = null;

	public List<ParentNotice> getNoticelist() {
		return noticelist;
	}

	public void setNoticelist(List<ParentNotice> noticelist) {
		this.noticelist = noticelist;
	}

}
