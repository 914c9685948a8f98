/*
 * An AjaxCallBack that keeps an object passed in for subclasses.
 */
package com.belnerel.dingdong.client.util;

import net.tsz.afinal.http.AjaxCallBack;

public class BKAjaxCallBack<T> extends AjaxCallBack<T>{
	protected Object ob;
	public BKAjaxCallBack(Object ob) {
		super();
		this.ob=ob;
	}
}
