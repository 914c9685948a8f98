/*
 * Single-field profile editor: the "type" extra picks the title and is sent with the typed value
 * and the stored "dwid" and "userid". On success it returns the type and saved value to the caller
 * with result code 4.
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
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 家长及用户信息 修改页面
 */
public class UserDataEditActivity extends BaseActivity implements HttpWebServiceCallBack {

	EditText inputData;
	int type;
	/**
	 * Keeps the value actually sent, so the result carries it even if the field is edited while
	 * the request runs.
	 */
	String currentData = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_edit);

		// Defaults to 0, and a type matching none of the three constants leaves the title unset.
		type = getIntent().getIntExtra("type", 0);

		initTitle(type);

		inputData = (EditText) findViewById(R.id.et_data);
		getRightTV(UserDataEditActivity.this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String input = inputData.getText().toString();
				// The input is not trimmed before the check or the send.
				if (StringUtils.isEmpty(input)) {
					showToast("请输入内容！");
				} else {
					showLoadDialog();
					currentData = input;
					Map<String, String> params = new HashMap<String, String>();
					params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
					params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
					params.put("value", input);
					params.put("type", String.valueOf(type));
					HttpWebService.getDataFromServer(NetConstant.SAVEUSERDATA, params, true,
							UserDataEditActivity.this);
				}
			}
		});
	}

	private void initTitle(int type) {
		switch (type) {
		case LocalConstant.TYPE_NAME:
			setTitleText(UserDataEditActivity.this, " ", "修改姓名", "保存", true);
			break;
		case LocalConstant.TYPE_ADDRESS:
			setTitleText(UserDataEditActivity.this, " ", "修改地址", "保存", true);
			break;
		case LocalConstant.TYPE_BIRTHDAY:
			setTitleText(UserDataEditActivity.this, " ", "修改生日", "保存", true);
			break;
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData baseResult, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SAVEUSERDATA:
			if (baseResult.getResultCode() > 0) {
				Intent data = new Intent();
				data.putExtra("type", type);
				data.putExtra("value", currentData);
				// Result code 4 rather than RESULT_OK, so callers must test for 4. A failed save
				// leaves the screen open with no message.
				setResult(4, data);
				finish();
			}
			break;
		default:
			break;
		}
	}
}
