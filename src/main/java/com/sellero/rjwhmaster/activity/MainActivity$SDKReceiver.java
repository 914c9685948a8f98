package com.sellero.rjwhmaster.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
 */
public class MainActivity$SDKReceiver extends BroadcastReceiver {
	final MainActivity mainActivity;
	public MainActivity$SDKReceiver(MainActivity mainActivity) {
		this.mainActivity = mainActivity ;

	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String s = intent.getAction() ;
		if (s.equals("permission check error")) {
			mainActivity.showToast("key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
		} else if (s.equals("network error")) {
			mainActivity.showToast("网络出错");
		}
	}
}
