/*
 * Response holder extending ResBaseBean that carries one list of BabyRate entries, null until
 * setRatelist is called.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.BabyRate;

import java.util.List;

public class ResGetStuRateList extends ResBaseBean
{
	private List<BabyRate> ratelist = null;

	public List<BabyRate> getRatelist()
	{
		return ratelist;
	}

	public void setRatelist(List<BabyRate> ratelist)
	{
		this.ratelist = ratelist;
	}

}
