/*
 * Holds a day label and three count values, leaveNum, allAttendanceNum and absenceNum, all as
 * strings with no parsing or cross-checks between them.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class AttendanceTacheDay 
{
	/**
	 * These fields are public, so code can set them without the setters; both paths write the same
	 * storage.
	 */
	public String dayinfo = null;

	public String leaveNum;
	public String allAttendanceNum;
	public String absenceNum;

	public String getAbsenceNum()
	{
		return absenceNum;
	}

	public String getAllAttendanceNum()
	{
		return allAttendanceNum;
	}

	public String getDayinfo()
	{
		return dayinfo;
	}

	public String getLeaveNum()
	{
		return leaveNum;
	}
	
	public void setAbsenceNum(String absenceNum)
	{
		this.absenceNum = absenceNum;
	}

	public void setAllAttendanceNum(String allAttendanceNum)
	{
		this.allAttendanceNum = allAttendanceNum;
	}

	public void setDayinfo(String dayinfo)
	{
		this.dayinfo = dayinfo;
	}


	public void setLeaveNum(String leaveNum)
	{
		this.leaveNum = leaveNum;
	}

	

}
