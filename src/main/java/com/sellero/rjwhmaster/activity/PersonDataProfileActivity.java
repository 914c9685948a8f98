/*
 * Edits the user's profile text and saves it to the server. The text field is prefilled from the
 * "profile" extra. The title's right button shows a loading dialog and sends the current text
 * through ApiRequest.saveUserData with field code "4". The callback closes the dialog and, on a
 * positive result code, returns the saved text with result code 5.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

public class PersonDataProfileActivity extends BaseActivity implements HttpWebServiceCallBack {
	EditText profileET;
	/**
	 * Captured at the save click, so the result carries the text that was sent, not later edits.
	 */
	String profile;

	private void initTitle() {
		setTitleText(PersonDataProfileActivity.this, "个人简介", "返回", "保存", true);
		setLeftClose(PersonDataProfileActivity.this); // 点击左侧返回上一个界面
		setLeftTvClose(PersonDataProfileActivity.this);
		getRightTV(PersonDataProfileActivity.this).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				profile = profileET.getText().toString();
				showLoadDialog();
				ApiRequest.saveUserData("4", profile, PersonDataProfileActivity.this);
			}
		});
	}

	private void initView() {
		profileET = (EditText) findViewById(R.id.personprofile);
		String PersonProfile = getIntent().getStringExtra("profile");
		profileET.setText(PersonProfile);
		// Puts the cursor at the end of the text; this needs a non-null "profile" extra from the
		// caller.
		profileET.setSelection(PersonProfile.length());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_person_profile);
		initTitle();
		initView();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData resultObj, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SAVEUSERDATA: // 保存个人资料
			// A non-positive code leaves the screen open with no message, so the user can save
			// again.
			if(resultObj.getResultCode()>0){
				showToast("修改成功");
				Intent data = new Intent();
				data.putExtra("profile", profile);
				// Result code 5 rather than RESULT_OK, so the caller must match on 5 to read
				// "profile".
				this.setResult(5, data);
				finish();
			}
			break;

		default:
			break;
		}
	}
}
