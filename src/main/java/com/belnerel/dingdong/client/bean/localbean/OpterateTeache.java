/*
 * Holds a teacher name, jsxm, beside eight more String fields, and every field has its own getter
 * and setter with none checked or derived from another.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * Function:运营反馈详情 学校教师信息
 * 
 */
public class OpterateTeache {
    // 教师姓名
    private String jsxm;
    /**
     * zpsl through dtsl have no initializer, so each reads as null, not an empty string, until its
     * setter runs.
     */
    private String zpsl;
    private String spsl;
    private String plsl;
    private String tzsl;
    private String jxjhsl;
    private String jyscsl;
    private String sbsl;
    private String dtsl;
    public String getDtsl() {
        return dtsl;
    }

    public String getJsxm() {
        return jsxm;
    }

    public String getJxjhsl() {
        return jxjhsl;
    }

    public String getJyscsl() {
        return jyscsl;
    }

    public String getPlsl() {
        return plsl;
    }

    public String getSbsl() {
        return sbsl;
    }

    public String getSpsl() {
        return spsl;
    }

    public String getTzsl() {
        return tzsl;
    }

    public String getZpsl() {
        return zpsl;
    }

    public void setDtsl(String dtsl) {
        this.dtsl = dtsl;
    }

    public void setJsxm(String jsxm) {
        this.jsxm = jsxm;
    }

    public void setJxjhsl(String jxjhsl) {
        this.jxjhsl = jxjhsl;
    }

    public void setJyscsl(String jyscsl) {
        this.jyscsl = jyscsl;
    }

    public void setPlsl(String plsl) {
        this.plsl = plsl;
    }

    public void setSbsl(String sbsl) {
        this.sbsl = sbsl;
    }

    public void setSpsl(String spsl) {
        this.spsl = spsl;
    }

    public void setTzsl(String tzsl) {
        this.tzsl = tzsl;
    }

    public void setZpsl(String zpsl) {
        this.zpsl = zpsl;
    }
}
