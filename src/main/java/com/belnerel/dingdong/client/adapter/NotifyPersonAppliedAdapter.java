/*
 * Fills the rows of a list of people who applied. Each row has an avatar loaded from a path, a
 * name and a call button. The button shows only when a phone number is present. Tapping it passes
 * the person's name and phone to the listener given at construction, which may be null.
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
import com.belnerel.dingdong.client.bean.localbean.NoticeActive;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

public class NotifyPersonAppliedAdapter extends DataAdapter<NoticeActive> {

	onCallPhoneClickListener onphoneclicklistener;
	private LayoutInflater inflater;
    private Context context;
	
	public NotifyPersonAppliedAdapter(Context context, onCallPhoneClickListener onphoneclicklistener) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.onphoneclicklistener = onphoneclicklistener;
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		if(convertView==null){
			convertView = inflater.inflate(R.layout.listitem_active_apply, null);
		}
		RoundImageView head = ViewHolder.get(convertView, R.id.iv_head_active_apply);
		TextView name = ViewHolder.get(convertView, R.id.tv_name_active_apply);
		ImageView bt_call = ViewHolder.get(convertView, R.id.iv_call_apply);
		final NoticeActive noticeActive = mList.get(position);
		if(noticeActive!=null){
			if (!StringUtils.isEmpty(noticeActive.getXplj())) {
				// The avatar is loaded only when a picture path is present.
				ImageLoader.getInstance().displayImage("http://resource.app.example/" + noticeActive.getXplj(), head,
						MyApplication.bgOps);
			}
			// The name is set only when it is non-null and non-empty.
			if(noticeActive.getBmr()!=null&&!noticeActive.getBmr().isEmpty()){
				name.setText(noticeActive.getBmr());
			}
			if(noticeActive.getPhone()!=null&&!noticeActive.getPhone().isEmpty()){
				bt_call.setVisibility(View.VISIBLE);
				bt_call.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (onphoneclicklistener != null) {
							// The callback gets the name from getBmr, which may be null or empty
							// even when a phone is present.
							onphoneclicklistener.phoneClickListener(noticeActive.getBmr(), noticeActive.getPhone());
						}
					}
				});
			}else{
				// INVISIBLE rather than GONE keeps the button's space, so rows without a phone
				// keep the same layout.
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
	public interface onCallPhoneClickListener {
		void phoneClickListener(String name, String phone);
	}

}
