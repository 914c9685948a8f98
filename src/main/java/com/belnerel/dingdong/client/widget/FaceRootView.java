/*
 * Shows the face pictures from LocalConstant in a ViewPager, 20 per page, each page a GridView
 * built on demand by page(). A tap on a cell sends the face's name, from the parallel
 * expressionImageNames array, to the registered listener. Three dot images under the pager mark
 * the current page and are updated on page change. The picture and name arrays are read at the
 * same index, so they must stay the same length and order.
 */
package com.belnerel.dingdong.client.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belnerel.dingdong.client.util.LocalConstant;
import com.sellero.rjwhmaster.R;

/**
 * 表情面板: the faces in pages of a grid; a tap hands the face's code, such as "[face_012]", to
 * the listener.
 */
public class FaceRootView extends LinearLayout {

	/**
	 * Called on the UI thread with the tapped face's name string.
	 */
	public interface onFaceViewListener {
		void showFaceView(String faceCode);
	}

	/**
	 * Cells per grid page; page count and each page's first index are derived from it.
	 */
	private static final int PAGE_SIZE = 20;
	private onFaceViewListener listener;
	/**
	 * Fixed at three, so only pages 0 to 2 can light a dot.
	 */
	private final ImageView[] dots = new ImageView[3];

	public FaceRootView(Context context) {
		this(context, null);
	}

	public FaceRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.face_root_view, this, true);
		dots[0] = (ImageView) findViewById(R.id.page0_select);
		dots[1] = (ImageView) findViewById(R.id.page1_select);
		dots[2] = (ImageView) findViewById(R.id.page2_select);
		ViewPager pager = (ViewPager) findViewById(R.id.face_list_viewpager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				// Ceiling division: 50 faces give (50 + 19) / 20 = 3 pages.
				return (LocalConstant.expressionImgs.length + PAGE_SIZE - 1) / PAGE_SIZE;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				// Pages are rebuilt each time the pager instantiates them, and destroyItem removes
				// them, so nothing is cached here.
				View page = page(container, position);
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectDot(position);
			}
		});
		// Lights the first dot before any page change has been reported.
		selectDot(0);
	}

	private void selectDot(int position) {
		for (int i = 0; i < dots.length; i++) {
			// Exactly one dot is on; a position of 3 or more leaves all dots off.
			dots[i].setImageResource(i == position ? R.drawable.face_page_on : R.drawable.face_page_off);
		}
	}

	private View page(ViewGroup container, final int page) {
		GridView grid = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.face_grid, container, false);
		// With 50 faces, page 2 starts at 40 and holds min(20, 10) = 10 cells, so the last page is
		// short.
		final int first = page * PAGE_SIZE;
		final int count = Math.min(PAGE_SIZE, LocalConstant.expressionImgs.length - first);
		grid.setAdapter(new BaseAdapter() {
			public int getCount() {
				return count;
			}

			public Object getItem(int position) {
				return LocalConstant.expressionImageNames[first + position];
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// Recycled cells are reused, and the size and picture are always reset because a
				// recycled cell may have shown another face.
				ImageView iv = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
				// 32dp converted to pixels, for example 64 pixels at density 2.0.
				int size = (int) (32 * getResources().getDisplayMetrics().density);
				iv.setLayoutParams(new GridView.LayoutParams(size, size));
				iv.setImageResource(LocalConstant.expressionImgs[first + position]);
				return iv;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// Tap sends the name at the same absolute index as the picture drawn in that
					// cell.
					listener.showFaceView(LocalConstant.expressionImageNames[first + position]);
				}
			}
		});
		return grid;
	}

	public void setOnFaceViewListener(onFaceViewListener listener) {
		this.listener = listener;
	}
}
