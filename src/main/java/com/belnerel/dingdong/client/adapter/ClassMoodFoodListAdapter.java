/*
 * Builds one food-list row of a feed from a CircleInfo record, filling in the poster avatar,
 * display name, tag strip, time and a fixed prompt. A tap on the avatar, name or prompt opens
 * OaFoodListActivity with the record's dtid. initView must run before any click can arrive,
 * because it registers this object as the listener on those three views. A passed-in rootView is
 * reused, and its tag strip is cleared before refilling.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.OaFoodListActivity;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;
import com.belnerel.dingdong.client.bean.localbean.TagConfig;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.view.NameTagView;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.List;

public class ClassMoodFoodListAdapter extends ClassMoodItem implements
		View.OnClickListener {

	public ClassMoodFoodListAdapter(int position, CircleInfo circleInfo,
			Context context, LayoutInflater inflater, View rootView) {
		super(position, circleInfo, context, inflater, rootView);
	}

	@Override
	public View initView() {
		// Reuses a recycled row when one is given; otherwise it inflates a fresh row with no
		// parent.
		if (mRootView == null) {
			mRootView = mInflater.inflate(R.layout.item_class_mood_foodlist,
					null);
		}

		RoundImageView iv = ViewHolder.get(mRootView, R.id.image_classmood_item_headicon);
		TextView teacherName = ViewHolder.get(mRootView, R.id.text_classmood_item_name);
		LinearLayout ll = ViewHolder.get(mRootView, R.id.lieanerlayout_item_nametage);
		TextView time = ViewHolder.get(mRootView, R.id.text_classmood_item_time);
		TextView point = ViewHolder.get(mRootView, R.id.text_point_weekfoodlist);

		// A null record returns the row with its views looked up but nothing filled or listened
		// for, so a reused row keeps the previous record's contents.
		if (mCircleInfo == null) {
			return mRootView;
		}

		// The avatar URL is the fixed file host plus getXplj(); when that is empty, nothing loads
		// and a reused row keeps its earlier image.
		if (!StringUtils.isEmpty(mCircleInfo.getXplj())) {
			ImageLoader.getInstance().displayImage("http://files.example/" + mCircleInfo.getXplj(), iv,
					MyApplication.bgOps);
		}


		teacherName.setOnClickListener(this);
		iv.setOnClickListener(this);
		point.setOnClickListener(this);

		List<TagConfig> tagconfig = mCircleInfo.getTagconfig();
		// Drops tags left from a recycled row before this record's tags are added.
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

		// A null time leaves the view's previous text in place.
		if (mCircleInfo.getFssj() != null) {
			time.setText(mCircleInfo.getFssj());
			time.setTextColor(mContext.getResources().getColor(
					R.color.time_color));
		}

		point.setText("点击查看本周食谱");
		point.setTextColor(mContext.getResources().getColor(
				R.color.class_cook_content_color));
		
		return mRootView;
	}

	@Override
	public void onClick(View v) {

		// All three clickable views open the same screen, passing dtid as the "date" extra.
		switch (v.getId()) {
		case R.id.text_point_weekfoodlist:
		case R.id.text_classmood_item_name:
		case R.id.image_classmood_item_headicon:

			Intent intent = new Intent(mContext, OaFoodListActivity.class);
			intent.putExtra("date", mCircleInfo.getDtid());
			mContext.startActivity(intent);
			break;

		}
	}
}
