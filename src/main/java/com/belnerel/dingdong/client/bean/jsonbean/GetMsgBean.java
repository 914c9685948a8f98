/*
 * Adds a list of Hdxx to the inherited Exeustate, and getHdxxlist returns null until a list is
 * set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Hdxx;

import java.util.List;

/**
 * 获取活动信息
 */
public class GetMsgBean extends ResBaseBean {
	private List<Hdxx> hdxxlist = null;

	public List<Hdxx> getHdxxlist() {
		return hdxxlist;
	}

	public void setHdxxlist(List<Hdxx> hdxxlist) {
		this.hdxxlist = hdxxlist;
	}

}
