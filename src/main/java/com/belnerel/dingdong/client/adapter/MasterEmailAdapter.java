/*
 * Binds each EmailMsg from the inherited mList into an inbox row, reusing convertView when the
 * list hands one back. The reply flag picks the status label and its color, and the anonymity flag
 * decides whether the row shows a placeholder identity or the sender's tags and remote avatar.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.EmailMsg;
import com.belnerel.dingdong.client.bean.localbean.TagConfig;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.NameTagView;
import com.belnerel.dingdong.client.widget.RoundImageView;
import com.e.a.DataAdapter;

import java.util.List;

/**
 * @Package com.belnerel.dingdong.client.adapter
 * @Discription : 收件箱--列表
 */
public class MasterEmailAdapter extends DataAdapter<EmailMsg> {
	private Context context;
	private LayoutInflater inflater;
	
	public MasterEmailAdapter(Context context){
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only once; the fields below are set again on each call because a
		// recycled row still holds the previous message's values.
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listview_item_master_email, null);
		}
		
		TextView tvReply = ViewHolder.get(convertView, R.id.lv_item_email_fba);
		TextView tvTime = ViewHolder.get(convertView, R.id.lv_item_email_fbsj);
		TextView tvName = ViewHolder.get(convertView, R.id.lv_item_email_fbname);
		LinearLayout ll = ViewHolder.get(convertView, R.id.lv_item_email_ll);
		TextView tvContent = ViewHolder.get(convertView, R.id.lv_item_email_content);
		RoundImageView  ivAvatar = ViewHolder.get(convertView, R.id.lv_item_email_icon);
		
		EmailMsg bean = mList.get(position);
		if(bean != null){
			tvContent.setText(bean.getLynr());
			tvTime.setText(bean.getFbsj());
			
			//0未回复  1已回复
			if("1".equals(bean.getSfhf())){
				tvReply.setText("已回复");
				tvReply.setTextColor(Color.parseColor("#999999"));
			}else{
				tvReply.setText("未回复");
				tvReply.setTextColor(Color.parseColor("#f78d63"));
			}
			
			
			// Anonymous rows hide the tag strip and use a bundled icon instead of loading one.
			if("1".equals(bean.getSfnm())){//0不是匿名 1匿名
				tvName.setText("匿名");
				ll.setVisibility(View.GONE);
				ivAvatar.setImageResource(R.drawable.default_master_email_anonymity_icon);
			}else{
				ll.setVisibility(View.VISIBLE);
				List<TagConfig> tagConfigList = bean.getTagconfig();
				// Cleared before refilling so a recycled row does not pile up tags from earlier
				// messages.
				ll.removeAllViews();
				if(tagConfigList != null){
					if(!tagConfigList.isEmpty() && tagConfigList.get(0) != null){
						// The first tag's non-empty name becomes the sender name; for tags [A, B]
						// the name shows A, and both A and B are then added as tag views.
						if(tagConfigList.get(0).getName()!=null && !tagConfigList.get(0).getName().isEmpty()){
							tvName.setText(tagConfigList.get(0).getName());
						}
					}
					for(int i=0;i<tagConfigList.size();i++){
						NameTagView ntv = new NameTagView(context);
						ntv.setTag(tagConfigList.get(i), R.drawable.icon_master_photo_send_email_tag1, false);
						ll.addView(ntv);
					}
				}
				//设置图片
				ImageLoader.getInstance().displayImage(
						"http://resource.example/"
								+ bean.getIcon(),
						ivAvatar, MyApplication.bgOps);
			}
			
			
		}
		
		
		return convertView;
	}

	@Override
	protected void onReachBottom() {
	}

}
