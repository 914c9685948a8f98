/*
 * Position picker: it loads the unit's positions using the stored "dwid" preference, pre-checks
 * one row from the caller's hints, and returns the tapped row to the caller. The caller's
 * "currentSelected" index and "positionid" are read in initView before onCreate starts the
 * request, so both are set when the response is handled. A tap returns the row's gwId, gwMc,
 * hasclass and index with RESULT_OK and finishes at once.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.TeaCallNameListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetJsxx;
import com.belnerel.dingdong.client.bean.localbean.Gwxx;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学校管理--老师管理--职位 列表
 * 
 */
public class TeacherNameListActivity extends BaseActivity implements HttpWebServiceCallBack {
	private ListView teacherListView;
	TeaCallNameListAdapter adapter;
	private String positionid;

	/**
	 * Overwritten in initView, where a missing extra gives -1.
	 */
	private int currentSelected = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tea_namelist);

		initTitle();
		initView();

		doGetCallNameList();
	}

	private void doGetCallNameList() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		HttpWebService.getDataFromServer(NetConstant.GETSTATION, params, true, this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		setTitleImgVisible(TeacherNameListActivity.this, 0, 0);
		setTitleText(TeacherNameListActivity.this, "职位列表", "返回", null, true);
		getLeftTV(TeacherNameListActivity.this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		setLeftClose(TeacherNameListActivity.this);
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		currentSelected = getIntent().getIntExtra("currentSelected", -1);
		positionid = getIntent().getStringExtra("positionid");

		teacherListView = (ListView) findViewById(R.id.lv_teacher);
		adapter = new TeaCallNameListAdapter(TeacherNameListActivity.this);
		teacherListView.setAdapter(adapter);

		teacherListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				List<Gwxx> data = adapter.getList();
				// The tapped row is checked and every other row unchecked before the result is
				// returned.
				Gwxx item = data.get(position);
				String gwId = item.getGwid();
				String gwMc = item.getGwmc();
				String hasclass = item.getHasclass();
				item.setChecked(true);
				for (Gwxx other : data) {
					if (other != item) {
						other.setChecked(false);
					}
				}
				adapter.notifyDataSetChanged();
				Intent intent = new Intent();
				intent.putExtra("gwId", gwId);
				intent.putExtra("gwMc", gwMc);
				intent.putExtra("hasclass", hasclass);
				// The row index goes back as currentSelected, so the next opening can pre-check
				// the same row.
				intent.putExtra("currentSelected", position);
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	@Override
	public void onServerDataAcquired(int method, ResultData baseResult, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETSTATION:
			ResGetJsxx obj = (ResGetJsxx) baseResult.getObj();
			if (baseResult.getResultCode() > 0 && null != obj && null != obj.getGwlist() && !obj.getGwlist().isEmpty()) {
				List<Gwxx> data = obj.getGwlist();
				// Rows are appended first, and the checked flags are set afterwards.
				adapter.appendToList(data);
				for (int i = 0; i < data.size(); i++) {
					Gwxx item = data.get(i);
					// With a positionid and no index (-1), the row whose gwid equals positionid is
					// checked; otherwise the row at currentSelected is. For example,
					// currentSelected 2 checks the third row even when a positionid was given.
					if (!StringUtils.isEmpty(positionid)) {
						if (currentSelected == -1) {
							if (item.getGwid().equals(positionid)) {
								item.setChecked(true);
							}
						} else {
							if (currentSelected == i) {
								item.setChecked(true);
							}
						}
					} else {
						if (currentSelected == i) {
							item.setChecked(true);
						}
					}
				}
			} else {
				// Also shown when the call succeeds but the list is missing or empty.
				showToast("获取失败！");
			}
			break;
		default:
			break;
		}
	}
}
