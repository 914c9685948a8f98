/*
 * Collects the old, new and confirmation passwords and, when the save button is pressed, checks
 * them locally before handing the old and new values to ApiRequest.updatePwd.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.ApiRequest;

/**
 * 修改密码
 * 
 */
public class ModifyPwdActivity extends BaseActivity {

	private EditText oldPwd;
	private EditText newPwd;
	private EditText confirmPwd;

	private void initTitle() {
		setTitleText(this, "修改密码", "返回", "保存", true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
		getRightTV(this).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						doModifyPwd();
					}
				});
	}

	private void initView() {
		oldPwd = (EditText) findViewById(R.id.oldPwd);
		newPwd = (EditText) findViewById(R.id.newPwd);
		confirmPwd = (EditText) findViewById(R.id.confirmPwd);
	}

	/**
	 * Checks run in order, and only the first failing one shows a toast. The request is sent only
	 * when all three fields are filled and the two new entries match exactly. Example: new "abc"
	 * with confirm "abd" stops at the mismatch check.
	 */
	protected void doModifyPwd() {
		String oldPwdStr = oldPwd.getText().toString();
		String newPwdStr = newPwd.getText().toString();
		String confirmPwdStr = confirmPwd.getText().toString();

		if (StringUtils.isEmpty(oldPwdStr)) {
			showToast("请输入旧密码！");
		} else if (StringUtils.isEmpty(newPwdStr)) {
			showToast("请输入新密码！");
		} else if (StringUtils.isEmpty(confirmPwdStr)) {
			showToast("请输入确认密码！");
		} else if (!newPwdStr.equals(confirmPwdStr)) {
			showToast("两次密码不一致！");
		} else {
			// The confirmation value is not sent; it only serves the equality check above.
			ApiRequest.updatePwd(this, oldPwdStr, newPwdStr);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_pwd);

		initTitle();
		initView();
	}

}
