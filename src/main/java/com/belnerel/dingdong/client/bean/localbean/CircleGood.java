/*
 * Holds three string properties, zyhid, zyhmc and zplj, each null until its setter runs; zyhid and
 * zyhmc are set separately, and nothing here keeps them consistent.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 点赞信息实体类
 */
public class CircleGood
{
	private String zyhid = null;

	private String zyhmc = null;

	private String zplj = null;

	public String getZplj()
	{
		return zplj;
	}

	public String getZyhid()
	{
		return zyhid;
	}

	public String getZyhmc()
	{
		return zyhmc;
	}

	public void setZplj(String zplj)
	{
		this.zplj = zplj;
	}

	public void setZyhid(String zyhid)
	{
		this.zyhid = zyhid;
	}

	public void setZyhmc(String zyhmc)
	{
		this.zyhmc = zyhmc;
	}

}
