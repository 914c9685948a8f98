/*
 * Holds a list of LinkerData on top of the inherited Exeustate. The list stays null until
 * setZjlxrlist is called.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.LinkerData;

import java.util.List;

/**
 * 获取联系人列表
 */
public class GetLinkBean extends ResBaseBean {
	private List<LinkerData> zjlxrlist = null;

	public List<LinkerData> getZjlxrlist() {
		return zjlxrlist;
	}

	public void setZjlxrlist(List<LinkerData> zjlxrlist) {
		this.zjlxrlist = zjlxrlist;
	}

}
