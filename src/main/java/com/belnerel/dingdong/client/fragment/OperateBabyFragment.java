/*
 * Fetches one statistics summary with OPERATE_BABY and draws it as a total, two sex-share bars,
 * one generated row per class and one per age group. onCreateView keeps the inflater and finds the
 * containers. onActivityCreated sets app and sends the request. onServerDataAcquired passes the
 * same total string to each draw method as the denominator. Each bar shows value divided by total,
 * times 100, rounded to an int percentage.
 */
package com.belnerel.dingdong.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.jsonbean.ResOperateBaby;
import com.belnerel.dingdong.client.bean.localbean.OpterateAgeStans;
import com.belnerel.dingdong.client.bean.localbean.OpterateSexStans;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.widget.NumberProgressBar;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OperateBabyFragment extends BaseFragment implements HttpWebServiceCallBack {

	private View view;
	/**
	 * Kept from onCreateView so that rows can be inflated later, inside the reply callback.
	 */
	private LayoutInflater mInflater;
	private MyApplication app;

	private TextView totalNumber;
	private NumberProgressBar manPbg;
	private NumberProgressBar mwPbg;
	private LinearLayout layoutAge;
	private LinearLayout layoutNumber;

	private void initNumUI(String num) {
		totalNumber.setText(num);

	}

	/**
	 * Reads dwid and userid through app, so app must already be set; onActivityCreated assigns it
	 * before calling this.
	 */
	public void getOperateData() {
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
		map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
		HttpWebService.getDataFromServer(NetConstant.OPERATE_BABY, map, true, this);

	}

	/**
	 * For a total of "40" and a value of "10", the share is 0.25 and the bar shows 25. Rows are
	 * only ever added, so a second successful reply appends a second set. Any exception, such as a
	 * non-numeric value or a null list, silently stops the loop, and rows already added stay. A
	 * total of "0" raises no exception, because double division by zero gives Infinity or NaN
	 * instead of failing.
	 */
	public void initAgeUI(String total, ArrayList<OpterateAgeStans> list) {

		try {
			Double totalCount = Double.valueOf(total);
			int size = list.size();
			for (int i = 0; i < size; i++) {
				View view = mInflater.inflate(R.layout.operate_age, null);
				TextView name = (TextView) view.findViewById(R.id.name);
				NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(R.id.pgressBar);

				name.setText(list.get(i).getName() + "岁");
				Double count = Double.valueOf(list.get(i).getValue());
				double share = count / totalCount;
				progressBar.setProgress((int) Math.round(share * 100));
				layoutAge.addView(view);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * As in initAgeUI, an empty or non-numeric total silently stops adding rows.
	 */
	public void initClassNumberUI(String total, ArrayList<OpterateAgeStans> list) {

		try {
			double totalCount = Double.valueOf(total);
			int size = list.size();
			for (int i = 0; i < size; i++) {
				View view = mInflater.inflate(R.layout.operate_class_number, null);
				TextView name = (TextView) view.findViewById(R.id.operate_classname);
				TextView number = (TextView) view.findViewById(R.id.operate_classname_pre);
				NumberProgressBar progressBar = (NumberProgressBar) view.findViewById(R.id.progressBar_operate_listClass);

				name.setText(list.get(i).getName());
				// The label shows getTols() with "人", while the bar width comes from getValue(),
				// so the two can differ.
				number.setText(list.get(i).getTols() + "人");
				Double count = Double.valueOf(list.get(i).getValue());
				// For a total of "50" and a value of "7", the share is 0.14 and the bar shows 14.
				double share = count / totalCount;
				progressBar.setProgress((int) Math.round(share * 100));
				layoutNumber.addView(view);
			}

		} catch (Exception e) {
		}

	}

	/**
	 * Does nothing when stans is null. For a total of "30", girl "12" and boy "18", the bars show
	 * 40 and 60. Each bar is rounded separately, so the two values need not add up to 100.
	 */
	public void initSexUI(String total, OpterateSexStans stans) {
		if (stans != null) {
			try {
				double twoSex = Double.valueOf(total);
				// Girls' share is drawn on mwPbg and boys' share on manPbg.
				double girlShare = Double.valueOf(stans.getGirl()) / twoSex;
				double boyShare = Double.valueOf(stans.getBoy()) / twoSex;

				mwPbg.setProgress((int) Math.round(girlShare * 100));
				manPbg.setProgress((int) Math.round(boyShare * 100));

			} catch (Exception e) {
				// Unlike the other draw methods, a parse failure here is printed instead of
				// swallowed.
				e.printStackTrace();
			}
		}
	}

	public void initView() {
		totalNumber = (TextView) view.findViewById(R.id.total_number_tv);
		layoutNumber = (LinearLayout) view.findViewById(R.id.operate_class_layoutlist);
		layoutAge = (LinearLayout) view.findViewById(R.id.age_layout_list);
		manPbg = (NumberProgressBar) view.findViewById(R.id.man_progressBar);
		mwPbg = (NumberProgressBar) view.findViewById(R.id.mw_progressBar);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = (MyApplication) getActivity().getApplication();
		getOperateData();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mInflater = inflater;
		// Inflated without a parent, so the fragment view is not attached to container here.
		view = inflater.inflate(R.layout.operate_baby_fragment, null);

		initView();
		return view;
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		dismissLoadDialog();
		ResOperateBaby obj = (ResOperateBaby) result.getObj();
		// A failed reply or a missing object draws nothing and leaves any earlier content in
		// place.
		if (result.getResultCode() <= 0 || obj == null) {
			return;
		}
		// getStustatistics() must not be null, since each of the four calls dereferences it.
		initNumUI(obj.getStustatistics().getTotal());
		initSexUI(obj.getStustatistics().getTotal(), obj.getStustatistics().getSexratio());
		initClassNumberUI(obj.getStustatistics().getTotal(), obj.getStustatistics().getClassnum());
		initAgeUI(obj.getStustatistics().getTotal(), obj.getStustatistics().getAgeratio());

	}
}
