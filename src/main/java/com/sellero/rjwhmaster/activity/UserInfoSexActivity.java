package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

/**
 * 选择性别: a small dialog-styled screen with 男 and 女. The choice is saved on the server
 * (saveUserData, type 1) and handed back to PersonDataActivity as result 3 with the extra "sex"
 * ("1" 男, "0" 女).
 */
public class UserInfoSexActivity extends BaseActivity implements OnClickListener,
		HttpWebServiceCallBack {

	private TextView manTv, womanTv;
	/** 当前性别 ("1" 男) */
	private String sex;
	/** 选中的性别, returned once the server has saved it */
	private String newSex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before the window is created.
		setTheme(R.style.Dialog_Sex);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_select_sex);
		setFinishOnTouchOutside(true);

		sex = getIntent().getStringExtra("sex");
		manTv = (TextView) findViewById(R.id.dialog_select_sex_man);
		womanTv = (TextView) findViewById(R.id.dialog_select_sex_woman);
		// Taps on the dialog body reach onClick but fall to default, so only 男 and 女 act.
		findViewById(R.id.dialog_select_sex).setOnClickListener(this);
		manTv.setOnClickListener(this);
		womanTv.setOnClickListener(this);
		// 标出当前的性别
		if ("1".equals(sex)) {
			manTv.setTextColor(getResources().getColor(R.color.title_bg));
		} else {
			womanTv.setTextColor(getResources().getColor(R.color.title_bg));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_select_sex_man:
			saveSex("1");
			break;
		case R.id.dialog_select_sex_woman:
			saveSex("0");
			break;
		default:
			break;
		}
	}

	/**
	 * Choosing the sex already set closes the dialog without a request.
	 */
	private void saveSex(String value) {
		// value is never null, so this holds even when no "sex" extra was passed.
		if (value.equals(sex)) {
			finish();
			return;
		}
		// Kept apart from sex so the current value stays unchanged until the server confirms.
		newSex = value;
		showLoadDialog();
		// Type "1" is the sex field of saveUserData.
		ApiRequest.saveUserData("1", value, this);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SAVEUSERDATA: // 保存性别
			if (result.getResultCode() > 0) {
				showToast("修改成功");
				Intent data = new Intent();
				data.putExtra("sex", newSex);
				// Result code 3 with "sex" "1" or "0" tells the caller the sex changed.
				setResult(3, data);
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
