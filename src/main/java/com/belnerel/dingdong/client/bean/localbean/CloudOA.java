/*
 * Pairs a school URL string with a list of OaMenu entries; both start null and the setters store
 * the given references directly.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class CloudOA {
	private String schoolurl;
	private List<OaMenu> menu;
	public String getSchoolurl() {
		return schoolurl;
	}
	public void setSchoolurl(String schoolurl) {
		this.schoolurl = schoolurl;
	}
	public List<OaMenu> getMenu() {
		return menu;
	}
	public void setMenu(List<OaMenu> menu) {
		this.menu = menu;
	}


}
