/*
 * Screen for adding a teacher or editing one, chosen by whether a TeacherBean came in the
 * "teacher" intent extra; that null check drives the title, the save path and the contact button.
 * The position and class pickers are started for result, and their returned ids land in gwId,
 * hasclass and classid, which the save button reads to build the JSON request. Add, edit and
 * delete requests all go through ApiRequest with this activity as the callback.
 * onServerDataAcquired closes the screen with RESULT_OK when a request's result code is positive.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.ContactPhoneUtils;
import com.belnerel.dingdong.client.util.ToastUtil;
import com.belnerel.dingdong.client.constant.NetConstant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 学校管理--老师管理--添加/修改老师
 */
public class TeaManageDetailActivity extends BaseActivity implements OnClickListener, HttpWebServiceCallBack {
	EditText nameEt, telEt;
	private RelativeLayout classRL;
	/**
	 * gwId is the chosen position id and hasclass is its class flag, both filled from the position
	 * picker's result; edit mode preloads gwId from the bean but never sets hasclass.
	 */
	String gwId, hasclass;
	private TextView classTv, positionTv, otherFlag;
	/**
	 * Request codes that let onActivityResult tell the picker results apart; CONTACT is the third.
	 */
	protected static final int SELECTPOSITION = 321, SELECTCLASS = 123;
	private static final int CONTACT = 111;
	/**
	 * List index of the last picked position, -1 until one is picked, passed back to the picker so
	 * it can pre-check that row.
	 */
	protected int currentSelected = -1;
	/**
	 * Index of the last picked class, handed to the class picker in the same way.
	 */
	int classSelect = -1;
	/**
	 * Starts empty so the add-mode "请选择班级" check fails until a class is picked; edit mode
	 * overwrites it from the bean.
	 */
	String classid = "";

	TeacherBean teacherBean;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_manage_detial);
		// Null when the screen is opened to add a teacher.
		teacherBean = (TeacherBean) getIntent().getSerializableExtra("teacher");
		// 初始化标题
		initTitle();
		// 初始化view
		initView();
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		// Only edit mode gets the "删除" right title action, which opens the delete confirmation.
		if (teacherBean != null) {
			setTitleText(TeaManageDetailActivity.this, "修改老师", "返回", "删除", true);
			getRightTV(TeaManageDetailActivity.this).setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					showDelDialog(teacherBean);
				}
			});
		} else {
			setTitleText(TeaManageDetailActivity.this, "添加老师", "返回", null, true);
		}
		setLeftClose(TeaManageDetailActivity.this);
		setLeftTvClose(TeaManageDetailActivity.this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {

		nameEt = (EditText) findViewById(R.id.et_teacher_name);
		telEt = (EditText) findViewById(R.id.et_teacher_tel);
		ImageView ivContact = (ImageView) findViewById(R.id.iv_contact);
		RelativeLayout rlJob = (RelativeLayout) findViewById(R.id.rl_job);
		otherFlag = (TextView) findViewById(R.id.tv_other);
		classRL = (RelativeLayout) findViewById(R.id.rl_class);
		positionTv = (TextView) findViewById(R.id.tv_position);
		classTv = (TextView) findViewById(R.id.tv_class);
		final CheckBox adminCb = (CheckBox) findViewById(R.id.toggle_manage);
		Button btDeal = (Button) findViewById(R.id.bt_save);

		rlJob.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(TeaManageDetailActivity.this, TeacherNameListActivity.class);
				it.putExtra("currentSelected", currentSelected);
				// In edit mode the stored position id is also sent, so the picker can match it
				// when currentSelected is still -1.
				if (teacherBean != null) {
					it.putExtra("positionid", teacherBean.getPositionid());
				}
				startActivityForResult(it, SELECTPOSITION);
			}
		});

		classRL.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent it = new Intent(TeaManageDetailActivity.this, SelectTeacherClassActivity.class);
				Bundle b = new Bundle();
				// In add mode teacherBean is null and is still put into the bundle.
				b.putSerializable("teacher", teacherBean);
				it.putExtras(b);
				it.putExtra("classSelect", classSelect);
				startActivityForResult(it, SELECTCLASS);
			}
		});

		btDeal.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = nameEt.getText().toString().trim();
				String tel = telEt.getText().toString().trim();

				// The edit path skips all validation and sends the fields as they stand.
				if (teacherBean != null) {
					// 修改 老师
					doChangeTea(adminCb, name, tel);
				} else {
					// 增加老师
					if (StringUtils.isEmpty(name)) {
						showToast("姓名不能为空");
					} else if (StringUtils.isEmpty(tel)) {
						showToast("手机号不能为空");
					} else if (!ContactPhoneUtils.isMobileNO(tel)) {
						showToast("请输入正确的手机号");
					} else if (StringUtils.isEmpty(gwId)) {
						showToast("请选择职位");
					} else if (hasclass.equals("1")) {
						if (StringUtils.isEmpty(classid)) {
							showToast("请选择班级");
						} else {
							doAddTea(adminCb, name, tel);
						}
					} else {
						doAddTea(adminCb, name, tel);
					}
				}
			}
		});
		if (teacherBean != null) {
			// 走修改老师
			ivContact.setVisibility(View.GONE);
			nameEt.setText(teacherBean.getUsername());
			telEt.setText(teacherBean.getPhone());
			classTv.setText(teacherBean.getClassname());
			positionTv.setText(teacherBean.getPositionname());
			// An admin value of "0" leaves the box unchecked, and any other value checks it.
			adminCb.setChecked(!(teacherBean.getAdmin()).equals("0"));
			gwId = teacherBean.getPositionid();
			classid = teacherBean.getClassid();
		} else {
			ivContact.setVisibility(View.VISIBLE);
			ivContact.setOnClickListener(this);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Each request code is handled in its own branch, and only RESULT_OK results are applied.
		if (requestCode == SELECTCLASS && resultCode == RESULT_OK) {
			// 返回
			if (data != null) {
				String classname = data.getStringExtra("classname");
				classid = data.getStringExtra("classid");
				// Falls back to 0 when the picker sends no index.
				classSelect = data.getIntExtra("classSelect", 0);
				if (!StringUtils.isEmpty(classname)) {
					classTv.setText(classname);
				}
			}
		}
		if (requestCode == SELECTPOSITION && resultCode == RESULT_OK) {
			// 返回
			if (data != null) {
				gwId = data.getStringExtra("gwId");
				hasclass = data.getStringExtra("hasclass");
				String gwMc = data.getStringExtra("gwMc");
				currentSelected = data.getIntExtra("currentSelected", 0);
				if (!StringUtils.isEmpty(gwMc)) {
					positionTv.setText(gwMc);
				}
			}
		}
		// A RESULT_OK contact result with no intent closes this screen and reports RESULT_OK to
		// its caller. With an intent, only the non-empty name and phone overwrite the fields.
		if (requestCode == CONTACT && resultCode == RESULT_OK) {
			if (data != null) {
				String username = data.getStringExtra("username");
				String phone = data.getStringExtra("phone");
				if (!StringUtils.isEmpty(username)) {
					nameEt.setText(username);
				}
				if (!StringUtils.isEmpty(phone)) {
					telEt.setText(phone);
				}
			} else {
				setResult(RESULT_OK);
				finish();
			}
		}
	}

	/**
	 * 获取通讯录
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_contact:
			Intent intent = new Intent(TeaManageDetailActivity.this, TeaManageContactActivity.class);
			startActivityForResult(intent, CONTACT);
			break;

		default:
			break;
		}
	}

	/**
	 * 添加老师
	 */
	final void doAddTea(CheckBox adminCb, String name, String tel) {
		// The add request wraps the one teacher object in a JSON array, with admin sent as "1" or
		// "0".
		JSONArray jsa = new JSONArray();
		JSONObject jso = new JSONObject();
		try {
			jso.put("username", name);
			jso.put("phone", tel);
			jso.put("admin", adminCb.isChecked() ? "1" : "0");
			jso.put("classid", classid);
			jso.put("positionid", gwId);
			jsa.put(jso);
			// The loading dialog is shown only once the JSON is built, and is dismissed in
			// onServerDataAcquired.
			showLoadDialog();
			ApiRequest.doAddSchoolTeacher(jsa.toString(), this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改老师
	 */
	final void doChangeTea(CheckBox adminCb, String name, String tel) {
		JSONObject jso = new JSONObject();
		try {
			// The edit request is a bare object keyed by the bean's userid, not an array.
			jso.put("userid", teacherBean.getUserid());
			jso.put("positionid", gwId);
			jso.put("phone", tel);
			jso.put("username", name);
			jso.put("admin", adminCb.isChecked() ? "1" : "0");
			jso.put("classid", classid);
			showLoadDialog();
			ApiRequest.doModifyTeacherInfo(jso.toString(), this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData baseResult, boolean isRefresh) {
		// Dismisses the loading dialog first for every method id, including unhandled ones.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.MODIFYTEACHERINFO:
			// A non-positive code on modify or delete leaves the screen open without a message,
			// while a failed add shows the server's message if there is one.
			if (baseResult.getResultCode() > 0) {
				// 返回值大于0 成功
				ToastUtil.showToast(TeaManageDetailActivity.this, "修改成功！");
				setResult(RESULT_OK);
				TeaManageDetailActivity.this.finish();
			}
			break;
		case NetConstant.ADDSCHOOLTEACHER:
			if (baseResult.getResultCode() > 0) {
				showToast("添加成功！");
				setResult(RESULT_OK);
				TeaManageDetailActivity.this.finish();
			} else {
				if (!StringUtils.isEmpty(baseResult.getResultMsg())) {
					showToast(baseResult.getResultMsg());
				}
			}
			break;
		case NetConstant.DELSCHOOLTEACHER:
			if (baseResult.getResultCode() > 0) {
				ToastUtil.showToast(TeaManageDetailActivity.this, "删除成功！");
				setResult(RESULT_OK);
				this.finish();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * For position ids 110, 102, 103 and 105 the class row and its marker are hidden. INVISIBLE
	 * keeps their layout space.
	 */
	public void showClassSetting(String positionid) {
		if ("110".equals(positionid) || "102".equals(positionid) || "103".equals(positionid) || "105".equals(positionid)) {
			classRL.setVisibility(View.INVISIBLE);
			otherFlag.setVisibility(View.INVISIBLE);
		} else {
			classRL.setVisibility(View.VISIBLE);
			otherFlag.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 删除老师
	 */
	protected void showDelDialog(final TeacherBean bean) {
		// The layout is inflated for setView and is also set as the window's content after show().
		// The name and buttons are found through the window, so they are the window's copy.
		final AlertDialog dialog = new AlertDialog.Builder(TeaManageDetailActivity.this).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) TeaManageDetailActivity.this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_teacherdelete, null);
		dialog.setView(layout);
		dialog.show();
		Window win = dialog.getWindow();
		win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		win.setContentView(R.layout.dialog_teacherdelete);
		win.setGravity(Gravity.CENTER);
		TextView name = (TextView) win.findViewById(R.id.tv_dialog_tea_name);
		TextView cancel = (TextView) win.findViewById(R.id.tv_cancel);
		TextView delete = (TextView) win.findViewById(R.id.tv_delete);
		name.setText("是否删除?");
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		delete.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
				// Deletion sends a one-element array holding only the userid, and the reply
				// arrives as DELSCHOOLTEACHER.
				JSONArray jsa = new JSONArray();
				JSONObject jso = new JSONObject();
				try {
					jso.put("userid", bean.getUserid());
					jsa.put(jso);
					showLoadDialog();// 方法：显示一个对话框提示用户
					ApiRequest.doDelSchoolTeacher(jsa.toString(), TeaManageDetailActivity.this);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
}
