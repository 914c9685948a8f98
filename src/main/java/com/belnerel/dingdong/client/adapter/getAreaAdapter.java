/*
 * Supplies rows for a list of AreaBean items, each a single TextView with the area name. A row is
 * inflated against the parent only when none is recycled, and it is then refilled by position.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.AreaBean;
import com.belnerel.dingdong.client.util.ViewHolder;

public class getAreaAdapter extends DataAdapter<AreaBean> {
	private Context context;
	private LayoutInflater inflater;

	public getAreaAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// The parent is passed with attachToRoot false, so the row's XML layout params are
		// resolved against it while the list does the attaching.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.spinner_textview, parent,
					false);
		TextView tvArea = ViewHolder.get(convertView,
				R.id.tv_area);
		AreaBean area = mList.get(position);
		if (area != null) {
			String areaName = area.getAreaname();
			// An empty or null name clears the text of the reused row; a null entry leaves it in
			// place.
			if (!StringUtils.isEmpty(areaName)) {
				tvArea.setText(areaName);	
			} else {
				tvArea.setText("");
			}
		}
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
