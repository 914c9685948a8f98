/*
 * Sends every request through one entry point. That entry point adds default platform and version
 * parameters, then runs the call as a SoapReqTask on the shared thread pool, and the result comes
 * back to the callback on the main thread. A second path posts the same map over HTTP. It unwraps
 * the XML string element around the reply before NetConnection parses it.
 */
package com.belnerel.dingdong.client.network;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.MyApplication;
import com.belnerel.dingdong.client.util.TheradPoolUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpWebService {

	public static void getDataFromServer(final int method, Map<String, String> paramsMap, final boolean isRefresh, final HttpWebServiceCallBack callBack) {
		// A key the caller already set wins, so platform or version can be overridden. The
		// caller's map itself is modified.
		if (!paramsMap.containsKey("platform")) {
			paramsMap.put("platform", "ANDROID");
		}
		if (!paramsMap.containsKey("version")) {
			paramsMap.put("version", MyApplication.app.getVersion());
		}
		getDataWebServer(method, paramsMap, isRefresh, callBack);
	}

	private static void getDataHttp(final int businessType, Map<String, String> paramsMap, final boolean isRefresh, final HttpWebServiceCallBack callBack) {
		final NetConnection connection = NetConnection.getInstant();
		AjaxParams params = new AjaxParams(paramsMap);
		// trim removes leading and trailing whitespace from the URL that NetConnection returns,
		// before the post.
		String url = connection.getByHttpUrl(businessType).trim();
		MyApplication.http.post(url, params, new AjaxCallBack<String>() {

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				ResultData resultData = new ResultData();
				// 网络请求失败
				resultData.setResultCode(-4);
				if (callBack != null) {
					callBack.onServerDataAcquired(businessType, resultData, isRefresh);
				}
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				// The raw reply is unwrapped first, so the parser receives only the JSON text.
				ResultData resultData = connection.parsJosnData(businessType, getHttpResultJosn(result));
				if (callBack != null) {
					callBack.onServerDataAcquired(businessType, resultData, isRefresh);
				}
			}

		});
	}

	private static void getDataWebServer(int method, Map<String, String> paramsMap, boolean isRefresh, HttpWebServiceCallBack callBack) {
		SoapReqTask soapReqTask = new SoapReqTask(method, paramsMap, isRefresh, callBack);
		soapReqTask.executeOnExecutor(TheradPoolUtil.getInstant().getExecutor());
	}

	static String getHttpResultJosn(String result) {
		try {
			// DOTALL lets the capture span line breaks, and the greedy group runs to the last
			// closing tag. Input without the wrapper, or any exception, returns the string
			// unchanged. Example: a wrapped [1,2] yields [1,2].
			Pattern p = Pattern.compile("<string xmlns=\"http://tempuri.org/\">(.*)</string>", Pattern.DOTALL);
			Matcher m = p.matcher(result);
			if (m.find()) {
				result = m.group(1);
			}
		} catch (Exception e) {
		}
		return result;
	}

}
