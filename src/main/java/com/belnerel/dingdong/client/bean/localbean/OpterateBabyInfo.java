/*
 * Groups a total String, one OpterateSexStans holding boy and girl values, and two lists of
 * OpterateAgeStans name/value pairs stored under classnum and ageratio.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.ArrayList;

public class OpterateBabyInfo {
    private String total;
    private OpterateSexStans sexratio;
    /**
     * Both lists are stored and returned by reference with no copy, so edits a caller makes to a
     * list it passed in or got back show up here, and each list is null until set.
     */
    private ArrayList<OpterateAgeStans> classnum;
    private ArrayList<OpterateAgeStans> ageratio;
    public ArrayList<OpterateAgeStans> getAgeratio() {
        return ageratio;
    }

    public ArrayList<OpterateAgeStans> getClassnum() {
        return classnum;
    }

    public OpterateSexStans getSexratio() {
        return sexratio;
    }

    public String getTotal() {
        return total;
    }
    public void setAgeratio(ArrayList<OpterateAgeStans> ageratio) {
        this.ageratio = ageratio;
    }

    public void setClassnum(ArrayList<OpterateAgeStans> classnum) {
        this.classnum = classnum;
    }

    public void setSexratio(OpterateSexStans sexratio) {
        this.sexratio = sexratio;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
