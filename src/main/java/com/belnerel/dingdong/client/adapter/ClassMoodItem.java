/*
 * Base for feed rows that each render one CircleInfo record into a view. getInstance picks the
 * subclass by category and returns the view its initView builds. The constructor stores the state
 * subclasses read in initView: the record, context, inflater and an optional reusable root view.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belnerel.dingdong.client.bean.localbean.CircleInfo;

public abstract class ClassMoodItem {
	
	protected int mPoistion;
	protected CircleInfo mCircleInfo;
	
	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Null means initView inflates a new row; non-null is a recycled view to refill.
	 */
	protected View mRootView;

	public ClassMoodItem(int position,CircleInfo circleInfo,Context context,LayoutInflater inflater,View rootView){
		mCircleInfo = circleInfo;
		mPoistion = position;
		mContext = context;
		mInflater = inflater;
		mRootView = rootView;
	}
	
	public abstract View initView();
	
	/**
	 * Category 0 builds a content row, 1 a food-list row and 2 a schedule row; only the content
	 * row receives the click listener.
	 */
	public static View getInstance(int category,int position,CircleInfo circleInfo,Context context,LayoutInflater inflater,View rootView,
			ClassMoodBaseAdapter.ClassMoodClickListener listener){
		
		ClassMoodItem item = null;
		switch (category) {
		case 0:
			item = new ClassMoodContentAdapter(position, circleInfo, context,inflater,rootView,listener);
			break;
		case 2:
			item = new ClassMoodScheduleAdapter(position, circleInfo, context,inflater,rootView);
			break;
		case 1:
			item = new ClassMoodFoodListAdapter(position, circleInfo, context,inflater,rootView);
			break;
		}
		return item.initView();
	}
		
}
