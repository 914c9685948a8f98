/*
 * Plain data holder of ten string properties for one album record, each null until its setter
 * runs. Getters and setters only read and write the fields, with no validation, conversion or
 * defaults, so every value stays exactly as the text that was stored.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Album
{
	private String aid = null;

	private String title = null;

	/**
	 * Kept as a string; nothing here parses it or checks its format.
	 */
	private String ctime = null;
	private String cuser = null;
	private String cuserid = null;
	private String cpic = null;
	private String cover = null;
	private String atype = null;
	private String xtxc = null;
	private String xpsl = null;

	/**
	 * The get/set naming defines the property names that bean-style tools see, so renaming an
	 * accessor changes that property name.
	 */
	public String getAid()
	{
		return aid;
	}

	public String getAtype()
	{
		return atype;
	}

	public String getCover()
	{
		return cover;
	}

	public String getCpic()
	{
		return cpic;
	}

	public String getCtime()
	{
		return ctime;
	}

	public String getCuser()
	{
		return cuser;
	}

	public String getCuserid()
	{
		return cuserid;
	}

	public String getTitle()
	{
		return title;
	}

	public String getXpsl()
	{
		return xpsl;
	}

	public String getXtxc()
	{
		return xtxc;
	}

	public void setAid(String aid)
	{
		this.aid = aid;
	}

	public void setAtype(String atype)
	{
		this.atype = atype;
	}

	public void setCover(String cover)
	{
		this.cover = cover;
	}

	public void setCpic(String cpic)
	{
		this.cpic = cpic;
	}

	public void setCtime(String ctime)
	{
		this.ctime = ctime;
	}

	public void setCuser(String cuser)
	{
		this.cuser = cuser;
	}

	public void setCuserid(String cuserid)
	{
		this.cuserid = cuserid;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public void setXpsl(String xpsl)
	{
		this.xpsl = xpsl;
	}

	public void setXtxc(String xtxc)
	{
		this.xtxc = xtxc;
	}

}
