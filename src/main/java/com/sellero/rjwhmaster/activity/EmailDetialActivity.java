/*
 * Shows one mailbox message, passed in through Intent extras, and lets the user reply when the
 * message has no reply yet. onCreate reads the unit and user ids from preferences and the message
 * id from the intent before initView fills the views. That way sendReply has all three ids ready
 * when the send button is tapped. The reply area has two modes: it shows the stored reply text, or
 * it shows the input row with its send button. Sending a reply switches from the second mode to
 * the first.
 */
package com.sellero.rjwhmaster.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;
import com.base.core.util.StringUtils;
import com.belnerel.dingdong.client.network.ApiRequest;

/**
 * @ClassName: EmailDetialActivity
 * @Description: 信箱详情
 * 
 */
public class EmailDetialActivity extends BaseActivity implements OnClickListener {
	/**
	 * The first two come from preferences and the third from the "xjid" extra in onCreate; all
	 * three are passed unchanged to the reply request.
	 */
	private String dwid, userid, emailid;
	private LinearLayout detailAnswerInput;
	private TextView detailAnswerContent;
	private EditText replyInput;
	private Button replyBtn;

	/**
	 * This method is used to 初始化UI组件时间
	 */
	private void initView() {
		// Each value is read as a string extra; a missing extra yields null, which setText shows
		// as blank text.
		String datetime = getIntent().getStringExtra("fbsj");
		String content = getIntent().getStringExtra("lynr");
		String author = getIntent().getStringExtra("fbr");
		String replied = getIntent().getStringExtra("sfhf");
		String replyContent = getIntent().getStringExtra("hfnr");

		TextView titleTV = (TextView) findViewById(R.id.detailTitleTV);
		TextView datetimeTV = (TextView) findViewById(R.id.detailDatetimeTV);
		TextView contentTV = (TextView) findViewById(R.id.detailContentTV);
		TextView answerTV = (TextView) findViewById(R.id.detailAnswerTV);
		detailAnswerContent = (TextView) findViewById(R.id.detailAnswerContent);
		detailAnswerInput = (LinearLayout) findViewById(R.id.detailAnswerInput);
		replyInput = (EditText) findViewById(R.id.reply_input_ET);
		replyBtn = (Button) findViewById(R.id.reply_send_BT);

		replyBtn.setOnClickListener(this);

		// Only the exact string "1" in "sfnm" replaces the author with the anonymous label; any
		// other value, including a missing extra, shows the author name.
		if ("1".equals(getIntent().getStringExtra("sfnm"))) {
			titleTV.setText("匿名");
		} else {
			titleTV.setText(author);
		}
		datetimeTV.setText(datetime);
		contentTV.setText(content);

		// When "sfhf" is "1", the stored reply is shown and the input row is hidden; otherwise the
		// reverse, so the reply box appears only for messages without a reply.
		if ("1".equals(replied)) {
			answerTV.setVisibility(LinearLayout.VISIBLE);
			detailAnswerContent.setVisibility(LinearLayout.VISIBLE);
			detailAnswerInput.setVisibility(LinearLayout.GONE);
			detailAnswerContent.setText(replyContent);
		} else {
			answerTV.setVisibility(LinearLayout.GONE);
			detailAnswerContent.setVisibility(LinearLayout.GONE);
			detailAnswerInput.setVisibility(LinearLayout.VISIBLE);
		}

		ScrollView sv = (ScrollView) findViewById(R.id.ScrollView_id);
		sv.setVerticalScrollBarEnabled(false);
		sv.setHorizontalScrollBarEnabled(false);
	}

	/**
	 * This method is used to 回复
	 */
	private void sendReply() {
		// Empty input only shows a toast and leaves the input row visible. Otherwise the typed
		// text is shown as the answer, and the input row is hidden right after the request is
		// started, without waiting for its response.
		String content = replyInput.getText().toString();
		if (StringUtils.isEmpty(content)) {
			showToast("请输入发送内容！");
		} else {
			detailAnswerContent.setText(content);
			detailAnswerContent.setVisibility(View.VISIBLE);
			ApiRequest.replyEamil(this, dwid, userid, emailid, content);
			detailAnswerInput.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reply_send_BT:
			sendReply();
			// The caller receives RESULT_OK on each tap of the send button.
			setResult(RESULT_OK);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emaliendetial);
		setTitleText(this, "信箱详情", "返回", null, true);
		setLeftClose(this);
		getLeftTV(this).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// These are loaded before initView binds the send button, so sendReply can pass them to
		// the request.
		dwid = spUtil.getStrPreferenceByParamName(ap, "dwid");
		userid = spUtil.getStrPreferenceByParamName(ap, "userid");
		emailid = getIntent().getStringExtra("xjid");
		initView();
	}
}
