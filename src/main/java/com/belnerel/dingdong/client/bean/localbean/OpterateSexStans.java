/*
 * Holds a boy value and a girl value as Strings, each null until set, and OpterateBabyInfo keeps
 * one of these as its sexratio.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * Function:运营反馈详情 某学年性别比例
 * 
 */
public class OpterateSexStans {

    private String boy;
    private String girl;
    public String getBoy() {
        return boy;
    }
    public String getGirl() {
        return girl;
    }
    public void setBoy(String boy) {
        this.boy = boy;
    }
    public void setGirl(String girl) {
        this.girl = girl;
    }
}
