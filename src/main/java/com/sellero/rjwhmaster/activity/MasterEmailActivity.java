/*
 * Shows a paged list of mail messages fetched through HttpWebService and opens a detail screen for
 * a tapped row. A top pull resets pageNumber to 0 and asks for a refresh, while a bottom pull asks
 * for the next page. Both go through doGetEmailList, and the reply comes back in
 * onServerDataAcquired, which either clears and refills the adapter or appends to it. Returning
 * from the detail screen with RESULT_OK reloads from page 0.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.MasterEmailAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetEmail;
import com.belnerel.dingdong.client.bean.localbean.EmailMsg;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 园长信箱
 * 
 */
public class MasterEmailActivity extends BaseActivity implements HttpWebServiceCallBack{

	private ListView emailLv;
	private SwipyRefreshLayout mSwipyRefreshLayout;
	private MasterEmailAdapter emailListAdapter;

	/**
	 * Zero-based page index sent as pageindex. The pull listener and onActivityResult set it
	 * before each request. Example: after the first load, two bottom pulls send 1 and then 2.
	 */
	int pageNumber = 0;
	/**
	 * Request type 44 (NetConstant.GETEMAIL) is the key that onServerDataAcquired switches on.
	 * The refresh flag is passed through to the web service unchanged.
	 */
	final void doGetEmailList(boolean refresh) {
		Map<String, String> map = new HashMap<String, String>();
		// dwid and userid are read from stored preferences on every call, so each request uses the
		// values saved at that moment.
		map.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		map.put("pageindex", pageNumber + "");
		HttpWebService.getDataFromServer(NetConstant.GETEMAIL, map, refresh, this);
	}

	private void initTitle() {
		setTitleText(this, "园长信箱", "返回",null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.swipyrefreshlayout);
		mSwipyRefreshLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				// The pull direction decides between starting over and paging. The refresh flag
				// sent here comes back as isRefresh and decides whether rows are cleared.
				switch (direction) {
				case TOP:
					pageNumber = 0;
					doGetEmailList(true);
					break;
				case BOTTOM:
					pageNumber = pageNumber + 1;
					doGetEmailList(false);
					break;
				default:
					break;
				}
			}
		});

		emailLv = (ListView) findViewById(R.id.lv);
		emailListAdapter = new MasterEmailAdapter(this);
		emailLv.setAdapter(emailListAdapter);
		emailLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row is taken from the adapter by position, and its fields are passed as
				// separate extras.
				EmailMsg email = ((MasterEmailAdapter) parent.getAdapter()).getItem(position);
				Intent i = new Intent(MasterEmailActivity.this, EmailDetialActivity.class);
				i.putExtra("fbsj", email.getFbsj());
				i.putExtra("lynr", email.getLynr());
				i.putExtra("fbr", email.getFbr());
				i.putExtra("sfhf", email.getSfhf());
				i.putExtra("sfnm", email.getSfnm());
				i.putExtra("hfnr", email.getHfnr());
				i.putExtra("xjid", email.getXjid());
				// Started for a result so that onActivityResult can reload the list when the
				// detail screen reports RESULT_OK.
				startActivityForResult(i, REQUESTCODE);
			}
		});
	}

	protected static final int REQUESTCODE = 0x7b;//123 邮件详情返回后刷新邮件列表
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQUESTCODE && resultCode == RESULT_OK){
			// The list reloads from the first page, as a top pull does.
			pageNumber = 0;
			doGetEmailList(true);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_master_email);

		initTitle();
		initView();
		// initView must run first, because mSwipyRefreshLayout is only assigned there. The value
		// 300 is passed to the layout as given.
		mSwipyRefreshLayout.doPullRefreshing(300);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		// The load dialog is dismissed for every reply, whatever method it answers.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETEMAIL:
			
			// The spinner is stopped before the result is checked, so it stops on success and on
			// failure alike.
			mSwipyRefreshLayout.setRefreshing(false);
			ResGetEmail resEmail = (ResGetEmail) result.getObj();
			if (result.getResultCode() > 0 && null != resEmail) {
				List<EmailMsg> msglist = resEmail.getMsglist();
				mSwipyRefreshLayout.setVisibility(View.VISIBLE);
				// An empty page turns off bottom pulls by allowing only TOP, and a non-empty page
				// turns them back on with BOTH.
				if (msglist == null || msglist.isEmpty()) {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				} else {
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
					// When isRefresh is set, the old rows are cleared before the new ones are
					// appended; otherwise the page is added below the existing rows.
					if(isRefresh){
						emailListAdapter.clear();
					}
					emailListAdapter.appendToList(msglist);
				}
			} else {
				// On failure the server message is shown when present, otherwise the result code.
				// Either way only top pulls stay allowed.
				if(!StringUtils.isEmpty(result.getResultMsg())){
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(result.getResultMsg());
				}else{				
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					showToast(result.getResultCode());
				}
			}
			break;
		default:
			break;
		}
	}
}
