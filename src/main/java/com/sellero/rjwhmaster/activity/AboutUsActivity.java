/*
 * Shows an about screen with the app version and three rows for help, feedback and an update
 * check. onCreate sets the layout before initTitle and initView, because both look up views inside
 * it, and taps on the three rows all go to onClick.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.e.b.VersionHelper;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.service.AppUpgradeServer;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {

	private void initTitle() {
		setTitleText(this, "关于我们", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		LinearLayout helpBtn = (LinearLayout) findViewById(R.id.btn_help);
		LinearLayout feedbackBtn = (LinearLayout) findViewById(R.id.btn_feedback);
		LinearLayout upgradeBtn = (LinearLayout) findViewById(R.id.btn_upgrade);
		TextView tvVersion = (TextView) findViewById(R.id.tv_version);

		helpBtn.setOnClickListener(this);
		feedbackBtn.setOnClickListener(this);
		upgradeBtn.setOnClickListener(this);

		// The version label is filled once, when the screen is created.
		tvVersion.setText(VersionHelper.GetVersionName(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_help:// 使用帮助
			startActivity(new Intent(this, UseHelpActivity.class));
			break;
		case R.id.btn_feedback:// 意见反馈
			startActivity(new Intent(this, FeedBackActivity.class));
			break;
		case R.id.btn_upgrade:// 检测升级
			// No new screen is opened here; the check runs in AppUpgradeServer, with true passed
			// as its second argument.
			AppUpgradeServer.checkUpdate(this, true);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		initTitle();
		initView();
	}
}
