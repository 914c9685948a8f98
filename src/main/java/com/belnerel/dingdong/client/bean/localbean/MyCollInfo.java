/*
 * Holds seven string fields plus two lists, tagconfig of TagConfig and attachlist of Attach, all
 * null until set. Setters store the given references directly, so a list passed to setAttachlist
 * or setTagconfig stays shared with the caller, and later edits to it show through the getters.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class MyCollInfo {

	private String fbr = null; //发布人
	private String yhlx = null;
	private String xplj = null;
	private String nr = null;
	private String scsj = null;
	private String yhlxid = null;
	private String xxbm = null;

	/**
	 * Either list may be null rather than empty, so check for null before iterating.
	 */
	private List<TagConfig> tagconfig = null;
	private List<Attach> attachlist = null;
	public List<Attach> getAttachlist() {
		return attachlist;
	}

	public String getFbr() {
		return fbr;
	}

	public String getNr() {
		return nr;
	}

	public String getScsj() {
		return scsj;
	}

	public List<TagConfig> getTagconfig() {
		return tagconfig;
	}

	public String getXplj() {
		return xplj;
	}

	public String getXxbm() {
		return xxbm;
	}

	public String getYhlx() {
		return yhlx;
	}

	public String getYhlxid() {
		return yhlxid;
	}
	
	

	public void setAttachlist(List<Attach> attachlist) {
		this.attachlist = attachlist;
	}

	public void setFbr(String fbr) {
		this.fbr = fbr;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}
	public void setScsj(String scsj) {
		this.scsj = scsj;
	}
	public void setTagconfig(List<TagConfig> tagconfig) {
		this.tagconfig = tagconfig;
	}
	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setXxbm(String xxbm) {
		this.xxbm = xxbm;
	}

	public void setYhlx(String yhlx) {
		this.yhlx = yhlx;
	}

	public void setYhlxid(String yhlxid) {
		this.yhlxid = yhlxid;
	}
	
	
	
}
