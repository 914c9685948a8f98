/*
 * Mutable record of ten string fields plus a TagConfig list, each reached only through a getter
 * and setter pair with no checks or conversion. Every field except tagconfig is a String, so any
 * parsing of their contents is left to the code that reads them.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class EmailMsg {

	/**
	 * Each String field below stays null until its setter runs; no setter rejects null or empty
	 * values.
	 */
	private String xjid = null;
	private String bt = null;
	private String lynr = null;
	private String fbsj = null;
	private String hfnr = null;
	private String hfsj = null;
	private String sfhf = null;
	private String icon = null;
	private String fbr = null;
	private String sfnm = null;
	
	/**
	 * Stored by reference: setTagconfig keeps the caller's list object, so later changes to that
	 * list show through getTagconfig.
	 */
	private List<TagConfig> tagconfig = null;

	public String getBt() {
		return bt;
	}

	public String getFbr() {
		return fbr;
	}

	public String getFbsj() {
		return fbsj;
	}

	public String getHfnr() {
		return hfnr;
	}

	public String getHfsj() {
		return hfsj;
	}

	public String getIcon() {
		return icon;
	}

	public String getLynr() {
		return lynr;
	}

	public String getSfhf() {
		return sfhf;
	}

	public String getSfnm() {
		return sfnm;
	}

	public List<TagConfig> getTagconfig() {
		return tagconfig;
	}


	public String getXjid() {
		return xjid;
	}


	public void setBt(String bt) {
		this.bt = bt;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public void setFbsj(String fbsj) {
		this.fbsj = fbsj;
	}

	public void setHfnr(String hfnr) {
		this.hfnr = hfnr;
	}

	public void setHfsj(String hfsj) {
		this.hfsj = hfsj;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setLynr(String lynr) {
		this.lynr = lynr;
	}

	public void setSfhf(String sfhf) {
		this.sfhf = sfhf;
	}

	public void setSfnm(String sfnm) {
		this.sfnm = sfnm;
	}

	public void setTagconfig(List<TagConfig> tagconfig) {
		this.tagconfig = tagconfig;
	}


	public void setXjid(String xjid) {
		this.xjid = xjid;
	}

}
