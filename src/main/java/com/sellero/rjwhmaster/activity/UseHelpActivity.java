/*
 * Help list screen: onCreate sets the title, attaches an empty adapter, then requests
 * GETUSAGEHELP. The callback appends the returned entries to that adapter, so initView must run
 * before the request goes out.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.UseHelpListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetUsage;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 使用帮助列表
 */
public class UseHelpActivity extends BaseActivity implements HttpWebServiceCallBack {

	private UseHelpListAdapter adpater;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_use_help);

		// 初始化标题
		initTitle();
		// 初始化view
		initView();

		doGetHelpList();
	}

	private void doGetHelpList() {
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		// This request sends an empty parameter map.
		HttpWebService.getDataFromServer(NetConstant.GETUSAGEHELP, params, true, this);
	}

	/**
	 * 初始化标题
	 */
	private void initTitle() {
		setTitleText(UseHelpActivity.this, "使用帮助", "返回", null, true);
		setLeftClose(UseHelpActivity.this);
		getLeftTV(UseHelpActivity.this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * 初始化view
	 */
	private void initView() {
		adpater = new UseHelpListAdapter(UseHelpActivity.this);
		((ListView) findViewById(R.id.use_help_lv)).setAdapter(adpater);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData baseResult, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETUSAGEHELP:
			ResGetUsage obj = (ResGetUsage) baseResult.getObj();
			// A non-positive code, a missing body or an empty list leaves the list empty with no
			// message.
			if (baseResult.getResultCode() > 0 && null != obj && null != obj.getHelplist()
					&& !obj.getHelplist().isEmpty()) {
				adpater.appendToList(obj.getHelplist());
			}
			break;
		default:
			break;
		}
	}
}
