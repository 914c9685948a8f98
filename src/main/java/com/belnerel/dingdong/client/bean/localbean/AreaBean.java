/*
 * A plain holder for an area's id and display name, filled and read through its setters and
 * getters.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * One province, city or town.
 */
public class AreaBean {

	private String areaid;
	private String areaname;

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}

}
