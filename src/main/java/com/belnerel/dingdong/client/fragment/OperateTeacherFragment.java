/*
 * Hosts three OperateTeacherListFragment pages, for indexes 0 to 2, in a ViewPager with a tab
 * strip labelled from TITLES. initView builds the page list before attaching the adapter. getItem
 * reads that list by position while getCount uses TITLES.length, so the two must stay the same
 * length. initTabsValue styles the strip after it has been bound to the pager.
 */
package com.belnerel.dingdong.client.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OperateTeacherFragment extends BaseFragment {

	private View view;
	private PagerSlidingTabStrip mPagerSlidingTabStrip;
	private ViewPager mViewPager;
	private MyPagerAdapter adapter;
	/**
	 * Created once with the fragment but filled in initView on every onCreateView. A second view
	 * creation appends three more pages, yet only the first three are ever returned.
	 */
	ArrayList<BaseFragment> listFragmetn = new ArrayList<BaseFragment>();

	private void initTabsValue() {
		mPagerSlidingTabStrip.setIndicatorColor(Color.TRANSPARENT);
		mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);

		mPagerSlidingTabStrip.setBackgroundColor(Color.TRANSPARENT);
		mPagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color.tab_color));
		mPagerSlidingTabStrip.setTextColor(Color.BLACK);
		// 14 sp is converted to pixels for the current display. The 0 dip underline and indicator
		// heights convert to 0 px.
		mPagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources()
				.getDisplayMetrics()));
		mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
				getResources().getDisplayMetrics()));
		mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
				getResources().getDisplayMetrics()));
		mPagerSlidingTabStrip.setShouldExpand(false);
	}

	private void initView() {
		listFragmetn.add(OperateTeacherListFragment.newInstance(0));
		listFragmetn.add(OperateTeacherListFragment.newInstance(1));
		listFragmetn.add(OperateTeacherListFragment.newInstance(2));

		mPagerSlidingTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.operate_tabs);
		mViewPager = (ViewPager) view.findViewById(R.id.operate_pager);

		// The child fragment manager makes the pages belong to this fragment rather than to the
		// activity.
		adapter = new MyPagerAdapter(getChildFragmentManager());
		mViewPager.setAdapter(adapter);
		mPagerSlidingTabStrip.setViewPager(mViewPager);
		initTabsValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		view=inflater.inflate(R.layout.operate_teacher_fragment, null);
		initView();
		return view;
	}

	public class MyPagerAdapter extends FragmentPagerAdapter {

		private final String[] TITLES = new String[] { "本日", "本周", "本月" };

		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return TITLES[position];
		}

		@Override
		public int getCount() {
			return TITLES.length;
		}

		@Override
		public Fragment getItem(int position) {
			return listFragmetn.get(position);
		}

		/**
		 * super is not called, so FragmentPagerAdapter never detaches pages that leave the
		 * offscreen range, and each page keeps its fragment and loaded list.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// pages are kept, nothing is destroyed
		}
	}
	
}
