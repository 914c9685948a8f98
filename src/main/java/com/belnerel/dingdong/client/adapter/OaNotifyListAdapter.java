/*
 * Binds NoticeInfo entries to item_oa_notify rows. Title, send time, body and sender are written
 * into text views. The round header image is picked from the entry's type field. Rows are inflated
 * once and reused through convertView.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.NoticeInfo;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class OaNotifyListAdapter extends DataAdapter<NoticeInfo> {

	private LayoutInflater inflater;

    private Context context;

	public OaNotifyListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
        this.context=context;
	}

	@Override
	protected void onReachBottom() {

	}

	@Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {

        // A null parent means the layout root's own layout params are not applied.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_oa_notify,
                    null);
        }

        // Views are looked up on every bind, whether the row is new or recycled.
        RoundImageView header=ViewHolder.get(convertView, R.id.oa_header);
        TextView date=ViewHolder.get(convertView, R.id.oa_notify_date);
        TextView description=ViewHolder.get(convertView, R.id.oa_notify_description);
        TextView title=ViewHolder.get(convertView,R.id.oa_notify_title);
        TextView name=ViewHolder.get(convertView,R.id.oa_notify_name);
        NoticeInfo noticeInfo = mList.get(position);
         if (noticeInfo!=null){
             // Any type other than "1", or none, gets the headmaster image.
             if ("1".equals(noticeInfo.getDtlx())){
                 // Both branches set the same title; only the header image differs by type.
                 title.setText(noticeInfo.getXxbt());
                 header.setImageResource(R.drawable.oa_notify_teacher);
             }else{
                 title.setText(noticeInfo.getXxbt());
                 header.setImageResource(R.drawable.oa_notify_headmaster);
             }
             // The time string is shown exactly as received, with no parsing or formatting.
             date.setText(noticeInfo.getFssj());
             description.setText(noticeInfo.getNr());
             name.setText(noticeInfo.getFsr());
         }


		return convertView;
	}
}
