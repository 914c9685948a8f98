/*
 * Runs one request on a background thread through NetConnection. It then delivers the parsed
 * result to the callback on the main thread, with the original method code and refresh flag.
 */
package com.belnerel.dingdong.client.network;

import com.common.lib.entity.ResultData;
import android.os.AsyncTask;

import java.util.Map;

public class SoapReqTask extends AsyncTask<Void, Integer, ResultData> {
	private int businessType;
	private Map<String, String> paramsMap;
	private boolean isRefresh;
	private HttpWebServiceCallBack callBack;

	public SoapReqTask(int businessType, Map<String, String> paramsMap, boolean isRefresh, HttpWebServiceCallBack callBack) {
		this.businessType = businessType;
		this.paramsMap = paramsMap;
		this.isRefresh = isRefresh;
		this.callBack = callBack;
	}

	@Override
	protected ResultData doInBackground(Void... params) {
		// This runs on the executor passed to executeOnExecutor, so the blocking network call
		// stays off the main thread.
		return NetConnection.getInstant().getNetJsonData(businessType, paramsMap);
	}

	@Override
	protected void onPostExecute(ResultData resultData) {
		// With a null callback the request still runs, but its result is dropped.
		if (callBack != null) {
			callBack.onServerDataAcquired(businessType, resultData, isRefresh);
		}
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
	}
}
