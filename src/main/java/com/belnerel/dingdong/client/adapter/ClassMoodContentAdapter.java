package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belnerel.dingdong.client.adapter.MyClassMoodAdapter.ItemMyClassMoodClickListener;
import com.belnerel.dingdong.client.bean.localbean.CircleInfo;

/**
 * A normal mood row of the class feed (text or voice, pictures, likes, comments, more button).
 * The row is the personal page's row: MyClassMoodAdapter draws it, and its clicks are handed on
 * to the feed's listener with this row's position.
 */
public class ClassMoodContentAdapter extends ClassMoodItem implements ItemMyClassMoodClickListener {

	private ClassMoodBaseAdapter.ClassMoodClickListener mListener;

	public ClassMoodContentAdapter(int position, CircleInfo circleInfo, Context context, LayoutInflater inflater,
			View rootView, ClassMoodBaseAdapter.ClassMoodClickListener listener) {
		super(position, circleInfo, context, inflater, rootView);
		mListener = listener;
	}

	@Override
	public View initView() {
		// mContext must be an Activity, or the cast throws. The row's clicks come back to this
		// object.
		MyClassMoodAdapter row = new MyClassMoodAdapter((Activity) mContext, mContext, this);
		row.getList().add(mCircleInfo);
		// The one mood is at position 0, and mRootView is passed as convertView so it can be
		// reused.
		return row.getView(0, mRootView, null);
	}

	@Override
	public void onCommentAnswerClicked(String xxid, String hfrid, String hfrName, int position) {
		// With a null listener, clicks are dropped.
		if (mListener != null) {
			// The position this row reports is always 0, so the feed position mPoistion is passed
			// on instead.
			mListener.onCommentAnswerClicked(xxid, hfrid, hfrName, mPoistion);
		}
	}

	@Override
	public void onGoodClicked(String noticeid, String userId, String zyhlx, int position) {
		if (mListener != null) {
			mListener.onGoodClicked(noticeid, userId, zyhlx, mPoistion);
		}
	}

	@Override
	public void onMoreBtnClicked(String xxid, String fsrid, String sfkpb, String sfksc, String sfpb, String sfkfx,
			String isShared, int position) {
		if (mListener != null) {
			mListener.onMoreBtnClicked(xxid, fsrid, sfkpb, sfksc, sfpb, sfkfx, isShared, mPoistion);
		}
	}

	@Override
	public void onCommentDeleteClickListener(String activityid, String commentid, int mPosition) {
		if (mListener != null) {
			mListener.onCommentDeleteClickListener(activityid, commentid, mPoistion);
		}
	}
}
