/*
 * Shows the current month's daily baby attendance for the unit and user stored in preferences,
 * together with the monthly attendance rate. onCreate fixes the year and month, onCreateView
 * builds the list, and onActivityCreated sets ap before requesting the data. The request callback
 * appends the days to the adapter and fills in the rate text. Tapping a day opens the detail list
 * for that date.
 */
package com.belnerel.dingdong.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.AttendanceStatisticaDetailListActivity;
import com.belnerel.dingdong.client.adapter.AttendanceBabyListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceBaby;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.MyProgressDialog;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 老师 宝宝的出勤
 * 
 */
public class AttendanceBabyFragment extends BaseFragment {
	int year;
	int month;
	private View view;
	private TextView tvMoneth;
	private ListView listView;
	AttendanceBabyListAdapter adapter;
	private MyApplication ap;
	TextView tvProportion;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		// Calendar.MONTH counts from 0, so March reads 2 and becomes 3; the month is used unpadded
		// in labels and request strings.
		month = c.get(Calendar.MONTH) + 1; // 获取当前月份
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_attendance_baby, null);
		initView();
		return view;
	}

	public void initView() {
		tvProportion = (TextView) view.findViewById(R.id.proportion);
		tvMoneth = (TextView) view.findViewById(R.id.month);
		tvMoneth.setText(month + "月");
		adapter = new AttendanceBabyListAdapter(getActivity());
		listView = (ListView) view.findViewById(R.id.list_attendance);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent(getActivity(), AttendanceStatisticaDetailListActivity.class);
				// The detail screen receives a fixed type of 1.
				intent.putExtra("type", 1);
				// Built as year-month-day from the tapped row, so position must index the
				// adapter's current list.
				String datStr = year + "-" + month + "-" + adapter.getList().get(position).getDayinfo();
				intent.putExtra("date", datStr);
				startActivity(intent);
			}
		});
	}

	public void getOperateData() {
		// Shown before the request and dismissed at the start of the callback, whatever the
		// result.
		final MyProgressDialog dialog = new MyProgressDialog(getActivity(), "请稍等...");
		dialog.show();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"dwid"));
        map.put("userid",  MyApplication.spUtil.getStrPreferenceByParamName(ap,
				"userid"));
        // Requests a single month, such as year-3 for March.
        map.put("date",year + "-" + month);
        HttpWebService.getDataFromServer(NetConstant.ATTENDANCE_BABY,
				map, true, new HttpWebServiceCallBack() {

					@Override
					public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
                        dialog.dismiss();
						// The result object is cast before the code check; it is only used when
						// the result code is positive.
						ResAttendanceBaby babyAttendance = (ResAttendanceBaby) result.getObj();
						if (result.getResultCode() > 0) {
							if (babyAttendance != null) {
								if (babyAttendance.getDaylist() != null) {
									// Days are appended to the adapter's existing rows.
									AttendanceBabyFragment.this.adapter.appendToList(babyAttendance.getDaylist());
								}
								tvProportion.setText("本月出勤率"+babyAttendance.getAttendenceRate());
							}
						}
					
					}
				});
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// ap must be set before getOperateData reads the dwid and userid preferences through it.
		ap = (MyApplication) getActivity().getApplication();
		getOperateData();

	}
}
