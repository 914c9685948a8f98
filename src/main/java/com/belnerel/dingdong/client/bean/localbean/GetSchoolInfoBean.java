/*
 * Extends ResBaseBean with one data field carrying a SchoolInfoBean, null until setData stores it.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

public class GetSchoolInfoBean extends ResBaseBean
{
	private SchoolInfoBean data;

	public SchoolInfoBean getData() {
		return data;
	}

	public void setData(SchoolInfoBean data) {
		this.data = data;
	}
}
