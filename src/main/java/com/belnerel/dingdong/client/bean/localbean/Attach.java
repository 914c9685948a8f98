/*
 * Holds three string properties, fjnr, fjlx and nrcd, each null until its setter runs, with no
 * checks or conversion.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Attach
{
	private String fjnr = null;
	private String fjlx = null;
	private String nrcd = null;

	public String getFjlx()
	{
		return fjlx;
	}

	public String getFjnr()
	{
		return fjnr;
	}

	public String getNrcd()
	{
		return nrcd;
	}

	public void setFjlx(String fjlx)
	{
		this.fjlx = fjlx;
	}

	public void setFjnr(String fjnr)
	{
		this.fjnr = fjnr;
	}

	public void setNrcd(String nrcd)
	{
		this.nrcd = nrcd;
	}

}
