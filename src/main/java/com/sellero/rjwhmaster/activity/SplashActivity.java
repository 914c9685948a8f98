/*
 * Shows a splash layout for 1.5 seconds, then opens one next screen and closes itself. On the
 * first run, as the isFirstLoadApp preference tells, it posts the guide message. On later runs it
 * posts the main message, whose handler opens the main screen when the isAutoLogin_3 preference is
 * true and the login screen otherwise.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.constant.LocalConstant;

/**
 * 启动页
 * 
 **/
public class SplashActivity extends BaseActivity {
	Context ctx;
	private boolean isFirstLoad;
	/**
	 * Delay before the next screen opens.
	 */
	private static final long WAITTIME = 1500;//毫秒
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case LocalConstant.START_MODE_MAIN:
				// Read when the message arrives, not in onCreate.
				boolean isAutoLogin=spUtil.getBoolPreferenceByParamName(ap, "isAutoLogin_3");
				if(isAutoLogin){
				Intent intent = new Intent(ctx, MainActivity.class);
				startActivity(intent);
				finish();
				}else{
					Intent intent = new Intent(ctx, LoginActivity.class);
					startActivity(intent);
					finish();
				}
				break;
			case LocalConstant.START_MODE_GUIDE:
				Intent intent = new Intent(ctx, GuideActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				break;
			}
			
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		ctx = this;
		
		// Defaults to true, so a missing preference counts as a first run.
		isFirstLoad = spUtil.getBoolPreferenceByParamName(ctx, "isFirstLoadApp",true);
		if(isFirstLoad){
			// Cleared before the delay starts, so the guide shows only once even if the user
			// leaves during the delay.
			spUtil.setBoolPreference(ctx, "isFirstLoadApp", false);
			mHandler.sendEmptyMessageDelayed(LocalConstant.START_MODE_GUIDE,WAITTIME);
		}else{
			mHandler.sendEmptyMessageDelayed(LocalConstant.START_MODE_MAIN,WAITTIME);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving during the delay opens no further screen.
		mHandler.removeCallbacksAndMessages(null);
	}
}
