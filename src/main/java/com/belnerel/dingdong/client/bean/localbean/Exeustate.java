package com.belnerel.dingdong.client.bean.localbean;

/**
 * Outcome of a request: state "1" is success, msg the server's message (or the new id).
 */
public class Exeustate {

	/**
	 * Compare state as text, for example "1".equals(state), since it is a String.
	 */
	private String state;
	private String msg;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

}
