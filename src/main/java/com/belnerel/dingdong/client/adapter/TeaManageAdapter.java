/*
 * Fills a list row for each TeacherBean with its username and phone, inflating a new row only when
 * no recycled view is passed in.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.belnerel.dingdong.client.util.ViewHolder;

public class TeaManageAdapter extends DataAdapter<TeacherBean> {
	private Context context;
	private LayoutInflater inflater;

	public TeaManageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.teacher_item_show, null);
		TextView tv_name = ViewHolder.get(convertView, R.id.tv_teacherName_tmShow);
		TextView tv_phone = ViewHolder.get(convertView, R.id.tv_phone_tmShow);
		TeacherBean teacher = mList.get(position);
		// A null entry skips both setText calls, so a recycled row keeps the previous teacher's
		// name and phone.
		if (teacher != null) {
			tv_name.setText(teacher.getUsername());
			tv_phone.setText(teacher.getPhone());
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
