package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.belnerel.dingdong.client.bean.localbean.CircleInfo;

/**
 * Base for one row type of the class feed; subclasses fill mRootView in initView().
 */
public abstract class ClassMoodItem {
	
	protected int mPoistion;
	protected CircleInfo mCircleInfo;
	
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected View mRootView;

	public ClassMoodItem(int poistion,CircleInfo circleInfo,Context context,LayoutInflater I,View RootView){
		mCircleInfo = circleInfo;
		mPoistion = poistion;
		mContext = context;
		mInflater = I;
		mRootView = RootView;
	}
	
	public abstract View initView();
	
	/**
	 * Category 0 is content, 1 is the food list, 2 is the schedule; any other value leaves item
	 * null and initView() then throws a NullPointerException.
	 */
	public static View getInstance(int category,int poistion,CircleInfo circleInfo,Context context,LayoutInflater I,View RootView,
			ClassMoodBaseAdapter.ClassMoodClickListener listener){
		
		ClassMoodItem item = null;
		switch (category) {
		case 0:
			item = new ClassMoodContentAdapter(poistion, circleInfo, context,I,RootView,listener);
			break;
		case 2:
			item = new ClassMoodScheduleAdapter(poistion, circleInfo, context,I,RootView);
			break;
		case 1:
			item = new ClassMoodFoodListAdapter(poistion, circleInfo, context,I,RootView);
			break;
		}
		return item.initView();
	}
		
}
