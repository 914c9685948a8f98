/*
 * Fills the rows of a notice list. Each row shows the notice title, send time, content and sender,
 * plus a head icon chosen by the item's Dtlx value. Rows are recycled, and every field is set
 * again for each non-null item.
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

public class NotifyAccountAdapter extends DataAdapter<NoticeInfo> {

	private LayoutInflater inflater;
    private Context context;
	
	/**
	 * The context supplies the inflater and is also kept in a field.
	 */
	public NotifyAccountAdapter(Context context) {
		super();
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// The row is inflated without a parent. It is created only when the list has no view
			// to reuse.
			convertView = inflater.inflate(R.layout.listitem_notify_account2, null);
		}
		RoundImageView head = ViewHolder.get(convertView, R.id.head);
		TextView time = ViewHolder.get(convertView, R.id.time);
		TextView notice_item_content = ViewHolder.get(convertView, R.id.notice_item_content);
		TextView tv_notice_item_linkname = ViewHolder.get(convertView, R.id.tv_notice_item_linkname);
		TextView tv_sender = ViewHolder.get(convertView, R.id.tv_sender);
		NoticeInfo item = mList.get(position);
		if(item!=null){
		   // "1" uses the group icon, anything else, or no type, the personal icon.
		   if ("1".equals(item.getDtlx())) {//dtlx:1  集团 0 个人 
            	// The title is set the same way in both branches; only the icon differs.
            	tv_notice_item_linkname.setText(item.getXxbt());
            	head.setImageResource(R.drawable.jttongzhi);
            } else {
            	tv_notice_item_linkname.setText(item.getXxbt());
            	head.setImageResource(R.drawable.grtz);
            }
			time.setText(item.getFssj());
			notice_item_content.setText(item.getNr());
			tv_sender.setText(item.getFsr());
		}
		return convertView;
	}

	/**
	 * Empty, so nothing happens when the list reaches its end.
	 */
	@Override
	protected void onReachBottom() {
		
	}

}
