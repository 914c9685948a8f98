/*
 * Holds a day label and two count values, all as strings, so any arithmetic needs the caller to
 * parse them first.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class AttendanceBabyDay {
	/**
	 * These fields are public as well as behind accessors, so writes can bypass the setters.
	 */
	public String dayinfo = null;

	public String allAttendanceNum;
	public String allAbsenceNum;

	public String getAllAbsenceNum() {
		return allAbsenceNum;
	}

	public String getAllAttendanceNum() {
		return allAttendanceNum;
	}

	public String getDayinfo() {
		return dayinfo;
	}

	public void setAllAbsenceNum(String allAbsenceNum) {
		this.allAbsenceNum = allAbsenceNum;
	}

	public void setAllAttendanceNum(String allAttendanceNum) {
		this.allAttendanceNum = allAttendanceNum;
	}

	public void setDayinfo(String dayinfo) {
		this.dayinfo = dayinfo;
	}

}
