/*
 * A settings screen with one checkbox; each time it is toggled, the new on or off state is sent
 * through ApiRequest.doSetNotify.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.ApiRequest;

/**
 * @ClassName: NotifySettingActivity
 * @Description:提醒设置
 */
public class NotifySettingActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify_setting_layout);
		setTitleText(this, "提醒设置", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		CheckBox notifySwitch = (CheckBox) this.findViewById(R.id.notify_switch_cb);
		// The listener fires on every change, so both switching on and switching off send a
		// request with the new state.
		notifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				ApiRequest.doSetNotify(NotifySettingActivity.this, isChecked);
			}
		});
	}
}
