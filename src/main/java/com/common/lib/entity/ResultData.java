package com.common.lib.entity;

/**
 * One web-service answer: resultCode is exeustate.state (above 0 is success) or a client code
 * below 0, resultMsg the server's message, obj the typed bean where the request has one.
 */
public class ResultData {

	private int resultCode;
	/**
	 * Starts empty rather than null, so a message can be shown even if the server sent none.
	 */
	private String resultMsg = "";
	/**
	 * Null when the request has no bean or the call failed; callers cast it to their request's
	 * bean type.
	 */
	private Object obj;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}

	public void setResultMsg(String resultMsg) {
		this.resultMsg = resultMsg;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}
}
