/*
 * Pairs two strings, gwid and gwmc, both null until their setters run; the class has no behaviour
 * beyond these accessors.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 岗位列表项
 * 
 *
 */
public class GwData {

	private String gwid = null;  //岗位id
	private String gwmc = null;  //岗位名称
	public String getGwid() {
		return gwid;
	}
	public String getGwmc() {
		return gwmc;
	}
	public void setGwid(String gwid) {
		this.gwid = gwid;
	}
	public void setGwmc(String gwmc) {
		this.gwmc = gwmc;
	}

	
}
