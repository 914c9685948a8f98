/*
 * Shows a paged list of messages for one public account and opens a message in a web page when
 * tapped. onCreate reads the account id, contact name and contact id from the intent, builds the
 * title and list, registers a push receiver and starts a pull refresh. Each load goes through
 * doPublishAccountData, which sends the current pageNumber. The server callback clears the adapter
 * for refresh loads and appends otherwise. A pull from the top, or a push with attr 601 or 603 for
 * this contact, resets pageNumber to 0 and reloads, while a pull from the bottom loads the next
 * page.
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
import com.belnerel.dingdong.client.adapter.PublishAccountAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.GetPublicMsgBean;
import com.belnerel.dingdong.client.bean.localbean.Gzhxx;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 对外公众号消息列表界面。
 */
public class PublishAccountActivity extends BaseActivity implements HttpWebServiceCallBack {
	private ListView publishDataLv; // 对外公众号列表
	private PublishAccountAdapter adapter; // 对外公众号列表适配器
	private SwipyRefreshLayout mSwipyRefreshLayout; // 下拉刷新控件
	
	/**
	 * Sent as "gzhid" in every page request.
	 */
	private String xxbm; // 当前对外公众号所属列表MessageBM
	String lxrxm; // 当前所点击的列表项对应的公众号的联系人的姓名
	/**
	 * Compared with the value of incoming push messages to decide whether this list must be
	 * reloaded.
	 */
	String lxrid; // 列表项对应联系人ID
	/**
	 * Zero-based page index sent as "pageindex"; 0 requests the first page.
	 */
	int pageNumber=0;
	MyApplication ap;

	/**
	 * 发送服务器请求，获取公众号信息及与之对应的联系人字段
	 * 
	 * @param isrefresh
	 *            是否正在刷新
	 */
	final void doPublishAccountData(boolean isrefresh) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid")); // 用户ID
		params.put("gzhid", xxbm); // 关注号ID
		params.put("pageindex", String.valueOf(pageNumber)); // 当前请求第几页的数据
		HttpWebService.getDataFromServer(NetConstant.GETPUBLICMSG, params, isrefresh, PublishAccountActivity.this); // 获取对外公众号信息及联系人记录
	}

	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		setTitleText(PublishAccountActivity.this, lxrxm, "返回", null, true);
		setLeftClose(PublishAccountActivity.this); // 点击左侧关闭键返回上一个界面
		getLeftTV(PublishAccountActivity.this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setLeftClose(PublishAccountActivity.this);
	}

	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swiper_publish_notice);
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
				// A top pull restarts from page 0 and replaces the list.
				case TOP:
					pageNumber=0;
					doPublishAccountData(true);
					break;
				// A bottom pull asks for the next page and appends it; for example, after pages 0
				// and 1 are shown, pageNumber becomes 2.
				case BOTTOM:
					pageNumber++;
					doPublishAccountData(false);
					break;
				default:
					break;
				}
			}
		});

		publishDataLv = (ListView) findViewById(R.id.listview_publish_notice);
		adapter = new PublishAccountAdapter(this);
		publishDataLv.setAdapter(adapter);
		publishDataLv.setOnItemClickListener(myItemClickListener);
	}

	/**
	 * 公众号列表项的点击监听器
	 */
	private AdapterView.OnItemClickListener myItemClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			PublishAccountAdapter mAdapter = (PublishAccountAdapter) parent.getAdapter();
			if (mAdapter != null) {
				Gzhxx obj = mAdapter.getItem(position);	// 根据点击位置获取列表项数据
				// Items without a link path are ignored, so only messages with content open a
				// page.
				if (obj != null && !StringUtils.isEmpty(obj.getXXLJ())) {
					Intent intent = new Intent(PublishAccountActivity.this, WebActivity.class);
					intent.putExtra("title", lxrxm);	// 当前点击公众号信息对应的联系人名字
					// The link path gets the unit id and user id from preferences, the item's
					// message id and the platform marker as query parameters.
					intent.putExtra("url", "http://files.example/" + obj.getXXLJ()+"?dwid="+spUtil.getStrPreferenceByParamName(ap, "dwid")+"&userid="+spUtil.getStrPreferenceByParamName(ap, "userid") + "&xxid=" + obj.getGZHXXBM()+"&platform=android");
					startActivity(intent);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_publish_account);
		ap=(MyApplication)getApplication();
		xxbm = getIntent().getStringExtra("xxbm"); // 获取对外公众号所属列表的ID
		lxrxm = getIntent().getStringExtra("lxrxm"); // 获取联系人名字
		lxrid = getIntent().getStringExtra("lxrid"); // 获取联系人ID
		initTitle();
		initView();
		// Only broadcasts from senders holding the push permission reach the receiver; onDestroy
		// unregisters it.
		registerReceiver(pushMsgReceiver, new IntentFilter("com.sellero.rjwhtea.push_receivered_msg"), LocalConstant.BROADCAST_PERMISSION_PUSH, null);
		// The first load goes through the same top-refresh path, so page 0 is fetched with refresh
		// set.
		mSwipyRefreshLayout.doPullRefreshing(300);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (pushMsgReceiver != null) {
			unregisterReceiver(pushMsgReceiver);
			// Nulling the field prevents a second unregister if onDestroy runs again.
			pushMsgReceiver = null;
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData resultObj, boolean isRefresh) {
		switch (method) {
		case NetConstant.GETPUBLICMSG: // 获取对外公众号信息
			// The indicator is stopped for every reply, success or failure.
			mSwipyRefreshLayout.setRefreshing(false);
			GetPublicMsgBean obj =(GetPublicMsgBean) resultObj.getObj();
			if (resultObj.getResultCode() > 0 && obj != null) {
				// An empty page turns off bottom loading. Example: pages 0 and 1 held items and
				// page 2 came back empty, so only a top pull remains, and that pull resets
				// pageNumber to 0.
				if (obj.getGzhxxlist() == null || obj.getGzhxxlist().isEmpty()) { // 当前暂无对外公告信息
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				} else {
					// Items arrived, so both pull directions are enabled again.
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
					// A refresh (isRefresh carries the request's refresh flag) clears the list; the
					// next pages are appended after what is shown.
					if(isRefresh) adapter.clear();
					adapter.appendToList(obj.getGzhxxlist());
				}
			} else {
				// 获取失败后请求刷新还原
				if (!StringUtils.isEmpty(resultObj.getResultMsg())) {
					// A failure also limits pulls to the top, so the next try restarts from page
					// 0. The toast shows the server message or, when that is empty, the result
					// code.
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(resultObj.getResultMsg());
				} else {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(resultObj.getResultCode());
				}
			}
			break;

		default:
			break;
		}
	}
	/** 推送消息的广播接收器 */
	private BroadcastReceiver pushMsgReceiver = new BroadcastReceiver() {//刷新列表
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				PushMsg msg = (PushMsg) intent.getSerializableExtra("pushMsg");
				if (msg != null && msg.getCustom_content() != null) {
					String attr = msg.getCustom_content().getAttr();
					String value = msg.getCustom_content().getValue();
					if (!StringUtils.isEmpty(attr) && !StringUtils.isEmpty(value)) {
						// Only attr 601 or 603 aimed at this contact triggers a reload; other
						// pushes are ignored, and with a null lxrid nothing matches.
						if (("601".equals(attr) || "603".equals(attr)) && value.equals(lxrid)) {
							pageNumber = 0;
							doPublishAccountData(true); // 关注号更新，重新刷新列表
						}
					}
				}
			}
		}
	};
}
