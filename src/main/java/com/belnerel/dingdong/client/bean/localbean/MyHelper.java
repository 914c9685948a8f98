/*
 * Pairs two strings, wtms and dams, both null until set, with plain getter and setter access.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class MyHelper {

	private String wtms = null;
	private String dams = null;

	public String getDams() {
		return dams;
	}

	public String getWtms() {
		return wtms;
	}

	public void setDams(String dams) {
		this.dams = dams;
	}

	public void setWtms(String wtms) {
		this.wtms = wtms;
	}

}
