/*
 * Response holder extending ResBaseBean with a list of OpterateTeache entries behind accessors,
 * plus a public type string that code reads and writes directly, with no accessor.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.OpterateTeache;

import java.util.ArrayList;

public class ResOperateTeacher extends ResBaseBean {
	public String type;
	private ArrayList<OpterateTeache> teastatistics;

	public ArrayList<OpterateTeache> getTeastatistics() {
		return teastatistics;
	}

	public void setTeastatistics(ArrayList<OpterateTeache> teastatistics) {
		this.teastatistics = teastatistics;
	}

}
