/*
 * Holds eleven string fields and one Attach list for a single item, all null until set. Every
 * value stays a String, so fields such as wjsrsl and sfbm need conversion by the caller before
 * numeric or boolean use. No setter validates or trims its input.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class NoticeInfo {
	private String xxid = null; // 信息id
	/**
	 * Like the other fields, fsr starts null and is returned exactly as stored.
	 */
	private String fsr = null;
	private String fsrlx = null; // 发送人类型
	private String xplj = null; // 头像
	private String fssj = null; // 发送时间
	private String xxbt = null; // 信息标题
	private String nr = null; // 内容
	private String bmxx = null; // 报名信息
	private String sfbm = null; //是否报名
	private String dtlx = null; // 答题类型
	private String wjsrsl = null; // 问卷输入数量

	/**
	 * May be null rather than empty. setAttachlist keeps the given list object instead of a copy,
	 * so the caller and this object share it, and changes made through either show in both.
	 */
	private List<Attach> attachlist = null;



	public List<Attach> getAttachlist() {
		return attachlist;
	}

	public String getBmxx() {
		return bmxx;
	}

	public String getDtlx() {
		return dtlx;
	}

	public String getFsr() {
		return fsr;
	}

	public String getFsrlx() {
		return fsrlx;
	}

	public String getFssj() {
		return fssj;
	}

	public String getNr() {
		return nr;
	}

	public String getSfbm() {
		return sfbm;
	}

	public String getWjsrsl() {
		return wjsrsl;
	}

	public String getXplj() {
		return xplj;
	}

	public String getXxbt() {
		return xxbt;
	}

	public String getXxid() {
		return xxid;
	}

	public void setAttachlist(List<Attach> attachlist) {
		this.attachlist = attachlist;
	}

	public void setBmxx(String bmxx) {
		this.bmxx = bmxx;
	}

	public void setDtlx(String dtlx) {
		this.dtlx = dtlx;
	}

	public void setFsr(String fsr) {
		this.fsr = fsr;
	}

	public void setFsrlx(String fsrlx) {
		this.fsrlx = fsrlx;
	}

	public void setFssj(String fssj) {
		this.fssj = fssj;
	}

	public void setNr(String nr) {
		this.nr = nr;
	}

	public void setSfbm(String sfbm) {
		this.sfbm = sfbm;
	}

	public void setWjsrsl(String wjsrsl) {
		this.wjsrsl = wjsrsl;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setXxbt(String xxbt) {
		this.xxbt = xxbt;
	}

	public void setXxid(String xxid) {
		this.xxid = xxid;
	}

}
