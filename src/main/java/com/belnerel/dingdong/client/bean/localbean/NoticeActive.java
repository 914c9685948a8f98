/*
 * Holds four strings for one list entry, each null until set and exposed through plain accessors.
 * phone is stored as text, so leading zeros or a plus sign survive unchanged.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 通知报名列表项
 * 
 *
 */
public class NoticeActive {

	private String bmrid = null; //报名人id
	private String bmr = null; //报名人
	private String xplj =  null; //报名人头像
	private String phone = null; //   人员电话号码

	public String getBmr() {
		return bmr;
	}

	public String getBmrid() {
		return bmrid;
	}

	public String getPhone() {
		return phone;
	}

	public String getXplj() {
		return xplj;
	}

	public void setBmr(String bmr) {
		this.bmr = bmr;
	}

	public void setBmrid(String bmrid) {
		this.bmrid = bmrid;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setXplj(String xplj) {
		this.xplj = xplj;
	}
	
	

}
