/*
 * Hosts two attendance statistics pages, babies and teachers, in a ViewPager with a sliding tab
 * strip above it. initView builds both fragments into listFragmetn, creates MyPagerAdapter over
 * them, binds the pager to the strip and then styles the strip. The adapter takes titles from its
 * own array and fragments from the activity's list by the same position, so both must keep the
 * same order and length.
 */
package com.sellero.rjwhmaster.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;

import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.fragment.AttendanceBabyFragment;
import com.belnerel.dingdong.client.fragment.AttendanceTeacherFragment;
import com.belnerel.dingdong.client.fragment.BaseFragment;
import com.belnerel.dingdong.client.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

/**
 * 考勤统计
 */
public class AttendanceStatisticaHomeActivty extends BaseActivity {
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private ViewPager mViewPager;
    private MyPagerAdapter adapter;
    /**
     * Index 0 is the baby page and index 1 the teacher page, matching TITLES; left package-private
     * so MyPagerAdapter can read it.
     */
    ArrayList<BaseFragment> listFragmetn = new ArrayList<BaseFragment>();

    /** 初始化tabs属性 */
    private void initTabsValue() {
        // 底部游标颜色
        mPagerSlidingTabStrip.setIndicatorColor(getResources().getColor(R.color.text_titledark));
        // tab的分割线颜色
        mPagerSlidingTabStrip.setDividerColor(Color.TRANSPARENT);
        // tab背景
        mPagerSlidingTabStrip.setBackgroundColor(getResources().getColor(R.color.white));
        // tab底线高度
        mPagerSlidingTabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics()));
        // 游标高度
        mPagerSlidingTabStrip.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                2, getResources().getDisplayMetrics()));
        // 选中的文字颜色
        mPagerSlidingTabStrip.setSelectedTextColor(getResources().getColor(R.color.text_titledark));
        // 正常文字颜色
        mPagerSlidingTabStrip.setTextColor(Color.BLACK);
        // 正常文字大小
        mPagerSlidingTabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
        mPagerSlidingTabStrip.setShouldExpand(true);
    }

    /** 初始化界面 */
    private void initView() {
        setTitleText(this, "考勤统计", "返回", null, true);
        setLeftClose(this);
        this.getLeftTV(this).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The fragments must exist before the adapter is set, since getItem reads them from this
        // list.
        listFragmetn.add(new AttendanceBabyFragment());
        listFragmetn.add(new AttendanceTeacherFragment());
        mPagerSlidingTabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        mViewPager = (ViewPager) findViewById(R.id.pager);
        adapter = new MyPagerAdapter(this, getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // Bound after setAdapter, so the strip can read the page count and titles from the
        // adapter.
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        initTabsValue();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance_statistica_home);
        initView();
    }

    /**
     * Static nested class that holds the activity through an explicit field rather than an
     * implicit outer reference.
     */
    public static class MyPagerAdapter extends FragmentPagerAdapter {

        final AttendanceStatisticaHomeActivty activity;
        private final String[] TITLES = { "宝宝考勤", "教师考勤" };

        public MyPagerAdapter(AttendanceStatisticaHomeActivty activity, FragmentManager fm) {
            super(fm);
            this.activity = activity;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The pager asks only for positions 0 to getCount() - 1, so position stays within the
            // two titles.
            return TITLES[position];
        }

        @Override
        public int getCount() {
            // The page count comes from TITLES, so listFragmetn needs at least as many entries.
            return TITLES.length;
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only for a position whose fragment is not yet in the
            // manager, and here it returns the instance built in initView.
            return activity.listFragmetn.get(position);
        }

    }
}
