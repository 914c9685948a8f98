/*
 * Wraps a single list of AttendDay entries, null until setDaylist assigns it.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class Attendinfo
{
	private List<AttendDay> daylist = null;

	public List<AttendDay> getDaylist()
	{
		return daylist;
	}

	public void setDaylist(List<AttendDay> daylist)
	{
		this.daylist = daylist;
	}

}
