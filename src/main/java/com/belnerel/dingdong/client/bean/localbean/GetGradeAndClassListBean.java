/*
 * Extends ResBaseBean with one data field of type GradeAndClassList, kept by reference and null
 * until setData is called.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

public class GetGradeAndClassListBean extends ResBaseBean
{

	private GradeAndClassList data;

	public GradeAndClassList getData() {
		return data;
	}

	public void setData(GradeAndClassList data) {
		this.data = data;
	}
	
	
}
