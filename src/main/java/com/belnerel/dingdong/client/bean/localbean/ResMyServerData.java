/*
 * Holds four String fields, businessType, isAllowLogin, resultCode and resultDesc, each null until
 * its setter runs.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class ResMyServerData {
    private String businessType = null;
    
    /**
     * isAllowLogin is a String, not a boolean, so any test of it is a text comparison made by the
     * caller, and null means it was never set.
     */
    private String isAllowLogin = null;
    private String resultCode = null;
    private String resultDesc = null;
    
    public String getBusinessType() {
        return businessType;
    }
    public String getIsAllowLogin() {
        return isAllowLogin;
    }
    public String getResultCode() {
        return resultCode;
    }
    public String getResultDesc() {
        return resultDesc;
    }
    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }
    public void setIsAllowLogin(String isAllowLogin) {
        this.isAllowLogin = isAllowLogin;
    }
    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    public void setResultDesc(String resultDesc) {
        this.resultDesc = resultDesc;
    }
}
