/*
 * Holds four strings, tid, cjrid, tname and tcontent, each null until its setter runs. No field is
 * parsed or validated, so tid stays text even when it holds digits.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class MyHomeSample {


	private String tid = null;
	private String cjrid = null;
	private String tname = null;
	private String tcontent = null;
	public String getCjrid() {
		return cjrid;
	}
	public String getTcontent() {
		return tcontent;
	}
	public String getTid() {
		return tid;
	}
	public String getTname() {
		return tname;
	}
	public void setCjrid(String cjrid) {
		this.cjrid = cjrid;
	}
	public void setTcontent(String tcontent) {
		this.tcontent = tcontent;
	}
	public void setTid(String tid) {
		this.tid = tid;
	}
	public void setTname(String tname) {
		this.tname = tname;
	}

	
	
}
