/*
 * Requests the school's details once on create, using dwid and userid from preferences, and fills
 * the screen when the GETSCHOOLINFO reply arrives. kssj and jssj hold the term dates that are
 * shared between the display, the term settings screen and its result. The class rows are handed
 * to ClassSettingEListViewAdapter, which also receives child clicks.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.ClassSettingEListViewAdapter;
import com.belnerel.dingdong.client.bean.localbean.GetSchoolInfoBean;
import com.belnerel.dingdong.client.bean.localbean.SchoolInfoBean;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 更多--学校信息：学校名称、所在地区、学期及起止日期，年级和班级的启用/停用与班级改名。
 * 点击学期进入学期设置修改起止日期。
 */
public class SchoolInfoActivity extends BaseActivity implements HttpWebServiceCallBack {
	/**
	 * Request code used to match the term screen's result in onActivityResult.
	 */
	private static final int SELECT_TERM = 217;

	private TextView nameTv, areaTv, termNameTv, termTimeTv;
	private ExpandableListView classListView;
	private String kssj, jssj;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_school_info);
		setTitleText(this, "学校信息", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);

		nameTv = (TextView) findViewById(R.id.school_info_name);
		areaTv = (TextView) findViewById(R.id.school_info_area);
		termNameTv = (TextView) findViewById(R.id.school_info_term_name);
		termTimeTv = (TextView) findViewById(R.id.school_info_term_time);
		classListView = (ExpandableListView) findViewById(R.id.school_info_class_lv);

		doGetSchoolInfo();
	}

	private void doGetSchoolInfo() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", spUtil.getStrPreferenceByParamName(this, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(this, "userid"));
		HttpWebService.getDataFromServer(NetConstant.GETSCHOOLINFO, params, true, this);
	}

	private void showSchoolInfo(SchoolInfoBean info) {
		nameTv.setText(info.getSchoolname());
		// Missing parts become empty strings, so a null city runs the province and town together
		// and never shows the text "null".
		areaTv.setText(notNull(info.getProvincename()) + notNull(info.getCityname()) + notNull(info.getTownname()));
		termNameTv.setText(info.getTermname());
		kssj = info.getKssj();
		jssj = info.getJssj();
		showTermTime();
		// 学期日期取到后才能进入学期设置
		findViewById(R.id.school_info_term_root).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SchoolInfoActivity.this, SelectSchoolTermActivity.class);
				// The current dates are passed along so the term screen starts from them.
				intent.putExtra("kssj", kssj);
				intent.putExtra("jssj", jssj);
				startActivityForResult(intent, SELECT_TERM);
			}
		});

		ClassSettingEListViewAdapter adapter = new ClassSettingEListViewAdapter(this, classListView, info.getGradelist());
		classListView.setAdapter(adapter);
		// The same adapter serves as the child click listener, so class taps are handled where the
		// rows are built.
		classListView.setOnChildClickListener(adapter);
	}

	private void showTermTime() {
		// A missing date shows as empty on its side of 至.
		termTimeTv.setText(notNull(kssj) + " 至 " + notNull(jssj));
	}

	private String notNull(String s) {
		return s == null ? "" : s;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result carrying data updates the dates; it changes the display and the values
		// passed next time, and this screen sends no request.
		if (requestCode == SELECT_TERM && resultCode == RESULT_OK && data != null) {
			kssj = data.getStringExtra("kssj");
			jssj = data.getStringExtra("jssj");
			showTermTime();
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData response, boolean isRefresh) {
		dismissLoadDialog();
		if (method == NetConstant.GETSCHOOLINFO) {
			GetSchoolInfoBean bean = (GetSchoolInfoBean) response.getObj();
			if (response.getResultCode() > 0 && bean != null && bean.getData() != null) {
				showSchoolInfo(bean.getData());
			} else {
				// On failure the fields stay empty and the term row gets no click listener.
				showToast(response.getResultMsg());
			}
		}
	}
}
