/*
 * Carries a Gwxx list named gwlist beside the inherited Exeustate, and it is null until set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Gwxx;

import java.util.List;

/**
 * 获取教师信息
 */
public class ResGetJsxx extends ResBaseBean {
	private List<Gwxx> gwlist = null;

	public List<Gwxx> getGwlist() {
		return gwlist;
	}

	public void setGwlist(List<Gwxx> gwlist) {
		this.gwlist = gwlist;
	}

}
