/*
 * Shows a list of contacts fetched from the server and sends a tap on each row to a different
 * screen, chosen by the row's xh value. onCreateView inflates the layout and finds the list and
 * the empty view. onActivityCreated then binds the adapter and listeners and sends the first
 * GETLINK request, so the views must exist before it runs. onServerDataAcquired receives every
 * reply for this fragment: GETLINK results are sorted and replace the adapter's content, and
 * DELETELINK results remove the row saved in currentPosition. updataBarTip keeps the tip on tab 1
 * of the host bar in step with the entries' sfyd values.
 */
package com.belnerel.dingdong.client.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.sellero.rjwhmaster.activity.NotifyAccountActivity;
import com.sellero.rjwhmaster.activity.PersonAccountActivity;
import com.sellero.rjwhmaster.activity.PublishAccountActivity;
import com.sellero.rjwhmaster.activity.WebActivity;
import com.belnerel.dingdong.client.adapter.MsgContactListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.GetLinkBean;
import com.belnerel.dingdong.client.bean.localbean.LinkerData;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class MsgFragment extends BaseFragment  implements OnClickListener,HttpWebServiceCallBack {

	/**
	 * Only a change to visible (hidden false) does anything: the shared title is set again and the
	 * list is fetched without a loading dialog. Hiding the fragment sends no request.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if(!hidden){
			
			initTitle();
			refresh();
		}
	}



	private View rootView;
	private LinearLayout emptyView;
	ListView contactLv;
	MsgContactListAdapter adapter;
	MyApplication app;
	/**
	 * Assigned in onActivityCreated; initTitle, the item listeners and the delete dialog all
	 * dereference it, so they rely on that callback having run.
	 */
	MainActivity act;
	private AlertDialog deleteDialog;
	/**
	 * Row index saved when the delete button is pressed and read by the DELETELINK reply; it stays
	 * -1 until the first delete. Only one pending index is held, so a second press before a reply
	 * replaces it.
	 */
	int currentPosition=-1;

    /**
     * Clears the tab 1 tip first, then shows it again at the first entry whose sfyd is "0" and
     * stops scanning. For sfyd values "1","0","0" the tip is shown at the second entry. getSfyd()
     * must not return null, since equals is called on its result. Nothing happens while act is
     * null.
     */
    public void updataBarTip(List<LinkerData> linkerList){
    	if(act!=null){
    		
    		if(act.bar!=null){
    	    	act.bar.hideTipsOnTab(1);
    		}
    		
    	    for (LinkerData linker : linkerList) {
    	    	if(linker.getSfyd().equals("0")){
    	    		
            		
            		if(act.bar!=null){
            	    	act.bar.showTipsOnTab(1);
            		}
    	    		break;
    	    	}
    	    }
    	}
    }
	
	
	
	//列表条目点击
	private OnItemClickListener itemClickLisner = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The cast assumes the list's adapter is a MsgContactListAdapter, which
			// onActivityCreated sets.
			MsgContactListAdapter contactAdapter = (MsgContactListAdapter) parent.getAdapter();
			String xh = contactAdapter.getXH(position);
			String lxrxm = contactAdapter.getLXRXM(position);
			String lxrid = contactAdapter.getLXRID(position);

			// xh "0" or "1" opens PublishAccountActivity with request code 1. xxbm comes from the
			// same getLXRID call as lxrid, so both extras carry the same value.
			if ("0".equals(xh)|| "1".equals(xh)) {
				String xxbm = contactAdapter.getLXRID(position);
				
				Intent intent = new Intent(getActivity(),
						PublishAccountActivity.class);
				intent.putExtra("xxbm", xxbm);
				intent.putExtra("lxrid", lxrid);
				intent.putExtra("lxrxm", lxrxm);
				startActivityForResult(intent,1);

			}else if("9".equals(xh)|| "2".equals(xh)){
				
				Intent intent = new Intent(getActivity(),
						PersonAccountActivity.class);
				
				// The value passed on is mapped: xh "9" becomes "1" and xh "2" becomes "0".
				intent.putExtra("xh", "9".equals(xh)?"1":"0");
				intent.putExtra("lxrid", lxrid);
				intent.putExtra("lxrxm", lxrxm);
				// Started through the activity rather than the fragment, so the result for request
				// code 131 goes to MainActivity's onActivityResult and not to this fragment's.
				act.startActivityForResult(intent,131);
				
			}else if("4".equals(xh)){//打开丁冬宝典网页
				
				Intent   intent = new Intent(getActivity(), WebActivity.class);
				intent.putExtra("title", "丁冬宝典");
				// The query carries the stored dwid and userid preferences plus a fixed
				// platform=android parameter.
				intent.putExtra("url", "http://mapi.portal.example:8989?dwid="+MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid")+"&userid="+MyApplication.spUtil.getStrPreferenceByParamName(app, "userid")+"&platform=android");
				startActivityForResult(intent,3);
			
			}else if("3".equals(xh)){//进入通知界面
				
				Intent intent = new Intent(getActivity(),
						NotifyAccountActivity.class);
				
				intent.putExtra("lxrid", lxrid);
				intent.putExtra("lxrxm", lxrxm);
				startActivityForResult(intent,3);
			}
			
			// This runs after every tap, even for an xh value that no branch matches. It changes
			// only the local item and sends no request. onResume later redraws the list and
			// recomputes the tab tip from it.
			contactAdapter.getList().get(position).setSfyd("1");//已读
			
				
		}
	};
	//列表条目长按
	private OnItemLongClickListener itemLongClickLisner = new OnItemLongClickListener() {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view,
				int position, long id) {
			MsgContactListAdapter contactAdapter = (MsgContactListAdapter) parent.getAdapter();
			// Only rows whose xh is "9" offer deletion; other rows just clear the selection.
			// Returning true consumes the long press, so the item click listener does not also
			// fire.
			final String lxrid = contactAdapter.getList().get(position).getLxrid();
			
			if ("9".equals(contactAdapter.getList().get(position).getXh())) {
				showDeleteDialog(lxrid,position);
				
			}else{
				
				contactLv.setSelected(false);
			}
				
			return true;
		}
	};
	//删除联系人
	protected void showDeleteDialog(final String lxrid,final int position) {
		// The window is sized and given its content only after show(). AlertDialog installs its
		// own layout when it is first shown, so content set earlier would be replaced. The button
		// is then looked up in that final content.
		deleteDialog = new AlertDialog.Builder(getActivity(), R.style.dialog).create();
		deleteDialog.setCanceledOnTouchOutside(true);
		deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		deleteDialog.setView(act.getLayoutInflater().inflate(
				R.layout.delete_item_instru_dialog, null));
		deleteDialog.show();
		deleteDialog.getWindow().setGravity(Gravity.CENTER);
		deleteDialog.getWindow().setLayout(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		deleteDialog.getWindow().setContentView(act.getLayoutInflater().inflate(R.layout.delete_item_instru_dialog, null));
		
		TextView bt = (TextView) deleteDialog.getWindow().findViewById(R.id.delete_link_dialog_btn);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				 // The row is removed only when the server reports success. notifyDataSetChanged
				 // here therefore redraws the list unchanged.
				 currentPosition=position;
				Map<String, String> map = new HashMap<String, String>();
				map.put("dwid",
						MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
				map.put("userid",
						MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
				map.put("lxrid", lxrid);
				HttpWebService.getDataFromServer(
						NetConstant.DELETELINK, map, true,
						MsgFragment.this);
				adapter.notifyDataSetChanged();
			}
		});
	}

	/**
	 * Sets the host activity's shared title bar for this tab. It is called at creation and each
	 * time the fragment is shown again, because other screens set the same bar.
	 */
	private void initTitle() {

		act.setTitleImgVisible(act, 0,
				0);
		act.setTitleText(act, "消息", null, null, false);
	}

	private void initView() {
		// Runs from onCreateView, so contactLv and emptyView are set before onActivityCreated and
		// the server callbacks use them.
		contactLv = (ListView) rootView.findViewById(R.id.msg_contact_listview);
		emptyView = (LinearLayout) rootView.findViewById(R.id.empty_view_Layout);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// doGetLink checks app for null, so a refresh() before this assignment sends no request.
		act = (MainActivity) getActivity();
		app = (MyApplication) act.getApplication();
		adapter = new MsgContactListAdapter(getActivity());
		contactLv.setAdapter(adapter);
		contactLv.setOnItemClickListener(itemClickLisner);
		contactLv.setOnItemLongClickListener(itemLongClickLisner);
		initTitle();
		doGetLink(true);
	}

	/**
	 * withDialog also goes to getDataFromServer as its third argument. A null app, which is the
	 * case before onActivityCreated, skips the request entirely.
	 */
	private void doGetLink(boolean withDialog) {
		// The loading dialog shows only when asked for, and only with a request to dismiss it.
		if (app != null) {
			if (withDialog) {
				showLoadDialog();
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("dwid",
					MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
			map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(
					app, "userid"));

			HttpWebService.getDataFromServer(NetConstant.GETLINK,
					map, withDialog, this);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.msg_fragment, container, false);
		initView();
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Only the empty view is registered with this listener, in the GETLINK failure branch, so
		// tapping it retries the fetch with a dialog.
		switch (v.getId()) {
		case R.id.empty_view_Layout:
			doGetLink(true);
			break;
		default:
			break;
		}
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result,
			boolean isRefresh) {
		// Called for every reply, whatever the method and whether or not a dialog was shown.
		dismissLoadDialog();

		switch (method) {
		case NetConstant.GETLINK: {
			if (emptyView == null || contactLv == null || act == null) {
				return;
			}
			GetLinkBean bean = (GetLinkBean) result.getObj();
			// On failure the list is hidden and the empty view is shown and made tappable for a
			// retry. The toast shows the server message or, when that is empty, the numeric result
			// code.
			if (result.getResultCode() <= 0 || bean == null) {
				if (!StringUtils.isEmpty(result.getResultMsg())) {
					contactLv.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setOnClickListener(this);
					act.showToast(result.getResultMsg());

				} else {
					contactLv.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					emptyView.setOnClickListener(this);
					act.showToast(result.getResultCode());
				}
				return;
			} 
			
			emptyView.setVisibility(View.GONE);
			contactLv.setVisibility(View.VISIBLE);
			
			// A successful reply with a null or empty list still makes the list visible, but
			// leaves the adapter contents and the tab tip as they were.
			if (bean.getZjlxrlist() != null && !bean.getZjlxrlist().isEmpty()) {
				List<LinkerData> linkerList=bean.getZjlxrlist();
				// Sorts the bean's own list in place by LinkerData's natural order. The same list
				// is then used for the tab tip and handed to the adapter.
				Collections.sort(linkerList);
				
				updataBarTip(linkerList);
				
				if (adapter != null) {
					// Clearing before appending makes each successful fetch replace the rows
					// instead of adding to them.
					adapter.clear();
				}
				if (adapter != null) {
					adapter.appendToList(linkerList);
				}
			}

		}
			break;
		case NetConstant.DELETELINK: {
			if (result.getResultCode() > 0) {
				act.showToast("删除成功！");
				if(adapter!=null){
					
					adapter.deleteItem(currentPosition);
				}
				// The dialog is closed only on success. On failure it stays open and no message is
				// shown.
				deleteDialog.dismiss();
			}
		}
			break;
		// SENDMSG replies are only reported when they fail; success does nothing here.
		case NetConstant.SENDMSG: {
			if (result.getResultCode() <= 0) {
				if (!StringUtils.isEmpty(result.getResultMsg())) {
					act.showToast(result.getResultMsg());
				} else {
					act.showToast(result.getResultCode());
				}
				return;
			}

		}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the list and recomputes the tab tip from local data, so sfyd changes made by
		// taps show up on return without a new request.
		if (adapter != null && adapter.getList() != null) {
			adapter.notifyDataSetChanged();
			updataBarTip(adapter.getList());
		}
	}

	/**
	 * Fetches without a loading dialog. It sends nothing until onActivityCreated has set app.
	 */
	public void refresh() {
		doGetLink(false);
	}
}
