/*
 * Resets a forgotten password in two steps on one screen. Step 1 asks the server to text a code to
 * a valid mobile number and starts a 60 s countdown on the code button. It then sends the typed
 * number and code for verification, and on success currentStep becomes 2 and setViewWithStep
 * switches panels. Step 2 checks that the new password was entered the same way twice. It sends
 * the password with the phone kept from the code request and the code kept from verification. All
 * three requests share onServerDataAcquired, which dismisses the loading dialog and branches on
 * the request type.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.ContactPhoneUtils;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

public class ReGetPwdActivity extends BaseActivity implements View.OnClickListener,
		HttpWebServiceCallBack {
	/**
	 * Step indicators; setViewWithStep highlights the flag and text of the active step.
	 */
	private TextView step1Flag, step1Tv, step2Flag, step2Tv;
	/** 第一步的视图 */
	private LinearLayout step1RootView;
	/** 第二步的视图 */
	private LinearLayout step2RootView;
	
	/**
	 * Step 1 inputs: the mobile number and the received SMS code.
	 */
	private EditText phoneNoEt, codeInputEt;
	/** 获取验证码 */
	Button getCodeBtn;
	/** 下一步 */
	private Button nextBtn;
	
	/**
	 * Step 2 inputs; both must be non-empty and equal before a reset is sent.
	 */
	private EditText newPwdEt, confirmPwdEt;
	/** 完成 */
	private Button saveBtn;
	
	
	/**
	 * 1 shows the phone-and-code panel and any other value shows the password panel; only a
	 * successful code check sets it to 2.
	 */
	private int currentStep = 1;
	/**
	 * Set only when a code is requested for a valid number, and later sent as the reset request's
	 * phone.
	 */
	private String currentPhone = null;
	/**
	 * Set at the next-step click and reused as "smscode" by the reset request.
	 */
	private String codeInput;
	private TimeCount codeTimer;


	/**
	 * Requests an SMS code with type "0"; the reply arrives under TYPE_SMS_CODE.
	 */
	private void doGetCode(String phone) {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		params.put("phone", phone);
		params.put("type", "0");
		HttpWebService.getDataFromServer(
				NetConstant.TYPE_SMS_CODE, params, true,
				this);
	}
	/**
	 * Relies on currentPhone and codeInput having been set by the two step-1 actions.
	 */
	private void doResetPassword(String pwd) {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", currentPhone);
		params.put("password", pwd);
		params.put("smscode", codeInput);
		HttpWebService.getDataFromServer(
				NetConstant.TYPE_MODIFY_WORD, params, true, this);

	}

	/**
	 * Asks the server to check the number and code; a positive result advances to step 2.
	 */
	private void goToStep2(String phone, String verifycode) {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("phone", phone);
		params.put("verifycode", verifycode);
		params.put("type", "0");
		HttpWebService.getDataFromServer(
				NetConstant.TYPE_CONFIRM_SMS_CODE, params, true,
				this);
	}

	private void initTitle() {
		setTitleText(this, "找回密码", true, false);
		setLeftClose(this);
	}

	private void initView() {
		step1RootView = (LinearLayout) findViewById(R.id.root_step1);
		step2RootView = (LinearLayout) findViewById(R.id.root_step2);
		step1Flag = (TextView) findViewById(R.id.tv_step1_flag);
		step1Tv = (TextView) findViewById(R.id.tv_step1);
		step2Flag = (TextView) findViewById(R.id.tv_step2_flag);
		step2Tv = (TextView) findViewById(R.id.tv_step2);

		phoneNoEt = (EditText) findViewById(R.id.et_phoneno);
		codeInputEt = (EditText) findViewById(R.id.et_code);
		getCodeBtn = (Button) findViewById(R.id.btn_get_code);
		nextBtn = (Button) findViewById(R.id.btn_next_step);

		newPwdEt = (EditText) findViewById(R.id.et_newpwd);
		confirmPwdEt = (EditText) findViewById(R.id.et_confirmpwd);
		saveBtn = (Button) findViewById(R.id.btn_save);

		getCodeBtn.setOnClickListener(this);
		nextBtn.setOnClickListener(this);
		saveBtn.setOnClickListener(this);
		setViewWithStep();
	}

	/**
	 * Example: with currentStep 2 the step 1 panel is hidden, the step 2 panel is shown, and the
	 * highlighted flag drawable moves from step 1 to step 2.
	 */
	private void setViewWithStep() {
		if (currentStep == 1) {
			step1RootView.setVisibility(View.VISIBLE);
			step2RootView.setVisibility(View.GONE);
			step1Flag.setBackgroundResource(R.drawable.ic_register_step_flag_p);
			step1Tv.setTextColor(getResources().getColor(R.color.white));
			step2Flag.setBackgroundResource(R.drawable.ic_register_step_flag);
			step2Tv.setTextColor(getResources().getColor(R.color.pink));
		} else {
			step1RootView.setVisibility(View.GONE);
			step2RootView.setVisibility(View.VISIBLE);
			step1Flag.setBackgroundResource(R.drawable.ic_register_step_flag);
			step1Tv.setTextColor(getResources().getColor(R.color.pink_deep));
			step2Flag.setBackgroundResource(R.drawable.ic_register_step_flag_p);
			step2Tv.setTextColor(getResources().getColor(R.color.white));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_get_code:
			String phone = phoneNoEt.getText().toString();
			if(ContactPhoneUtils.isMobileNO(phone)){
				currentPhone = phone;
				doGetCode(phone);
				// The countdown starts as soon as the request is sent, not when the server
				// replies.
				codeTimer.start();
			}else{
				showToast("请输入正确的手机号！");
			}
			break;
		case R.id.btn_next_step:
			String phoneNo = phoneNoEt.getText().toString();
			codeInput = codeInputEt.getText().toString();
			// Only emptiness is checked here; the server verifies the code itself.
			if (StringUtils.isEmpty(phoneNo) || StringUtils.isEmpty(codeInput)) {
				showToast("请先获取验证码！");
			} else {
				goToStep2(phoneNo, codeInput);
			}
			break;
		case R.id.btn_save:
			String newPwd = newPwdEt.getText().toString();
			String confirmPwd = confirmPwdEt.getText().toString();
			if (StringUtils.isEmpty(newPwd)) {
				showToast("请输入新密码！");
			} else if (StringUtils.isEmpty(confirmPwd)) {
				showToast("请输入确认密码！");
			} else {
				if (confirmPwd.equals(newPwd)) {
					doResetPassword(newPwd);
				} else {
					showToast("两次密码不一致！");
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reget_password);
		currentStep = 1;
		initTitle();
		initView();
		// Created after initView but before any click, so the button handler can call
		// codeTimer.start(); 60 s total, ticking every second.
		codeTimer = new TimeCount(ReGetPwdActivity.this, 60000, 1000);
		
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending ticks so the timer no longer touches the button after the screen is gone.
		codeTimer.cancel();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData resultObj, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.TYPE_SMS_CODE: // 获取验证码
			if(resultObj.getResultCode()>0){
				// Keeps the button unclickable; the countdown's onFinish makes it clickable again.
				getCodeBtn.setClickable(false);
			}else{
				showToast(resultObj.getResultMsg());
			}
			break;
		case NetConstant.TYPE_CONFIRM_SMS_CODE: // 校验验证码
			// This is the only place where the flow moves on to step 2.
			if (resultObj.getResultCode() > 0) {
				currentStep = 2;
				setViewWithStep();
			} else {
				if (!StringUtils.isEmpty(resultObj.getResultMsg())) {
					showToast(resultObj.getResultMsg());
				}
			}
			break;
		case NetConstant.TYPE_MODIFY_WORD: // 保存新密码
			if (resultObj.getResultCode() > 0) {
				// Closes the screen once the new password is saved.
				finish();
			} else {
				if (!StringUtils.isEmpty(resultObj.getResultMsg())) {
					showToast(resultObj.getResultMsg());
				}
			}
			break;
		default:
			break;
		}

	}

}
