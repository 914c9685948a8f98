package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.ImageListBrowseActivity;
import com.sellero.rjwhmaster.activity.OaClassTableActivity;
import com.belnerel.dingdong.client.bean.localbean.Attach;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.TagConfig;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.NameTagView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Renders a schedule row; name and avatar open the class table, and a single picture attachment
 * opens the image browser.
 */
public class ClassMoodScheduleAdapter extends ClassMoodItem implements
		View.OnClickListener {
	
	private ImageView oneImageView;

	public ClassMoodScheduleAdapter(int position, CircleInfo circleInfo,
			Context context, LayoutInflater inflater, View rootView) {
		super(position, circleInfo, context, inflater, rootView);
	}

	@Override
	public View initView() {
		if (mRootView == null) {
			mRootView = mInflater.inflate(R.layout.item_class_mood_schedule,
					null);
		}

		RoundImageView iv = ViewHolder.get(mRootView,
				R.id.image_classmood_item_headicon);
		TextView teacherName = ViewHolder.get(mRootView,
				R.id.text_classmood_item_name);
		LinearLayout ll = ViewHolder.get(mRootView,
				R.id.lieanerlayout_item_nametage);
		TextView time = ViewHolder.get(mRootView,
				R.id.text_classmood_item_time);
		oneImageView = ViewHolder.get(mRootView, R.id.one_image_item_content);
		
		// Hidden until initPic shows the one picture, so a reused row drops the previous record's.
		oneImageView.setVisibility(View.GONE);

		// Without a record the row stays as inflated, with no listeners attached.
		if (mCircleInfo == null) {
			return mRootView;
		}

		if (!StringUtils.isEmpty(mCircleInfo.getXplj())) {
			ImageLoader.getInstance().displayImage("http://files.example/" + mCircleInfo.getXplj(), iv,
					MyApplication.bgOps);
		}

		teacherName.setOnClickListener(this);
		iv.setOnClickListener(this);

		List<TagConfig> tagconfig = mCircleInfo.getTagconfig();
		// Cleared first because a reused row may still hold the previous item's tags.
		ll.removeAllViews();

		if (tagconfig != null) {

			// The first tag's name wins over the poster name; an empty list shows the poster name.
			if (!tagconfig.isEmpty() && tagconfig.get(0).getName() != null && !tagconfig.get(0).getName().isEmpty()) {
				teacherName.setText(tagconfig.get(0).getName());
			} else {
				teacherName.setText(mCircleInfo.getFsr());
			}

			for (int i = 0; i < tagconfig.size(); i++) {
				NameTagView ntv = new NameTagView(mContext);
				TagConfig tag = tagconfig.get(i);
				ntv.setTag(tag, R.drawable.class_mood_tag_mark_notify_shape, true);
				ll.addView(ntv);
			}
		}

		if (mCircleInfo.getFssj() != null) {
			time.setText(mCircleInfo.getFssj());
			time.setTextColor(mContext.getResources().getColor(
					R.color.time_color));
		}
		
		// When the attachment list is null or empty, initPic is not called and the picture stays
		// hidden.
		if (mCircleInfo.getAttachlist() != null && !mCircleInfo.getAttachlist().isEmpty()) {
			// keep only picture attachments (type "2")
			picList = new ArrayList<Attach>();
			for (Attach attach : mCircleInfo.getAttachlist()) {
				if ("2".equals(attach.getFjlx())) {
					picList.add(attach);
				}
			}

			initPic();
		}

		return mRootView;
	}

	private ArrayList<Attach> picList;

	/**
	 * Only exactly one picture is shown; zero or several leave oneImageView hidden, as initView
	 * set it.
	 */
	private void initPic() {

		if (!picList.isEmpty() && picList.size() == 1) {
			oneImageView.setVisibility(View.VISIBLE);
			final String imgurl = "http://files.example/" + picList.get(0).getFjnr();
			// The browser receives a one-element list, so the position is always 0.
			final ArrayList<String> list = new ArrayList<String>();
			list.add(imgurl);
			
			oneImageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext, ImageListBrowseActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("list", list);
					intent.putExtras(bundle);
					intent.putExtra("position", 0);
					mContext.startActivity(intent);
				}
			});
			ImageLoader.getInstance().displayImage(imgurl, oneImageView, MyApplication.bgOps);
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.text_classmood_item_name:
		case R.id.image_classmood_item_headicon:

			Intent intent = new Intent(mContext, OaClassTableActivity.class);

			// dtid holds the week and the class id, joined by '_'
			String xq = mCircleInfo.getDtid();
			// dtid must contain '_': for "12_305" zc is "12" and bjid is "305"; without the
			// separator parts[1] throws ArrayIndexOutOfBoundsException.
			String[] parts = xq.split("_");
			String zc = parts[0];
			String bjid = parts[1];

			intent.putExtra("zc", zc);
			intent.putExtra("bjid", bjid);

			mContext.startActivity(intent);

			break;
		}
	}

}
