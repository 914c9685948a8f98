/*
 * Extends ResBaseBean with one data field holding a ClassListBean, which in turn carries the class
 * list.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

public class GetClassListBean extends ResBaseBean
{
	private ClassListBean data;

	public ClassListBean getData() {
		return data;
	}

	public void setData(ClassListBean data) {
		this.data = data;
	}
}
