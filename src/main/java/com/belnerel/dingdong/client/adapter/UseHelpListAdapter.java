/*
 * Renders each MyHelper as a row with question text from getWtms and answer text from getDams,
 * reusing convertView when the list supplies one.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.MyHelper;
import com.belnerel.dingdong.client.util.ViewHolder;

public class UseHelpListAdapter extends DataAdapter<MyHelper> {
	private Context context;
	private LayoutInflater inflater;

	public UseHelpListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.uhelp_item_show, null);
		TextView tv_question = ViewHolder.get(convertView, R.id.tv_question_uhShow);
		TextView tv_answer = ViewHolder.get(convertView, R.id.tv_answer_uhShow);
		// Both texts are cleared first, so a recycled row shows blank instead of an earlier item's
		// text when the entry at this position is null.
		tv_question.setText(null);
		tv_answer.setText(null);
		MyHelper helper = mList.get(position);
		if (helper != null) {
			tv_question.setText(helper.getWtms());
			tv_answer.setText(helper.getDams());
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
