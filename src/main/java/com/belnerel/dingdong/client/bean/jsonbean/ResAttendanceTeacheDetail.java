/*
 * Holds a plain list of strings beside the inherited Exeustate.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import java.util.ArrayList;

/**
 * 单日请假老师名单
 */
public class ResAttendanceTeacheDetail extends ResBaseBean {
    /**
     * It is package-private, so classes in this package can reach it directly as well as through
     * the getter and setter.
     */
    ArrayList<String> teacherlist;

    public ArrayList<String> getTeacherlist() {
        return teacherlist;
    }

    public void setTeacherlist(ArrayList<String> teacherlist) {
        this.teacherlist = teacherlist;
    }
}
