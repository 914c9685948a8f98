package com.belnerel.dingdong.client.network;

import android.util.SparseArray;

import soap.ws.model.SoapRequest;

import com.common.lib.entity.ResultData;
import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.belnerel.dingdong.client.bean.jsonbean.CommentMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteCommentBean;
import com.belnerel.dingdong.client.bean.jsonbean.DeleteMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetLinkBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetMsgBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetPublicMsgBean;
import com.belnerel.dingdong.client.bean.jsonbean.GetSyncDataBean;
import com.belnerel.dingdong.client.bean.jsonbean.HiddenMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.IssueMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.LikeMoodBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResAddAlbum;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendInfoList;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendance;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceBaby;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceBabyDetail;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceTeache;
import com.belnerel.dingdong.client.bean.jsonbean.ResAttendanceTeacheDetail;
import com.belnerel.dingdong.client.bean.jsonbean.ResBaseBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResCollection;
import com.belnerel.dingdong.client.bean.jsonbean.ResDeleteStu;
import com.belnerel.dingdong.client.bean.jsonbean.ResGeTeacher;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetClassAlbum;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetCookBook;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetEmail;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetJsxx;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetLeave;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNotice;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeMsg;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetNoticeRead;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetParentNotice;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetPhoto;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetSchedules;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuPro;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuRate;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStuRateList;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetStudentList;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetTeaProfile;
import com.belnerel.dingdong.client.bean.jsonbean.ResGetUsage;
import com.belnerel.dingdong.client.bean.jsonbean.ResGwlbBean;
import com.belnerel.dingdong.client.bean.jsonbean.ResOperateBaby;
import com.belnerel.dingdong.client.bean.jsonbean.ResOperateTeacher;
import com.belnerel.dingdong.client.bean.jsonbean.ResRateTemplateList;
import com.belnerel.dingdong.client.bean.jsonbean.UserLoginBean;
import com.belnerel.dingdong.client.bean.localbean.CircleMoodBean;
import com.belnerel.dingdong.client.bean.localbean.GetAreaBean;
import com.belnerel.dingdong.client.bean.localbean.GetClassListBean;
import com.belnerel.dingdong.client.bean.localbean.GetCloudOABean;
import com.belnerel.dingdong.client.bean.localbean.GetGradeAndClassListBean;
import com.belnerel.dingdong.client.bean.localbean.GetSchoolInfoBean;
import com.belnerel.dingdong.client.bean.localbean.GetTeacherListBean;
import com.belnerel.dingdong.client.bean.localbean.ResGetApproval;

import java.util.Map;

public class NetConnection {
	/**
	 * Timeout in milliseconds: 15 * 1000 = 15000, i.e. 15 seconds.
	 */
	public final static int HTTP_CONNECT_TIME_OUT = 15 * 1000;// 设置请求超时为15秒
	/**
	 * Page flag value meaning more pages follow the current one.
	 */
	public final static int NOT_LAST_PAGE = 1;// 不是最后一页
	/**
	 * Page flag value meaning the current page is the final one.
	 */
	public final static int LAST_PAGE = 0;// 最后一页
	public final static int reqTime = 1;
	
	// request type -> web service operation name
	private SparseArray<String> array = new SparseArray<String>();
	private static final String TAG = "NetConnection";

	/**
	 * Private so instances come only from getInstant(). Each key is a request type code that
	 * callers pass to getNetJsonData, getByHttpUrl and parsJosnData. Its value is the web service
	 * operation name. Keys are not contiguous; some numbers in the range have no entry, and
	 * SparseArray.get returns null for those. Several codes share one operation name, for example
	 * 117, 118 and 119, or 40 and 100. The type code, not the name, still chooses the response
	 * bean in parsJosnData, so two codes for one operation can parse differently.
	 */
	private NetConnection() {
		array.put(10, "userLogin");
		array.put(11, "updatePwd");
		array.put(12, "updateAlbum");
		array.put(13, "sendNotice");
		array.put(14, "saveProfile");
		array.put(15, "replyEamil");
		array.put(16, "registerDeviceToken");
		array.put(17, "postAdvice");
		array.put(18, "p_Versioncheck");
		array.put(19, "p_UpFile");
		array.put(20, "p_PlayResource");
		array.put(21, "p_GetResouce");
		array.put(22, "p_GetDynamic");
		array.put(23, "p_FileinfoWithCover");
		array.put(24, "p_Fileinfo");
		array.put(25, "p_DelFile");
		array.put(26, "movePhoto");
		array.put(27, "likeMood");
		array.put(28, "issueMood");
		array.put(29, "hiddenMood");
		array.put(30, "getUsageHelp");
		array.put(31, "getUploadAlbum");
		array.put(32, "getTeacherProfile");
		array.put(33, "getStudentProfile");
		array.put(34, "getStudent");
		array.put(35, "getStation");
		array.put(36, "getSchedules");
		array.put(37, "getPublicMsg");
		array.put(38, "getPhoto");
		array.put(39, "getNoticeRead");
		array.put(40, "getNotice");
		array.put(41, "getMsg");
		array.put(42, "getLink");
		array.put(43, "getLeave");
		array.put(44, "getEmail");
		array.put(45, "getCookbook");
		array.put(46, "getCollection");
		array.put(47, "getClassAlbum");
		array.put(48, "getCircleMood");
		array.put(49, "getApproval");
		// 117 through 119 all call the same operation, and parsJosnData reads each of them into
		// ResOperateTeacher.
		array.put(50, "deleteTeacher");
		array.put(51, "deleteStudent");
		array.put(52, "deletePhoto");
		array.put(53, "deleteMood");
		array.put(54, "addJxjhzp");
		array.put(56, "attendUpdate");
		array.put(57, "delStudentSign");
		array.put(58, "deleteVideo");
		array.put(59, "getClassNote");
		array.put(60, "getEssay");
		array.put(61, "getInstantHdxx");
		array.put(62, "getStation");
		array.put(63, "getLastHdxx");
		array.put(64, "getNewXx");
		array.put(65, "getRateTemplateList");
		array.put(66, "getStudentRate");
		array.put(67, "getStudentRateByWeekId");
		array.put(68, "getStudentRateList");
		array.put(69, "getStudentSignList");
		array.put(70, "getTeacher");
		array.put(71, "getTxl");
		array.put(72, "getVideolist");
		array.put(73, "getWeather");
		array.put(74, "photoAttendUpdate");
		array.put(76, "SaveTemplate");
		array.put(77, "sendDynamicMsgAttach");
		array.put(78, "sendEssay");
		array.put(79, "sendGroupMsg");
		array.put(80, "sendHdxx");
		array.put(81, "sendMsgAttach");
		array.put(82, "sendStudentRate");
		array.put(83, "setAlbumCover");
		array.put(84, "stuAttendInfo");
		array.put(85, "studentSign");
		array.put(86, "updateHdxxState");
		array.put(87, "updatePassword");
		array.put(88, "updateStudentInfo");
		array.put(89, "updateUserinfo");
		array.put(90, "addAlbum");
		array.put(91, "addLeave");
		array.put(92, "sendMsg");
		array.put(93, "addStudent");
		array.put(94, "addTeacher");
		array.put(95, "commentMood");
		array.put(96, "dealApproval");
		array.put(97, "deleteAlbum");
		array.put(98, "deleteComment");
		array.put(99, "deleteLink");
		// Same operation as type 40, but parsJosnData reads this type into ResGetNoticeMsg instead
		// of ResGetNotice.
		array.put(100, "getNotice");
		array.put(101, "sendParentNotice");
		array.put(102, "getParentNotice");
		array.put(103, "getAttendance");
		array.put(104, "collectionControl");
		array.put(105, "addContact");
		array.put(106, "delContact");
		array.put(107, "requestVerifyCode");
		array.put(108, "checkVerifyCode");
		array.put(109, "ResetPassword");
		array.put(110, "saveUserData");
		array.put(111, "pushSet");
		array.put(112, "deleteTemplate");
		array.put(114, "sendNoticeGroup");
		array.put(115, "sendCookbook");
		array.put(116, "getStuStatistics");
		array.put(117, "getTeaStatistics");
		array.put(118, "getTeaStatistics");
		array.put(119, "getTeaStatistics");
		array.put(200, "getStuMonthAttendence");
		array.put(201, "getTeaMonthAttendence");
		array.put(202, "getStuDayAttendence");
		array.put(203, "getTeaDayAttendence");
		array.put(204, "cancelCollection");
		array.put(205, "getStudentList");
		array.put(206, "getMyNotice");
		array.put(207, "GetSyncData");
		array.put(208, "SendToWebSite");
		array.put(209, "GetCloudOA");
		array.put(210, "GetGradeAndClassList");
		array.put(211, "RegisterSchool");
		array.put(212, "CheckPhone");
		array.put(213, "getArea");
		array.put(214, "ModifyGradeAndClassInfo");
		array.put(215, "ModifyClassName");
		array.put(216, "GetSchoolInfo");
		array.put(217, "ModifySchoolInfo");
		array.put(218, "GetTeacherList");
		array.put(219, "GetClassList");
		array.put(220, "ModifyTeacherInfo");
		array.put(221, "AddSchoolTeacher");
		array.put(222, "DelSchoolTeacher");
	}

	/**
	 * Lazily created single instance handed out by getInstant().
	 */
	private static NetConnection mNetConstant;

	/**
	 * Builds a SOAP request for the operation mapped to type and returns the raw response body.
	 * The map must not be null, because its entries are iterated directly. Each entry becomes one
	 * request property, added in the map's iteration order. The operation name is used twice: as
	 * the SOAP method and as the first argument to JsonHTTP.getobject, so both always refer to the
	 * same operation.
	 */
	private String executeWebServiceReq(int type, Map<String, String> map) {

		String operationName = array.get(type);
		LogUtils.d(TAG,
				"正在请求接口：" + operationName); 
		// The namespace string must match the one the service declares, or the server will not
		// recognise the operation.
		SoapRequest request = new SoapRequest("http://tempuri.org/",
				operationName);
		for (Map.Entry<String, String> entry : map.entrySet()) {
			request.addProperty(entry.getKey(), entry.getValue());
			// parameter values may hold passwords, so only the key is logged
			LogUtils.d(TAG, entry.getKey() + ":");
		}
		// Whatever this returns, including an empty string, is what parsJosnData checks against
		// empty.
		String json = JsonHTTP.getobject(operationName, request);
		return json;
	}

	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static NetConnection getInstant() {

		if (mNetConstant == null) {
			mNetConstant = new NetConnection();
		}
		return mNetConstant;
	}

	/**
	 * Builds a plain HTTP URL for the operation by appending the mapped operation name to the
	 * service path.
	 */
	public String getByHttpUrl(int type) {
		return "http://mapi.service.example:7678/web/service.asmx/" + array.get(type);
	}

	/**
	 * Sends the request for type and parses its response with the same type code. The returned
	 * ResultData is always non-null. Callers tell failures apart by result code: -4 for an empty
	 * response, -100 for any exception while parsing, otherwise the server's own state value.
	 */
	public ResultData getNetJsonData(int type, Map<String, String> map) {

		String jsonRes = executeWebServiceReq(type, map);
		return parsJosnData(type, jsonRes);
	}

	/**
	 * Turns a raw JSON response into a ResultData. The type code must be the one used for the
	 * request, since it selects which bean the JSON is parsed into. Every branch reads
	 * exeustate.state as the result code and exeustate.msg as the message. Only branches with a
	 * dedicated bean also store that bean with setObj. Branches that parse into ResBaseBean leave
	 * obj unset, so callers must not expect data from them.
	 */
	public ResultData parsJosnData(int type, String jsonRes) {
		ResultData resultInfo = new ResultData();
		try {
			// The whole response body is logged before parsing.
			LogUtils.d(TAG, "jsonRes: " + jsonRes);
			// Empty or null input returns at once with code -4, before any parsing, so no
			// exception path is reached.
			if (StringUtils.isEmpty(jsonRes)) {
				resultInfo.setResultCode(-4);
				return resultInfo;
			}
			ResBaseBean resBean = null;
			// the request type selects the bean the response is parsed into
			switch (type) {
			// Login is the only early type whose parsed bean is kept as obj, so callers can read
			// the login data from the result.
			case 10:
				UserLoginBean loginBean = JSON.parseObject(jsonRes, UserLoginBean.class);
				// Integer.valueOf throws on a missing or non-numeric state. A missing exeustate
				// object throws too. In either case the catch below replaces the result code with
				// -100.
				resultInfo.setResultCode(Integer.valueOf(loginBean.getExeustate().getState()));
				resultInfo.setResultMsg(loginBean.getExeustate().getMsg());
				resultInfo.setObj(loginBean);
				break;
			case 11:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 12:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 13:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 15:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 16:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 17:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Type 26 needs only the status, so it uses the base bean and sets no obj.
			case 26:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 27:
				LikeMoodBean likeMoodBean = JSON.parseObject(jsonRes, LikeMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(likeMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(likeMoodBean.getExeustate().getMsg());
				resultInfo.setObj(likeMoodBean); 
				break;
			case 28:
				IssueMoodBean issueMoodBean = JSON.parseObject(jsonRes, IssueMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(issueMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(issueMoodBean.getExeustate().getMsg());
				resultInfo.setObj(issueMoodBean); 
				break;
			case 29:
				HiddenMoodBean m = JSON.parseObject(jsonRes, HiddenMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(m.getExeustate().getState()));
				resultInfo.setResultMsg(m.getExeustate().getMsg());
				resultInfo.setObj(m); 
				break;
			case 30:
				ResGetUsage resGetUsage = JSON.parseObject(jsonRes, ResGetUsage.class);
				resultInfo.setResultCode(Integer.valueOf(resGetUsage.getExeustate().getState()));
				resultInfo.setResultMsg(resGetUsage.getExeustate().getMsg());
				resultInfo.setObj(resGetUsage);
				break;
			case 32:
				ResGetTeaProfile resTeaProfile = JSON.parseObject(jsonRes,  ResGetTeaProfile.class);
				resultInfo.setResultCode(Integer.valueOf(resTeaProfile.getExeustate().getState()));
				resultInfo.setResultMsg(resTeaProfile.getExeustate().getMsg());
				resultInfo.setObj(resTeaProfile);
				break;
			case 33:
				ResGetStuPro resGetStuPro = JSON.parseObject(jsonRes, ResGetStuPro.class);
				resultInfo.setResultCode(Integer.valueOf(resGetStuPro.getExeustate().getState()));
				resultInfo.setResultMsg(resGetStuPro.getExeustate().getMsg());
				resultInfo.setObj(resGetStuPro);
				break;
			case 36:
				ResGetSchedules resGetSchedules = JSON.parseObject(jsonRes, ResGetSchedules.class);
				resultInfo.setResultCode(Integer.valueOf(resGetSchedules.getExeustate().getState()));
				resultInfo.setResultMsg(resGetSchedules.getExeustate().getMsg());
				resultInfo.setObj(resGetSchedules);
				break;
			case 37:
				GetPublicMsgBean gpmb = JSON.parseObject(jsonRes, GetPublicMsgBean.class);
				resultInfo.setResultCode(Integer.valueOf(gpmb.getExeustate().getState()));
				resultInfo.setResultMsg(gpmb.getExeustate().getMsg());
				resultInfo.setObj(gpmb); 
				break;
			case 38:
				ResGetPhoto resGetPhoto = JSON.parseObject(jsonRes, ResGetPhoto.class);
				resultInfo.setResultCode(Integer.valueOf(resGetPhoto.getExeustate().getState()));
				resultInfo.setResultMsg(resGetPhoto.getExeustate().getMsg());
				resultInfo.setObj(resGetPhoto);
				break;
			case 39:
				ResGetNoticeRead getNoticeRead = JSON.parseObject(jsonRes, ResGetNoticeRead.class);
				resultInfo.setResultCode(Integer.valueOf(getNoticeRead.getExeustate().getState()));
				resultInfo.setResultMsg(getNoticeRead.getExeustate().getMsg());
				resultInfo.setObj(getNoticeRead);
				break;
			case 40:
				ResGetNotice resGetNotice = JSON.parseObject(jsonRes, ResGetNotice.class);
				resultInfo.setResultCode(Integer.valueOf(resGetNotice.getExeustate().getState()));
				resultInfo.setResultMsg(resGetNotice.getExeustate().getMsg());
				resultInfo.setObj(resGetNotice);
				break;
			case 41:
				GetMsgBean msgBean = JSON.parseObject(jsonRes, GetMsgBean.class);
				resultInfo.setResultCode(Integer.valueOf(msgBean.getExeustate().getState()));
				resultInfo.setResultMsg(msgBean.getExeustate().getMsg());
				resultInfo.setObj(msgBean); 
				break;
			case 42:
				GetLinkBean gdb = JSON.parseObject(jsonRes, GetLinkBean.class);
				resultInfo.setResultCode(Integer.valueOf(gdb.getExeustate().getState()));
				resultInfo.setResultMsg(gdb.getExeustate().getMsg());
				resultInfo.setObj(gdb); 
				break;
			case 43:
				ResGetLeave resGetLeave = JSON.parseObject(jsonRes, ResGetLeave.class);
				resultInfo.setResultCode(Integer.valueOf(resGetLeave.getExeustate().getState()));
				resultInfo.setResultMsg(resGetLeave.getExeustate().getMsg());
				resultInfo.setObj(resGetLeave);
				break;
			case 44:
				ResGetEmail primaryRecord = JSON.parseObject(jsonRes, ResGetEmail.class);
				resultInfo.setResultCode(Integer.valueOf(primaryRecord.getExeustate().getState()));
				resultInfo.setResultMsg(primaryRecord.getExeustate().getMsg());
				resultInfo.setObj(primaryRecord);
				break;
			case 45:
				ResGetCookBook resGetCookBook = JSON.parseObject(jsonRes, ResGetCookBook.class);
				resultInfo.setResultCode(Integer.valueOf(resGetCookBook.getExeustate().getState()));
				resultInfo.setResultMsg(resGetCookBook.getExeustate().getMsg());
				resultInfo.setObj(resGetCookBook);
				break;
			case 46:
				ResCollection resCollection = JSON.parseObject(jsonRes, ResCollection.class);
				resultInfo.setResultCode(Integer.valueOf(resCollection.getExeustate().getState()));
				resultInfo.setResultMsg(resCollection.getExeustate().getMsg());
				resultInfo.setObj(resCollection);
				break;
			case 47:
				ResGetClassAlbum primaryAttachmentClassOfAlbum = JSON.parseObject(jsonRes, ResGetClassAlbum.class);
				resultInfo.setResultCode(Integer.valueOf(primaryAttachmentClassOfAlbum.getExeustate().getState()));
				resultInfo.setResultMsg(primaryAttachmentClassOfAlbum.getExeustate().getMsg());
				resultInfo.setObj(primaryAttachmentClassOfAlbum);
				break;
			case 48:
				CircleMoodBean c = JSON.parseObject(jsonRes, CircleMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(c.getExeustate().getState()));
				resultInfo.setResultMsg(c.getExeustate().getMsg());
				resultInfo.setObj(c); 
				break;
			case 49:
				ResGetApproval approvalList = JSON.parseObject(jsonRes, ResGetApproval.class);
				resultInfo.setResultCode(Integer.valueOf(approvalList.getExeustate().getState()));
				resultInfo.setResultMsg(approvalList.getExeustate().getMsg());
				resultInfo.setObj(approvalList);
				break;
			case 50:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 51:
				ResDeleteStu resDeleteStu = JSON.parseObject(jsonRes, ResDeleteStu.class);
				resultInfo.setResultCode(Integer.valueOf(resDeleteStu.getExeustate().getState()));
				resultInfo.setResultMsg(resDeleteStu.getExeustate().getMsg());
				resultInfo.setObj(resDeleteStu);
				break;
			case 52:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 53:
				DeleteMoodBean dmb = JSON.parseObject(jsonRes, DeleteMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(dmb.getExeustate().getState()));
				resultInfo.setResultMsg(dmb.getExeustate().getMsg());
				resultInfo.setObj(dmb); 
				break;
			case 56:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Type 62 is parsed into ResGetJsxx. Type 35 maps to the same operation name but has
			// no case here, so it falls to the default base-bean parsing.
			case 62:
				ResGetJsxx resgetjsxx = JSON.parseObject(jsonRes, ResGetJsxx.class);
				resultInfo.setResultCode(Integer.valueOf(resgetjsxx.getExeustate().getState()));
				resultInfo.setResultMsg(resgetjsxx.getExeustate().getMsg());
				resultInfo.setObj(resgetjsxx);
				break;
			case 65:
				ResRateTemplateList templateList = JSON.parseObject(jsonRes, ResRateTemplateList.class);
				resultInfo.setResultCode(Integer.valueOf(templateList.getExeustate().getState()));
				resultInfo.setResultMsg(templateList.getExeustate().getMsg());
				resultInfo.setObj(templateList);
				break;
			case 66:
				ResGetStuRate resGetStuRate = JSON.parseObject(jsonRes, ResGetStuRate.class);
				resultInfo.setResultCode(Integer.valueOf(resGetStuRate.getExeustate().getState()));
				resultInfo.setResultMsg(resGetStuRate.getExeustate().getMsg());
				resultInfo.setObj(resGetStuRate);
				break;
			// The local is named list, but it holds the whole ResGetStuRateList response including
			// exeustate, not just the list.
			case 68:
				ResGetStuRateList list = JSON.parseObject(jsonRes, ResGetStuRateList.class);
				resultInfo.setResultCode(Integer.valueOf(list.getExeustate().getState()));
				resultInfo.setResultMsg(list.getExeustate().getMsg());
				resultInfo.setObj(list); 
				break;
			case 70:
				ResGeTeacher teacher = JSON.parseObject(jsonRes, ResGeTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(teacher.getExeustate().getState()));
				resultInfo.setResultMsg(teacher.getExeustate().getMsg());
				resultInfo.setObj(teacher);
				break;
			// Status-only types such as this one share the base-bean pattern, and their result
			// carries only code and message.
			case 76:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 82:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 84:
				ResAttendInfoList resAttendInfoList = JSON.parseObject(jsonRes, ResAttendInfoList.class);
				resultInfo.setResultCode(Integer.valueOf(resAttendInfoList.getExeustate().getState()));
				resultInfo.setResultMsg(resAttendInfoList.getExeustate().getMsg());
				resultInfo.setObj(resAttendInfoList);
				break;
			case 90:
				ResAddAlbum addAlbum = JSON.parseObject(jsonRes,
						ResAddAlbum.class);
				resultInfo.setResultCode(Integer.valueOf(addAlbum.getExeustate().getState()));
				resultInfo.setResultMsg(addAlbum.getExeustate().getMsg());
				resultInfo.setObj(addAlbum);
				break;
			case 91:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 92:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 93:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 94:
				ResGwlbBean gwlbBean = JSON.parseObject(jsonRes, ResGwlbBean.class);
				resultInfo.setResultCode(Integer.valueOf(gwlbBean.getExeustate().getState()));
				resultInfo.setResultMsg(gwlbBean.getExeustate().getMsg());
				resultInfo.setObj(gwlbBean);
				break;
			case 95:
				CommentMoodBean cmb = JSON.parseObject(jsonRes, CommentMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(cmb.getExeustate().getState()));
				resultInfo.setResultMsg(cmb.getExeustate().getMsg());
				resultInfo.setObj(cmb); 
				break;
			case 97:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 98:
				DeleteCommentBean dcb = JSON.parseObject(jsonRes, DeleteCommentBean.class);
				resultInfo.setResultCode(Integer.valueOf(dcb.getExeustate().getState()));
				resultInfo.setResultMsg(dcb.getExeustate().getMsg());
				resultInfo.setObj(dcb); 
				break;
			case 99:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Shares its operation name with type 40 but parses into a different bean, so the two
			// types are not interchangeable at the call site.
			case 100:
				ResGetNoticeMsg noticeinfo = JSON.parseObject(jsonRes, ResGetNoticeMsg.class);
				resultInfo.setResultCode(Integer.valueOf(noticeinfo.getExeustate().getState()));
				resultInfo.setResultMsg(noticeinfo.getExeustate().getMsg());
				resultInfo.setObj(noticeinfo); 
				break;
			case 101:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 102:
				ResGetParentNotice GetParentNotice = JSON.parseObject(jsonRes, ResGetParentNotice.class);
				resultInfo.setResultCode(Integer.valueOf(GetParentNotice.getExeustate().getState()));
				resultInfo.setResultMsg(GetParentNotice.getExeustate().getMsg());
				resultInfo.setObj(GetParentNotice); 
				break; 
			case 103:
				ResAttendance resattendance = JSON.parseObject(jsonRes, ResAttendance.class);
				resultInfo.setResultCode(Integer.valueOf(resattendance.getExeustate().getState()));
				resultInfo.setResultMsg(resattendance.getExeustate().getMsg());
				resultInfo.setObj(resattendance);
				break;
			case 104:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 105:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 106:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 107:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 108:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 109:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 110:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 111:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 112:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Type 113 has no operation name in the map, yet it is still parsed here as a base
			// bean.
			case 113:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 114:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 115:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 116:
				ResOperateBaby resoperateBaby = JSON.parseObject(jsonRes, ResOperateBaby.class);
				resultInfo.setResultCode(Integer.valueOf(resoperateBaby.getExeustate().getState()));
				resultInfo.setResultMsg(resoperateBaby.getExeustate().getMsg());
				resultInfo.setObj(resoperateBaby);
				break;
			// The bodies of 117, 118 and 119 are identical. Each type keeps its own case, so
			// changing one does not change the others.
			case 117:
				ResOperateTeacher  operateTeacher = JSON.parseObject(jsonRes, ResOperateTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(operateTeacher.getExeustate().getState()));
				resultInfo.setResultMsg(operateTeacher.getExeustate().getMsg());
				resultInfo.setObj(operateTeacher);
				break;
			case 118:
				ResOperateTeacher  operateTeacher1 = JSON.parseObject(jsonRes, ResOperateTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(operateTeacher1.getExeustate().getState()));
				resultInfo.setResultMsg(operateTeacher1.getExeustate().getMsg());
				resultInfo.setObj(operateTeacher1);
				break;
			case 119:
				ResOperateTeacher  operateTeacher2 = JSON.parseObject(jsonRes, ResOperateTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(operateTeacher2.getExeustate().getState()));
				resultInfo.setResultMsg(operateTeacher2.getExeustate().getMsg());
				resultInfo.setObj(operateTeacher2);
				break;
			case 200:
				ResAttendanceBaby attendanceBaby = JSON.parseObject(jsonRes, ResAttendanceBaby.class);
				resultInfo.setResultCode(Integer.valueOf(attendanceBaby.getExeustate().getState()));
				resultInfo.setResultMsg(attendanceBaby.getExeustate().getMsg());
				resultInfo.setObj(attendanceBaby);
				break;
			case 201:
				ResAttendanceTeache attendanceTeache = JSON.parseObject(jsonRes, ResAttendanceTeache.class);
				resultInfo.setResultCode(Integer.valueOf(attendanceTeache.getExeustate().getState()));
				resultInfo.setResultMsg(attendanceTeache.getExeustate().getMsg());
				resultInfo.setObj(attendanceTeache);
				break;
			case 202:
				ResAttendanceBabyDetail babyDetail = JSON.parseObject(jsonRes, ResAttendanceBabyDetail.class);
				resultInfo.setResultCode(Integer.valueOf(babyDetail.getExeustate().getState()));
				resultInfo.setResultMsg(babyDetail.getExeustate().getMsg());
				resultInfo.setObj(babyDetail);
				break;
			case 203:
				ResAttendanceTeacheDetail teacheDetail = JSON.parseObject(jsonRes, ResAttendanceTeacheDetail.class);
				resultInfo.setResultCode(Integer.valueOf(teacheDetail.getExeustate().getState()));
				resultInfo.setResultMsg(teacheDetail.getExeustate().getMsg());
				resultInfo.setObj(teacheDetail);
				break;
			// Parsed into a local ResBaseBean rather than resBean. As with the other base-bean
			// types, obj stays unset.
			case 204:
				ResBaseBean cancelCollection = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(cancelCollection.getExeustate().getState()));
				resultInfo.setResultMsg(cancelCollection.getExeustate().getMsg());
				break;
			case 205:
				ResGetStudentList getStudentListBean = JSON.parseObject(jsonRes,
						ResGetStudentList.class);
				resultInfo.setResultCode(Integer.valueOf(getStudentListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getStudentListBean.getExeustate().getMsg());
				resultInfo.setObj(getStudentListBean);
				break;
			// Uses the same bean type as type 40, so callers can treat both results alike.
			case 206:
				ResGetNotice getNoticeBean = JSON.parseObject(jsonRes, ResGetNotice.class);
				resultInfo.setResultCode(Integer.valueOf(getNoticeBean.getExeustate().getState()));
				resultInfo.setResultMsg(getNoticeBean.getExeustate().getMsg());
				resultInfo.setObj(getNoticeBean);
				break;
			case 207:
				GetSyncDataBean getSyncDataBean = JSON.parseObject(jsonRes, GetSyncDataBean.class);
				resultInfo.setResultCode(Integer.valueOf(getSyncDataBean.getExeustate().getState()));
				resultInfo.setResultMsg(getSyncDataBean.getExeustate().getMsg());
				resultInfo.setObj(getSyncDataBean);
				break;
			case 208:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 209:
				GetCloudOABean getCloudOABean = JSON.parseObject(jsonRes, GetCloudOABean.class);
				resultInfo.setResultCode(Integer.valueOf(getCloudOABean.getExeustate().getState()));
				resultInfo.setResultMsg(getCloudOABean.getExeustate().getMsg());
				resultInfo.setObj(getCloudOABean);
				break;
			case 210:
				GetGradeAndClassListBean getGradeAndClassListBean = JSON.parseObject(jsonRes, GetGradeAndClassListBean.class);
				resultInfo.setResultCode(Integer.valueOf(getGradeAndClassListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getGradeAndClassListBean.getExeustate().getMsg());
				resultInfo.setObj(getGradeAndClassListBean);
				break;
			case 211:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 212:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 213:
				GetAreaBean getAreaBean = JSON.parseObject(jsonRes, GetAreaBean.class);
				resultInfo.setResultCode(Integer.valueOf(getAreaBean.getExeustate().getState()));
				resultInfo.setResultMsg(getAreaBean.getExeustate().getMsg());
				resultInfo.setObj(getAreaBean);
				break;
			case 214:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 215:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 216:
				GetSchoolInfoBean getSchoolInfoBean = JSON.parseObject(jsonRes, GetSchoolInfoBean.class);
				resultInfo.setResultCode(Integer.valueOf(getSchoolInfoBean.getExeustate().getState()));
				resultInfo.setResultMsg(getSchoolInfoBean.getExeustate().getMsg());
				resultInfo.setObj(getSchoolInfoBean);
				break;
			case 217:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 218:
				GetTeacherListBean getTeacherListBean = JSON.parseObject(jsonRes, GetTeacherListBean.class);
				resultInfo.setResultCode(Integer.valueOf(getTeacherListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getTeacherListBean.getExeustate().getMsg());
				resultInfo.setObj(getTeacherListBean);
				break;
			case 219:
				GetClassListBean getClassListBean = JSON.parseObject(jsonRes, GetClassListBean.class);
				resultInfo.setResultCode(Integer.valueOf(getClassListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getClassListBean.getExeustate().getMsg());
				resultInfo.setObj(getClassListBean);
				break;
			case 220:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 221:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case 222:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Any type without its own case, mapped or not, is read as a base bean. It reports
			// status only and sets no obj.
			default:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			}

		} catch (Exception e) {
			// Catches every parse failure here. Those include malformed JSON, a null bean returned
			// by parseObject, a missing exeustate and a non-numeric state. A message or obj
			// already set on resultInfo before the failure stays, and only the code is forced to
			// -100.
			e.printStackTrace();
			LogUtils.e(TAG, "getNetJsonData :" + e.toString());
			resultInfo.setResultCode(-100);
		}
		// Reached both after a successful parse and after the catch. The method never returns null
		// and never throws to the caller.
		return resultInfo;
	}

}
