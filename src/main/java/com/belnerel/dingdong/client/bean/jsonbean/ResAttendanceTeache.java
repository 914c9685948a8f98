/*
 * Has the same shape as ResAttendanceBaby but uses a list of AttendanceTacheDay. It holds a date,
 * a total and an attendance rate as strings, plus the inherited Exeustate.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.AttendanceTacheDay;

import java.util.ArrayList;

/**
 * 教师考勤
 */
public class ResAttendanceTeache extends ResBaseBean {
    /**
     * None of these fields has an initializer, so each getter returns null until its setter runs.
     * The total and attendenceRate fields hold text and must be parsed before any calculation.
     */
    private String date;
    private String total;
    private String attendenceRate;
    private ArrayList<AttendanceTacheDay> daylist;

    public String getAttendenceRate() {
        return attendenceRate;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<AttendanceTacheDay> getDaylist() {
        return daylist;
    }

    public String getTotal() {
        return total;
    }

    public void setAttendenceRate(String attendenceRate) {
        this.attendenceRate = attendenceRate;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDaylist(ArrayList<AttendanceTacheDay> daylist) {
        this.daylist = daylist;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
