/*
 * Lets the user enter or edit the recipe text for one date and one slot type, then saves it to the
 * server. The date, type and any existing text arrive as intent extras; type chooses the picture
 * shown and is also sent as the slot number. Save accepts only non-empty text, shows a loading
 * dialog, and on a positive result code returns RESULT_OK and closes.
 */
package com.sellero.rjwhmaster.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName: OaAddFoodActivity
 * @Description:添加食谱
 */
public class OaAddFoodActivity extends BaseActivity implements HttpWebServiceCallBack {

	private ImageView addFoodImg;// 图片
	
	private String currentTime;// 当前时间
	private String nowday;
	private String lastday;
	private String nextday;
	private String weekValue;
	private int type;// 类型
	private String content;
	

	// 食谱内容输入框
	EditText addFoodEdit;

	private void initTitle() {
		setTitleText(this, "添加食谱", "返回", "保存", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						 String foodContent = addFoodEdit.getText().toString();
						  // Empty input only shows a prompt and sends nothing.
						  if(StringUtils.isEmpty(foodContent)){
							  showToast("请输入内容！");
						  }else{
							  doSendCookbook(foodContent);
						  }
					}
				});
	}

	private void initView() {
		addFoodEdit = (EditText)findViewById(R.id.addFoodEdit);
		addFoodEdit.setText(content);
		// Places the cursor after the prefilled text so typing continues at the end.
		addFoodEdit.setSelection(content.length());
		addFoodImg = (ImageView)findViewById(R.id.addFoodImg);
		// Types 1 to 5 each map to a picture; any other type, including the default 0, leaves the
		// image as the layout sets it.
		switch (type) {
		case 1:
			addFoodImg.setImageResource(R.drawable.zhou);
			break;
		case 2:
			addFoodImg.setImageResource(R.drawable.fan);
			break;
		case 3:
			addFoodImg.setImageResource(R.drawable.xiaochi);
			break;
		case 4:
			addFoodImg.setImageResource(R.drawable.shui);
			break;
		case 5:
			addFoodImg.setImageResource(R.drawable.diancai);
			break;
		default:
			break;
		}
	}
	

	/**
	 * @Title: doSendCookbook
	 * @Description: 食谱发送到服务器
	 */
	protected void doSendCookbook(String cookbookcon) {
		// The dialog shown here is dismissed at the start of onServerDataAcquired, whatever the
		// result.
		showLoadDialog();
		Map<String, String> params = new HashMap<String, String>();
		params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("sdate", currentTime);// 时间
		// The slot type goes out as text, e.g. 3 becomes "3".
		params.put("xh", type+"");// 序号
		params.put("spnr", cookbookcon);//食谱内容
		HttpWebService.getDataFromServer(NetConstant.SENDCOOKBOOK, params, true,
				OaAddFoodActivity.this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.oa_add_food_layout);
		// The extras are read before initTitle and initView, because initView uses content and
		// type.
		currentTime = getIntent().getStringExtra("currentTime");// 当前时间
		nowday = getIntent().getStringExtra("nowday");
		lastday = getIntent().getStringExtra("lastday");
		nextday = getIntent().getStringExtra("nextday");
		weekValue = getIntent().getStringExtra("weekValue");
		type = getIntent().getIntExtra("type",0);// 类型
		content = getIntent().getStringExtra("content");
		initTitle();
		initView();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result,
			boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.SENDCOOKBOOK:// 添加食谱
			// A non-positive code shows nothing and keeps the screen open with the text, so the
			// user can save again.
			if (result.getResultCode() > 0) {
				
				showToast("添加成功！");
				// Tells the activity that started this one that the save succeeded.
				setResult(Activity.RESULT_OK);
				finish();
				
			} 
			break;

		}

	}

}
