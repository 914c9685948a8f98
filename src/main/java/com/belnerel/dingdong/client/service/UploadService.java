/*
 * Uploads one attachment file per request to a resource server, chosen by the uploadType extra.
 * Type 1 posts a class mood attachment from an UpNoticeMood, type 2 posts an interaction
 * attachment from an UpNoticeMsg, and any other value is ignored. As an IntentService it handles
 * intents one at a time off the main thread, while each post completes later through the HTTP
 * client's callbacks. A successful type-1 upload is announced with the classmood_update broadcast.
 */
package com.belnerel.dingdong.client.service;

import android.app.IntentService;
import android.content.Intent;

import com.base.core.util.LogUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMood;
import com.belnerel.dingdong.client.bean.localbean.UpNoticeMsg;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.http.AjaxParams;

public class UploadService extends IntentService {

	/**
	 * Passed to the IntentService constructor, which uses it to name the worker thread.
	 */
	static String TAG = "UploadService";
	
	private MyApplication application;

	public UploadService() {
		super(TAG);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Cached here because onCreate runs before any onHandleIntent, so the HTTP client is
		// available for every request.
		application = (MyApplication) getApplication();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		LogUtils.d(TAG, "UploadService onHandleIntent");
		if (intent != null) {
			// A missing extra defaults to 0 and falls to the default branch, so nothing is
			// uploaded.
			int type = intent.getIntExtra("uploadType", 0);
			LogUtils.d(TAG, "type = " + type);
			switch (type) {
			case 1:
				UpNoticeMood  uploadNotice = (UpNoticeMood) intent.getSerializableExtra("noticeMood");
				String xxid = uploadNotice.getXxid();
				final String attachType = uploadNotice.getType();
				// Sent as form fields. The file part is added right after dwid, so a missing file
				// skips the post before the remaining fields are added.
				AjaxParams param = new AjaxParams();
				param.put("dwid", uploadNotice.getDwid());
				try {
					// A missing file is logged and nothing is posted.
					param.put("filedata", new File(uploadNotice.getFiledata()));
					LogUtils.d(TAG, "onHandleIntent filedata = " + uploadNotice.getFiledata());
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					break;
				}
				param.put("userid", uploadNotice.getUserid());
				param.put("xxid", uploadNotice.getXxid());
				param.put("type", uploadNotice.getType());
				param.put("contentlength", uploadNotice.getContentlength());
				// The post completes through the callback after this method returns. A failure is
				// only logged, with no retry or broadcast.
				application.http.post("http://resource.school-app.example/web/SaveMsgFile.ashx", param, new BKAjaxCallBack<Object>(null) {
					@Override
					public void onFailure(Throwable t, String strMsg) {
						LogUtils.d(TAG, "1onFailure");
					}

					@Override
					public void onSuccess(Object t) {
						LogUtils.d(TAG, "1onSuccess");
						if("1".equals(attachType)){
						}
						if("2".equals(attachType)){
						}
						// Sent after every success regardless of attachType, with no extras.
						sendBroadcast(new Intent("com.sellero.rjwhtea.classmood_update"));
					}

				});
				break;
			case 2:
				// Carries sender and receiver ids and names plus the xxlb and hdlb values, all
				// passed through unchanged as form fields.
				UpNoticeMsg uploadMessageBean = (UpNoticeMsg) intent.getSerializableExtra("noticeMsg");
				AjaxParams params2 = new AjaxParams();
				params2.put("dwid", uploadMessageBean.getDwid());
				try {
					// As in case 1, a missing file is logged and nothing is posted.
					params2.put("filedata", new File(uploadMessageBean.getFiledata()));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
					break;
				}
				params2.put("userid", uploadMessageBean.getUserid());
				params2.put("username", uploadMessageBean.getUsername());
				params2.put("jsrid", uploadMessageBean.getJsrid());
				params2.put("jsrname", uploadMessageBean.getJsrname());
				params2.put("xxlb", uploadMessageBean.getXxlb());
				params2.put("hdlb", uploadMessageBean.getHdlb());
				params2.put("contentlength", uploadMessageBean.getContentlength());
				// Unlike case 1, a successful upload here sends no broadcast.
				application.http.post("http://resource.school-app.example/web/SaveInteractFile.ashx", params2, new BKAjaxCallBack<Object>(null) {
					@Override
					public void onFailure(Throwable t, String strMsg) {
						LogUtils.d(TAG, "1onFailure");
					}

					@Override
					public void onSuccess(Object t) {
						LogUtils.d(TAG, "1onSuccess");
					}

				});
				break;
			default:
				break;
			}
		}
	}
}
