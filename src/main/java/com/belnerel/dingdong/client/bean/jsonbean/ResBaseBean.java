/*
 * Holds one Exeustate that subclasses inherit, and it stays null until setExeustate is called.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Exeustate;

/**
 * 所有数据返回格式基类
 */

public class ResBaseBean {

	private Exeustate exeustate = null;

	public Exeustate getExeustate() {
		return exeustate;
	}

	public void setExeustate(Exeustate exeustate) {
		this.exeustate = exeustate;
	}
}
