/*
 * Holds eight string properties for one entry, each null until set and exposed through plain
 * accessors with no checks. The plr/plrid and hfr/hfrid pairs are set independently, so nothing
 * keeps a name and its id in step.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class CircleComment
{
	private String plrid = null;

	private String plr = null;

	private String xplj = null;

	private String plnr = null;

	private String plsj = null;
	private String plid = null;
	/**
	 * hfr and hfrid stay null when a caller never sets them, so readers should check before use.
	 */
	private String hfr = null;
	private String hfrid = null;

	public String getHfr()
	{
		return hfr;
	}

	public String getHfrid()
	{
		return hfrid;
	}

	public String getPlid()
	{
		return plid;
	}

	public String getPlnr()
	{
		return plnr;
	}

	public String getPlr()
	{
		return plr;
	}

	public String getPlrid()
	{
		return plrid;
	}

	public String getPlsj()
	{
		return plsj;
	}

	public String getXplj()
	{
		return xplj;
	}
	

	public void setHfr(String hfr)
	{
		this.hfr = hfr;
	}

	public void setHfrid(String hfrid)
	{
		this.hfrid = hfrid;
	}

	public void setPlid(String plid)
	{
		this.plid = plid;
	}

	public void setPlnr(String plnr)
	{
		this.plnr = plnr;
	}

	public void setPlr(String plr)
	{
		this.plr = plr;
	}

	public void setPlrid(String plrid)
	{
		this.plrid = plrid;
	}

	public void setPlsj(String plsj)
	{
		this.plsj = plsj;
	}

	public void setXplj(String xplj)
	{
		this.xplj = xplj;
	}

}
