/*
 * Holds seven string fields, each null until its setter runs. None is parsed or checked, so a
 * value such as qjts stays text, and any arithmetic on it needs conversion by the caller. The
 * accessors are listed alphabetically rather than in field order; nothing depends on either order.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class LeaveData {
	private String qjyy = null;
	private String qjsj = null;
	private String kssj = null;
	private String jssj = null;
	private String spzt = null;
	private String spsj = null;
	private String qjts = null;

	
	
	public String getJssj() {
		return jssj;
	}

	public String getKssj() {
		return kssj;
	}

	public String getQjsj() {
		return qjsj;
	}
	public String getQjts() {
		return qjts;
	}

	public String getQjyy() {
		return qjyy;
	}

	public String getSpsj() {
		return spsj;
	}

	public String getSpzt() {
		return spzt;
	}

	public void setJssj(String jssj) {
		this.jssj = jssj;
	}

	public void setKssj(String kssj) {
		this.kssj = kssj;
	}

	public void setQjsj(String qjsj) {
		this.qjsj = qjsj;
	}

	public void setQjts(String qjts) {
		this.qjts = qjts;
	}

	public void setQjyy(String qjyy) {
		this.qjyy = qjyy;
	}

	public void setSpsj(String spsj) {
		this.spsj = spsj;
	}

	public void setSpzt(String spzt) {
		this.spzt = spzt;
	}

}
