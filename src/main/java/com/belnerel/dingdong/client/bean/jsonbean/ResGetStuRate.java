/*
 * Holds one RateInfo beside the inherited Exeustate, and getRateinfo returns null until
 * setRateinfo stores a value.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.RateInfo;

/**
 * 获取成长信息
 */
public class ResGetStuRate extends ResBaseBean {
	private RateInfo rateinfo = null;

	public RateInfo getRateinfo() {
		return rateinfo;
	}

	public void setRateinfo(RateInfo rateinfo) {
		this.rateinfo = rateinfo;
	}

}
