/*
 * Builds one list row per ClassInfoBean. getExView inflates a row only when no recycled view is
 * passed in, writes the class name, and shows the select icon only for checked entries. The item
 * for each position comes from mList.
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
import com.belnerel.dingdong.client.bean.localbean.ClassInfoBean;
import com.belnerel.dingdong.client.util.ViewHolder;

public class SelectTeaClassAdapter extends DataAdapter<ClassInfoBean> {
	private Context context;
	private LayoutInflater inflater;

	/**
	 * Builds the inflater once from the given context, so every row inflation reuses it.
	 */
	public SelectTeaClassAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// Passing the parent with attachToRoot false lets the row layout's own layout params be
		// resolved against the list without attaching the row here.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.address_book_group_item,
					parent,false);
		
		TextView groupName = ViewHolder.get(convertView, R.id.groupname);
		ImageView selectIcon = ViewHolder.get(convertView,R.id.ivSelect);
		
		ClassInfoBean group = mList.get(position);
		// A null entry leaves the recycled row's earlier text and icon unchanged.
		if (group != null) {
			groupName.setText(group.getClassname());
			if(group.isChecked()){
				selectIcon.setVisibility(View.VISIBLE);
			}else{
				// GONE, unlike INVISIBLE, also removes the icon's space on unchecked rows.
				selectIcon.setVisibility(View.GONE);
			}
		}		
		return convertView;
	}
	
	@Override
	protected void onReachBottom() {
	}
}
