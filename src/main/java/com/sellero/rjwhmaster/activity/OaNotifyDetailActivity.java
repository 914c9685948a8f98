/*
 * Shows one notification's detail and the people it was sent to, split into arrived, applied and
 * not-arrived tabs. onCreate reads the intent extras, builds the views, then requests the read
 * status from the server, and onServerDataAcquired stores the reply in noticeRead and passes it to
 * setView, which builds the adapters. Tab clicks set currentSelect and call changeBg, which
 * toggles the underline indicators and then selectShow, which rebinds the list to the matching
 * person list. Row clicks open PersonAccountActivity for the person in the current tab, and the
 * activity is both adapters' listener, with phoneClickListener confirming and placing a call.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.NotifyPersonAppliedAdapter;
import com.belnerel.dingdong.client.adapter.NotifyPersonAppliedAdapter.onCallPhoneClickListener;
import com.belnerel.dingdong.client.adapter.NotifyPersonArrivedAdapter;
import com.belnerel.dingdong.client.adapter.NotifyPersonArrivedAdapter.onPhoneClickListener;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeRead;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

public class OaNotifyDetailActivity extends BaseActivity implements
		OnClickListener, onCallPhoneClickListener, onPhoneClickListener,
		HttpWebServiceCallBack {
	private LinearLayout notifyAppliedllTab;
	private LinearLayout notifyAppliedll;
	private ListView notifyPersonShowlv;
	private ImageView notifyImg;
	private TextView notifyName;
	private TextView notifyTime;
	private TextView notifytitle;
	private TextView content;
	private TextView emptyData;
	/**
	 * Taken from the intent: "1" creates the applied adapter and shows the applied buttons, "0"
	 * hides them, and any other value leaves them hidden as initView set them.
	 */
	private String notifyType;
	private String notifyContent;
	private String notifyId;

	private View notifyAppliedLine;
	private View notifyArrivedLine;
	private View notifyNotArrivedLine;
	private View notifyArrivedLineTab;
	private View notifyAppliedLineTab;
	private View notifyNotArrivedLineTab;

	private String title;
	private String time;
	private String name;

	private NotifyPersonArrivedAdapter notifypersonarrivedadapter;
	private NotifyPersonAppliedAdapter notifypersonappliedadapter;

	/**
	 * Last server reply, read by selectShow and the row click handler; it is null until the first
	 * reply, and the row handler checks for that directly while selectShow relies on the adapter
	 * still being null.
	 */
	ResGetNoticeRead noticeRead;

	/**
	 * Selected tab, 0 to 2, set only in onClick; setView uses it for the first tab shown and row
	 * clicks use it to choose which list a position indexes.
	 */
	int currentSelect = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oa_notify_detail_layout);
		// Order matters: parseIntent supplies notifyId for the request, and initView must run
		// before the request so the views exist when the reply's callback fills them.
		parseIntent();
		initTitle();
		initView();
		doGetNotifyDetail();
	}

	private void doGetNotifyDetail() {

		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		// The request sends the stored dwid preference and the notification id as xxid; the reply
		// comes back through onServerDataAcquired, which dismisses the loading dialog shown here.
		map.put("dwid",
				spUtil.getStrPreferenceByParamName(ap, "dwid"));
		map.put("xxid", notifyId);
		HttpWebService.getDataFromServer(NetConstant.GETNOTICEREAD, map, true, this);
	}

	private void initTitle() {
		setTitleText(this, "通知详情", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}

	private void initView() {
		LinearLayout notifyTab = (LinearLayout) findViewById(R.id.notifydetail_appliedll);
		// Two sets of tab buttons and underlines are looked up; onClick treats them as pairs, so
		// notifydetail_btn1 and notify_detail_tab_btn1 both select tab 0, and changeBg toggles the
		// underlines of both sets together.
		LinearLayout notifyarrivedbtn = (LinearLayout) findViewById(R.id.notifydetail_btn1);
		notifyAppliedllTab = (LinearLayout) findViewById(R.id.notifydetailtab_appliedbtn);
		LinearLayout notifynotarrivedbtn = (LinearLayout) findViewById(R.id.notifydetail_btn2);
		notifyArrivedLineTab = findViewById(R.id.notify_person_arrived_line_tab);
		notifyAppliedLineTab = findViewById(R.id.notify_person_applied_line_tab);
		notifyNotArrivedLineTab = findViewById(R.id.notify_person_notarrived_line_tab);
		notifyPersonShowlv = (ListView) findViewById(R.id.notify_person_show_lv);
		notifyPersonShowlv.setOnItemClickListener(itemClickListener);
		emptyData = (TextView) findViewById(R.id.notify_empty_data);
		View headrerVw = View.inflate(this,
				R.layout.notify_detail_text_header_layout, null);
		// Header order fixes list positions: the text header is position 0 and the tab header
		// position 1, which is why the scroll check and the row handler treat 2 as the first
		// person row.
		notifyPersonShowlv.addHeaderView(headrerVw);
		View firstHeaderVw = View.inflate(this,
				R.layout.notify_detail_tab_header_layout, null);
		notifyPersonShowlv.addHeaderView(firstHeaderVw);
		LinearLayout notifyarrivedbtntab = (LinearLayout) findViewById(R.id.notify_detail_tab_btn1);
		notifyAppliedll = (LinearLayout) findViewById(R.id.notifydetailtab_appliedll);
		LinearLayout notifynotarrivedbtntab = (LinearLayout) findViewById(R.id.notify_detail_tab_btn2);
		notifyArrivedLine = findViewById(R.id.notify_person_arrived_line);
		notifyAppliedLine = findViewById(R.id.notify_person_applied_line);
		notifyNotArrivedLine = findViewById(R.id.notify_person_notarrived_line);
		notifyPersonShowlv.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// the sticky tab bar shows once both list headers have scrolled out
				if (firstVisibleItem < 2) {
					notifyTab.setVisibility(View.GONE);
				} else {
					notifyTab.setVisibility(View.VISIBLE);
				}
			}
		});

		notifyImg = (ImageView) headrerVw
				.findViewById(R.id.notify_detail_person_img);
		notifyName = (TextView) headrerVw
				.findViewById(R.id.notify_detail_person_name);

		notifyTime = (TextView) headrerVw
				.findViewById(R.id.notify_detail_person_time);
		notifytitle = (TextView) headrerVw
				.findViewById(R.id.notify_detail_person_title);
		content = (TextView) headrerVw
				.findViewById(R.id.notify_detail_person_content);

		// The applied buttons start hidden in both sets; setView shows them only when notifyType
		// is "1".
		notifyAppliedll.setVisibility(View.GONE);
		notifyarrivedbtntab.setOnClickListener(this);
		notifyAppliedll.setOnClickListener(this);
		notifynotarrivedbtntab.setOnClickListener(this);

		notifyAppliedllTab.setVisibility(View.GONE);
		notifyarrivedbtn.setOnClickListener(this);
		notifyAppliedllTab.setOnClickListener(this);
		notifynotarrivedbtn.setOnClickListener(this);

	}

	private void parseIntent() {
		Intent data = getIntent();
		notifyType = data.getStringExtra("notifyType");
		notifyContent = data.getStringExtra("notifyContent");
		notifyId = data.getStringExtra("notifyId");
		title = data.getStringExtra("notifyTitle");
		time = data.getStringExtra("notifyTime");
		name = data.getStringExtra("notifySendName");

	}

	/**
	 * Rebinds the list to the adapter for the chosen tab: 0 is arrived, 1 is applied, 2 is not
	 * arrived. Until a load has succeeded there is no adapter and nothing to show.
	 */
	private void selectShow(int index) {
		if (notifypersonarrivedadapter == null) {
			return;
		}
		switch (index) {
		case 0:
			// Empties the applied adapter and refreshes it before the arrived rows are bound.
			if (notifypersonappliedadapter != null) {
				notifypersonappliedadapter.clear();
				notifypersonappliedadapter.notifyDataSetChanged();
			}
			// When the selected list is null or empty the adapter is only cleared: the list is not
			// rebound and emptyData is left as it is.
			if (noticeRead.getYjsrlist() == null
					|| noticeRead.getYjsrlist().isEmpty()) {
				notifypersonarrivedadapter.clear();
			} else {
				emptyData.setVisibility(View.GONE);
				// Tabs 0 and 2 share the arrived adapter, so it is bound and then cleared before
				// appending, which swaps out rows left from the other tab instead of adding to
				// them.
				notifyPersonShowlv.setAdapter(notifypersonarrivedadapter);
				notifypersonarrivedadapter.clear();
				notifypersonarrivedadapter.appendToList(noticeRead.getYjsrlist());
			}
			break;
		case 1:
			if (notifypersonarrivedadapter != null) {
				notifypersonarrivedadapter.clear();
				notifypersonarrivedadapter.notifyDataSetChanged();
			}
			if (noticeRead.getWmrylist() == null
					|| noticeRead.getWmrylist().isEmpty()) {
				notifypersonappliedadapter.clear();
			} else {
				emptyData.setVisibility(View.GONE);
				// Logs the applied list's size under the tag "Html".
				LogUtils.e("Html", noticeRead.getWmrylist().size() + "");
				notifyPersonShowlv.setAdapter(notifypersonappliedadapter);
				notifypersonappliedadapter.clear();
				notifypersonappliedadapter.appendToList(noticeRead.getWmrylist());
			}

			break;
		case 2:
			if (notifypersonappliedadapter != null) {
				notifypersonappliedadapter.clear();
				notifypersonappliedadapter.notifyDataSetChanged();
			}
			if (noticeRead.getWjsrlist() == null
					|| noticeRead.getWjsrlist().isEmpty()) {
				notifypersonarrivedadapter.clear();
			} else {
				emptyData.setVisibility(View.GONE);
				// Tab 2 reuses the arrived adapter with the not-arrived list from getWjsrlist.
				notifyPersonShowlv.setAdapter(notifypersonarrivedadapter);
				notifypersonarrivedadapter.clear();
				notifypersonarrivedadapter
						.appendToList(noticeRead.getWjsrlist());
			}
			break;
		default:
			break;
		}
	}

	private void setView(ResGetNoticeRead resgetnoticeread) {
		// The header text comes from the intent extras, not from the reply, and the avatar URL is
		// built from the stored userImage preference.
		content.setText(notifyContent);
		notifytitle.setText(title);
		notifyName.setText(name);
		notifyTime.setText(time);

		ImageLoader.getInstance().displayImage(
				"http://resource.example/"
						+ MyApplication.spUtil.getStrPreferenceByParamName(ap,
								"userImage"), notifyImg,
				MyApplication.bgOps);
		if ("0".equals(notifyType)) {
			notifyAppliedll.setVisibility(View.GONE);
			notifyAppliedllTab.setVisibility(View.GONE);
		} else if ("1".equals(notifyType)) {
			notifypersonappliedadapter = new NotifyPersonAppliedAdapter(this,
					this);
			notifyAppliedll.setVisibility(View.VISIBLE);
			notifyAppliedllTab.setVisibility(View.VISIBLE);
		}
		// The arrived adapter is created on every successful load, which is what lets selectShow
		// proceed. It is first filled with getWjsrlist, but changeBg(currentSelect) then runs
		// selectShow; for tab 0 that clears it and refills it from getYjsrlist when that list has
		// rows.
		notifypersonarrivedadapter = new NotifyPersonArrivedAdapter(this, this);
		notifyPersonShowlv.setAdapter(notifypersonarrivedadapter);
		notifypersonarrivedadapter.appendToList(resgetnoticeread.getWjsrlist());
		changeBg(currentSelect);
	}

	/**
	 * 切换选中标签的下划线显示，并刷新对应的人员列表
	 * 
	 * @param index
	 *            0:选中已到 1：选中已申请 2：选中未到
	 */
	public void changeBg(int index) {
		switch (index) {
		case 0:
			notifyArrivedLine.setVisibility(View.VISIBLE);
			notifyAppliedLine.setVisibility(View.GONE);
			notifyNotArrivedLine.setVisibility(View.GONE);
			notifyArrivedLineTab.setVisibility(View.VISIBLE);
			notifyAppliedLineTab.setVisibility(View.GONE);
			notifyNotArrivedLineTab.setVisibility(View.GONE);
			break;
		case 1:
			notifyArrivedLine.setVisibility(View.GONE);
			notifyAppliedLine.setVisibility(View.VISIBLE);
			notifyNotArrivedLine.setVisibility(View.GONE);

			notifyArrivedLineTab.setVisibility(View.GONE);
			notifyAppliedLineTab.setVisibility(View.VISIBLE);
			notifyNotArrivedLineTab.setVisibility(View.GONE);
			break;
		case 2:
			notifyArrivedLine.setVisibility(View.GONE);
			notifyAppliedLine.setVisibility(View.GONE);
			notifyNotArrivedLine.setVisibility(View.VISIBLE);

			notifyArrivedLineTab.setVisibility(View.GONE);
			notifyAppliedLineTab.setVisibility(View.GONE);
			notifyNotArrivedLineTab.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}
		// selectShow runs after the indicators, so before the first reply the underline still
		// moves while the list stays unchanged.
		selectShow(index);
	}

	private OnItemClickListener itemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Nothing opens before the first reply; an empty list for the current tab or a tap on
			// a header also returns early.
			if (noticeRead == null) {
				return;
			}
			Intent intent = new Intent(OaNotifyDetailActivity.this,
					PersonAccountActivity.class);
			// positions 0 and 1 are the two list headers
			switch (currentSelect) {
			case 0:
				if (noticeRead.getYjsrlist() == null
						|| noticeRead.getYjsrlist().isEmpty()) {
					return;
				} else {
					if (position < 2) {
						return;
					}
					// Example: position 2 is the first person at index 0, position 5 is index 3.
					// Every tab sends xh "0"; tab 1 takes the name and id from getBmr and
					// getBmrid, the other tabs from getJsr and getJsrid.
					intent.putExtra("lxrxm", noticeRead.getYjsrlist()
							.get(position - 2).getJsr());
					intent.putExtra("xh", "0");
					intent.putExtra("lxrid", noticeRead.getYjsrlist()
							.get(position - 2).getJsrid());
				}
				break;
			case 1:
				if (noticeRead.getWmrylist() == null
						|| noticeRead.getWmrylist().isEmpty()) {
					return;
				} else {
					if (position < 2) {
						return;
					}
					intent.putExtra("lxrxm", noticeRead.getWmrylist()
							.get(position - 2).getBmr());
					intent.putExtra("xh", "0");
					intent.putExtra("lxrid", noticeRead.getWmrylist()
							.get(position - 2).getBmrid());

				}
				break;
			case 2:
				if (noticeRead.getWjsrlist() == null
						|| noticeRead.getWjsrlist().isEmpty()) {
					return;
				} else {
					if (position < 2) {
						return;
					}

					intent.putExtra("lxrxm", noticeRead.getWjsrlist()
							.get(position - 2).getJsr());
					intent.putExtra("xh", "0");
					intent.putExtra("lxrid", noticeRead.getWjsrlist()
							.get(position - 2).getJsrid());	
				}
				break;
			default:
				break;
			}
			startActivity(intent);

		}
	};

	@Override
	public void onServerDataAcquired(int method, ResultData response,
			boolean isRefresh) {
		// The loading dialog is dismissed for every reply, before the method is checked.
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETNOTICEREAD:
			// noticeRead is assigned even when the result fails; the tabs and rows stay inert until
			// setView has built the adapters.
			noticeRead=(ResGetNoticeRead)response.getObj();
			if (response.getResultCode() > 0 && noticeRead != null) {
				setView(noticeRead);
			}
			break;
		default:
			break;
		}
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.notifydetail_btn1:
		case R.id.notify_detail_tab_btn1:
			// currentSelect is stored before changeBg so later row clicks index the same list this
			// tab shows.
			currentSelect = 0;
			changeBg(currentSelect);
			break;
		case R.id.notifydetailtab_appliedbtn:
		case R.id.notifydetailtab_appliedll:
			currentSelect = 1;
			changeBg(currentSelect);
			break;

		case R.id.notifydetail_btn2:
		case R.id.notify_detail_tab_btn2:
			currentSelect = 2;
			changeBg(currentSelect);
			break;

		default:
			break;
		}
	}

	@Override
	public void phoneClickListener(final String name, final String phone) {
		final AlertDialog callDialog = new AlertDialog.Builder(this).create();
		// show() comes first because AlertDialog installs its own layout when first shown; setting
		// the window content afterwards replaces it with the call layout.
		callDialog.show();
		Window window = callDialog.getWindow();
		// A transparent window background leaves only the custom layout visible, without the
		// default dialog frame.
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_call_phone_layout);
		window.setGravity(Gravity.CENTER);
		TextView phoneName = (TextView) window
				.findViewById(R.id.dialog_phone_name_tx);
		phoneName.setText(name + "   " + phone);
		TextView canclebtn = (TextView) window
				.findViewById(R.id.dialog_phone_cancle);
		TextView okbtn = (TextView) window.findViewById(R.id.dialog_phone_ok);
		canclebtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				callDialog.dismiss();

			}
		});
		okbtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				callDialog.dismiss();
				// The dialog is dismissed first in every case; an empty number shows a toast and
				// sends no call intent.
				if (StringUtils.isEmpty(phone)) {
					showToast("电话号码为空！");
					return;
				}
				// android.intent.action.CALL starts the call at once instead of opening the dialer
				// with the number filled in.
				Intent phoneIntent = new Intent("android.intent.action.CALL");
				phoneIntent.setData(Uri.parse("tel:" + phone));
				startActivity(phoneIntent);

			}
		});
	}

}
