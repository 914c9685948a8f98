/*
 * Shows one row per teacher from OpterateTeache entries: the name plus four count fields, each
 * written into its own view of item_operate_teacher_list.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.OpterateTeache;
import com.belnerel.dingdong.client.util.ViewHolder;

public class OperateTeacherListAdapter extends DataAdapter<OpterateTeache> {

	private Context mContext;
	private LayoutInflater inflater;

	public OperateTeacherListAdapter(Context context) {

		this.mContext = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView,
			ViewGroup parent) {

		// Rows are inflated only when the list has no view to recycle; a null parent drops the
		// root layout params.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_operate_teacher_list,
					null);
		}

		TextView name = ViewHolder.get(convertView,
				R.id.checkname_item_teanch_name);
		TextView dtNum = ViewHolder.get(convertView,
				R.id.checkname_item_teancher_dt);
		TextView tzNum = ViewHolder.get(convertView,
				R.id.checkname_item_teacher_tz);
		TextView plNum = ViewHolder.get(convertView,
				R.id.checkname_item_teacher_pl);
		TextView sbNum = ViewHolder.get(convertView,
				R.id.checkname_item_teacher_sb);

		OpterateTeache item = mList.get(position);

		if (item != null) {
			// Values go to setText exactly as the getters return them, with no formatting or
			// defaults.
			name.setText(item.getJsxm());
			dtNum.setText(item.getDtsl());
			tzNum.setText(item.getTzsl());
			plNum.setText(item.getPlsl());
			sbNum.setText(item.getSbsl());
		}
		return convertView;
	}

	/**
	 * Empty body: this adapter adds nothing when the list reaches its bottom.
	 */
	@Override
	protected void onReachBottom() {
		
	}

}
