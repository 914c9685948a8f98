/*
 * Response holder extending ResBaseBean with one expireTime string, kept as text and never parsed
 * here.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

public class ResSmsCodeBean extends ResBaseBean
{
	private String expireTime = null;

	public String getExpireTime()
	{
		return expireTime;
	}

	public void setExpireTime(String expireTime)
	{
		this.expireTime = expireTime;
	}

}
