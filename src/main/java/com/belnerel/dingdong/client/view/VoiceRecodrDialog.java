/*
 * Shows a recording dialog that starts recording as soon as it is created, swaps a level icon from
 * the sound meter, and reports the result through SucessCallback. onCreate calls start, which
 * opens the recorder at a timestamped path and schedules a level poll and a timeout. stop is
 * called by the owner or by the timeout; it ends both tasks, measures whole seconds, and then
 * either shows the too-short or too-long hint and calls onFaila, or shows loading and passes the
 * path and duration to onsucess. The Handler is bound to the thread that constructs the dialog, so
 * the poll, the timeout and the delayed dismisses all run there.
 */
package com.belnerel.dingdong.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.util.FileUtils;
import com.belnerel.dingdong.client.util.SoundMeter;

public class VoiceRecodrDialog extends Dialog {

	private ImageView voice_rcd_hint_anim;
	/**最大长度即一分钟**/
	private final int VOICE_MAX_TIME=60;//录音
	private final int VOICE_MIN_TIME = 1;//录音
	/**
	 * Delay in milliseconds between level polls, and before the first one.
	 */
	private final int POLL_INTERVAL = 300;
	LinearLayout voice_rcd_hint_loading, voice_rcd_hint_tooshort;
	FrameLayout voice_rcd_hint_rcding;

	Handler mHandler = new Handler();
	SucessCallback callback;
	private TextView tv_date;
	SoundMeter mSensor;
	long voiceTime;// 录音的时间
	String filePath;// 文件目录
	/**
	 * Wall-clock milliseconds; their difference gives voiceTime.
	 */
	private long startVoiceT, endVoiceT;
	public VoiceRecodrDialog(Context context, SucessCallback callback) {
		super(context, R.style.dialog_style);
		this.callback=callback;
	}
	
	
	/**
	 * 跟本地对应，决定显示哪张图片，0-1，2-3,4-5,6-7,8-9
	 */
	final void updateDisplay(int signalEMA) {
		// Buckets the level two values per image: an EMA of 4.7, truncated to 4 by the caller,
		// picks record_animate_03, while 10 and above or any negative value falls to the last
		// image.
		switch (signalEMA) {
		case 0:
		case 1:
			voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_01);
			break;
		case 2:
		case 3:
			voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_02);

			break;
		case 4:
		case 5:
			voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_03);

			break;
		case 6:
		case 7:
			voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_04);
			break;
		case 8:
		case 9:
			voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_05);

			break;
		default:
			voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_05);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_voice_rcd_hint);
		setCanceledOnTouchOutside(false);// 触摸外部不让其消失
		tv_date = (TextView) findViewById(R.id.tv_date);
		voice_rcd_hint_tooshort = (LinearLayout) findViewById(R.id.voice_rcd_hint_tooshort);
		voice_rcd_hint_loading = (LinearLayout) findViewById(R.id.voice_rcd_hint_loading);
		voice_rcd_hint_rcding = (FrameLayout) findViewById(R.id.voice_rcd_hint_rcding);
		voice_rcd_hint_anim = (ImageView) findViewById(R.id.voice_rcd_hint_anim);
		mSensor = new SoundMeter();
		setOnKeyListener(new DialogInterface.OnKeyListener(){
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_SEARCH) {
					return true;
				} else {
					return false;
				}
			}
			
		});
		// Recording begins here, and stop relies on mSensor and the views found above, so stop
		// needs onCreate to have run.
		start();
	}

	/**
	 * 录音时显示Dialog与提示Dialog的切换
	 */
	public void showLoading() {
			// This post and the next one are due separately; the dismiss-and-callback post is due
			// at 100 ms, before this 500 ms view switch.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					voice_rcd_hint_tooshort.setVisibility(View.GONE);
					voice_rcd_hint_rcding.setVisibility(View.GONE);
					voice_rcd_hint_loading.setVisibility(View.VISIBLE);
				}
			}, 500);
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					VoiceRecodrDialog.this.dismiss();
					if (callback != null) {
						callback.onsucess(filePath, voiceTime);
					}
				}

			}, 100);
	}

	public void showToast() {
		// The hint shows whatever text stop put in tv_date, and the dialog closes after one
		// second.
		voice_rcd_hint_tooshort.setVisibility(View.VISIBLE);
		voice_rcd_hint_rcding.setVisibility(View.GONE);
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				VoiceRecodrDialog.this.dismiss();

			}

		}, 1000);
	}

	public void start() {
		startVoiceT = System.currentTimeMillis();
	    // The start time in milliseconds is the file name, so each recording gets a distinct name
	    // unless two start in the same millisecond.
	    filePath=FileUtils.getVoiceStorageDirectory()+startVoiceT+ ".amr";
		try {
			mSensor.start(filePath);
		} catch (Exception e) {
			// On a start failure stop still runs, so voiceTime is near zero and the too-short path
			// and onFaila follow; nothing is polled.
			stop();
			cancel();
			e.printStackTrace();
			return;
		}
		mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		// Past the maximum the recording stops by itself on the main thread, and stop() reports it
		// as too long.
		mHandler.postDelayed(mSleepTask, (VOICE_MAX_TIME + 1) * 1000);
	}

	/**
	 * 定时读取音量并更新显示的图片
	 */
	Runnable mPollTask = new Runnable() {
		public void run() {
			// The EMA is truncated to an int before bucketing; the task reposts itself until stop
			// or onStop removes it.
			int amp = (int) mSensor.getAmplitudeEMA();
			updateDisplay(amp);
			mHandler.postDelayed(mPollTask, POLL_INTERVAL);
		}
	};

	
	public void stop() {
		endVoiceT = System.currentTimeMillis();
		// Integer division drops the fraction: 999 ms gives 0 and counts as too short, 1999 ms
		// gives 1 and passes, and the timeout at 61000 ms gives 61, above the 60-second limit.
		voiceTime =(int) ((endVoiceT - startVoiceT) / 1000);
		// Both tasks are removed first, so neither a pending poll nor the timeout can run after
		// the recorder is stopped.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
		voice_rcd_hint_anim.setImageResource(R.drawable.record_animate_01);
		if (voiceTime < VOICE_MIN_TIME ) {// 最少为1秒
			tv_date.setText("时间太短");
			showToast();
			if (callback!=null) {
				callback.onFaila();
			}
		} else if (voiceTime > VOICE_MAX_TIME) {// 最长为1分钟
			tv_date.setText("时间太长");
			showToast();
			if (callback!=null) {
				callback.onFaila();
			}
		} else {
			showLoading();
		}
	}

	@Override
	protected void onStop() {
		// A dialog closed without stop(), by the back key, ends its recording and the poll.
		mHandler.removeCallbacks(mSleepTask);
		mHandler.removeCallbacks(mPollTask);
		mSensor.stop();
	}

	private Runnable mSleepTask = new Runnable() {
		public void run() {
			stop();
		}
	};
	
	/**
	 * onFaila is called for durations outside 1 to 60 seconds and when the recorder fails to
	 * start; onsucess gets the file path and the duration in whole seconds.
	 */
	public interface SucessCallback{
		public void onFaila();
		public void onsucess(String filePath, long voiceTime);
	}
}
