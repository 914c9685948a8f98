package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

/**
 * Response bean whose payload is a TeacherListBean under data.
 */
public class GetTeacherListBean extends ResBaseBean {

	/**
	 * This stays null unless it is set, for example when a response carries no data.
	 */
	private TeacherListBean data;

	public TeacherListBean getData() {
		return data;
	}

	public void setData(TeacherListBean data) {
		this.data = data;
	}

}
