package com.belnerel.dingdong.client.util;

import net.http.core.http.HttpCallBack;
import net.http.core.http.HttpParams;
import net.http.core.FinalHttp;

import android.util.Log;

/**
 * Logs every request url at info level before passing it on unchanged.
 */
public class FinalHttpLog extends FinalHttp {

	@Override
	public void get(String uri, HttpCallBack<? extends Object> callBack) {
		Log.i("HTML", uri);
		super.get(uri, callBack);
	}

	@Override
	public void post(String uri, HttpCallBack<? extends Object> callBack) {
		Log.i("HTML", uri);
		super.post(uri, callBack);
	}

	@Override
	public void post(String uri, HttpParams params, HttpCallBack<? extends Object> callBack) {
		Log.i("HTML", uri);
		super.post(uri, params, callBack);
	}
	
}
