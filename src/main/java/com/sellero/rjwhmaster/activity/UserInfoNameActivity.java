/*
 * Lets the user edit their name, with the field prefilled from the "userName" preference. The
 * right title button trims the input. An empty result only shows a toast. Otherwise it shows the
 * load dialog and sends the value with LocalConstant.TYPE_NAME through ApiRequest.saveUserData,
 * with this activity as the callback. The reply lands in onServerDataAcquired, which decides
 * whether the screen closes with the name or stays open.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.base.core.util.StringUtils;
import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

/**
 * 修改姓名: saves the name on the server (saveUserData, type 0) and hands it back to
 * PersonDataActivity as result 2 with the extra "name".
 */
public class UserInfoNameActivity extends BaseActivity implements HttpWebServiceCallBack {

	private EditText nameEt;
	/** 提交的姓名, returned once the server has saved it */
	private String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_name);
		setTitleText(this, "姓名", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);

		nameEt = (EditText) findViewById(R.id.userinfo_name_et);
		String oldName = spUtil.getStrPreferenceByParamName(ap, "userName");
		if (!StringUtils.isEmpty(oldName)) {
			nameEt.setText(oldName);
			// Puts the caret after the prefilled text, so a 3-character name leaves it at position
			// 3 and typing appends.
			nameEt.setSelection(oldName.length());
		}
		getRightTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The trimmed value is kept in the field so the callback returns exactly what was
				// sent; input "  ab " is sent and returned as "ab".
				name = nameEt.getText().toString().trim();
				if (StringUtils.isEmpty(name)) {
					showToast("请输入姓名！");
				} else {
					showLoadDialog();
					// The request is asynchronous; nothing is returned here, and the result
					// arrives through this activity's HttpWebServiceCallBack method.
					ApiRequest.saveUserData(String.valueOf(LocalConstant.TYPE_NAME), name,
							UserInfoNameActivity.this);
				}
			}
		});
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		// Dismissed before the switch so the load dialog goes away on failure and for any other
		// method code too.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SAVEUSERDATA: // 保存姓名
			// Only a result code above 0 counts as saved; 0 or a negative code shows the server
			// message and keeps the screen open for another try.
			if (result.getResultCode() > 0) {
				showToast("修改成功");
				Intent data = new Intent();
				data.putExtra("name", name);
				setResult(2, data);
				finish();
			} else {
				showToast(result.getResultMsg());
			}
			break;
		default:
			break;
		}
	}
}
