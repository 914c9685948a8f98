/*
 * Adds a list of EmailMsg to the inherited Exeustate, and the list is null until setMsglist is
 * called.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.EmailMsg;

import java.util.List;

/**
 * 获取邮箱
 */
public class ResGetEmail extends ResBaseBean {
	private List<EmailMsg> msglist = null;

	public List<EmailMsg> getMsglist() {
		return msglist;
	}

	public void setMsglist(List<EmailMsg> msglist) {
		this.msglist = msglist;
	}

}
