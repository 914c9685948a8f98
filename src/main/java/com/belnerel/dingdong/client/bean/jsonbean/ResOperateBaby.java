/*
 * Response holder extending ResBaseBean with one OpterateBabyInfo field; it has no initializer, so
 * it reads null until set.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.OpterateBabyInfo;

public class ResOperateBaby  extends ResBaseBean{
	private OpterateBabyInfo stustatistics;

	public OpterateBabyInfo getStustatistics() {
		return stustatistics;
	}

	public void setStustatistics(OpterateBabyInfo stustatistics) {
		this.stustatistics = stustatistics;
	}
}
