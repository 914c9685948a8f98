/*
 * Collects free-text feedback and posts it to the server when the send button is tapped. onCreate
 * sets the layout, then the title bar whose left text closes the screen, then binds the input
 * field and the send button.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import com.sellero.rjwhmaster.R;
import com.base.core.util.StringUtils;
import com.belnerel.dingdong.client.network.ApiRequest;

/**   
 * @ClassName: FeedBackActivity 
 * @Description: 意见反馈
 *   
 */
public class FeedBackActivity extends BaseActivity implements OnClickListener {
	private EditText feedBackET;

	/** 
	 * 初始化TitleBar
	 */
	private void initTitle() {
		setTitleText(this, "意见反馈", "返回", "", true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/** 
	* This method is used to 初始化布局
	*/
	private void initView() {
		feedBackET = (EditText) findViewById(R.id.feedback_input_ET);
		((Button) findViewById(R.id.feedback_send_BT)).setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.feedback_send_BT:
			// 发送反馈意见
			String content = feedBackET.getText().toString();
			// Empty input only raises a warning toast. Otherwise the load dialog is shown and the
			// raw text, untrimmed, is sent with this activity as the request context.
			if (StringUtils.isEmpty(content)) {
				showToast("请输入反馈内容！");
			} else {
				showLoadDialog();
				ApiRequest.doPostAdvice(this, content);
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initTitle();
		initView();
	}
}
