/*
 * Signs a user in and, on success, stores the profile locally and opens the main screen. initView
 * restores the saved account name into its input, and two text watchers enable or grey out the
 * login button. A tap checks both fields and starts the request with this activity as the
 * callback. onServerDataAcquired then handles the response. It accepts only user type "1" (the 园长
 * account), writes ids and profile fields to preferences, replaces the cached school, class, user
 * and baby records in the database, and hands over to MainActivity.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.belnerel.dingdong.client.bean.jsonbean.UserLoginBean;
import com.belnerel.dingdong.client.bean.localbean.BabyProfile;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfo;
import com.belnerel.dingdong.client.bean.localbean.UserProfile;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

/**   
 * @ClassName: LoginActivity 
 * @Description: 用户登录
 *   
 */
public class LoginActivity extends BaseActivity implements OnClickListener,HttpWebServiceCallBack {
	private EditText loginNameEt = null;	// 账号
	private EditText passwordEt = null;		// 密码
	
	Button loginBtn;
	/**
	 * Captured at tap time so the callback saves the account that was actually sent, even if the
	 * field is edited while the request runs.
	 */
	private String acount;
	private String password;
	
	
	/** 
	* This method is used to 初始化组件
	*/
	private void initView() {
		loginNameEt = (EditText) findViewById(R.id.login_name_ET);
		passwordEt = (EditText) findViewById(R.id.login_password_ET);
		TextView forgetPwdTv = (TextView) findViewById(R.id.login_register_TV);
		TextView createTv = (TextView) findViewById(R.id.login_register_tv);
		loginBtn = (Button) findViewById(R.id.login_now_Btn);
		
		loginBtn.setOnClickListener(this);
		forgetPwdTv.setOnClickListener(this);
		createTv.setOnClickListener(this);

		// 帐号自动填写（密码不再保存，只清空旧值）
		String loginName = spUtil.getStrPreferenceByParamName(this,"loginName");
		// A successful login overwrites this key, so later the field is filled with that stored
		// value rather than the password typed before.
		String loginPassword = spUtil.getStrPreferenceByParamName(this,"loginPassword");
		loginNameEt.setText(loginName);
		passwordEt.setText(loginPassword);
		loginNameEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Each watcher checks only its own field. Example: clearing the password disables
				// the button, but typing into the name field then re-enables it while the password
				// is still empty. That is why onClick checks both fields again.
				if(StringUtils.isEmpty(s.toString())){
					loginBtn.setBackgroundResource(R.drawable.xml_selector_button_ban);
					loginBtn.setClickable(false);
				}else{
					loginBtn.setBackgroundResource(R.drawable.xml_selector_button);
					loginBtn.setClickable(true);
				}
			}
		});
		passwordEt.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				if(StringUtils.isEmpty(s.toString())){
					loginBtn.setBackgroundResource(R.drawable.xml_selector_button_ban);
					loginBtn.setClickable(false);
				}else{
					loginBtn.setBackgroundResource(R.drawable.xml_selector_button);
					loginBtn.setClickable(true);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.login_register_TV://忘记密码
			startActivity(new Intent(this,ReGetPwdActivity.class));
			break;
		case R.id.leftArrow:
		case R.id.titleLeftLayout:
			finish();
			break;
		case R.id.login_now_Btn:// 立即登录
			// The name is checked before the password, so only the first missing field is
			// reported.
			acount = loginNameEt.getText().toString();
			password = passwordEt.getText().toString();
			if (StringUtils.isEmpty(acount)) {
				showToast("请输入用户名");
			} else if (StringUtils.isEmpty(password)) {
				showToast("请输入密码");
			} else {
				showLoadDialog();
				ApiRequest.doLogin(acount, password, this);
			}
			break;
		case R.id.login_register_tv://立即创建
			startActivity(new Intent(this,CreateKindergartenActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		loginNameEt = null;
		passwordEt = null;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the screen and returns true to consume the event; other keys use the
		// default handling.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}

	
	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		// The loading dialog opened before doLogin is closed first, on success and failure alike.
		dismissLoadDialog();
		switch (method) {
		// 用户登录
		case NetConstant.USERLOGIN:
			UserLoginBean userLogin = (UserLoginBean) result
					.getObj();
			// Success needs both a positive result code and a parsed bean; anything else falls
			// through to the error toast.
			if (result.getResultCode() > 0 && userLogin != null) {
				// 保存用户信息
				if ("1".equals(userLogin.getUserprofile().getUsertype())) { // 1=园长
					spUtil.setBoolPreference(this,
							"isAutoLogin_3", true);
					// EmailDetialActivity reads dwid and userid back under these same preference
					// names.
					spUtil.setStrPreference(this,
							"loginName", acount);
					// 密码不留在本机：清掉以前保存的明文密码
					spUtil.setStrPreference(this,
							"loginPassword", "");
					spUtil.setStrPreference(this, "userid",
							userLogin.getUserprofile().getUserid());
					spUtil.setStrPreference(this, "dwid",
							userLogin.getSchoolinfo().getDwid());
					spUtil.setStrPreference(this, "userPhone",
							userLogin.getUserprofile().getPhone());
					spUtil.setStrPreference(this, "userImage",
							userLogin.getUserprofile().getPicpath());
					spUtil.setStrPreference(this, "userChengwei",
							userLogin.getUserprofile().getYhcw());
					spUtil.setStrPreference(this, "userName",
							userLogin.getUserprofile().getUsername());
					spUtil.setStrPreference(this, "groupid",
							userLogin.getUserprofile().getGroupid());
					// All four tables are emptied first, so rows from a previous account never mix
					// with this one. Each part of the response is then saved only when present,
					// with classes saved one row per element.
					MyApplication.db.deleteAll(SchoolInfo.class);
					MyApplication.db.deleteAll(ClassInfoElement.class);
					MyApplication.db.deleteAll(UserProfile.class);
					MyApplication.db.deleteAll(BabyProfile.class);
					if (userLogin.getSchoolinfo() != null) {
						MyApplication.db.save(userLogin.getSchoolinfo());
					}
					if (userLogin.getUserprofile() != null) {
						MyApplication.db.save(userLogin.getUserprofile());
					}
					if (userLogin.getBabyprofile() != null) {
						MyApplication.db.save(userLogin.getBabyprofile());
					}
					if (userLogin.getClassinfo() != null) {
						for (ClassInfoElement classInfo : userLogin.getClassinfo()) {
							MyApplication.db.save(classInfo);
						}
					}
					// 登陆成功跳转主菜单界面
					startActivity(new Intent(this,
							MainActivity.class));
					// Finishing removes login from the back stack, so back from the main screen
					// does not return here.
					finish();
				} else {
					showToast("请使用园长帐号登陆");
				}
			} else {
				// A non-empty server message is shown in preference; otherwise the result code
				// itself is passed to showToast.
				if (!StringUtils.isEmpty(result.getResultMsg())) {
					showToast(result.getResultMsg());
				} else {
					showToast(result.getResultCode());
				}
			}
			break;
		}
	}
}
