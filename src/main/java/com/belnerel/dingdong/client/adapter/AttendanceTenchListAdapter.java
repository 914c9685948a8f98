/*
 * Shows one AttendanceTacheDay from mList per row, filling the day with 日 appended and the counts
 * present, absent and on leave. Rows are inflated once and recycled, with all four fields
 * rewritten on each bind.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.AttendanceTacheDay;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 教师考勤：每天一行，日期、已到、未到、请假人数
 */
public class AttendanceTenchListAdapter extends DataAdapter<AttendanceTacheDay> {

	private LayoutInflater inflater;

	public AttendanceTenchListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Inflated only when there is no recycled row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_attendance_teacher, parent, false);
		}
		TextView date = ViewHolder.get(convertView, R.id.attendance_tea_date);
		TextView yidao = ViewHolder.get(convertView, R.id.attendance_tea_yidao);
		TextView weidao = ViewHolder.get(convertView, R.id.attendance_tea_weidao);
		TextView leave = ViewHolder.get(convertView, R.id.attendance_tea_leave);
		AttendanceTacheDay day = mList.get(position);
		// A day value of 12 shows as 12日.
		date.setText(day.getDayinfo() + "日");
		yidao.setText(day.getAllAttendanceNum());
		// Uses getAbsenceNum, where the baby list uses getAllAbsenceNum.
		weidao.setText(day.getAbsenceNum());
		leave.setText(day.getLeaveNum());
		return convertView;
	}

	/**
	 * Left empty: no paging.
	 */
	@Override
	protected void onReachBottom() {
	}
}
