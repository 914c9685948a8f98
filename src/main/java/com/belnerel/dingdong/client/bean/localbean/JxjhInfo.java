/*
 * Pairs a zcsj string with a list of TablePic entries named jxjhlist; both start null, and the
 * setters store references without copying.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class JxjhInfo {
	private String zcsj = null;
	private List<TablePic> jxjhlist = null;

	public List<TablePic> getJxjhlist() {
		return jxjhlist;
	}

	public String getZcsj() {
		return zcsj;
	}

	public void setJxjhlist(List<TablePic> jxjhlist) {
		this.jxjhlist = jxjhlist;
	}

	public void setZcsj(String zcsj) {
		this.zcsj = zcsj;
	}
	

}
