/*
 * Holds eight String fields, dwid, dwmc, xqid, fweek, lweek, cweek, cwindex and lwindex, plus an
 * int id, each with a plain getter and setter.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * Function:学校信息
 * 
 */
public class SchoolInfo {

    /**
     * The String fields start as null, but id is a primitive int that reads 0 until setId runs, so
     * 0 cannot be told apart from an unset id.
     */
    private String dwid = null;
    private String dwmc = null;
    private String xqid = null;
    /**
     * fweek, lweek and cweek, like cwindex and lwindex, are plain Strings with no parsing or
     * ordering checks, so nothing here keeps them consistent with each other.
     */
    private String fweek = null;
    private String lweek = null;
    private String cweek = null;
    private String cwindex = null;
    private String lwindex = null;
private int id;
    public String getCweek() {
        return cweek;
    }

    public String getCwindex() {
        return cwindex;
    }

    public String getDwid() {
        return dwid;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getFweek() {
        return fweek;
    }

    public String getLweek() {
        return lweek;
    }

    public String getLwindex() {
        return lwindex;
    }

    public String getXqid() {
        return xqid;
    }
    

    public int getId() {
        return id;
    }

    public void setCweek(String cweek) {
        this.cweek = cweek;
    }

    public void setCwindex(String cwindex) {
        this.cwindex = cwindex;
    }

    public void setDwid(String dwid) {
        this.dwid = dwid;
    }

    public void setDwmc(String dwmc) {
        this.dwmc = dwmc;
    }

    public void setFweek(String fweek) {
        this.fweek = fweek;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLweek(String lweek) {
        this.lweek = lweek;
    }

    public void setLwindex(String lwindex) {
        this.lwindex = lwindex;
    }

    public void setXqid(String xqid) {
        this.xqid = xqid;
    }

}
