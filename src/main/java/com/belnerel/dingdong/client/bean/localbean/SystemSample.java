/*
 * Holds four Strings, tid, cjrid, tname and tcontent, each null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * Function: 系统信息
 * 
 */
public class SystemSample {

    public String getCjrid() {
        return cjrid;
    }

    public String getTcontent() {
        return tcontent;
    }

    public String getTid() {
        return tid;
    }

    public String getTname() {
        return tname;
    }

    /**
     * The fields sit between and after the accessors, with tcontent declared at the very end, and
     * their place in the class body has no effect on behaviour.
     */
    private String tid = null;
    private String cjrid = null;
    private String tname = null;

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public void setTcontent(String tcontent) {
        this.tcontent = tcontent;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setTname(String tname) {
        this.tname = tname;
    }

    private String tcontent = null;
}
