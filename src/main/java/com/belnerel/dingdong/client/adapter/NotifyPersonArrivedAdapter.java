/*
 * Fills the rows of the list of people who have arrived, using the same row layout as the
 * applicant list. Each row shows an avatar, a name and a call button. The name gets a suffix when
 * the item's Azzt value is "0". The call button appears only with a phone number and passes name
 * and phone to the listener given at construction, if there is one.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.NoticeReader;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

/**
 * 功能说明：活动通知已到人员列表的适配器
 */
public class NotifyPersonArrivedAdapter extends DataAdapter<NoticeReader> {

	onPhoneClickListener onphoneclicklistener;
	private LayoutInflater inflater;
    private Context context;
	
	public NotifyPersonArrivedAdapter(Context context, onPhoneClickListener onphoneclicklistener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.onphoneclicklistener = onphoneclicklistener;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			// This layout is shared with the applicant list, so the view ids below match it.
			convertView = inflater.inflate(R.layout.listitem_active_apply, null);
		}
		RoundImageView head = ViewHolder.get(convertView, R.id.iv_head_active_apply);
		TextView name = ViewHolder.get(convertView, R.id.tv_name_active_apply);
		ImageView bt_call = ViewHolder.get(convertView, R.id.iv_call_apply);
		final NoticeReader noticeReader = mList.get(position);
		if(noticeReader!=null){
			// Without a path the default avatar shows, so a recycled row drops another person's
			// picture.
			if (!StringUtils.isEmpty(noticeReader.getXplj())) {
				ImageLoader.getInstance().displayImage("http://resource.app.example/" + noticeReader.getXplj(), head,
						MyApplication.bgOps);
			} else {
				// Cancelling first stops an earlier load for this reused view from replacing the
				// default image afterwards.
				ImageLoader.getInstance().cancelDisplayTask(head);
				head.setImageResource(R.drawable.rjwh_default_bg_pic);
			}
			if(noticeReader.getJsr()!=null&&!noticeReader.getJsr().isEmpty()){
				// An Azzt of "0" appends the bracketed suffix to the name. Any other value, or
				// null, shows the name alone.
				if("0".equals(noticeReader.getAzzt())){
					name.setText(noticeReader.getJsr()+"(未安装)");
				}else{
					name.setText(noticeReader.getJsr());
				}
			}
			if(noticeReader.getPhone()!=null&&!noticeReader.getPhone().isEmpty()){
				bt_call.setVisibility(View.VISIBLE);
				bt_call.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (onphoneclicklistener != null) {
							// The callback gets the name from getJsr, which may be null or empty
							// even when a phone is present.
							onphoneclicklistener.phoneClickListener(noticeReader.getJsr(), noticeReader.getPhone());
						}
					}
				});
			}else{
				// INVISIBLE rather than GONE keeps the button's space in rows without a phone.
				bt_call.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Empty, so nothing happens when the list reaches its end.
	 */
	@Override
	protected void onReachBottom() {
		
	}

	/**
	 * Implemented by the screen that handles the call. It is called only for rows with a non-empty
	 * phone.
	 */
	public interface onPhoneClickListener {
		void phoneClickListener(String name, String phone);
	}

}
