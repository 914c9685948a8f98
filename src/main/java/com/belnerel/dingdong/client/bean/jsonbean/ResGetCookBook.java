/*
 * Holds a list of Cook entries with three day strings and three week strings, plus the inherited
 * Exeustate. Every field starts null and has its own getter and setter.
 */
package com.belnerel.dingdong.client.bean.jsonbean;

import com.belnerel.dingdong.client.bean.localbean.Cook;

import java.util.List;

/**
 * 获取食谱
 */
public class ResGetCookBook extends ResBaseBean {
	/**
	 * The three day values are independent strings, and nothing here checks that they are set
	 * together or in order.
	 */
	private String lastday = null;
	private String nowday = null;
	private String nextday = null;

	/**
	 * The week values are likewise plain strings, with no parsing or validation in this class.
	 */
	private String weekvalue = null;
	private String pweekvalue = null;
	private String nweekvalue = null;

	private List<Cook> cooklist = null;

	public List<Cook> getCooklist() {
		return cooklist;
	}

	public String getLastday() {
		return lastday;
	}

	public String getNextday() {
		return nextday;
	}

	public String getNowday() {
		return nowday;
	}

	public String getNweekvalue() {
		return nweekvalue;
	}

	public String getPweekvalue() {
		return pweekvalue;
	}

	public String getWeekvalue() {
		return weekvalue;
	}

	public void setCooklist(List<Cook> cooklist) {
		this.cooklist = cooklist;
	}

	public void setLastday(String lastday) {
		this.lastday = lastday;
	}

	public void setNextday(String nextday) {
		this.nextday = nextday;
	}

	public void setNowday(String nowday) {
		this.nowday = nowday;
	}

	public void setNweekvalue(String nweekvalue) {
		this.nweekvalue = nweekvalue;
	}

	public void setPweekvalue(String pweekvalue) {
		this.pweekvalue = pweekvalue;
	}

	public void setWeekvalue(String weekvalue) {
		this.weekvalue = weekvalue;
	}
}
