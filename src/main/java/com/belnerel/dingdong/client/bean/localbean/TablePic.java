/*
 * Wraps a single String, wjlj, which is null until setWjlj runs.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class TablePic {
	private String wjlj = null;

	public String getWjlj() {
		return wjlj;
	}

	public void setWjlj(String wjlj) {
		this.wjlj = wjlj;
	}

}
