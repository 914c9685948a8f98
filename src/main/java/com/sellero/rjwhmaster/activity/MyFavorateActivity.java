/*
 * Lists the user's saved items, loaded once when the screen opens, and lets each one be removed
 * after a confirmation dialog. A row's delete button reaches onDeleteBtnClick, which opens the
 * dialog. Confirming stores the row position in currentPosition and asks ApiRequest to cancel that
 * item, and the reply in onServerDataAcquired removes the row at the stored position. Audio
 * playback is stopped when the screen pauses or the back button is pressed.
 */
package com.sellero.rjwhmaster.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.MyFavorateMoodAdapter;
import com.belnerel.dingdong.client.adapter.MyFavorateMoodAdapter.OnDeleteBtnClickedListener;
import com.belnerel.dingdong.client.bean.jsonbean.ResCollection;
import com.belnerel.dingdong.client.network.ApiRequest;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的收藏
 * 
 */
public class MyFavorateActivity extends BaseActivity implements MyFavorateMoodAdapter.OnDeleteBtnClickedListener,HttpWebServiceCallBack {

	private ListView favorateLv;
	private LinearLayout emptyView;

	private MyFavorateMoodAdapter adapter;

	
	private void doGetMyFavorateList() {
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		map.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		// Always sent as a refresh; this list is requested only from onCreate.
		HttpWebService.getDataFromServer(NetConstant.GETCOLLECTION, map, true, this);
	}

	private void initTitle() {
		// The layout is set here rather than in onCreate, so initTitle has to run before initView,
		// whose findViewById calls depend on it.
		setContentView(R.layout.activity_myfavorate);
		setTitleText(this, "我的收藏", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AudioUtil.stopCurrentAudioPlaying();
				finish();
			}
		});
	}

	private void initView() {
		favorateLv = (ListView) findViewById(R.id.favorate_list);
		emptyView = (LinearLayout) findViewById(R.id.empty_view);
		adapter = new MyFavorateMoodAdapter(this,this,this);
		favorateLv.setAdapter(adapter);
	}
	
	/**
	 * Holds -1 until a deletion is confirmed. It carries the row position from the confirm click
	 * to the cancel reply, which has no position of its own.
	 */
	int currentPosition = -1;
	private void showDeleDialog(final String xxbm, final int position) {

		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its window gets the custom layout, so setContentView replaces
		// the default dialog content.
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_comfirm_or_cancel);
		window.setGravity(Gravity.CENTER);
		TextView contentView = (TextView) window.findViewById(R.id.content);
		contentView.setText("确定删除此收藏?");
		TextView cancelView = (TextView) window.findViewById(R.id.bt_cancel);
		TextView comfirmView = (TextView) window.findViewById(R.id.bt_comfirm);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		comfirmView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				showLoadDialog();

				currentPosition = position;
				// The reply that removes the row is handled under CANCELCOLLECTION in
				// onServerDataAcquired.
				ApiRequest.cancelCollection(xxbm, MyFavorateActivity.this);
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initTitle();
		initView();
		doGetMyFavorateList();
	}

	@Override
	public void onDeleteBtnClick(String xxbm, int position) {
		showDeleDialog(xxbm, position);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Stopping playback on pause ends any audio started from a row when the screen is left.
		AudioUtil.stopCurrentAudioPlaying();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.GETCOLLECTION:

			ResCollection resCollection = (ResCollection) result.getObj(); 
			if(result.getResultCode()>0 && resCollection != null){
				// A null or empty infolist hides the list and shows the empty view. Otherwise the
				// rows are appended to whatever the adapter already holds.
				if(resCollection.getInfolist()==null || resCollection.getInfolist().isEmpty()){
					favorateLv.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}else{
					emptyView.setVisibility(View.GONE);
					adapter.appendToList(resCollection.getInfolist());
				}
			}else{
				// On failure the empty view is shown along with the server message, or with the
				// result code when no message is present.
				if(!StringUtils.isEmpty(result.getResultMsg())){
					emptyView.setVisibility(View.VISIBLE);
					showToast(result.getResultMsg());
				}else{
					emptyView.setVisibility(View.VISIBLE);
					showToast(result.getResultCode());
				}
			}
			break;
	          
		case NetConstant.CANCELCOLLECTION:
			
			// Only a successful reply removes the row at currentPosition. When that leaves no
			// rows, the list is hidden and the empty view is shown.
			if(result.getResultCode()>0){
				adapter.deleteItem(currentPosition);
				adapter.notifyDataSetChanged();
				showToast(this, "删除成功！");

				if(adapter.getCount() == 0){
					favorateLv.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
				}
			}
			break;
		default:
			break;
		}
	}
	
	
}
