/*
 * Holds nine string fields for one item, each null until its setter runs. Every field is a String,
 * including nrcd and sfbr, so callers must convert them before numeric or true/false use.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Hdxx {

	private String nr = null; //内容
	private String nrcd = null; // 内容长度
	private String fssj = null; // 发送时间
	private String fsr = null; // 发送人
	private String xplj = null; // 头像
	private String sfbr = null; // 是否是本人
	private String xxlb = null; // 消息类别
	/**
	 * ckb is stored and returned exactly as given, with no conversion.
	 */
	private String ckb = null;
	/**
	 * Capitalised field name, while the accessors are still named getXxid and setXxid. setXxid
	 * assigns without this. because its lowercase parameter xxid does not shadow Xxid.
	 */
	private String Xxid = null;
	public String getCkb() {
		return ckb;
	}
	public String getFsr() {
		return fsr;
	}
	public String getFssj() {
		return fssj;
	}

	public String getNr() {
		return nr;
	}
	public String getNrcd() {
		return nrcd;
	}

	public String getSfbr() {
		return sfbr;
	}

	public String getXplj() {
		return xplj;
	}

	public String getXxid() {
		return Xxid;
	}
	public String getXxlb() {
		return xxlb;
	}
	public void setCkb(String ckb) {
		this.ckb = ckb;
	}
	public void setFsr(String fsr) {
		this.fsr = fsr;
	}

	public void setFssj(String fssj) {
		this.fssj = fssj;
	}
	public void setNr(String nr) {
		this.nr = nr;
	}
	public void setNrcd(String nrcd) {
		this.nrcd = nrcd;
	}

	public void setSfbr(String sfbr) {
		this.sfbr = sfbr;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}

	public void setXxid(String xxid) {
		Xxid = xxid;
	}
	public void setXxlb(String xxlb) {
		this.xxlb = xxlb;
	}
	
}
