/*
 * Shows one AttendanceBabyDay from mList per row, filling three text views with the day, the
 * number present and the number absent. Rows are inflated once and then recycled, with every field
 * rewritten on each bind so no value is left over from an earlier day.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.AttendanceBabyDay;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 宝宝考勤：每天一行，日期、已到人数、未到人数
 */
public class AttendanceBabyListAdapter extends DataAdapter<AttendanceBabyDay> {

	private LayoutInflater inflater;

	public AttendanceBabyListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Inflated only when there is no recycled row to reuse.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_attendance_baby, parent, false);
		}
		TextView date = ViewHolder.get(convertView, R.id.attendace_baby_item_date);
		TextView yidao = ViewHolder.get(convertView, R.id.attendace_baby_item_yidao);
		TextView weidao = ViewHolder.get(convertView, R.id.attendace_baby_item_weidao);
		AttendanceBabyDay day = mList.get(position);
		// A day value of 5 shows as 5日.
		date.setText(day.getDayinfo() + "日");
		yidao.setText(day.getAllAttendanceNum());
		weidao.setText(day.getAllAbsenceNum());
		return convertView;
	}

	/**
	 * Left empty, so the list never loads more days at its end.
	 */
	@Override
	protected void onReachBottom() {
	}
}
