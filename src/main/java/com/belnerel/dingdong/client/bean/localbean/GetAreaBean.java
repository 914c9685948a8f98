/*
 * Extends ResBaseBean with one extra field, an ArrayList of AreaBean entries, stored by reference
 * and null until setAreaArray is called.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

import java.util.ArrayList;

public class GetAreaBean extends ResBaseBean
{
	private ArrayList<AreaBean> areaArray;

	public ArrayList<AreaBean> getAreaArray() {
		return areaArray;
	}

	public void setAreaArray(ArrayList<AreaBean> areaArray) {
		this.areaArray = areaArray;
	}
}
