/*
 * Extends FinalHttp to log each request URI at info level under the tag HTML, then hands the call
 * unchanged to the parent. This covers GET and both POST forms, and for the POST with params only
 * the URI is logged.
 */
package com.belnerel.dingdong.client.util;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.FinalHttp;

import android.util.Log;

public class FinalHttpLog extends FinalHttp {

	@Override
	public void get(String uri, AjaxCallBack<? extends Object> callBack) {
		Log.i("HTML", uri);
		super.get(uri, callBack);
	}

	@Override
	public void post(String uri, AjaxCallBack<? extends Object> callBack) {
		Log.i("HTML", uri);
		super.post(uri, callBack);
	}

	@Override
	public void post(String uri, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		Log.i("HTML", uri);
		super.post(uri, params, callBack);
	}
	
}
