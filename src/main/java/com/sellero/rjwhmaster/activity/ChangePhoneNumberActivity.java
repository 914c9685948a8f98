/*
 * Lets the user edit their phone number: the current number arrives in the "phone" extra, and the
 * right title button checks the input and sends it through ApiRequest.saveUserData with "3" as the
 * first argument. On a positive result the activity returns result code 4 with the new number
 * under "phone" and closes; otherwise it shows the server's message.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.regex.Pattern;

public class ChangePhoneNumberActivity extends BaseActivity implements
		HttpWebServiceCallBack {
	public View view;
	EditText phoneInput;
	/**
	 * Holds the last number submitted, which onServerDataAcquired sends back to the caller.
	 */
	String phone;

	final boolean isMobileNO(String mobile) {
		// Accepts 11 digits starting with 13 to 19.
		Pattern pattern = Pattern.compile("^1[3-9]\\d{9}$");
		if (StringUtils.isEmpty(mobile)) {
			showToast("请输入手机号！");
			return false;
		} else {
			return pattern.matcher(mobile).matches();
		}

	}

	public void initView() {
		phoneInput = (EditText) findViewById(R.id.input_phone_et);
		// This local variable shadows the field, which stays null until the user saves.
		String phone = getIntent().getStringExtra("phone");
		phoneInput.setText(phone);
		// Puts the cursor after the prefilled number.
		phoneInput.setSelection(phone.length());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changephonenumber);
		initView();
		setTitleText(this, "手机号码", "返回", "保存", true);
		setLeftClose(this);
		// Both the arrow and the left text close the screen without saving.
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				phone = phoneInput.getText().toString();
				if (StringUtils.isEmpty(phone)) {
					showToast("请输入手机号");
				} else if (!isMobileNO(phone)) {
					showToast("请输入正确的手机号！");
				} else {
					showLoadDialog();
					// The loading dialog is closed in onServerDataAcquired, whatever the result.
					ApiRequest.saveUserData("3", phone,
							ChangePhoneNumberActivity.this);
				}

			}
		});

	}

	@Override
	public void onServerDataAcquired(int method, ResultData result,
			boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		// Only the save request is handled; any other id still closes the dialog and does nothing
		// else.
		case NetConstant.SAVEUSERDATA:
			if (result.getResultCode() > 0) {
				this.showToast("修改成功！");
				Intent data = new Intent();
				data.putExtra("phone", phone);
				// The caller receives result code 4 and reads the new number from the "phone"
				// extra.
				setResult(4, data);
				finish();
			} else {
				this.showToast(result.getResultMsg());
			}
			break;

		default:
			break;
		}
	}
}
