/*
 * Holds eight string fields and makes instances sortable by the integer value of xh, so sorting a
 * list of them puts lower xh values first.
 */
package com.belnerel.dingdong.client.bean.localbean;

/**
 * 
 * 联系人数据，按 xh 的数值排序
 */
public class LinkerData implements Comparable<LinkerData>{

	private String lxrid = null;
	private String lxrxm = null;
	private String lxrtx = null;
	private String zhytnr = null;
	// 排序用
	private String xh = null;
	private String xxbm = null;
	private String sfyd = null;
	private String zhlxsj = null;
	
	/**
	 * Compares numerically, not as text: xh "3" against "10" gives 3 - 10 = -7, so "3" sorts
	 * first, whereas String order would put "10" first. Both xh values must be non-null decimal
	 * integers, or parseInt throws NumberFormatException.
	 */
	@Override
	public int compareTo(LinkerData data)
	{
		return Integer.parseInt(getXh())-Integer.parseInt(data.getXh());
	}
	public String getLxrid() {
		return lxrid;
	}
	public String getLxrtx() {
		return lxrtx;
	}
	public String getLxrxm() {
		return lxrxm;
	}
	public String getSfyd() {
		return sfyd;
	}
	public String getXh() {
		return xh;
	}
	public String getXxbm() {
		return xxbm;
	}
	public String getZhlxsj() {
		return zhlxsj;
	}
	public String getZhytnr() {
		return zhytnr;
	}
	public void setLxrid(String lxrid) {
		this.lxrid = lxrid;
	}
	public void setLxrtx(String lxrtx) {
		this.lxrtx = lxrtx;
	}
	public void setLxrxm(String lxrxm) {
		this.lxrxm = lxrxm;
	}
	public void setSfyd(String sfyd) {
		this.sfyd = sfyd;
	}
	public void setXh(String xh) {
		this.xh = xh;
	}
	public void setXxbm(String xxbm) {
		this.xxbm = xxbm;
	}
	public void setZhlxsj(String zhlxsj) {
		this.zhlxsj = zhlxsj;
	}
	public void setZhytnr(String zhytnr) {
		this.zhytnr = zhytnr;
	}

	

}
