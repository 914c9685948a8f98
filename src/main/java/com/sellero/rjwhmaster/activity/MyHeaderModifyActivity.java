/*
 * Shows the current head from the userImage pref, makes a tapped tile the single selection, and
 * uploads only when the button is pressed. HEADS, ROOT_IDS and SELECT_IDS are parallel arrays:
 * index i gives the drawable, the tappable tile and its selection mark, and selected holds that
 * index. The upload renders the drawable into a PNG temp file and posts it through
 * MyApplication.http. The picpath from the reply is what gets saved for later display.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.constant.LocalConstant;
import com.belnerel.dingdong.client.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 修改头像: the principal picks one of the ten default heads, which is uploaded to SaveImage.ashx.
 * The stored path becomes the pref userImage, and PersonDataActivity gets result 1 (with an
 * intent, as it ignores a null one).
 */
public class MyHeaderModifyActivity extends BaseActivity implements OnClickListener {

	private static final String TAG = "MyHeaderModifyActivity";

	/** The defalut_head_N values do not rise with N, so they are listed one by one. */
	private static final int[] HEADS = { R.drawable.defalut_head_1, R.drawable.defalut_head_2,
			R.drawable.defalut_head_3, R.drawable.defalut_head_4, R.drawable.defalut_head_5,
			R.drawable.defalut_head_6, R.drawable.defalut_head_7, R.drawable.defalut_head_8,
			R.drawable.defalut_head_9, R.drawable.defalut_head_10 };
	private static final int[] ROOT_IDS = { R.id.head_modify_1_rootview,
			R.id.head_modify_2_rootview, R.id.head_modify_3_rootview, R.id.head_modify_4_rootview,
			R.id.head_modify_5_rootview, R.id.head_modify_6_rootview, R.id.head_modify_7_rootview,
			R.id.head_modify_8_rootview, R.id.head_modify_9_rootview, R.id.head_modify_10_rootview };
	private static final int[] SELECT_IDS = { R.id.head_modify_1_select_view,
			R.id.head_modify_2_select_view, R.id.head_modify_3_select_view,
			R.id.head_modify_4_select_view, R.id.head_modify_5_select_view,
			R.id.head_modify_6_select_view, R.id.head_modify_7_select_view,
			R.id.head_modify_8_select_view, R.id.head_modify_9_select_view,
			R.id.head_modify_10_select_view };

	private ImageView headIv;
	/**
	 * Holds one selection mark per head, filled in onCreate in the same order as SELECT_IDS.
	 */
	private View[] selectViews = new View[HEADS.length];
	/** 选中的头像下标, -1 when none is chosen yet */
	private int selected = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_modify_head);
		setTitleText(this, "修改头像", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);

		headIv = (ImageView) findViewById(R.id.act_modify_head_iv);
		String userImage = spUtil.getStrPreferenceByParamName(ap, "userImage");
		// With no stored image, the view keeps the layout's own picture.
		if (!StringUtils.isEmpty(userImage)) {
			ImageLoader.getInstance().displayImage(LocalConstant.IMG_URL_HEAD + userImage, headIv,
					MyApplication.bgOps);
		}
		for (int i = 0; i < HEADS.length; i++) {
			findViewById(ROOT_IDS[i]).setOnClickListener(this);
			selectViews[i] = findViewById(SELECT_IDS[i]);
			// Every mark starts hidden, matching selected = -1.
			selectViews[i].setVisibility(View.GONE);
		}
		findViewById(R.id.head_modify_long_btn).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.head_modify_long_btn) {
			// This guards uploadHead, which indexes HEADS with selected and so needs a value from
			// 0 to 9.
			if (selected < 0) {
				showToast("请选择头像！");
			} else {
				uploadHead();
			}
			return;
		}
		// The tapped tile's position in ROOT_IDS is the head index; for example,
		// head_modify_3_rootview gives 2.
		for (int i = 0; i < ROOT_IDS.length; i++) {
			if (v.getId() == ROOT_IDS[i]) {
				selectHead(i);
			}
		}
	}

	private void selectHead(int index) {
		selected = index;
		// Only the tapped mark is shown, and the preview switches to the chosen drawable without
		// any upload.
		for (int i = 0; i < selectViews.length; i++) {
			selectViews[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
		}
		headIv.setImageResource(HEADS[index]);
	}

	/**
	 * Writes the chosen head to a png file and posts it with userid and dwid.
	 */
	private void uploadHead() {
		// The timestamp gives each upload's file its own name.
		File file = new File(FileUtils.getTempImageStorageDirectory() + "head_"
				+ System.currentTimeMillis() + ".png");
		AjaxParams params = new AjaxParams();
		try {
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(), HEADS[selected]);
			FileOutputStream out = new FileOutputStream(file);
			// PNG is lossless, so the quality of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			params.put("filedata", file);
		} catch (IOException e) {
			// A write failure stops here, and no request is sent.
			LogUtils.e(TAG, "head file", e);
			showToast("上传失败！");
			return;
		}
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		showLoadDialog();
		MyApplication.http.post(LocalConstant.SEND_UPLOAD_USERIMAGE, params,
				new AjaxCallBack<Object>() {
					@Override
					public void onFailure(Throwable t, String msg) {
						dismissLoadDialog();
						showToast("上传失败！");
					}

					@Override
					public void onSuccess(Object obj) {
						dismissLoadDialog();
						String picPath = null;
						try {
							JSONObject ret = JSON.parseObject(obj.toString());
							// Success needs exeustate.state to be "1" and a non-empty picpath; bad
							// JSON, a missing exeustate or a null reply throws into the catch and
							// counts as failure.
							if ("1".equals(ret.getJSONObject("exeustate").getString("state"))) {
								picPath = ret.getString("picpath");
							}
						} catch (Exception e) {
							LogUtils.e(TAG, "upload reply", e);
						}
						if (StringUtils.isEmpty(picPath)) {
							showToast("上传失败！");
							return;
						}
						// Display code prefixes this stored path with IMG_URL_HEAD, as onCreate
						// does.
						spUtil.setStrPreference(ap, "userImage", picPath);
						showToast("修改成功");
						setResult(1, new Intent());
						finish();
					}
				});
	}
}
