/*
 * Shows one notice's title, time, content, sender and picture, all read from the intent extras
 * that NotifyAccountActivity puts on its item click.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;

/**
 * @ClassName: NotifyMsgDetailActivity
 */
public class NotifyMsgDetailActivity extends BaseActivity {
	private TextView titleTv;
	private TextView contentTv;
	private TextView timeTv;
	private ImageView imgIv;//展示图片
	private TextView name;//发送人员

	/**
	 * @方法名 initTitle
	 * @描述 初始化头
	 */
	private void initTitle() {
		setTitleText(this, "通知详情", "返回", null, true);
		setLeftClose(this);
		setLeftTvClose(this);
	}

	/**
	 * @方法名 initView
	 * @描述 初始化布局控件
	 */
	private void initView() {
		titleTv = (TextView) this.findViewById(R.id.title_tv);//标题
		timeTv = (TextView) this.findViewById(R.id.time_tv);//时间
		imgIv = (ImageView)this.findViewById(R.id.img_iv);//能展示图片的控件
		contentTv = (TextView) this.findViewById(R.id.content_tv);//内容
		name = (TextView) this.findViewById(R.id.name_et);//发送人员
	}
	  /**
	   * 设置数据
	   */
	private void setData(){
		String time = getIntent().getStringExtra("time");
		String title = getIntent().getStringExtra("title");
		String person = getIntent().getStringExtra("fsr");
		String content = getIntent().getStringExtra("content");
		String type = getIntent().getStringExtra("type");
		String xplj = getIntent().getStringExtra("xplj");
		titleTv.setText(title);//标题
		timeTv.setText(time);//时间
		contentTv.setText(content);//内容
		name.setText(person);//发送人员
		
		// With an image path, the picture is loaded from the server by ImageLoader using
		// MyApplication.bgOps; without one, a built-in picture is chosen by type.
		if (!StringUtils.isEmpty(xplj)) {
			ImageLoader.getInstance().displayImage("http://resource.images.example/" + xplj, imgIv,
					MyApplication.bgOps);
		} else {
			// 显示默认图片
			if ("0".equals(type)) {
				imgIv.setImageResource(R.drawable.default_activit);
			} else {
				imgIv.setImageResource(R.drawable.kkk);
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify_msg_detail_layout);
		initTitle();
		initView();
		// initView must run before setData, because setData writes into the views that initView
		// looks up.
		setData();
	}
}
