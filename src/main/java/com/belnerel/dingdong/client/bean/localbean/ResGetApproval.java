/*
 * Extends ResBaseBean with one extra field, a list of ApprovalCheck entries stored by reference
 * and null until set.
 */
package com.belnerel.dingdong.client.bean.localbean;

import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;

import java.util.List;

public class ResGetApproval extends ResBaseBean {

    private List<ApprovalCheck> checklist = null;

    public List<ApprovalCheck> getChecklist() {
        return checklist;
    }

    public void setChecklist(List<ApprovalCheck> checklist) {
        this.checklist = checklist;
    }
}
