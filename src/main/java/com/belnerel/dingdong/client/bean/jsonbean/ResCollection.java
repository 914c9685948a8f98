/*
 * Adds a MyCollInfo list to the inherited Exeustate. getInfolist returns the stored list itself,
 * or null if none was set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.MyCollInfo;

import java.util.List;

/**
 * 获取我的收藏
 */
public class ResCollection extends ResBaseBean {
	private List<MyCollInfo> infolist = null;

	public List<MyCollInfo> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<MyCollInfo> infolist) {
		this.infolist = infolist;
	}

}
