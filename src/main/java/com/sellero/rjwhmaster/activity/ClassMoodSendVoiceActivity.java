/*
 * Posting screen for a voice-only class update. Holding the record button opens VoiceRecodrDialog
 * through VoiceTouchListener, and on success VoiceRecordCallback stores voicePath and
 * contentLength and shows the play icon. The send button (MoodSendClickListener) first creates the
 * post with ApiRequest.sendNewClassMoodText. onServerDataAcquired then takes the returned message
 * id and uploads the audio file under it through boostUploadVoice. MoodSendCallBack closes the
 * screen when the upload succeeds, and playback stops in onPause.
 */
package com.sellero.rjwhmaster.activity;

import net.tsz.afinal.http.AjaxParams;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.util.AudioUtil;
import com.belnerel.dingdong.client.view.VoiceRecodrDialog;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.io.File;
import java.io.FileNotFoundException;

public class ClassMoodSendVoiceActivity extends BaseActivity implements View.OnClickListener, HttpWebServiceCallBack {

	private LinearLayout bottomRoot;
	public static final int PICTAKEPHOTO = 1;
	public static final int PICINTUKU = 2;
	private ImageView voiceiv;
	TextView voicetv;
	ImageView palyVoiceImg;
	ImageButton startRcdBtn;
	VoiceRecodrDialog dialog;
	String voicePath;
	/**
	 * Recorded duration as text; it is set together with voicePath and sent as the contentlength
	 * field.
	 */
	String contentLength = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_class_mood_send_voice_activity);
		initTitle();
		initView();
	}

	private void initTitle() {
		setTitleText(this, "发布动态", "返回", "发送", true);
		setLeftClose(this);
		setLeftTvClose(this);
		getRightTV(this).setOnClickListener(new MoodSendClickListener(this));
	}
	
	private void initView() {
		bottomRoot = (LinearLayout) findViewById(R.id.classmoodsend_bottom_ll);
		voiceiv = (ImageView) findViewById(R.id.classmoodsend_bottom_iv_voice);
		voiceiv.setTag(0);
		voicetv = (TextView) findViewById(R.id.classmoodsend_bottom_tv_voice);
		palyVoiceImg = (ImageView) findViewById(R.id.classmoodsend_bottom_play_img);
		startRcdBtn = (ImageButton) findViewById(R.id.classmoodsend_bottom_voice_start_btn);
		Button delVoiceBtn = (Button) findViewById(R.id.classmoodsend_bottom_del_voice_btn);
		palyVoiceImg.setOnClickListener(this);
		palyVoiceImg.setVisibility(View.GONE);
		delVoiceBtn.setOnClickListener(this);
		startRcdBtn.setOnTouchListener(new VoiceTouchListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.classmoodsend_bottom_play_img:
			// Play does nothing until a recording exists.
			if(!StringUtils.isEmpty(voicePath)) AudioUtil.playAudio(voicePath, voiceiv);
			break;
		case R.id.classmoodsend_bottom_del_voice_btn:
			// Deleting removes the file, hides the play icon and clears the path and duration
			// label, so the send button again reports there is nothing to post.
			if(!StringUtils.isEmpty(voicePath)) {
				File f = new File(voicePath);
				try {
					if(f.exists()) f.delete();
					palyVoiceImg.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
					showToast("删除失败！");
				}
				voicePath = null;
				voicetv.setText("");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		AudioUtil.stopCurrentAudioPlaying();
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		dismissLoadDialog();
		switch (method) {
		case NetConstant.ISSUEMOOD:
			IssueMoodBean issueMoodBean = (IssueMoodBean) result.getObj();
			// The exeustate message carries the new message id. The upload starts only when that
			// id and a recording are both present; otherwise the dialog is just closed.
			if(result.getResultCode() > 0 && issueMoodBean != null) {
				String xxid = issueMoodBean.getExeustate().getMsg();
				if(!StringUtils.isEmpty(xxid) && !StringUtils.isEmpty(voicePath)) {
					boostUploadVoice(xxid);
				}
			} else showToast("发表失败！");
			break;
		default:
			break;
		}
	}

	/**
	 * Sends the audio as a multipart post with the stored dwid and userid, the message id, type
	 * "1" and the duration.
	 */
	private void boostUploadVoice(String xxid) {
		AjaxParams params = new AjaxParams();
		params.put("dwid", spUtil.getStrPreferenceByParamName(ap, "dwid"));
		// If the file is missing, the exception is printed and the request is sent without
		// filedata.
		try {
			params.put("filedata",new File(voicePath));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		params.put("userid", spUtil.getStrPreferenceByParamName(ap, "userid"));
		params.put("xxid", xxid);
		params.put("type", "1");
		params.put("contentlength", contentLength);
		MyApplication.http.post("http://upload.school.example/web/SaveMsgFile.ashx", params, new MoodSendCallBack(this, null));
	}
	
}
