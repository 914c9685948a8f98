/*
 * Shows two statistics fragments in a ViewPager with a PagerSlidingTabStrip above it. initView
 * fills listFragmetn, builds MyPagerAdapter on the support fragment manager, links the strip to
 * the pager and then styles the strip. The adapter takes its page count and titles from TITLES and
 * its pages from listFragmetn at the same index, so the two must keep the same length and order.
 */
package com.sellero.rjwhmaster.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.fragment.BaseFragment;
import com.belnerel.dingdong.client.fragment.OperateBabyFragment;
import com.belnerel.dingdong.client.fragment.OperateTeacherFragment;
import com.belnerel.dingdong.client.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class OperateStatisticalHomeActivity extends BaseActivity {
	private PagerSlidingTabStrip mPagerSlidingTabStrip;
	private ViewPager mViewPager;
	private MyPagerAdapter adapter;
	/**
	 * Pages in tab order; filled once in initView before the adapter is attached, and read by
	 * position in getItem.
	 */
	ArrayList<BaseFragment> listFragmetn=new ArrayList<BaseFragment>();
	public class MyPagerAdapter extends FragmentPagerAdapter {
		private final String[] TITLES = { "宝宝统计", "教师统计" };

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
			// FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
			// for that position, so these prebuilt instances are handed over rather than recreated
			// each time.
			return listFragmetn.get(position);

		}

		

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operate_statistical_layout);
		initView();
	}

	private void initTabsValue() {
		mPagerSlidingTabStrip.setIndicatorColor(getResources().getColor(
				R.color.orange));
		mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
		mPagerSlidingTabStrip.setBackgroundColor(getResources().getColor(
				R.color.white));
		// Underline and indicator heights are 2dp and the text size 14sp, converted to pixels for
		// the current display; for example 2dp at density 3.0 becomes 6 pixels.
		mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics()));
		mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources()
						.getDisplayMetrics()));
		mPagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(
				R.color.orange));
		mPagerSlidingTabStrip
				.setTextColor(Color.BLACK);
		mPagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 14, getResources()
						.getDisplayMetrics()));

		mPagerSlidingTabStrip.setShouldExpand(true);

	}

	private void initView() {
		setTitleText(this, "运营统计", "返回", null, true);
		setLeftClose(this);
		// Tapping the left title text closes the screen.
		getLeftTV(this).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		listFragmetn.add(new OperateBabyFragment());
		listFragmetn.add(new OperateTeacherFragment());
		mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.operate_statisatical_tabs);
		mViewPager = (ViewPager) findViewById(R.id.operate_statisatical_vp);
		adapter = new MyPagerAdapter(getSupportFragmentManager());
		mViewPager.setAdapter(adapter);
		mPagerSlidingTabStrip.setViewPager(mViewPager);
		initTabsValue();

	}
}
