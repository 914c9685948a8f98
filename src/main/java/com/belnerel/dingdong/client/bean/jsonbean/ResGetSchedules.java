/*
 * Holds one JxjhInfo beside the inherited Exeustate. The field has no initializer, so it reads
 * null until set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.JxjhInfo;

/**
 * 获取教学计划类
 */
public class ResGetSchedules extends ResBaseBean {
	private JxjhInfo jxjhinfo;

	public JxjhInfo getJxjhinfo() {
		return jxjhinfo;
	}

	public void setJxjhinfo(JxjhInfo jxjhinfo) {
		this.jxjhinfo = jxjhinfo;
	}
}
