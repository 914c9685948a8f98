/*
 * Builds a bottom navigation bar that inflates one view per Tab into a horizontal group,
 * highlights one selected tab and runs that tab's action when it is selected. Each tab view
 * carries its Tab as its tag. preTab holds the view that is currently highlighted, so a click or
 * changeTabSateShow can reset it before highlighting the new one. FragmentTab's action hides every
 * added fragment in the activity's manager, then shows or adds its own fragment into the host
 * container. The manager and the container id are static and set by init, which has to run before
 * any fragment tab is added as focused or is selected.
 */
package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BottomBar extends RelativeLayout implements View.OnClickListener {

	/**
	 * Receives the tab views; child positions are the indices used by changeTabText, the tips
	 * methods and changeTabSateShow.
	 */
	private LinearLayout actionLL;
	/**
	 * hashCode of each tab view, appended in addTab.
	 */
	private List<Integer> hashcodes;
	/**
	 * One shared params object with weight 1, so the tabs split the bar width equally.
	 */
	private LinearLayout.LayoutParams lpLl;
	private List<Tab> tabList;
	private LayoutInflater inflater;
	/**
	 * View of the highlighted tab; it stays null until a focused tab is added or a tab is
	 * selected.
	 */
	private View preTab = null;
	/**
	 * Static, so every bar in the process shares one fragment manager and container, and the last
	 * init call wins.
	 */
	static int hostView;
	static FragmentManager fragmentManager;
	static FragmentTransaction fragmentTransaction;
	private LinearLayout barLayout;

	public BottomBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		hashcodes = new ArrayList<Integer>();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		initView();
	}

	private View inflateTab(Tab tab) {
		View localview = inflater.inflate(R.layout.bottombar_btn, actionLL, false);
		ImageView imageView = (ImageView) localview.findViewById(R.id.actionbar_IBT);
		TextView textView = (TextView) localview.findViewById(R.id.actionbar_TV);

		ImageView tipsView = (ImageView) localview.findViewById(R.id.actionbar_tips);

		// Starts unselected; addTab sets the state again afterwards.
		setState(tab, imageView, textView, false);
		
		if (tab.getText() != null) {
			textView.setText(tab.getText());
			textView.setVisibility(View.VISIBLE);
		} else {
			textView.setVisibility(View.GONE);
		}
		localview.setTag(tab);
		localview.setOnClickListener(this);
		return localview;
	}

	private void initView() {
		barLayout = (LinearLayout) inflater.inflate(R.layout.bottombar, null);
		addView(barLayout);
		actionLL = (LinearLayout) barLayout.findViewById(R.id.tab_group);
		lpLl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);
		tabList = new ArrayList<Tab>();
	}

	private void setState(Tab tab, ImageView imageView, TextView textView, boolean foucesd) {

		if (foucesd)
			textView.setTextColor(getResources().getColor(R.color.common_font_color_8));
		else
			textView.setTextColor(getResources().getColor(R.color.bottombar_normal));
		TabSelectImage tabSelectImage = tab.getTabSelectImage();
		// Without a TabSelectImage only the text colour changes.
		if (tabSelectImage != null) {
			if (foucesd)
				imageView.setImageResource(tabSelectImage.getMoveImage());
			else
				imageView.setImageResource(tabSelectImage.getDefaultImage());
		}
	}

	public void addTab(final Tab tab) {
		// Appends at the end and registers the tab in tabList; only this overload adds to tabList,
		// so setTabVisible skips tabs added with an explicit index.
		addTab(tab, actionLL.getChildCount());
		tabList.add(tab);
	}

	public void addTab(final Tab tab, int index) {
		View localview = inflateTab(tab);
		hashcodes.add(Integer.valueOf(localview.hashCode()));
		TextView textView = (TextView) localview.findViewById(R.id.actionbar_TV);
		ImageView imageView = (ImageView) localview.findViewById(R.id.actionbar_IBT);
		tab.setImageView(imageView);
		tab.setTextView(textView);
		// A tab built as focused becomes preTab and runs its action at once with a null view, so
		// for a FragmentTab init must already have been called.
		if (tab.isFoucesd()) {
			preTab = localview;
			tab.performAction(null);
			setState(tab, imageView, textView, true);
			textView.setTextColor(getResources().getColor(R.color.common_font_color_8));
		} else {
			setState(tab, imageView, textView, false);
		}
		actionLL.addView(localview, index, lpLl);
	}

	public void changeTabSateShow(int index) {
		try {
			// Follows the same steps as onClick but is driven by a child index instead of a view;
			// any exception, such as one from an index with no child, is caught and ignored.
			TextView pretv = (TextView) preTab.findViewById(R.id.actionbar_TV);
			ImageView preiv = (ImageView) preTab.findViewById(R.id.actionbar_IBT);
			Object preTag = preTab.getTag();
			if (preTag instanceof Tab) {
				Tab previousTab = (Tab) preTag;
				setState(previousTab, preiv, pretv, false);
			}
			View v = actionLL.getChildAt(index);
			TextView tv = (TextView) v.findViewById(R.id.actionbar_TV);
			ImageView iv = (ImageView) v.findViewById(R.id.actionbar_IBT);
			preTab = v;
			Object tag = v.getTag();
			if (tag instanceof Tab) {
				Tab tab = (Tab) tag;
				setState(tab, iv, tv, true);
				tab.performAction(v);
			}
		} catch (Exception e) {

		}
	}

	public void changeTabText(int index, String str) {

		// An out-of-range index gives null and leaves every text unchanged.
		View v = actionLL.getChildAt(index);
		if (v != null) {
			TextView tv = (TextView) v.findViewById(R.id.actionbar_TV);
			tv.setText(str);
		}
	}

	public void hideTipsOnTab(int index) {
		View v = actionLL.getChildAt(index);
		ImageView tipsView = (ImageView) v.findViewById(R.id.actionbar_tips);
		tipsView.setVisibility(View.GONE);
	}

	public void init(int viewID, FragmentActivity fragmentActivity) {
		// Sets the static fields that every FragmentTab.performAction reads.
		this.hostView = viewID;
		this.fragmentManager = fragmentActivity.getSupportFragmentManager();
	}

	@Override
	public void onClick(View v) {
		// Tabs are compared by index rather than by view, so tapping the selected tab does
		// nothing, and two tabs with equal indices count as the same tab.
		if (((Tab) preTab.getTag()).getIndex() == ((Tab) v.getTag()).getIndex()) {
			return;
		}
		Object preTag = preTab.getTag();
		if (preTag instanceof Tab) {
			Tab previousTab = (Tab) preTag;
			TextView pretv = (TextView) preTab.findViewById(R.id.actionbar_TV);
			ImageView preiv = (ImageView) preTab.findViewById(R.id.actionbar_IBT);
			setState(previousTab, preiv, pretv, false);
		}
		TextView tv = (TextView) v.findViewById(R.id.actionbar_TV);
		ImageView iv = (ImageView) v.findViewById(R.id.actionbar_IBT);
		preTab = v;
		Object tag = v.getTag();
		if (tag instanceof Tab) {
			Tab tab = (Tab) tag;
			setState(tab, iv, tv, true);
			tab.performAction(v);
		}
	}

	// 改变导航条的显示模式
	public void setTabVisible(int id) {
		// Changes only the colours and icons of tabs in tabList; preTab and the fragments stay as
		// they are, so a later click still resets the old preTab view.
		Iterator<Tab> itr = tabList.iterator();
		while (itr.hasNext()) {
			Tab tab = itr.next();
			if (tab.getIndex() == id) {
				setState(tab, tab.getImageView(), tab.getTextView(), true);
			} else {
				setState(tab, tab.getImageView(), tab.getTextView(), false);
			}
		}
	}

	public void showTipsOnTab(int index) {
		View v = actionLL.getChildAt(index);
		ImageView tipsView = (ImageView) v.findViewById(R.id.actionbar_tips);
		tipsView.setVisibility(View.VISIBLE);
	}

	public static class FragmentTab extends AbstractTab {

		private Fragment mFragment;

		public FragmentTab(Fragment fragment, int index, String title, TabSelectImage stImage, boolean foucesd) {
			super(index, title, stImage, foucesd);
			mFragment = fragment;
		}

		@Override
		public void performAction(View v) {
			// Kept in a static field and committed at the end of this method.
			fragmentTransaction = fragmentManager.beginTransaction();
			// Hiding every added fragment first leaves only mFragment visible: switching from tab
			// 0 to tab 1 hides tab 0's fragment, then shows or adds tab 1's fragment into
			// hostView.
			List<Fragment> frts = fragmentManager.getFragments();
			if(frts!=null){
				for (Fragment fragment : frts) {
					if (fragment != null && fragment.isAdded()) {
						fragmentTransaction.hide(fragment);
					}
				}
			}
			if (mFragment.isAdded()) {
				fragmentTransaction.show(mFragment);
			} else {
				fragmentTransaction.add(hostView, mFragment);
			}
			// commitAllowingStateLoss lets the switch go ahead even after the activity's state has
			// been saved, and the change is not kept if that state is later restored.
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * Pair of drawable ids: defaultImage for an unselected tab, moveImage for the selected one.
	 */
	public static class TabSelectImage {
		private int defaultImage;
		private int moveImage;

		public TabSelectImage(int defaultImg, int moveImg) {
			defaultImage = defaultImg;
			moveImage = moveImg;
		}

		public int getDefaultImage() {
			return defaultImage;
		}

		public int getMoveImage() {
			return moveImage;
		}

		public void setDefaultImage(int defaultImage) {
			this.defaultImage = defaultImage;
		}

		public void setMoveImage(int moveImage) {
			this.moveImage = moveImage;
		}
	}

	public static abstract class AbstractTab implements Tab {

		private String mTitle;
		private TabSelectImage mStImage;
		private boolean mFoucse;
		/**
		 * Index used by onClick and setTabVisible to identify a tab, independent of its position
		 * in the bar.
		 */
		private int mIndex = 0;
		/**
		 * Set by addTab, so getImageView and getTextView return null until the tab has been added.
		 */
		private ImageView mIV;
		private TextView mTV;

		public AbstractTab(int index, String title, TabSelectImage stImage, boolean foucesd) {
			mIndex = index;
			mTitle = title;
			mStImage = stImage;
			mFoucse = foucesd;
		}

		public ImageView getImageView() {
			return mIV;
		}

		@Override
		public int getIndex() {
			return mIndex;
		}

		public TabSelectImage getTabSelectImage() {
			return mStImage;
		}

		@Override
		public String getText() {
			return mTitle;
		}

		public TextView getTextView() {
			return mTV;
		}

		public boolean isFoucesd() {
			return mFoucse;
		}

		public void setImageView(ImageView iv) {
			mIV = iv;
		}

		public void setTextView(TextView tv) {
			mTV = tv;
		}
	}

	public static interface Tab {

		public ImageView getImageView();

		public int getIndex();

		public TabSelectImage getTabSelectImage();

		public String getText();

		public TextView getTextView();

		public boolean isFoucesd();

		public void performAction(View v);

		public void setImageView(ImageView iv);

		public void setTextView(TextView tv);
	}
}
