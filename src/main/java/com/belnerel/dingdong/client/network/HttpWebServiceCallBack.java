/*
 * Receives the method code, parsed result and refresh flag once a request completes.
 */
package com.belnerel.dingdong.client.network;

import com.common.lib.entity.ResultData;

public interface HttpWebServiceCallBack {
	/** 与服务器通信返回数据 */
	public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh);

}
