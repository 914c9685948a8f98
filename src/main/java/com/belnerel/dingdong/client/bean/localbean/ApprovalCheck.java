/*
 * Plain data holder of ten string properties for one approval record, each starting null and
 * changed only through its own setter. No method checks or converts a value, so time fields such
 * as sqsj, spsj, kssj and jssj stay as stored text, and any comparison between them is left to
 * callers.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class ApprovalCheck
{
	private String sqjlid = null;

	private String sqyy = null;

	private String sqsj = null;

	private String spzt = null;

	private String spsj = null;

	private String sqr = null;
	private String sqrgw = null;
	private String icon = null;
	/**
	 * kssj and jssj are set independently; nothing here ensures that one comes before the other.
	 */
	private  String kssj=null;
	private  String  jssj =null;
	public String getIcon()
	{
		return icon;
	}

	public String getJssj()
	{
		return jssj;
	}

	public String getKssj()
	{
		return kssj;
	}

	public String getSpsj()
	{
		return spsj;
	}

	public String getSpzt()
	{
		return spzt;
	}

	public String getSqjlid()
	{
		return sqjlid;
	}

	public String getSqr()
	{
		return sqr;
	}

	public String getSqrgw()
	{
		return sqrgw;
	}

	public String getSqsj()
	{
		return sqsj;
	}

	public String getSqyy()
	{
		return sqyy;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public void setJssj(String jssj)
	{
		this.jssj = jssj;
	}

	public void setKssj(String kssj)
	{
		this.kssj = kssj;
	}

	public void setSpsj(String spsj)
	{
		this.spsj = spsj;
	}

	public void setSpzt(String spzt)
	{
		this.spzt = spzt;
	}

	public void setSqjlid(String sqjlid)
	{
		this.sqjlid = sqjlid;
	}

	public void setSqr(String sqr)
	{
		this.sqr = sqr;
	}

	public void setSqrgw(String sqrgw)
	{
		this.sqrgw = sqrgw;
	}

	public void setSqsj(String sqsj)
	{
		this.sqsj = sqsj;
	}

	public void setSqyy(String sqyy)
	{
		this.sqyy = sqyy;
	}

}
