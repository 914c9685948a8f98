/*
 * Groups two lists, systemlist of SystemSample and customlist of MyHomeSample. Each is null until
 * set and is stored by reference, so callers must null-check before iterating.
 */
package com.belnerel.dingdong.client.bean.localbean;

import java.util.List;

public class HomeSampleList {
	
	
	private List<SystemSample> systemlist = null;
	private List<MyHomeSample> customlist = null;
	
	
	public List<MyHomeSample> getCustomlist() {
		return customlist;
	}



	public List<SystemSample> getSystemlist() {
		return systemlist;
	}



	public void setCustomlist(List<MyHomeSample> customlist) {
		this.customlist = customlist;
	}



	public void setSystemlist(List<SystemSample> systemlist) {
		this.systemlist = systemlist;
	}



	
	
}
