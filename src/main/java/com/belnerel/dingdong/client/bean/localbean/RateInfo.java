/*
 * Holds eleven String fields, zcid through zybx, each null until set and each reached through a
 * plain getter and setter with no checking or conversion.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * Function:用户评价信息
 * 
 */
public class RateInfo {
    public String getZcid() {
        return zcid;
    }

    /**
     * The fields are declared after getZcid, which Java allows because where a field sits in the
     * class body has no effect on the methods that read it.
     */
    private String zcid = null;
    private String jkxj = null;
    private String yyxj = null;
    private String kxxj = null;
    private String shxj = null;
    private String ysxj = null;
    private String sclx = null;
    private String jspy = null;
    private String zc = null;
    private String zcsj = null;
    private String zybx = null;

    /**
     * The remaining getters, and all the setters including setZcid, run in alphabetical order of
     * field name, so look accessors up by name rather than by field order.
     */
    public String getJkxj() {
        return jkxj;
    }

    public String getJspy() {
        return jspy;
    }

    public String getKxxj() {
        return kxxj;
    }

    public String getSclx() {
        return sclx;
    }

    public String getShxj() {
        return shxj;
    }

    public String getYsxj() {
        return ysxj;
    }

    public String getYyxj() {
        return yyxj;
    }

    public String getZc() {
        return zc;
    }

    public String getZcsj() {
        return zcsj;
    }

    public String getZybx() {
        return zybx;
    }

    public void setJkxj(String jkxj) {
        this.jkxj = jkxj;
    }

    public void setJspy(String jspy) {
        this.jspy = jspy;
    }

    public void setKxxj(String kxxj) {
        this.kxxj = kxxj;
    }

    public void setSclx(String sclx) {
        this.sclx = sclx;
    }

    public void setShxj(String shxj) {
        this.shxj = shxj;
    }

    public void setYsxj(String ysxj) {
        this.ysxj = ysxj;
    }

    public void setYyxj(String yyxj) {
        this.yyxj = yyxj;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    public void setZcid(String zcid) {
        this.zcid = zcid;
    }

    public void setZcsj(String zcsj) {
        this.zcsj = zcsj;
    }

    public void setZybx(String zybx) {
        this.zybx = zybx;
    }
}
