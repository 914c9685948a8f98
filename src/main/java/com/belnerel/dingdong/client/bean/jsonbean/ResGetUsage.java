/*
 * Response holder extending ResBaseBean that carries a list of MyHelper entries, null until
 * setHelplist assigns it.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.MyHelper;

import java.util.List;

public class ResGetUsage extends ResBaseBean
{
	private List<MyHelper> helplist = null;

	public List<MyHelper> getHelplist()
	{
		return helplist;
	}

	public void setHelplist(List<MyHelper> helplist)
	{
		this.helplist = helplist;
	}

}
