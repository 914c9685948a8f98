/*
 * Holds gwid, gwmc and hasclass as strings plus a boolean checked flag; hasclass is kept as text
 * and is not interpreted here.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Gwxx {
	private String gwid = null;
	private String gwmc = null;
	private String hasclass = null;
	/**
	 * Defaults to false and changes only through setChecked, independent of the string fields.
	 */
	private boolean isChecked;
	public String getGwid() {
		return gwid;
	}
	public String getGwmc() {
		return gwmc;
	}
	public String getHasclass() {
		return hasclass;
	}

	public boolean isChecked() {
		return isChecked;
	}
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	public void setGwid(String gwid) {
		this.gwid = gwid;
	}
	public void setGwmc(String gwmc) {
		this.gwmc = gwmc;
	}
	public void setHasclass(String hasclass) {
		this.hasclass = hasclass;
	}
	

}
