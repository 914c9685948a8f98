/*
 * Holds five uppercase-named string fields, each null until set, and the accessors keep those
 * names, as in getGZHXXBM. Setters assign without this., which works because each parameter is
 * lowercase and so does not shadow its field.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Gzhxx {

	private String GZHXXBM = null;
	private String FBSJ = null;
	private String XXBT = null;
	private String FMTP = null;
	private String XXLJ = null;

	public String getFBSJ() {
		return FBSJ;
	}

	public String getFMTP() {
		return FMTP;
	}

	public String getGZHXXBM() {
		return GZHXXBM;
	}

	public String getXXBT() {
		return XXBT;
	}

	public String getXXLJ() {
		return XXLJ;
	}

	public void setFBSJ(String fbsj) {
		FBSJ = fbsj;
	}

	public void setFMTP(String fmtp) {
		FMTP = fmtp;
	}

	public void setGZHXXBM(String gzhxxbm) {
		GZHXXBM = gzhxxbm;
	}

	public void setXXBT(String xxbt) {
		XXBT = xxbt;
	}

	public void setXXLJ(String xxlj) {
		XXLJ = xxlj;
	}
	
	
	
}
