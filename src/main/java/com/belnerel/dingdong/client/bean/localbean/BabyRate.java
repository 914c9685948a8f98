/*
 * Holds four string properties, xsxm, xplj, bbbx and xsid, each null until its setter stores a
 * value; the accessors do no checks or conversion.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class BabyRate
{
	private String xsxm = null;

	private String xplj = null;

	private String bbbx = null;
	private String xsid = null;

	public String getBbbx()
	{
		return bbbx;
	}

	public String getXplj()
	{
		return xplj;
	}

	public String getXsid()
	{
		return xsid;
	}

	public String getXsxm()
	{
		return xsxm;
	}

	public void setBbbx(String bbbx)
	{
		this.bbbx = bbbx;
	}

	public void setXplj(String xplj)
	{
		this.xplj = xplj;
	}

	public void setXsid(String xsid)
	{
		this.xsid = xsid;
	}

	public void setXsxm(String xsxm)
	{
		this.xsxm = xsxm;
	}

}
