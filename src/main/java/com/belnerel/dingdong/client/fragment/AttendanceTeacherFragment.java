/*
 * Shows the teacher attendance summary for the current month: a month label, a list of days and
 * the month's attendance rate. onCreate fixes the year and month. onCreateView builds the list.
 * onActivityCreated sends the server request, and its callback fills the list and the rate text.
 * Tapping a day opens the detail list for that date.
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
import com.belnerel.dingdong.client.adapter.AttendanceTenchListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceTeache;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.MyProgressDialog;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

/**
 * 教师考勤统计
 * */
public class AttendanceTeacherFragment extends
		BaseFragment {

	private View view;
	private ListView listView;
	AttendanceTenchListAdapter adapter;
	private TextView tvMoneth;
	TextView tvProportion;
	/**
	 * Year and month of the current date, set once in onCreate; month counts from 1, not from 0.
	 */
	int year;
	int month;

	private MyApplication ap;

	/**
	 * Requests attendance for the stored unit and user in the current year and month. The month is
	 * not zero-padded, so month 3 is sent as the year followed by "-3". It reads preferences
	 * through ap, so it can only run after onActivityCreated has set ap.
	 */
	public void getOperateData() {
		final MyProgressDialog mpDialog = new MyProgressDialog(getActivity(),
				"请稍等...");
		mpDialog.show();
		Map<String, String> arguments = new HashMap<String, String>();
		arguments.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(
				ap, "dwid"));
		arguments.put("userid",
				MyApplication.spUtil.getStrPreferenceByParamName(ap,
						"userid"));
		arguments.put("date", year + "-" + month);
		HttpWebService.getDataFromServer(NetConstant.ATTENDANCE_TEACHE, arguments, true,
				new HttpWebServiceCallBack() {

					@Override
					public void onServerDataAcquired(int method,
							ResultData serverResult, boolean isRefresh) {

						// The dialog is dismissed before the result is checked, so it closes on
						// failure as well as on success.
						mpDialog.dismiss();
						ResAttendanceTeache resAttendanceTeache = (ResAttendanceTeache) serverResult
								.getObj();
						// Nothing changes unless the result code is positive and a parsed body
						// exists; a null day list still lets the rate text be set.
						if (serverResult.getResultCode() > 0
								&& resAttendanceTeache != null) {
							if (resAttendanceTeache.getDaylist() != null) {
								adapter.appendToList(resAttendanceTeache
										.getDaylist());
							}
							tvProportion.setText("本月出勤率"
									+ resAttendanceTeache.getAttendenceRate());
						}
					}
				});
	}

	public void initView() {
		tvProportion = (TextView) view.findViewById(R.id.tvpProportion);
		tvMoneth = (TextView) view.findViewById(R.id.tvMonteh);
		tvMoneth.setText(month + "月");
		listView = (ListView) view.findViewById(R.id.listView);

		adapter = new AttendanceTenchListAdapter(getActivity());
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
					long id) {
				Intent intent = new Intent(getActivity(),
						AttendanceStatisticaDetailListActivity.class);
				// The detail screen receives type 2 and a date built from the year, the month and
				// the tapped row's day value, read from the adapter's list at that position.
				intent.putExtra("type", 2);
				intent.putExtra("date", year + "-" + month + "-"
						+ adapter.getList().get(position).getDayinfo());
				startActivity(intent);

			}
		});

	}

	/**
	 * ap is assigned before getOperateData, which needs it to read the stored ids.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ap = (MyApplication) getActivity().getApplication();
		 getOperateData();
		
		 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onCreateView, so month is already set when initView writes the label.
		// Calendar.MONTH counts from 0, so March reads 2 and is stored as 3.
		Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH) + 1;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		view = inflater.inflate(R.layout.activity_attendance_state, null);
		initView();

		return view;
	}

}
