/*
 * Holds six String fields, dzid, Dznr, Dzsj, fksj, dzr and xplj, all null until set, each behind a
 * plain getter and setter.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class ParentNotice {
    private String dzid = null;
    private String Dznr = null;
    private String Dzsj = null;
    private String fksj = null;
    private String dzr = null;
    private String xplj = null;

    public String getDzid() {
        return dzid;
    }

    public String getDznr() {
        return Dznr;
    }

    public String getDzr() {
        return dzr;
    }

    public String getDzsj() {
        return Dzsj;
    }

    public String getFksj() {
        return fksj;
    }

    public String getXplj() {
        return xplj;
    }

    public void setDzid(String dzid) {
        this.dzid = dzid;
    }

    /**
     * The parameter dznr differs in case from the field Dznr, so the bare assignment reaches the
     * field without this, and setDzsj works the same way.
     */
    public void setDznr(String dznr) {
        Dznr = dznr;
    }

    public void setDzr(String dzr) {
        this.dzr = dzr;
    }

    public void setDzsj(String dzsj) {
        Dzsj = dzsj;
    }

    public void setFksj(String fksj) {
        this.fksj = fksj;
    }

    public void setXplj(String xplj) {
        this.xplj = xplj;
    }

}
