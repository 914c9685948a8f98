/*
 * Draws each NoticeReader as a text cell showing getJsr(). The background is shape_textview when
 * getAzzt() is "0" and shape_teacher otherwise.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.NoticeReader;
import com.belnerel.dingdong.client.util.ViewHolder;

public class GridTextViewAdapter extends DataAdapter<NoticeReader>
{

	private Context context;
	
	public GridTextViewAdapter(Context context)
	{
		this.context =context;
	}
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView =View.inflate(context,  R.layout.adapter_grid_text, null);
		}
		TextView tvname =ViewHolder.get(convertView,  R.id.tv_name);
		NoticeReader data =mList.get(position);
		if (data !=null)
		{
			// Comparing from the literal sends a null getAzzt() to the shape_teacher branch
			// instead of throwing. Both branches set a background, so a recycled cell always gets
			// the one for its current entry.
			if ("0".equals(data.getAzzt()))
			{
				tvname.setBackgroundResource(R.drawable.shape_textview);
			}
			else
			{
				tvname.setBackgroundResource(R.drawable.shape_teacher);
			}
			tvname.setText(data.getJsr());
		}
		return convertView;
	}

	@Override
	protected void onReachBottom()
	{
		
	}

}
