/*
 * Shows instant-message contacts from the inherited mList, one row per LinkerData, with avatar,
 * time, name, last message and an unread marker. deleteItem removes a row and refreshes the list,
 * and the position accessors let callers read the identifiers of the row at a given position.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.LinkerData;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.EmoticonsTextView;
import com.belnerel.dingdong.client.widget.RoundImageView;
import com.e.a.DataAdapter;

/**
 * @Discription ：消息--即时通信联系人列表
 */
public class MsgContactListAdapter extends DataAdapter<LinkerData> {

	private Context mContext = null;
	private LayoutInflater inflater;
	
	public MsgContactListAdapter(Context mContext) {
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	public void deleteItem(int position){
		// Negative positions are ignored and the list is left unchanged.
		if(position >=0){
			mList.remove(position);
			
			notifyDataSetChanged();
		}
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		final LinkerData item = mList.get(position);
		
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.listview_item_msg_contact_list, null);
		}
		
		ImageView isRead = ViewHolder.get(convertView, R.id.iv_isread);
		RoundImageView icon = ViewHolder.get(convertView , R.id.iv_icon);
		TextView name = ViewHolder.get(convertView , R.id.tv_name);
		
		EmoticonsTextView content = ViewHolder.get(convertView , R.id.tv_content);
		TextView time = ViewHolder.get(convertView , R.id.tv_time);
		
		
		if(item != null){
			// An empty icon path shows the default avatar, so a recycled row drops its previous
			// one.
			if(!StringUtils.isEmpty(item.getLxrtx())){
				ImageLoader.getInstance().displayImage("http://resource.example/"+item.getLxrtx(), icon, MyApplication.bgOps);
			}else{
				ImageLoader.getInstance().cancelDisplayTask(icon);
				icon.setImageResource(R.drawable.rjwh_default_bg_pic);
			}
			time.setText(item.getZhlxsj());
			String strName = item.getLxrxm();
			// The contact named 园务通知 is shown with the shorter label 通知 (notice); every other name
			// is shown as stored.
			if("园务通知".equals(strName)){
				name.setText("通知");
			}else{
				name.setText(strName);
			}
			content.setText(item.getZhytnr());
			
			// Sfyd "0" marks the contact unread and shows the marker; any other value hides it,
			// which also clears a marker left on a recycled row.
			if(item.getSfyd().equals("0")){
				isRead.setVisibility(View.VISIBLE);
			}else{
				isRead.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}
	
	/**
	 * These accessors read straight from mList, so position must be a valid index into the current
	 * data, such as the clicked row's position.
	 */
	public String getLXRID(int position){
		return mList.get(position).getLxrid();
	}
	
	public String getLXRXM(int position){
		return mList.get(position).getLxrxm();
	}
	
	public String getXH(int position){
		return mList.get(position).getXh();
	}
	
	public String getXXBM(int position){
		return mList.get(position).getXxbm();
	}
	
	

}
