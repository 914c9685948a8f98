/*
 * Holds one day's four string properties, dayinfo, intime, outtime and kqzt, each null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class AttendDay
{
	private String dayinfo = null;

	/**
	 * intime and outtime are set separately and stay as text; nothing here checks their order or
	 * format.
	 */
	private String intime = null;

	private String outtime = null;
	private String kqzt = null;

	public String getDayinfo()
	{
		return dayinfo;
	}

	public String getIntime()
	{
		return intime;
	}

	public String getKqzt()
	{
		return kqzt;
	}

	public String getOuttime()
	{
		return outtime;
	}

	public void setDayinfo(String dayinfo)
	{
		this.dayinfo = dayinfo;
	}

	public void setIntime(String intime)
	{
		this.intime = intime;
	}

	public void setKqzt(String kqzt)
	{
		this.kqzt = kqzt;
	}

	public void setOuttime(String outtime)
	{
		this.outtime = outtime;
	}

}
