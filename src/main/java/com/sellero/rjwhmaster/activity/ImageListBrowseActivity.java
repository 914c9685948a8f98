/*
 * Pages through images in a ViewPager, working either from a view-only photo list or from a list
 * of local paths the user may delete from. onCreate reads the "list", "pathlist" and "position"
 * extras. A non-empty photo list hides the title bar; a path list gets a counter title with a
 * delete action. Each delete rebuilds the pager from the shortened path list. The back key, the
 * left title text and the arrow all go through setBackData, which returns the remaining paths only
 * if something was deleted.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.adapter.ImageShowPagerAdapter;
import com.belnerel.dingdong.client.widget.HackyViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ImageListBrowseActivity extends BaseActivity implements OnClickListener{
	private SimpleDateFormat fmt;
	HackyViewPager pager;
	Button btnSave;
	private ArrayList<String> pathList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.imageshowpageractivity);
		fmt = new SimpleDateFormat("yyyyMMddHHmmss");
		ArrayList<String> photos = (ArrayList<String>) getIntent().getSerializableExtra("list");
		pathList = (ArrayList<String>) getIntent().getSerializableExtra("pathlist");
		int position = getIntent().getIntExtra("position", 0);
		initTitle(pathList,position,photos!=null&&!photos.isEmpty());
		initPager(photos,pathList,position);
	}
	/**
	 * Set by the first delete and read by setBackData to decide whether a result is sent back.
	 */
	boolean isDoDelete = false;

	/**
	 * Without a delete, no result is set here; after one, the caller receives the remaining list
	 * under "pathList". The screen finishes in both cases.
	 */
	final void setBackData(ArrayList<String> pathList) {
		if (isDoDelete) {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("pathList", pathList);
			setResult(RESULT_OK, intent);
		}
		finish();
	}
	
	public void initPager(final ArrayList<String> photos,final ArrayList<String> pathList, int position) {
		pager = (HackyViewPager) findViewById(R.id.pager);
		pager.setAdapter(new ImageShowPagerAdapter(photos, pathList, this));
		pager.setCurrentItem(position);
		// The title counter is refreshed from onPageScrolled rather than onPageSelected, so it
		// tracks the page under the current scroll position.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int page, float offset, int offsetPixels) {
				// In photo mode only the title text changes, e.g. page 1 of 3 photos gives "2/3".
				// In path mode initTitle runs again, which also rebinds the delete handler to the
				// new page index.
				if(photos!=null&&!photos.isEmpty()){
					setTitleText(ImageListBrowseActivity.this, (page + 1) + "/"
							 + photos.size(), "返回", null, true);
				}else if(pathList!=null&&!pathList.isEmpty()){
					initTitle(pathList, page, false);
				}
			}

			@Override
			public void onPageSelected(int page) {
			}
		});
	}

	public void initTitle(final ArrayList<String> pathList, final int position,Boolean hide) {
		RelativeLayout topTitleRL = (RelativeLayout) findViewById(R.id.topTitleRL);
		if (hide) {
			topTitleRL.setVisibility(View.GONE);

		} else {
			topTitleRL.setVisibility(View.VISIBLE);
			if(pathList!=null&&!pathList.isEmpty()){
				
			setTitleText(this, (position + 1) + "/" + pathList.size(), "返回", "删除", true);
			}
			getLeftArrow(this).setOnClickListener(this);
			getLeftTV(this).setOnClickListener(this);
			getRightTV(this).setOnClickListener(
					new OnClickListener() {
						// Removes the path at the index captured when this handler was bound, then
						// rebuilds the pager with no photo list. Example: with 3 paths and
						// position 2, the list drops to 2 and the pager reopens at index 1. At
						// position 0 it stays at 0, now showing the former second item. Removing
						// the last path ends the screen through setBackData.
						@Override
						public void onClick(View v) {
							isDoDelete = true;
							pathList.remove(position);
							if(pathList.size()>0){
							if(position==0){
								initPager(null, pathList, position);
							}else{
							initPager(null, pathList, position-1);
							}
							}else{
								setBackData(pathList);
							}
						}
					});
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the image loader's memory cache when this screen is destroyed.
		ImageLoader.getInstance().clearMemoryCache();
		System.gc();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns the path list through setBackData before the default key handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setBackData(pathList);
		}
		return super.onKeyDown(keyCode, event);
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The left title text and the arrow both act as back.
		case R.id.title_left_txt:
		case R.id.title_arrow:
			setBackData(pathList);
			break;
		}
		
	}
}
