/*
 * Shows a paged list of approval requests and lets the user approve or refuse pending ones.
 * Pulling from the top reloads page 0 and pulling from the bottom asks for the next page, both
 * through doGetApprovalList. onServerDataAcquired then replaces or appends the adapter's rows and
 * enables or limits further paging. Tapping an item whose spzt is "-1" opens a bottom dialog. Its
 * agree or refuse choice sets spzt locally, remembers the item in dealtCheck and sends the
 * decision; the reply either redraws the list or restores the pending state.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.belnerel.dingdong.client.adapter.OaDailyApprovalAdapter;
import com.belnerel.dingdong.client.bean.localbean.ApprovalCheck;
import com.belnerel.dingdong.client.bean.localbean.ResGetApproval;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OaDailyApprovalActivity extends BaseActivity implements
		HttpWebServiceCallBack {

	private SwipyRefreshLayout mSwipyRefreshLayout;
	private ListView approvalLv;

	private OaDailyApprovalAdapter approvalAdapter;
	String dwid;
	String userid;
	AlertDialog approveBottomDialog;
	/** The request whose decision was last sent, so a failed reply can put it back to pending. */
	private ApprovalCheck dealtCheck;

	/**
	 * Zero-based page sent as pageindex. A top pull resets it to 0 and a bottom pull increments it
	 * before the request.
	 */
	int pageNumber = 0;
	/**
	 * Sends the unit and user ids with the current page. showDialog is true for a top pull and
	 * false for a bottom pull. The reply comes back to onServerDataAcquired under GETAPPROVAL.
	 */
	final void doGetApprovalList(boolean showDialog) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", dwid);
		params.put("userid", userid);
		params.put("pageindex", pageNumber+"");

		HttpWebService.getDataFromServer(NetConstant.GETAPPROVAL,
				params, showDialog, this);
	}

	private void initTitle() {
		setTitleText(this, "日常审批", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initView() {
		mSwipyRefreshLayout = (SwipyRefreshLayout) findViewById(R.id.pr_approval);
		mSwipyRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(SwipyRefreshLayoutDirection direction) {
				switch (direction) {
				case TOP:
					pageNumber = 0;
					doGetApprovalList(true);
					break;
				case BOTTOM:
					// Incremented even if the request later fails or returns no rows; only a top
					// pull resets it.
					++pageNumber;
					doGetApprovalList(false);
					break;
				default:
					break;
				}

			}
		});
		approvalLv = (ListView) findViewById(R.id.lv_approval);
		approvalAdapter = new OaDailyApprovalAdapter(this);
		approvalLv.setAdapter(approvalAdapter);
		approvalLv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				ApprovalCheck check = ((OaDailyApprovalAdapter) parent
						.getAdapter()).getApprovalCheck(position);
				// Only items with spzt "-1" open the dialog. Items already decided, set to "1" or
				// "0", ignore taps.
				if ("-1".equals(check.getSpzt())) {
					showBottomDialog(check);
				}
			}
		});
	}

	private void setListView(List<ApprovalCheck> res) {
		approvalAdapter.appendToList(res);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_daily_approval);
		initTitle();
		initView();
		// Read here so that every list request sent afterwards carries the unit and user ids.
		dwid = spUtil.getStrPreferenceByParamName(ap, "dwid");
		userid = spUtil.getStrPreferenceByParamName(ap, "userid");
		mSwipyRefreshLayout.doPullRefreshing(300L);
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result,
			boolean isRefresh) {
		// Runs for both reply kinds, closing the loading dialog shown by a decision or a
		// dialog-backed list request.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETAPPROVAL:
			mSwipyRefreshLayout.setRefreshing(false);
			ResGetApproval res = (ResGetApproval) result.getObj();
			if (result.getResultCode() > 0 && res != null) {
				mSwipyRefreshLayout.setVisibility(View.VISIBLE);
				List<ApprovalCheck> checklist = res.getChecklist();
				if (checklist == null || checklist.isEmpty()) {

					// An empty page limits pulls to the top, so no more bottom loads happen until
					// a reload with rows sets BOTH again. For example, if page 2 comes back empty,
					// only a top pull back to page 0 is possible.
					mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
					return;
				}
				// isRefresh decides whether the list is replaced or the page is appended to it.
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.BOTH);
				if(isRefresh){
					approvalAdapter.clear();
				}
				setListView(checklist);
			}else if (!StringUtils.isEmpty(result.getResultMsg())){
				// On failure paging also drops to top only, and the toast shows the server message
				// or, without one, the result code.
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				showToast(result.getResultMsg());
			}
			else {
				mSwipyRefreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
				showToast(result.getResultCode());
			}
			break;
		case NetConstant.DEALAPPROVAL:
			// The item's spzt was already changed locally before the request, so a successful
			// reply only needs a redraw; on failure it goes back to pending, to be decided again.
			if (result.getResultCode() > 0) {
				approvalAdapter.notifyDataSetChanged();
			} else {
				dealtCheck.setSpzt("-1");
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a new dialog on each tap. Agree and refuse both close it and show the loading dialog.
	 * Each then sets spzt to "1" or "0" on the tapped item, stores the item in dealtCheck and
	 * passes that spzt to dealApproval. The item's state therefore changes before the reply, which
	 * the DEALAPPROVAL branch relies on.
	 */
	protected void showBottomDialog(final ApprovalCheck check) {
		approveBottomDialog = new AlertDialog.Builder(this).create();
		approveBottomDialog.show();
		Window window = approveBottomDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_approve);

		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottom);
		window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		TextView agreeTv = (TextView) window
				.findViewById(R.id.tv_approval_agree);
		TextView refuseTv = (TextView) window
				.findViewById(R.id.tv_approval_refuse);
		TextView cancelTv = (TextView) window.findViewById(R.id.tv_approval_cancel);
		agreeTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				approveBottomDialog.dismiss();
				showLoadDialog();
				check.setSpzt("1");
				dealtCheck = check;
				ApiRequest.dealApproval(dwid, userid, check.getSqjlid(),
						check.getSpzt(), OaDailyApprovalActivity.this,
						OaDailyApprovalActivity.this);
			}
		});
		refuseTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				approveBottomDialog.dismiss();
				showLoadDialog();
				check.setSpzt("0");
				dealtCheck = check;
				ApiRequest.dealApproval(dwid, userid, check.getSqjlid(),
						check.getSpzt(), OaDailyApprovalActivity.this,
						OaDailyApprovalActivity.this);
			}
		});
		cancelTv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				approveBottomDialog.dismiss();
			}
		});
	}
}
