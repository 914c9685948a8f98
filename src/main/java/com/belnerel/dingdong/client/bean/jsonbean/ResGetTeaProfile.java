/*
 * Response holder extending ResBaseBean with a single TeaInfo field, null until setTeainfo stores
 * one.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.TeaInfo;

public class ResGetTeaProfile extends ResBaseBean
{
	private TeaInfo teainfo = null;

	public TeaInfo getTeainfo()
	{
		return teainfo;
	}

	public void setTeainfo(TeaInfo teainfo)
	{
		this.teainfo = teainfo;
	}

}
