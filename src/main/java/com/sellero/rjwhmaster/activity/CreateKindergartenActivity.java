/*
 * Drives a two-view form in which every server reply arrives through onServerDataAcquired and is
 * routed by its request constant, so each step only sends a request and then acts when the reply
 * comes back. Step 1's LinearLayout and step 2's ScrollView share the screen, and goToStep2 swaps
 * their visibility only after the code check succeeds. Fields carry state between the steps: phone
 * and smsCode are saved in step 1 and sent with RegisterSchool, while areaId, areaNames and the
 * ClassInfo states inside grades collect step 2's picks. Area and class choices come from dialogs,
 * and DatePickDialogUtil writes each date into the TextView that was tapped.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.base.core.util.StringUtils;
import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.getAreaAdapter;
import com.belnerel.dingdong.client.bean.localbean.AreaBean;
import com.belnerel.dingdong.client.bean.localbean.ClassInfo;
import com.belnerel.dingdong.client.bean.localbean.GetAreaBean;
import com.belnerel.dingdong.client.bean.localbean.GetGradeAndClassListBean;
import com.belnerel.dingdong.client.bean.localbean.Grade;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.ContactPhoneUtils;
import com.belnerel.dingdong.client.util.DatePickDialogUtil;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 创建幼儿园 (立即创建 on the login screen), in two steps. Step 1: the principal's name, phone,
 * password and the SMS code (CheckPhone 212, requestVerifyCode 107 and checkVerifyCode 108, type
 * "1"). Step 2: the school's name, area (getArea 213), term name and dates, and its classes
 * (GetGradeAndClassList 210); RegisterSchool 211 then creates the school and its principal, who
 * logs in with the phone and password.
 */
public class CreateKindergartenActivity extends BaseActivity implements OnClickListener,
		HttpWebServiceCallBack {

	private LinearLayout userRegisterView;
	private ScrollView kindergartenView;

	private EditText userNameEt, phoneEt, codeEt, pwdEt;
	private Button getCodeBtn;

	private EditText schoolNameEt, termNameEt;
	private TextView areasTv, startTimeTv, endTimeTv, classTv;

	/** 60 s countdown on the code button */
	private CountDownTimer codeTimer;
	/** The phone whose code was checked in step 1; step 2 registers with it. */
	private String phone;
	/**
	 * The code typed in step 1, saved together with phone just before the check request and sent
	 * again as smscode when registering.
	 */
	private String smsCode;

	/** The area dialog, its list and the names picked so far (province, city, town) */
	private AlertDialog areaDialog;
	private getAreaAdapter areaAdapter;
	/**
	 * Names are appended in pick order, for example province, then city, then town, and are joined
	 * with spaces into areasTv once the last level is reached.
	 */
	private List<String> areaNames = new ArrayList<String>();
	/**
	 * Id of the most recently tapped area; showAreaDialog resets it to null each time the dialog
	 * opens.
	 */
	private String areaId;
	/** Grades with their classes from 210; a class is chosen when its state is "1". */
	private ArrayList<Grade> grades;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_kindergarten);
		setTitleText(this, "创建幼儿园", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
		initView();
		// One timer serves every code request made from this screen; onDestroy cancels it.
		codeTimer = new CountDownTimer(60000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				getCodeBtn.setClickable(false);
				// Integer division truncates, so 42 500 ms left shows 42秒; the button stays
				// unclickable until onFinish.
				getCodeBtn.setText(millisUntilFinished / 1000 + "秒");
			}

			@Override
			public void onFinish() {
				getCodeBtn.setText("获取验证码");
				getCodeBtn.setClickable(true);
			}
		};
	}

	private void initView() {
		userRegisterView = (LinearLayout) findViewById(R.id.user_register);
		kindergartenView = (ScrollView) findViewById(R.id.create_kindergarten_sv);
		userNameEt = (EditText) findViewById(R.id.user_register_name);
		phoneEt = (EditText) findViewById(R.id.user_register_phone);
		codeEt = (EditText) findViewById(R.id.user_register_code);
		pwdEt = (EditText) findViewById(R.id.user_register_pwd);
		getCodeBtn = (Button) findViewById(R.id.user_register_get_code);

		schoolNameEt = (EditText) findViewById(R.id.create_kindergarten_name);
		termNameEt = (EditText) findViewById(R.id.create_kindergarten_term_name);
		areasTv = (TextView) findViewById(R.id.create_kindergarten_areas);
		startTimeTv = (TextView) findViewById(R.id.create_kindergarten_start_time);
		endTimeTv = (TextView) findViewById(R.id.create_kindergarten_end_time);
		classTv = (TextView) findViewById(R.id.create_kindergarten_class);

		getCodeBtn.setOnClickListener(this);
		findViewById(R.id.btn_register).setOnClickListener(this);
		areasTv.setOnClickListener(this);
		startTimeTv.setOnClickListener(this);
		endTimeTv.setOnClickListener(this);
		classTv.setOnClickListener(this);
		findViewById(R.id.btn_register_school).setOnClickListener(this);

		userRegisterView.setVisibility(View.VISIBLE);
		kindergartenView.setVisibility(View.GONE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user_register_get_code: // 获取验证码
			String phoneNo = phoneEt.getText().toString().trim();
			// The number is checked locally first, so only a well-formed number reaches
			// CheckPhone, and that reply then triggers the code request.
			if (ContactPhoneUtils.isMobileNO(phoneNo)) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneNo);
				showLoadDialog();
				HttpWebService.getDataFromServer(NetConstant.CHECKPHONE, params, true, this);
			} else {
				showToast("请输入正确的手机号！");
			}
			break;
		case R.id.btn_register: // 下一步
			checkUserInput();
			break;
		case R.id.create_kindergarten_areas:
			showAreaDialog();
			break;
		case R.id.create_kindergarten_start_time:
		case R.id.create_kindergarten_end_time:
			// Both date fields share one picker, which writes the chosen date into whichever
			// TextView was tapped.
			DatePickDialogUtil.selectDate(this, (TextView) v);
			break;
		case R.id.create_kindergarten_class:
			showClassDialog();
			break;
		case R.id.btn_register_school: // 创建
			doRegisterSchool();
			break;
		default:
			break;
		}
	}

	/**
	 * Step 1 is complete when every field is filled and the server accepts the code.
	 */
	private void checkUserInput() {
		// Checks run in field order and stop at the first failure, so only one toast shows; the
		// password is tested untrimmed and is sent the same way.
		String phoneNo = phoneEt.getText().toString().trim();
		String code = codeEt.getText().toString().trim();
		if (StringUtils.isEmpty(userNameEt.getText().toString().trim())) {
			showToast("请输入姓名！");
		} else if (!ContactPhoneUtils.isMobileNO(phoneNo)) {
			showToast("请输入正确的手机号！");
		} else if (StringUtils.isEmpty(code)) {
			showToast("请输入验证码！");
		} else if (StringUtils.isEmpty(pwdEt.getText().toString())) {
			showToast("请输入密码！");
		} else {
			// These are saved before the reply arrives; if the check fails, the user stays in step
			// 1 and the next attempt overwrites them.
			phone = phoneNo;
			smsCode = code;
			Map<String, String> params = new HashMap<String, String>();
			params.put("phone", phoneNo);
			params.put("verifycode", code);
			params.put("type", "1");
			showLoadDialog();
			HttpWebService.getDataFromServer(NetConstant.TYPE_CONFIRM_SMS_CODE, params, true, this);
		}
	}

	private void goToStep2() {
		// Once step 1's inputs are hidden, nothing on screen can edit the saved phone or smsCode.
		userRegisterView.setVisibility(View.GONE);
		kindergartenView.setVisibility(View.VISIBLE);
		// 班级的选项 (no school yet, so neither dwid nor userid is sent)
		HttpWebService.getDataFromServer(NetConstant.GETGRADEANDCLASSLIST, new HashMap<String, String>(), true, this);
	}

	private void requestAreas(String parentId) {
		Map<String, String> params = new HashMap<String, String>();
		// showAreaDialog passes "0" for the top level; any other value is the id of the area just
		// tapped, and the reply lists its children.
		params.put("parentid", parentId);
		HttpWebService.getDataFromServer(NetConstant.GETAREA, params, true, this);
	}

	/**
	 * Lists the provinces; picking one lists its cities, and so on until an area has none below
	 * it, which becomes the school's area.
	 */
	private void showAreaDialog() {
		// Resetting here makes each opening start a fresh pick from the top level; areasTv keeps
		// its old text until a new pick completes.
		areaNames.clear();
		areaId = null;
		areaAdapter = new getAreaAdapter(this);
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_select_area, null);
		ListView areaLv = (ListView) layout.findViewById(R.id.select_area_lv);
		areaLv.setAdapter(areaAdapter);
		areaLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap records the area and at once asks for its children; the reply either
				// refills this same list or, when it is empty, ends the pick.
				AreaBean area = areaAdapter.getItem(position);
				areaNames.add(area.getAreaname());
				areaId = area.getAreaid();
				requestAreas(area.getAreaid());
			}
		});
		areaDialog = new AlertDialog.Builder(this).setTitle("选择地区").setView(layout).create();
		areaDialog.show();
		requestAreas("0");
	}

	private void onAreasLoaded(List<AreaBean> list) {
		// GETAREA replies that arrive after the dialog has been closed are ignored.
		if (areaDialog == null || !areaDialog.isShowing()) {
			return;
		}
		if (list == null || list.isEmpty()) {
			// 没有下一级: the last area picked is the school's
			areaDialog.dismiss();
			// For example, tapping 省A, 市B and then 镇C gives "省A 市B 镇C".
			StringBuilder sb = new StringBuilder();
			for (String name : areaNames) {
				if (sb.length() > 0) {
					sb.append(" ");
				}
				sb.append(name);
			}
			areasTv.setText(sb.toString());
		} else {
			// The list is replaced rather than extended, so only the current level's children are
			// shown.
			areaAdapter.clear();
			areaAdapter.appendToList(list);
		}
	}

	/**
	 * Every class of every grade, with the chosen ones checked.
	 */
	private void showClassDialog() {
		// grades stays null when the GETGRADEANDCLASSLIST reply failed, so this toast also covers
		// a failed load.
		if (grades == null || grades.isEmpty()) {
			showToast("没有可选的班级");
			return;
		}
		// classes and names are built in the same order, so the dialog's index which maps to
		// classes.get(which); a grade with a null classlist adds nothing.
		final List<ClassInfo> classes = new ArrayList<ClassInfo>();
		List<String> names = new ArrayList<String>();
		for (Grade grade : grades) {
			if (grade.getClasslist() == null) {
				continue;
			}
			for (ClassInfo info : grade.getClasslist()) {
				classes.add(info);
				names.add(grade.getGradename() + " " + info.getClassname());
			}
		}
		boolean[] checked = new boolean[classes.size()];
		for (int i = 0; i < checked.length; i++) {
			// The dialog opens with the state already stored on each class, so earlier choices
			// show as checked.
			checked[i] = "1".equals(classes.get(i).getState());
		}
		new AlertDialog.Builder(this).setTitle("选择班级")
				.setMultiChoiceItems(names.toArray(new String[0]), checked,
						new DialogInterface.OnMultiChoiceClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which, boolean isChecked) {
								// This writes straight onto the ClassInfo objects held in grades,
								// so a toggle is kept even if the dialog closes without 确定; only
								// classTv waits for 确定.
								classes.get(which).setState(isChecked ? "1" : "0");
							}
						})
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						showChosenClasses();
					}
				}).show();
	}

	private void showChosenClasses() {
		StringBuilder sb = new StringBuilder();
		for (Grade grade : grades) {
			if (grade.getClasslist() == null) {
				continue;
			}
			for (ClassInfo info : grade.getClasslist()) {
				if ("1".equals(info.getState())) {
					if (sb.length() > 0) {
						// Chosen class names are joined with 、 and grade names are left out, for
						// example "一班、二班".
						sb.append("、");
					}
					sb.append(info.getClassname());
				}
			}
		}
		classTv.setText(sb.toString());
	}

	/**
	 * The chosen classes as RegisterSchool takes them: [{"gradename":..,"classlist":[names]}].
	 */
	private JSONArray chosenClasses() {
		JSONArray array = new JSONArray();
		// An empty array is returned when classes never loaded, and doRegisterSchool reports that
		// as no class chosen.
		if (grades == null) {
			return array;
		}
		for (Grade grade : grades) {
			JSONArray names = new JSONArray();
			if (grade.getClasslist() != null) {
				for (ClassInfo info : grade.getClasslist()) {
					if ("1".equals(info.getState())) {
						names.add(info.getClassname());
					}
				}
			}
			// Grades with no chosen class are dropped; for example, 大班 with 一班 checked and 小班 with
			// none gives [{"gradename":"大班","classlist":["一班"]}].
			if (!names.isEmpty()) {
				JSONObject item = new JSONObject();
				item.put("gradename", grade.getGradename());
				item.put("classlist", names);
				array.add(item);
			}
		}
		return array;
	}

	private void doRegisterSchool() {
		String schoolName = schoolNameEt.getText().toString().trim();
		String termName = termNameEt.getText().toString().trim();
		String startTime = startTimeTv.getText().toString().trim();
		String endTime = endTimeTv.getText().toString().trim();
		// The array is built before validation so the last check can test whether any class is
		// chosen.
		JSONArray classes = chosenClasses();
		if (StringUtils.isEmpty(schoolName)) {
			showToast("请输入幼儿园名称！");
		} else if (StringUtils.isEmpty(areaId) || StringUtils.isEmpty(areasTv.getText().toString())) {
			showToast("请选择所在地区！");
		} else if (StringUtils.isEmpty(termName)) {
			showToast("请输入学期名称！");
		} else if (StringUtils.isEmpty(startTime) || StringUtils.isEmpty(endTime)) {
			showToast("请选择学期的开始和结束日期！");
		} else if (classes.isEmpty()) {
			showToast("请选择班级！");
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("dwmc", schoolName);
			params.put("areaid", areaId);
			params.put("termname", termName);
			params.put("kssj", startTime);
			params.put("jssj", endTime);
			// All class picks travel as one JSON string parameter.
			params.put("classes", classes.toJSONString());
			params.put("username", userNameEt.getText().toString().trim());
			// phone comes from the field saved in step 1, not from the hidden input, while
			// username and password are still read from step 1's inputs.
			params.put("phone", phone);
			params.put("password", pwdEt.getText().toString());
			params.put("smscode", smsCode);
			showLoadDialog();
			HttpWebService.getDataFromServer(NetConstant.REGISTERSCHOOL, params, true, this);
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		// The dialog is dismissed for every reply, including GETGRADEANDCLASSLIST and GETAREA,
		// which are sent without showLoadDialog.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.CHECKPHONE: // 手机号可用时再发验证码
			if (result.getResultCode() > 0) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("phone", phoneEt.getText().toString().trim());
				params.put("type", "1");
				// The code request goes out only after CheckPhone succeeds, and the countdown
				// starts at once rather than waiting for the reply to this request.
				HttpWebService.getDataFromServer(NetConstant.TYPE_SMS_CODE, params, true, this);
				codeTimer.start();
			} else {
				showToast(result.getResultMsg());
			}
			break;
		case NetConstant.TYPE_SMS_CODE: // 获取验证码
			if (result.getResultCode() <= 0) {
				// cancel does not call onFinish, so it is called by hand to restore the button's
				// text and clickability.
				codeTimer.cancel();
				codeTimer.onFinish();
				showToast(result.getResultMsg());
			}
			break;
		case NetConstant.TYPE_CONFIRM_SMS_CODE: // 校验验证码
			if (result.getResultCode() > 0) {
				goToStep2();
			} else {
				showToast(result.getResultMsg());
			}
			break;
		case NetConstant.GETGRADEANDCLASSLIST: // 年级和班级
			GetGradeAndClassListBean gradeBean = (GetGradeAndClassListBean) result.getObj();
			if (result.getResultCode() > 0 && gradeBean != null && gradeBean.getData() != null) {
				// A failed load shows nothing here and leaves grades unchanged, so showClassDialog
				// later reports that there is nothing to choose.
				grades = gradeBean.getData().getGradelist();
			}
			break;
		case NetConstant.GETAREA: // 地区
			GetAreaBean areaBean = (GetAreaBean) result.getObj();
			if (result.getResultCode() > 0 && areaBean != null) {
				onAreasLoaded(areaBean.getAreaArray());
			} else {
				showToast(result.getResultMsg());
			}
			break;
		case NetConstant.REGISTERSCHOOL: // 注册
			if (result.getResultCode() > 0) {
				showToast("创建成功，请用手机号登录");
				finish();
			} else {
				showToast(result.getResultMsg());
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the countdown so no tick touches the button after the activity is destroyed.
		codeTimer.cancel();
	}
}
