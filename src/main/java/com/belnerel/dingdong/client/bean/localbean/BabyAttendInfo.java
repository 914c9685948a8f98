/*
 * Holds two string properties, stuid and devtype, with plain accessors; both stay null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class BabyAttendInfo
{
	private String stuid = null;
	private String devtype = null;

	public String getDevtype()
	{
		return devtype;
	}

	public String getStuid()
	{
		return stuid;
	}

	public void setDevtype(String devtype)
	{
		this.devtype = devtype;
	}

	public void setStuid(String stuid)
	{
		this.stuid = stuid;
	}

}
