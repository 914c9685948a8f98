/*
 * Shows each Gwxx as a list row with its getGwmc text and a check mark that is visible only when
 * the entry is checked. Rows are inflated once and then reused through convertView, and mList
 * supplies the item for each position.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.Gwxx;
import com.belnerel.dingdong.client.util.ViewHolder;

public class TeaCallNameListAdapter extends DataAdapter<Gwxx> {
	private Context context;
	private LayoutInflater inflater;

	public TeaCallNameListAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if (convertView == null)
			convertView = inflater.inflate(R.layout.call_name_list_item, null);
		TextView tv_postName = ViewHolder.get(convertView, R.id.tv_postName_callNameList);
		ImageView iv_checked = ViewHolder.get(convertView, R.id.iv_checked_callNameList);
		Gwxx postWrap = mList.get(position);
		// A null entry skips both updates, so a recycled row keeps the previous item's name and
		// check mark.
		if (postWrap != null) {
			tv_postName.setText(postWrap.getGwmc());
			if (postWrap.isChecked())
				iv_checked.setVisibility(View.VISIBLE);
			else
				iv_checked.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
