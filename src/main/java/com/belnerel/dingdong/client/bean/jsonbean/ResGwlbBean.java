/*
 * Response holder extending ResBaseBean with one list of GwData entries, left null until setGwlist
 * runs.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.GwData;

import java.util.List;

public class ResGwlbBean extends ResBaseBean
{
	private List<GwData> gwlist = null;

	public List<GwData> getGwlist()
	{
		return gwlist;
	}

	public void setGwlist(List<GwData> gwlist)
	{
		this.gwlist = gwlist;
	}

}
