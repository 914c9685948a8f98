/*
 * Builds one TextView tab per page of a ViewPager, inside a horizontal LinearLayout that scrolls.
 * The pager's listener feeds the page position and scroll offset into onDraw, which slides an
 * indicator between tabs, and feeds page selection into updateTabStyles, which recolors titles.
 * setViewPager must be called after the pager has its adapter, because tab building reads the
 * adapter's count and titles. Style setters store values and then redraw or restyle the existing
 * tabs.
 */
package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page titles of a ViewPager in a row: a tap shows its page, and a line under the current
 * title follows the pager.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	private final LinearLayout tabsContainer;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewPager pager;
	private int currentPosition;
	private float currentOffset;
	private int indicatorColor = 0xFF666666;
	private int underlineColor = 0x1A000000;
	private int dividerColor = 0x1A000000;
	private int indicatorHeight;
	private int underlineHeight;
	private int textColor = Color.BLACK;
	private int selectedTextColor = Color.BLACK;
	private int textSize;
	private boolean shouldExpand;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Lets the tab row fill the width when the tabs are narrower than the view.
		setFillViewport(true);
		// Makes sure onDraw runs, since the indicator, underline and dividers are painted here
		// rather than by child views.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		float dp = getResources().getDisplayMetrics().density;
		indicatorHeight = (int) (3 * dp);
		underlineHeight = (int) (1 * dp);
		// 14sp converted to pixels; tabs apply it with COMPLEX_UNIT_PX so the conversion is not
		// done twice.
		textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager viewPager) {
		pager = viewPager;
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// The position is the page on the left of the swipe, and the offset runs 0..1
				// toward the next page; onDraw blends the two tabs from these.
				currentPosition = position;
				currentOffset = positionOffset;
				invalidate();
			}

			@Override
			public void onPageSelected(int position) {
				// Title colors change only once a page is selected, not while dragging.
				updateTabStyles();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Draws the indicator under the right tab before any scroll event arrives.
		currentPosition = pager.getCurrentItem();
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		// Rebuilds all tabs from scratch, so titles, count and layout mode follow the adapter's
		// current state.
		tabsContainer.removeAllViews();
		int count = pager.getAdapter().getCount();
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < count; i++) {
			final int position = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(pad, 0, pad, 0);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The tap only changes the pager; the indicator and colors then update through
					// the pager's listener.
					pager.setCurrentItem(position);
				}
			});
			// When expanding, each tab has weight 1 and zero width, so the tabs share the width
			// equally; otherwise each tab is as wide as its title plus 12dp padding on each side.
			tabsContainer.addView(tab, shouldExpand
					? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		}
		updateTabStyles();
	}

	private void updateTabStyles() {
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			TextView tab = (TextView) tabsContainer.getChildAt(i);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			// Tabs get their colors before a pager is set only if they exist, and then all of them
			// get the normal color.
			tab.setTextColor(pager != null && i == pager.getCurrentItem() ? selectedTextColor : textColor);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabsContainer.getChildCount();
		if (count == 0) {
			return;
		}
		int height = getHeight();
		// Interpolation example: at offset 0.25, with the current tab at 0..100 and the next at
		// 100..260, the indicator spans 25..140.
		View current = tabsContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// The last tab has no next tab, so no interpolation is done there.
		if (currentOffset > 0f && currentPosition < count - 1) {
			View next = tabsContainer.getChildAt(currentPosition + 1);
			left = currentOffset * next.getLeft() + (1f - currentOffset) * left;
			right = currentOffset * next.getRight() + (1f - currentOffset) * right;
		}
		paint.setColor(underlineColor);
		// The underline spans the whole tab row, which can be wider than the visible area when
		// scrolled.
		canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
		paint.setColor(indicatorColor);
		canvas.drawRect(left, height - indicatorHeight, right, height, paint);
		paint.setColor(dividerColor);
		for (int i = 0; i < count - 1; i++) {
			View tab = tabsContainer.getChildAt(i);
			// One-pixel dividers sit at the right edge of each tab except the last and cover the
			// middle half of the height.
			canvas.drawRect(tab.getRight(), height / 4, tab.getRight() + 1, height * 3 / 4, paint);
		}
	}

	public void setIndicatorColor(int color) {
		indicatorColor = color;
		invalidate();
	}

	public void setDividerColor(int color) {
		dividerColor = color;
		invalidate();
	}

	public void setUnderlineHeight(int px) {
		underlineHeight = px;
		invalidate();
	}

	public void setIndicatorHeight(int px) {
		indicatorHeight = px;
		invalidate();
	}

	public void setSelectedTextColor(int color) {
		selectedTextColor = color;
		updateTabStyles();
	}

	public void setTextColor(int color) {
		textColor = color;
		updateTabStyles();
	}

	public void setTextSize(int px) {
		textSize = px;
		updateTabStyles();
	}

	/**
	 * Before a pager is set, the flag only takes effect on the first setViewPager.
	 */
	public void setShouldExpand(boolean expand) {
		shouldExpand = expand;
		if (pager != null) {
			notifyDataSetChanged();
		}
	}
}
