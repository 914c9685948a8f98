/*
 * Shows a paged list of notices fetched from the server and opens a detail screen for the one
 * tapped. Pulling down resets pageNumber to 0 and sends a refresh request, so the reply replaces
 * the list; pulling up advances pageNumber and the reply is appended. onServerDataAcquired handles
 * every reply: it stops the spinner and limits swiping to top-only when a page comes back empty or
 * fails, which blocks further paging until a refresh brings data again. A push broadcast receiver,
 * registered in onCreate and unregistered in onDestroy, can also start a refresh.
 */
package com.sellero.rjwhmaster.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.NotifyAccountAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeMsg;
import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: NotifyAccountActivity
 * @Description:通知账本
 */
public class NotifyAccountActivity extends BaseActivity implements HttpWebServiceCallBack {
	// 下拉刷新组件
	private SwipyRefreshLayout mSwipyRefreshLayout;
	// 分页参数
	int pageNumber = 0;
	private MyApplication app;
	// 通知账本数据列表
	private ListView noticeDataLv;
	private NotifyAccountAdapter adapter;

	/**
	 * Copies the tapped notice's fields into extras whose keys NotifyMsgDetailActivity reads back:
	 * time, title, fsr, content, type and xplj.
	 */
	private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// The list's adapter is the one created in initView, so position indexes the rows
			// appended from server replies.
			NotifyAccountAdapter adapter = (NotifyAccountAdapter) parent.getAdapter();
			if (adapter != null) {
				NoticeInfo info = adapter.getItem(position);
				if (info != null) {
					Intent intent = new Intent(NotifyAccountActivity.this, NotifyMsgDetailActivity.class);
					intent.putExtra("time", info.getFssj());
					intent.putExtra("title", info.getXxbt());
					intent.putExtra("fsr", info.getFsr());
					intent.putExtra("content", info.getNr());
					intent.putExtra("type", info.getDtlx());
					intent.putExtra("msgid", info.getXxid());//信息id
					intent.putExtra("bmxx", info.getBmxx());//报名信息
					intent.putExtra("sfbm", info.getSfbm());//是否报名
					intent.putExtra("xplj", info.getXplj());
					
					startActivity(intent);
				}
			}
		}
	};

	/**
	 * 获取通知账本内容
	 * 
	 * @param refresh
	 */
	final void doNotifyAccountData(boolean refresh) {
		// userid and dwid come from stored preferences and pageindex from the current pageNumber,
		// so callers must set pageNumber before calling; refresh is passed through and comes back
		// as isRefresh in onServerDataAcquired.
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", spUtil.getStrPreferenceByParamName(app, "userid"));
		params.put("dwid", spUtil.getStrPreferenceByParamName(app, "dwid"));
		params.put("pageindex", String.valueOf(pageNumber));
		HttpWebService.getDataFromServer(NetConstant.GETNOTICEMSG, params, refresh, this);
	}

	/**
	 * @方法名 initTitle
	 * @描述 初始化头
	 */
	private void initTitle() {
		setTitleText(this, "通知", "返回", null, true);
		setLeftClose(this);
		// Tapping the left title text closes this screen.
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setLeftClose(this);
	}

	/**
	 * @方法名 initView
	 * @描述 初始化布局控件
	 */
	private void initView() {
		// 下拉刷新组件
		mSwipyRefreshLayout = (SwipyRefreshLayout) this.findViewById(R.id.swipyrefreshlayout);
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// Example: after page 0 loads, two pull-ups request pages 1 and 2 and append them;
				// a pull-down asks for page 0 again and the list is cleared when that reply
				// arrives.
				switch (direction) {
				case TOP:
					pageNumber = 0;
					doNotifyAccountData(true);
					break;
				case BOTTOM:
					pageNumber += 1;
					doNotifyAccountData(false);
					break;
				default:
				}
			}
		});
		// 初始化数据
		noticeDataLv = (ListView) this.findViewById(R.id.data_lv);
		adapter = new NotifyAccountAdapter(this);
		noticeDataLv.setAdapter(adapter);
		// 添加item点击时间
		noticeDataLv.setOnItemClickListener(myItemClickListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pulish_data_frg);
		app = (MyApplication) getApplication();
		//初始化头
		initTitle();
		// 初始化布局
		initView();
		// Because a permission is passed, only senders holding
		// LocalConstant.BROADCAST_PERMISSION_PUSH reach notifyMsgReceiver.
		registerReceiver(notifyMsgReceiver, new IntentFilter("com.sellero.rjwhtea.push_receivered_msg"), LocalConstant.BROADCAST_PERMISSION_PUSH, null);
		// 开启刷新样式
		mSwipyRefreshLayout.doPullRefreshing(300);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Nulling the field after unregistering means a second pass through onDestroy does not
		// unregister again.
		if (notifyMsgReceiver != null) {
			unregisterReceiver(notifyMsgReceiver);
			notifyMsgReceiver = null;
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		switch (method) {
		case NetConstant.GETNOTICEMSG:
			// The spinner is stopped on every reply for this request, whether it succeeded or
			// failed.
			mSwipyRefreshLayout.setRefreshing(false);
			ResGetNoticeMsg resGetNoticeMsg = (ResGetNoticeMsg) result.getObj();
			// A reply counts as success only with a positive result code and a non-null body.
			if (result.getResultCode() > 0 && resGetNoticeMsg != null) {
				mSwipyRefreshLayout.setVisibility(View.VISIBLE);
				if (resGetNoticeMsg.getInfolist() != null && !resGetNoticeMsg.getInfolist().isEmpty()) {
					// BOTH turns pull-up paging back on once a page holds rows.
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
					// 为了显示最新数据
					if (isRefresh) {
						// Only refresh replies clear old rows; paged replies append, so page 2's
						// rows follow page 1's.
						adapter.clear();
					}
					adapter.appendToList(resGetNoticeMsg.getInfolist());
				} else {
					// An empty page means nothing is left to load, so only pull-down stays
					// enabled.
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				}
			} else if (!StringUtils.isEmpty(result.getResultMsg())) {
				// On failure the server's message is shown if there is one; otherwise the numeric
				// result code is shown.
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				showToast(result.getResultMsg());
			} else {
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				showToast(result.getResultCode());
			}
			break;
		}
	}

	// 接收推送信息
		private BroadcastReceiver notifyMsgReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Each level is null-checked, so a broadcast without a pushMsg extra or without
				// custom content is ignored.
				if (intent != null) {
					PushMsg pushmsg = (PushMsg) intent.getSerializableExtra("pushMsg");
					if (pushmsg != null) {
						if (pushmsg.getCustom_content() != null) {
							String type = pushmsg.getCustom_content().getAttr();
							if (!StringUtils.isEmpty(type)) {
								// Only push type "101" reloads the list, from page 0.
								switch (type) {
								case "101":
									//101通知消息
									pageNumber = 0;
									doNotifyAccountData(true);
									break;
								}
							}
						}
					}
				}
			}
		};
}
