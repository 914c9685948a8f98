/*
 * Plain holder for three strings named title, cookinfo and cookimg. Each starts null and changes
 * only through its setter, so a getter returns null until that setter has run.
 */
package com.belnerel.dingdong.client.bean.localbean;

public class Cook {

	private String title = null;
	private String cookinfo = null;
	private String cookimg = null;

	public String getCookimg() {
		return cookimg;
	}

	public String getCookinfo() {
		return cookinfo;
	}

	public String getTitle() {
		return title;
	}

	public void setCookimg(String cookimg) {
		this.cookimg = cookimg;
	}

	public void setCookinfo(String cookinfo) {
		this.cookinfo = cookinfo;
	}

	public void setTitle(String title) {
		this.title = title;
	}
	
	
}
