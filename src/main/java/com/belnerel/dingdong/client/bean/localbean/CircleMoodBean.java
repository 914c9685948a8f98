/*
 * Response holder extending ResBaseBean that carries one list of CircleInfo entries, null until
 * setInfolist assigns it.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

import java.util.List;

/**
 * 动态列表结果实体类
 */
public class CircleMoodBean extends ResBaseBean
{
	private List<CircleInfo> infolist = null;

	public List<CircleInfo> getInfolist()
	{
		return infolist;
	}

	public void setInfolist(List<CircleInfo> infolist)
	{
		this.infolist = infolist;
	}

}
