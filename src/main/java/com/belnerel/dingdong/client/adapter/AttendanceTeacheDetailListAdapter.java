/*
 * Shows each String of mList as one name in a single text view. Rows are inflated once and
 * recycled, and the text is rewritten on every bind.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.util.ViewHolder;

/**
 * 教师未到名单：每行一个姓名
 */
public class AttendanceTeacheDetailListAdapter extends DataAdapter<String> {

	private LayoutInflater inflater;

	public AttendanceTeacheDetailListAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Inflated only when there is no recycled row.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_attendance_teacher_detail, parent, false);
		}
		TextView name = ViewHolder.get(convertView, R.id.attendace_detail_item_name_tv);
		name.setText(mList.get(position));
		return convertView;
	}

	/**
	 * Left empty, so nothing more is loaded at the end.
	 */
	@Override
	protected void onReachBottom() {
	}
}
