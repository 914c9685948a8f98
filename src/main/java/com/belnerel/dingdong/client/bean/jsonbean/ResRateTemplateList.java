/*
 * Response holder extending ResBaseBean that wraps a single HomeSampleList, null until
 * setJysctemplate stores one.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.HomeSampleList;

public class ResRateTemplateList extends ResBaseBean
{
	private HomeSampleList jysctemplate = null;

	public HomeSampleList getJysctemplate()
	{
		return jysctemplate;
	}

	public void setJysctemplate(HomeSampleList jysctemplate)
	{
		this.jysctemplate = jysctemplate;
	}

}
