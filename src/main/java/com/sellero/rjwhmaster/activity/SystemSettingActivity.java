/*
 * Settings menu with two rows: one opens the password change screen and the other the notification
 * settings screen. The left title text closes the menu.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;

import com.sellero.rjwhmaster.R;

public class SystemSettingActivity extends BaseActivity implements OnClickListener{

	private void initView(){
		LinearLayout modifyPwd = (LinearLayout) findViewById(R.id.modifytPass);
		LinearLayout notifySetting = (LinearLayout) findViewById(R.id.notifySetting);
		
		modifyPwd.setOnClickListener(this);
		notifySetting.setOnClickListener(this);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_system_setting);
		setTitleText(this, "个人设置", "返回", null, true);
		setLeftClose(this);
		// The left text view gets a listener that only finishes this screen.
		View leftTV = getLeftTV(this);
		leftTV.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Runs after setContentView so findViewById can find the two rows.
		initView();
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modifytPass:
			Intent intent=new Intent(SystemSettingActivity.this, ModifyPwdActivity.class);
			// This screen is not finished, so returning from either child screen lands back here.
			startActivity(intent);
			break;
		case R.id.notifySetting:
			Intent intent1=new Intent(SystemSettingActivity.this, NotifySettingActivity.class);
			startActivity(intent1);
			
			break;
		default:
			break;
		}
	}
}
