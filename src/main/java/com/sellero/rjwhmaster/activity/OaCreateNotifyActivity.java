/*
 * Composes and sends a notice to a set of recipients, then closes with RESULT_OK on success.
 * onCreate builds a default recipient scope from the locally stored classes, then wires the title
 * bar and the form. The title bar's right button runs doSendNotify, which checks the form and
 * posts it, and onServerDataAcquired handles the reply. The scope lives in rschool and rclass,
 * which a result from SendTargetActivity can replace through onActivityResult. The body text is
 * kept as a draft in the "notifycontent" preference: restored on open, saved on back or on a
 * failed send, and cleared on success.
 */
package com.sellero.rjwhmaster.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaCreateNotifyActivity extends BaseActivity implements
		OnClickListener, HttpWebServiceCallBack {
	/**
	 * Bottom sheet built anew by showPicAddDialog on each tap of the add button.
	 */
	private AlertDialog picAddBottomDialog;
	private EditText titleEt;
	private EditText contentEt;
	private TextView centerTitleTv;
	private CheckBox requestCb;
	/**
	 * Recipient scope sent with the notice. Both start from parseIntent and are overwritten by a
	 * target selection, and the current rschool is also passed to the selector as teaSelect.
	 */
	private String rschool;
	private String rclass;
	/**
	 * Class names returned by the selector, used only to build the recipient label.
	 */
	private String className;
	RelativeLayout requestRoot;
	private List<ClassInfoElement> classinfo;

	private void initTitle() {
		setTitleText(this, "通知", "返回", "发送", true);
		getLeftArrow(this).setOnClickListener(this);
		getLeftTV(this).setOnClickListener(this);
		getRightTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				doSendNotify();
			}
		});
	}

	private void initView() {
		requestRoot = (RelativeLayout) findViewById(R.id.pr_root);
		ImageView selectIv = (ImageView) findViewById(R.id.iv_selectTarget);
		selectIv.setOnClickListener(this);
		centerTitleTv = (TextView) findViewById(R.id.tv_title_center);
		ImageButton addBtn = (ImageButton) findViewById(R.id.img_btn_rightTwo);
		centerTitleTv.setOnClickListener(this);
		addBtn.setOnClickListener(this);
		// Hidden at start; the checkbox listeners below show it only while titleActiveCb is
		// checked.
		requestRoot.setVisibility(View.GONE);

		// The two boxes are kept opposite: checking one unchecks the other and toggles
		// requestRoot. Each listener calls setChecked on the other box, which fires that box's
		// listener. The chain stops because setChecked on a box already in that state fires
		// nothing. For example, checking titleNotifyCb unchecks titleActiveCb, whose listener
		// hides requestRoot and re-checks titleNotifyCb with no change. titleActiveCb is assigned
		// below, before any user toggle can run this listener.
		titleNotifyCb = (CheckBox) findViewById(R.id.cb_title_isNotify);
		titleNotifyCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isCheck) {
						if (isCheck) {
							titleActiveCb.setChecked(false);
							requestRoot.setVisibility(View.GONE);
						} else {
							titleActiveCb.setChecked(true);
							requestRoot.setVisibility(View.VISIBLE);
						}
					}
				});

		titleActiveCb = (CheckBox) findViewById(R.id.cb_title_isActive);
		titleActiveCb
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isCheck) {
						if (isCheck) {
							requestRoot.setVisibility(View.VISIBLE);
							titleNotifyCb.setChecked(false);
						} else {
							requestRoot.setVisibility(View.GONE);
							titleNotifyCb.setChecked(true);
						}
					}
				});

		titleEt = (EditText) findViewById(R.id.et_Title);
		contentEt = (EditText) findViewById(R.id.et_Content);
		// Restores the draft body saved on an earlier back press or failed send.
		contentEt.setText(spUtil.getStrPreferenceByParamName(ap,
				"notifycontent"));
		requestCb = (CheckBox) findViewById(R.id.cb_is_needReturn);
	}

	/**
	 * Reads no Intent. The default scope is rschool "0,1", and rclass is the comma-joined ids of
	 * every ClassInfoElement in the local database; for example, ids 12 and 15 give "12,15". With
	 * no stored classes rclass stays null until a target is picked.
	 */
	private void parseIntent() {
		rschool = "0,1";
		classinfo = MyApplication.db.findAll(ClassInfoElement.class);
		List<String> clazzidlist = new ArrayList<String>();
		if(classinfo!=null && !classinfo.isEmpty()){
			for(int i=0;i<classinfo.size();i++){
				clazzidlist.add(classinfo.get(i).getClassid());
			}
		}
		if(!clazzidlist.isEmpty()){
			StringBuilder st = new StringBuilder();
			for(int j=0;j<clazzidlist.size();j++){
				st.append(clazzidlist.get(j));
				// Separator only between ids, so there is no trailing comma.
				if(j!=clazzidlist.size()-1){
					st.append(",");
				}
			}
			rclass=st.toString();
		}
	}

	private void showPicAddDialog() {
		picAddBottomDialog = new AlertDialog.Builder(this).create();
		picAddBottomDialog.show();
		Window window = picAddBottomDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_add_pic);

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView localPhotoTv = (TextView) window
				.findViewById(R.id.tv_localPhoto);
		TextView drawPhotoTv = (TextView) window.findViewById(R.id.tv_drawPhoto);
		TextView cancelTv = (TextView) window.findViewById(R.id.tv_cancel);
		localPhotoTv.setOnClickListener(this);
		drawPhotoTv.setOnClickListener(this);
		cancelTv.setOnClickListener(this);
	}

	CheckBox titleNotifyCb;
	CheckBox titleActiveCb;

	/**
	 * An empty title or content shows a toast and sends nothing. Otherwise the request carries the
	 * unit and user ids from preferences and the current scope. ctype is "1" when titleActiveCb is
	 * checked and "0" otherwise, and signup follows requestCb. The reply arrives in
	 * onServerDataAcquired under SENDNOTICEGROUP, which closes the loading dialog shown here.
	 */
	protected void doSendNotify() {
		String title = titleEt.getText().toString();
		String content = contentEt.getText().toString();
		if (StringUtils.isEmpty(title)) {
			showToast("请输入标题！");
			return;
		}
		if (StringUtils.isEmpty(content)) {
			showToast("请输入内容！");
			return;
		}
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("title", title);
		params.put("content", content);
		params.put("rschool", rschool);
		params.put("rclass", rclass);
		params.put("ctype", titleActiveCb.isChecked() ? "1" : "0");
		params.put("signup", requestCb.isChecked() ? "1" : "0");

		HttpWebService.getDataFromServer(NetConstant.SENDNOTICEGROUP, params,
				true, this);
	}

	private static final int REQUEST_CODE = 123;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request code is not checked; any result with data and code 321 updates the scope and
		// the label.
		if (data != null) {
			// 321: target selection returned by SendTargetActivity
			if (resultCode == 321) {
				rschool = data.getStringExtra("rschool");
				rclass = data.getStringExtra("rclass");
				LogUtils.d("HTML", "rschool=" + rschool + "rclass=" + rclass);
				className = data.getStringExtra("className");
				// rschool picks the label. "1" is staff, with the chosen classes' parents appended
				// when className is set. "0" is all parents. Any other non-empty value, such as
				// the default "0,1", is whole-school. With no rschool the label names the class
				// parents, or asks for a target when className is empty too.
				if (!StringUtils.isEmpty(rschool)) {
					if ("1".equals(rschool)) {
						if (TextUtils.isEmpty(className)) {
							centerTitleTv.setText("全园教工");
						} else {
							centerTitleTv
									.setText("全园教工," + className + "家长");
						}
					} else if ("0".equals(rschool)) {
						centerTitleTv.setText("全园家长");
					} else {
						centerTitleTv.setText("全园发布");
					}
				} else {
					if (!TextUtils.isEmpty(className)) {
						centerTitleTv.setText(className + "家长");
					} else {
						if (TextUtils.isEmpty(className)) {
							centerTitleTv.setText("请选择发布对象");
						}
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.img_btn_rightTwo:
			// 图片添加
			showPicAddDialog();
			break;
		case R.id.title_arrow:
		case R.id.title_left_txt:
			// Back saves the current body as the draft before closing, so initView restores it
			// next time.
			spUtil.setStrPreference(ap, "notifycontent", contentEt.getText()
					.toString());
			finish();
			break;
		case R.id.tv_title_center:
		case R.id.iv_selectTarget:
			intent = new Intent(this, SendTargetActivity.class);
			// The selection comes back through onActivityResult, which matches on the result code
			// rather than REQUEST_CODE.
			intent.putExtra("teaSelect", rschool);
			startActivityForResult(intent, REQUEST_CODE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_edit_notify);
		parseIntent();
		initTitle();
		initView();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result,
			boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SENDNOTICEGROUP:
			// A positive result code counts as success: the draft is cleared and the caller gets
			// RESULT_OK. Otherwise the typed body is stored as the draft and the screen stays open
			// for another try.
			if (result.getResultCode() > 0) {
				showToast("发送成功！");
				spUtil.setStrPreference(ap, "notifycontent", "");
				setResult(Activity.RESULT_OK);
				finish();
			} else {
				spUtil.setStrPreference(ap, "notifycontent", contentEt
						.getText().toString());
			}
			break;
		}
	}
}
