/*
 * Handles the reply to the voice-file upload. It parses the body as ResBaseBean and treats state
 * "1" as success, closing the sending screen with result code 12. A network failure, any other
 * state or a parse error each show the same failure toast and leave the screen open.
 */
package com.sellero.rjwhmaster.activity;

import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.util.BKAjaxCallBack;

class MoodSendCallBack extends BKAjaxCallBack<Object>{
	final ClassMoodSendVoiceActivity activity;

	MoodSendCallBack(ClassMoodSendVoiceActivity activity,Object t) {
		super(t);
		this.activity = activity;
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		activity.showToast("发表失败！");
	}

	@Override
	public void onSuccess(Object t) {
		try {
			// The body is parsed from t.toString(), so a null body throws and lands in the catch
			// below.
			ResBaseBean resBaseBean = JSON.parseObject(t.toString(), ResBaseBean.class);
			if (resBaseBean.getExeustate().getState().equals("1")) {
				activity.showToast("发表成功！");
				activity.setResult(12);
				activity.finish();
			} else {
				activity.showToast("发表失败！");
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.showToast("发表失败！");
		}
	}
}
