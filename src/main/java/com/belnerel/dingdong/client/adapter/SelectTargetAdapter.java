/*
 * Lists ClassInfoElement classes by name, with a check mark shown only for elements whose checked
 * flag is set. The mark follows the element's flag on every bind, so the shown state matches the
 * data after a redraw.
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
import com.belnerel.dingdong.client.bean.localbean.ClassInfoElement;
import com.belnerel.dingdong.client.util.ViewHolder;

public class SelectTargetAdapter extends DataAdapter<ClassInfoElement> {

	private Context context;

	private LayoutInflater inflater;

	public SelectTargetAdapter(Context context) {

		this.inflater = LayoutInflater.from(context);
	}

	@Override
	protected void onReachBottom() {

	}

	@Override
	protected View getExView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// Passing the parent with attach set to false applies the root layout params without
			// adding the view; the list adds it itself.
			convertView = inflater.inflate(
					R.layout.item_select_target_list, parent, false);
		}

		TextView name = ViewHolder.get(convertView,
				R.id.target_item_name);
		ImageView check = ViewHolder.get(convertView,
				R.id.target_item_check);

		ClassInfoElement item = mList.get(position);

		if (item != null) {
			name.setText(item.getClassname());
			// Both branches set visibility, so a recycled row never keeps another class's mark.
			if (item.isChecked()) {
				check.setVisibility(View.VISIBLE);
			} else {
				check.setVisibility(View.GONE);
			}

		}

		return convertView;
	}

}
