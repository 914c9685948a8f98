/*
 * Holds a date, a total, an attendance rate and a list of AttendanceBabyDay, plus the inherited
 * Exeustate. None of the fields has an initializer.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.AttendanceBabyDay;

import java.util.ArrayList;

/**
 * 考勤返回最外层
 */
public class ResAttendanceBaby extends ResBaseBean {
    private String date;
    /**
     * The total and the rate below are stored as strings, so any arithmetic needs the caller to
     * parse them and handle a null or non-numeric value.
     */
    private String total;
    private String attendenceRate;
    private ArrayList<AttendanceBabyDay> daylist;

    public String getAttendenceRate() {
        return attendenceRate;
    }

    public String getDate() {
        return date;
    }

    public ArrayList<AttendanceBabyDay> getDaylist() {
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

    public void setDaylist(ArrayList<AttendanceBabyDay> daylist) {
        this.daylist = daylist;
    }

    public void setTotal(String total) {
        this.total = total;
    }


}
