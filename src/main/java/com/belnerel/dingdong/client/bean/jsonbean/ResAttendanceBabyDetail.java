/*
 * Carries a list of AttendanceBabyDetailList beside the inherited Exeustate.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.AttendanceBabyDetailList;

import java.util.ArrayList;

/**
 * 单日缺席学生列表
 */
public class ResAttendanceBabyDetail extends ResBaseBean {
    /**
     * It has no access modifier, so classes in this package can read or replace it without the
     * accessors.
     */
    ArrayList<AttendanceBabyDetailList> stulist;

    public ArrayList<AttendanceBabyDetailList> getStulist() {
        return stulist;
    }

    public void setStulist(ArrayList<AttendanceBabyDetailList> stulist) {
        this.stulist = stulist;
    }
}
