/*
 * Wraps each server operation of the app as a static method that fills a fresh parameter map and
 * hands it, with a NetConstant method code, to HttpWebService.getDataFromServer, which adds
 * platform and version and runs the request off the main thread. Most methods also send dwid and
 * userid, read from shared preferences through MyApplication.spUtil at call time, so those values
 * must already be stored before the call. Methods that take an Activity show a progress dialog and
 * handle the reply themselves with toasts. The rest forward the reply unchanged to the caller's
 * HttpWebServiceCallBack.
 */
package com.belnerel.dingdong.client.network;

import android.app.Activity;
import android.content.Context;

import com.common.lib.entity.ResultData;
import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.MyApplication;
import com.belnerel.dingdong.client.util.ToastUtil;
import com.belnerel.dingdong.client.util.MyProgressDialog;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

public class ApiRequest {
	/**
	 * 登录
	 */
	public static void doLogin(String account, String password, HttpWebServiceCallBack callBack) {
		// A new HashMap per call matters because HttpWebService.getDataFromServer writes platform
		// and version into the map it receives.
		Map<String, String> paramsMap = new HashMap<String, String>();
		// Login is the only request here built without the stored dwid, and osversion is sent as
		// the fixed string 1 on every call.
		paramsMap.put("osversion", "1");
		paramsMap.put("account", account);
		paramsMap.put("pwd", password);
		// The true flag is only carried through: SoapReqTask hands it back unchanged as isRefresh
		// to callBack.
		HttpWebService.getDataFromServer(NetConstant.USERLOGIN, paramsMap, true, callBack);
	}

	/**
	 * 提交建议
	 */
	public static void doPostAdvice(final Activity mContext, String content) {
		// The dialog is shown before the request starts and dismissed only inside the callback, so
		// it stays up for the whole round trip, including failed replies that still reach the
		// callback.
		final MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍等...");
		dialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		// The values are read from preferences on each call, so a value stored after an earlier
		// request is picked up by the next one.
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("content", content);
		HttpWebService.getDataFromServer(NetConstant.POSTADVICE, paramsMap, true, new HttpWebServiceCallBack() {

			// The reply arrives through SoapReqTask.onPostExecute, which runs on the main thread,
			// so dismissing the dialog and showing toasts here needs no thread switch.
			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh) {
				// Dismissing is skipped while the activity is finishing, because Android can throw
				// when a dialog is dismissed after its activity's window has gone.
				if (!mContext.isFinishing()) {
					dialog.dismiss();
				}
				// A result code above zero counts as success. Zero or a negative code only
				// dismisses the dialog and shows nothing.
				if (resultData.getResultCode() > 0) {
					ToastUtil.showToast(mContext, "感谢反馈！");
					// The sending screen closes only after the server has accepted the feedback.
					mContext.finish();
				}
			}
		});
	}

	/**
	 * 重新设置密码
	 * 
	 * @param oldpwd
	 * @param newpwd
	 */
	public static void updatePwd(final Activity mContext, String oldpwd, String newpwd) {
		// Uses the same dialog pattern as doPostAdvice: shown now, and dismissed in the callback
		// unless the activity is finishing.
		final MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍等...");
		dialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("oldpwd", oldpwd);
		paramsMap.put("newpwd", newpwd);
		HttpWebService.getDataFromServer(NetConstant.UPDATEPWD, paramsMap, true, new HttpWebServiceCallBack() {

			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh) {
				if (!mContext.isFinishing()) {
					dialog.dismiss();
				}
				// The message check below runs whatever the code was. A successful reply therefore
				// shows this toast and then a second one built from the message.
				if (resultData.getResultCode() > 0) {
					ToastUtil.showToast(mContext, "修改成功！");
				}
				// A message containing the old-password error text is replaced by a fixed toast,
				// and any other message is shown exactly as the server sent it.
				if (resultData.getResultMsg().contains("原密码错误")) {
					ToastUtil.showToast(mContext, "原密码错误!");
				} else {
					ToastUtil.showToast(mContext, resultData.getResultMsg());
				}
			}
		});
	}

	/**
	 * 修改学校信息
	 * 
	 * @param context
	 * @param data
	 * @param type
	 * @param callBack
	 */
	public static void doModifySchoolInfo(Context context, String data, String type, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// data and type go to the server as given. Their format is whatever the MODIFYSCHOOLINFO
		// operation accepts.
		paramsMap.put("data", data);
		paramsMap.put("type", type);
		HttpWebService.getDataFromServer(NetConstant.MODIFYSCHOOLINFO, paramsMap, true, callBack);
	}

	/**
	 * 删除教师
	 * 
	 * @param data
	 * @param callBack
	 */
	public static void doDelSchoolTeacher(String data, HttpWebServiceCallBack callBack) {
		// Delete and add send the same three keys and differ only in the NetConstant method code,
		// so the method code is what selects the server action.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// The whole teacher selection travels as one string under the key array, and the caller
		// builds that string.
		paramsMap.put("array", data);
		HttpWebService.getDataFromServer(NetConstant.DELSCHOOLTEACHER, paramsMap, true, callBack);
	}

	/**
	 * 增加教师
	 * 
	 * @param data
	 * @param callBack
	 */
	public static void doAddSchoolTeacher(String data, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("array", data);
		HttpWebService.getDataFromServer(NetConstant.ADDSCHOOLTEACHER, paramsMap, true, callBack);
	}

	/**
	 * 修改班级信息 年级班级
	 */
	public static void doModifyGradeAndClassInfo(final Activity mContext, String classid, String state, String type) {
		final MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍等...");
		dialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// classid is sent under the key id, and state and type pass through as strings.
		paramsMap.put("id", classid);
		paramsMap.put("state", state);
		paramsMap.put("type", type);
		HttpWebService.getDataFromServer(NetConstant.MODIFYGRADEANDCLASSINFO, paramsMap, true, new HttpWebServiceCallBack() {

			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh) {
				if (!mContext.isFinishing()) {
					dialog.dismiss();
				}
				// On failure the dialog is dismissed and no toast is shown.
				if (resultData.getResultCode() > 0) {
					ToastUtil.showToast(mContext, "修改成功！");
				}
			}
		});
	}

	/**
	 * 修改老师信息
	 * 
	 * @param data
	 * @param callBack
	 */
	public static void doModifyTeacherInfo(String data, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// data is sent verbatim. The reply goes straight to callBack, with no dialog or toast.
		paramsMap.put("data", data);
		HttpWebService.getDataFromServer(NetConstant.MODIFYTEACHERINFO, paramsMap, true, callBack);
	}

	/**
	 * 修改班级名称
	 */
	public static void doModifyClassName(final Activity mContext, String id, String data) {
		final MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍等...");
		dialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("id", id);
		// The new class name goes under name, and the class key goes under id.
		paramsMap.put("name", data);
		HttpWebService.getDataFromServer(NetConstant.MODIFYCLASSNAME, paramsMap, true, new HttpWebServiceCallBack() {

			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh) {
				if (!mContext.isFinishing()) {
					dialog.dismiss();
				}
				if (resultData.getResultCode() > 0) {
					ToastUtil.showToast(mContext, "修改成功！");
				}
			}
		});
	}

	/**
	 * 设置信息提醒
	 */
	public static void doSetNotify(final Activity mContext, boolean isChecked) {
		final MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍等...");
		dialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// The switch state becomes 1 when checked and 0 otherwise. type is always 0 for this call.
		paramsMap.put("value", isChecked ? "1" : "0");
		paramsMap.put("type", "0");
		HttpWebService.getDataFromServer(NetConstant.PUSHSET, paramsMap, true, new HttpWebServiceCallBack() {

			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh) {
				if (!mContext.isFinishing()) {
					dialog.dismiss();
				}
				if (resultData.getResultCode() > 0) {
					ToastUtil.showToast(mContext, "修改成功！");
				}
			}
		});
	}

	/**
	 * 回复邮件
	 * 
	 * @param mContext
	 * @param typeid
	 * @param yjid
	 * @param emailid
	 * @param content
	 */
	public static void replyEamil(final Activity mContext, String typeid, String yjid, String emailid, String content) {
		final MyProgressDialog dialog = new MyProgressDialog(mContext, "请稍等...");
		dialog.show();
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("emailid", emailid);
		paramsMap.put("content", content);
		HttpWebService.getDataFromServer(NetConstant.REPLYEAMIL, paramsMap, true, new HttpWebServiceCallBack() {

			@Override
			public void onServerDataAcquired(int method, ResultData resultData, boolean isRefresh) {
				if (!mContext.isFinishing()) {
					dialog.dismiss();
				}
				// There are three outcomes. A code above zero shows the success toast. Otherwise a
				// non-empty server message is shown. Otherwise the code itself goes to ToastUtil's
				// int overload. Example: code -4 with an empty message takes the last branch.
				if (resultData.getResultCode() > 0) {
					ToastUtil.showToast(mContext, "发送成功！");
				} else if (!StringUtils.isEmpty(resultData.getResultMsg())) {
					ToastUtil.showToast(mContext, resultData.getResultMsg());
				} else {
					ToastUtil.showToast(mContext, resultData.getResultCode());
				}
			}
		});
	}

	/**
	 * 保存用户的配置信息
	 */
	public static void saveUserData(String type, String value, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// value and type are sent as given, so this one operation stores whichever setting the
		// caller names by type.
		paramsMap.put("value", value);
		paramsMap.put("type", type);
		HttpWebService.getDataFromServer(NetConstant.SAVEUSERDATA, paramsMap, true, callBack);
	}

	/**
	 * 发送聊天内容
	 * 
	 * @param content
	 */
	public static void sendChatContent(String xxlb, String content, String userid, String username, String type, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		// The stored userid and userName go under fsrid and fsr, and the userid and username
		// arguments go under jsrid and jsr. type is sent as hdlb, and xxlb is sent as given.
		paramsMap.put("fsrid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("fsr", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userName"));
		paramsMap.put("nr", content);
		paramsMap.put("jsrid", userid);
		paramsMap.put("jsr", username);
		paramsMap.put("xxlb", xxlb);
		paramsMap.put("hdlb", type);
		HttpWebService.getDataFromServer(NetConstant.SENDMSG, paramsMap, true, callBack);
	}

	/**
	 * 发布班级新心情文字
	 * 
	 * @param content
	 */
	public static void sendNewClassMoodText(String content, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("nr", content);
		// dtlx and sfyndt are fixed at 2 and 0 for every text post made through this method.
		paramsMap.put("dtlx", "2");
		paramsMap.put("sfyndt", "0");
		HttpWebService.getDataFromServer(NetConstant.ISSUEMOOD, paramsMap, true, callBack);
	}

	/**
	 * 设置说说是否屏蔽
	 * 
	 * @param sfpb
	 * @param callBack
	 */
	public static void hiddenMood(String xxid, String sfpb, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("xxid", xxid);
		// sfpb is forwarded as given, and this method does not check its value.
		paramsMap.put("sfpb", sfpb);
		HttpWebService.getDataFromServer(NetConstant.HIDDENMOOD, paramsMap, true, callBack);
	}

	/**
	 * 删除自己的说说
	 */
	public static void deleteMood(String xxid, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("xxid", xxid);
		HttpWebService.getDataFromServer(NetConstant.DELETEMOOD, paramsMap, true, callBack);
	}

	/**
	 * 删除说说的评论
	 */
	public static void deleteComment(String xxbm, String plbm, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// The parameter names differ from the keys: xxbm is sent as xxid, and plbm is sent as
		// plid.
		paramsMap.put("xxid", xxbm);
		paramsMap.put("plid", plbm);
		HttpWebService.getDataFromServer(NetConstant.DELETECOMMENT, paramsMap, true, callBack);
	}

	/**
	 * 设置是否分享到网站
	 * 
	 * @param type
	 */
	public static void doSendToWebSite(String xxid, String type, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("xxid", xxid);
		// type is sent under the key isShared.
		paramsMap.put("isShared", type);
		HttpWebService.getDataFromServer(NetConstant.SENDTOWEBSITE, paramsMap, true, callBack);
	}

	/**
	 * 评论说说
	 */
	public static void commentMood(String content, String hfrbm, String bm, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("content", content);
		// bm is sent as xxid, and hfrbm is sent as hfrid.
		paramsMap.put("xxid", bm);
		paramsMap.put("hfrid", hfrbm);
		// This is the only request in this class that passes false, so the callback receives
		// isRefresh as false for it.
		HttpWebService.getDataFromServer(NetConstant.COMMENTMOOD, paramsMap, false, callBack);
	}

	/**
	 * 收藏说说
	 */
	public static void collectionMood(String msgBm, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// msgBm is sent as xxid, while cancelCollection sends its id under xxbm instead.
		paramsMap.put("xxid", msgBm);
		HttpWebService.getDataFromServer(NetConstant.COLLECTIONCONTROL, paramsMap, true, callBack);
	}

	/**
	 * 取消收藏
	 */
	public static void cancelCollection(String collection, HttpWebServiceCallBack callBack) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		paramsMap.put("xxbm", collection);
		HttpWebService.getDataFromServer(NetConstant.CANCELCOLLECTION, paramsMap, true, callBack);
	}

	/**
	 * 审批
	 * 
	 */
	public static void dealApproval(String loginid, String userid, String applyid,
			String applytype, HttpWebServiceCallBack callBack, final Context ctxContext) {
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "dwid"));
		paramsMap.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(MyApplication.app, "userid"));
		// applyid is sent as sqjlid, and applytype is sent as spzt.
		paramsMap.put("sqjlid", applyid);
		paramsMap.put("spzt", applytype);
		HttpWebService.getDataFromServer(NetConstant.DEALAPPROVAL, paramsMap, true, callBack);
	}
}
