/*
 * Second screen of the picker: it shows the image paths of one folder in a grid and lets the user
 * choose up to limt of them. The confirm button in the title bar uses ConfirmClickListener, which
 * reads the adapter's selection and finishes with the mood-pictures result code. back and
 * onActivityResult report an isok flag to the caller with RESULT_OK.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.ChoosePhotoListAdapter;
import com.belnerel.dingdong.client.util.ScreenManger;

import java.util.ArrayList;
import java.util.List;

public class ChoosePhotoListActivity extends BaseActivity {

	private Context mContext;
	private int screen = 0;
	private ScreenManger screenManger;
	private GridView gridView;
	ChoosePhotoListAdapter adapter;
	private String albumTitle;
	private ArrayList<String> choose;
	private List<String> images;
	private int limt;
	private String xcid;

	private void initTitle() {
		// A non-empty xcid labels the right title button "upload" instead of "confirm"; both
		// labels run ConfirmClickListener.
		if(!StringUtils.isEmpty(xcid)){
			setTitleText(this, "选择照片", "返回", "上传", true);
		}else{
			setTitleText(this, "选择照片", "返回", "确定", true);
		}
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new ConfirmClickListener(this));
	}

	/**
	 * Closes through ScreenManger.popactivity rather than calling finish directly.
	 */
	public void back(int isok) {
		Intent it = new Intent();
		it.putExtra("isok", isok);
		setResult(RESULT_OK, it);
		screenManger.popactivity(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Under RESULT_OK, only request code 2 maps the child's isok onto this screen's result.
		// Any reply that is not RESULT_OK closes this screen with isok 0.
		if (resultCode == android.app.Activity.RESULT_OK) {
			switch (requestCode) {
			case 2:
				int isok = data.getIntExtra("isok", 0);
				if (isok == 1) {
					this.back(1);
				} else {
					this.back(0);
				}
				break;

			default:
				break;
			}
		} else {
			this.back(0);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_choose_photo_list_activity);
		mContext = this;
		albumTitle = getIntent().getStringExtra("albumTitle");
		xcid = getIntent().getStringExtra("xcid");
		limt = getIntent().getIntExtra("limt", 0);
		initTitle();
		screenManger = ScreenManger.getScreenManger();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		images = getIntent().getStringArrayListExtra("photolist");
		choose = new ArrayList<String>();
		// The screen width in pixels goes to the adapter along with the paths and the selection
		// limit.
		screen = dm.widthPixels;
		gridView = (GridView) findViewById(R.id.grid_piceList);
		adapter = new ChoosePhotoListAdapter(mContext, images, screen, limt);
		gridView.setAdapter(adapter);
	}

}
