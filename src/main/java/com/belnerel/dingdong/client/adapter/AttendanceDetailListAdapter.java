/*
 * Shows one AttendanceBabyDetailList from mList per row, filling a name and a class name text
 * view. Rows are inflated once and recycled, and both fields are rewritten on each bind so a
 * reused row never keeps an earlier child's details.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.AttendanceBabyDetailList;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 宝宝未到名单：姓名、班级
 */
public class AttendanceDetailListAdapter extends DataAdapter<AttendanceBabyDetailList> {

	private LayoutInflater inflater;

	public AttendanceDetailListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Inflated only when there is no recycled row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_attendance_detail, parent, false);
		}
		TextView name = ViewHolder.get(convertView, R.id.attendace_detail_item_name_tv);
		TextView classname = ViewHolder.get(convertView, R.id.attendace_detail_item_classd_tv);
		AttendanceBabyDetailList stu = mList.get(position);
		name.setText(stu.getStuname());
		classname.setText(stu.getClassname());
		return convertView;
	}

	/**
	 * Left empty: the whole list is given at once.
	 */
	@Override
	protected void onReachBottom() {
	}
}
