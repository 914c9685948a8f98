/*
 * Extends ResBaseBean with a single data field of type CloudOA, null until setData stores it.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

public class GetCloudOABean extends ResBaseBean {
	private CloudOA data;

	public CloudOA getData() {
		return data;
	}

	public void setData(CloudOA data) {
		this.data = data;
	}
}
