/*
 * Carries a Gzhxx list beside the inherited Exeustate, and the getter hands back the stored list
 * itself rather than a copy.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Gzhxx;

import java.util.List;

/**
 * 获取公众号
 */
public class GetPublicMsgBean extends ResBaseBean {
	private List<Gzhxx> gzhxxlist = null;

	public List<Gzhxx> getGzhxxlist() {
		return gzhxxlist;
	}

	public void setGzhxxlist(List<Gzhxx> gzhxxlist) {
		this.gzhxxlist = gzhxxlist;
	}

}
