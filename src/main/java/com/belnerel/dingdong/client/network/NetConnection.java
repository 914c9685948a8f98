/*
 * Maps integer request type codes to the names of web service operations and turns each
 * operation's JSON reply into a ResultData. A caller takes the shared instance from getInstant and
 * calls getNetJsonData with a type code and a parameter map. executeWebServiceReq looks up the
 * operation name, builds a SoapRequest from the map and hands it to JsonHTTP. parsJosnData then
 * uses the same type code to choose the bean the reply is parsed into. The name table filled by
 * the constructor is the only instance state; the request side and getByHttpUrl both read it by
 * type code, so a type must be registered there to name an operation.
 */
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
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.Map;

/**
 * Only getInstant can create an instance, because the constructor is private. Every caller that
 * goes through getInstant therefore works with one object and one name table. Request building and
 * reply parsing live side by side here, so a new request type needs an entry in both the
 * constructor and, if its reply carries data, the switch in parsJosnData.
 */
public class NetConnection {
	/**
	 * The value is in milliseconds: 15 * 1000 gives 15000, which is the 15 seconds the trailing
	 * note states.
	 */
	public final static int HTTP_CONNECT_TIME_OUT = 15 * 1000;// 设置请求超时为15秒
	public final static int NOT_LAST_PAGE = 1;// 不是最后一页
	public final static int LAST_PAGE = 0;// 最后一页
	public final static int reqTime = 1;
	
	// request type -> web service operation name
	private SparseArray<String> array = new SparseArray<String>();
	/**
	 * Every LogUtils call in this class passes this tag: the operation name, each parameter key,
	 * the raw reply and parse errors. Filtering the log on this one name shows the whole life of a
	 * request.
	 */
	private static final String TAG = "NetConnection";

	/**
	 * Builds the type-to-operation table once for the instance. SparseArray.put replaces the value
	 * of a key that is already present, so if two constants ever shared a value, the later line
	 * here would decide the name sent. Several distinct codes point at the same operation name,
	 * for example GETNOTICE and GETNOTICEMSG, or the three OPERATE_TEACHE codes. This lets one
	 * server operation be read into different beans by parsJosnData while the server sees an
	 * identical call.
	 */
	private NetConnection() {
		array.put(NetConstant.USERLOGIN, "userLogin");
		array.put(NetConstant.UPDATEPWD, "updatePwd");
		array.put(NetConstant.UPDATEALBUM, "updateAlbum");
		array.put(NetConstant.SENDNOTICE, "sendNotice");
		array.put(NetConstant.SAVEPROFILE, "saveProfile");
		array.put(NetConstant.REPLYEAMIL, "replyEamil");
		array.put(NetConstant.REGISTERDEVICETOKEN, "registerDeviceToken");
		array.put(NetConstant.POSTADVICE, "postAdvice");
		array.put(NetConstant.P_VERSIONCHECK, "p_Versioncheck");
		array.put(NetConstant.P_UPFILE, "p_UpFile");
		array.put(NetConstant.P_PLAYRESOURCE, "p_PlayResource");
		array.put(NetConstant.P_GETRESOUCE, "p_GetResouce");
		array.put(NetConstant.P_GETDYNAMIC, "p_GetDynamic");
		array.put(NetConstant.P_FILEINFOWITHCOVER, "p_FileinfoWithCover");
		array.put(NetConstant.P_FILEINFO, "p_Fileinfo");
		array.put(NetConstant.P_DELFILE, "p_DelFile");
		array.put(NetConstant.MOVEPHOTO, "movePhoto");
		array.put(NetConstant.LIKEMOOD, "likeMood");
		array.put(NetConstant.ISSUEMOOD, "issueMood");
		array.put(NetConstant.HIDDENMOOD, "hiddenMood");
		array.put(NetConstant.GETUSAGEHELP, "getUsageHelp");
		array.put(NetConstant.GETUPLOADALBUM, "getUploadAlbum");
		array.put(NetConstant.GETTEACHERPROFILE, "getTeacherProfile");
		array.put(NetConstant.GETSTUDENTPROFILE, "getStudentProfile");
		// These two keys are written as bare integers rather than NetConstant names. A caller must
		// pass exactly these values for the lookup to find them. The operation name under 35 is
		// the same string that GETSTATION maps to further down.
		array.put(34, "getStudent");
		array.put(35, "getStation");
		array.put(NetConstant.GETSCHEDULES, "getSchedules");
		array.put(NetConstant.GETPUBLICMSG, "getPublicMsg");
		array.put(NetConstant.GETPHOTO, "getPhoto");
		array.put(NetConstant.GETNOTICEREAD, "getNoticeRead");
		array.put(NetConstant.GETNOTICE, "getNotice");
		array.put(NetConstant.GETMSG, "getMsg");
		array.put(NetConstant.GETLINK, "getLink");
		array.put(NetConstant.GETLEAVE, "getLeave");
		array.put(NetConstant.GETEMAIL, "getEmail");
		array.put(NetConstant.GETCOOKBOOK, "getCookbook");
		array.put(NetConstant.GETCOLLECTION, "getCollection");
		array.put(NetConstant.GETCLASSALBUM, "getClassAlbum");
		array.put(NetConstant.GETCIRCLEMOOD, "getCircleMood");
		array.put(NetConstant.GETAPPROVAL, "getApproval");
		array.put(NetConstant.DELETETEACHER, "deleteTeacher");
		array.put(NetConstant.DELETESTUDENT, "deleteStudent");
		array.put(NetConstant.DELETEPHOTO, "deletePhoto");
		array.put(NetConstant.DELETEMOOD, "deleteMood");
		array.put(NetConstant.ADDJXJHZP, "addJxjhzp");
		array.put(NetConstant.ATTENDUPDATE, "attendUpdate");
		array.put(NetConstant.DELSTUDENTSIGN, "delStudentSign");
		array.put(NetConstant.DELETEVIDEO, "deleteVideo");
		array.put(NetConstant.GETCLASSNOTE, "getClassNote");
		array.put(NetConstant.GETESSAY, "getEssay");
		array.put(NetConstant.GETINSTANTHDXX, "getInstantHdxx");
		array.put(NetConstant.GETSTATION, "getStation");
		array.put(NetConstant.GETLASTHDXX, "getLastHdxx");
		array.put(NetConstant.GETNEWXX, "getNewXx");
		array.put(NetConstant.GETRATETEMPLATELIST, "getRateTemplateList");
		array.put(NetConstant.GETSTUDENTRATE, "getStudentRate");
		array.put(NetConstant.GETSTUDENTRATEBYWEEKID, "getStudentRateByWeekId");
		array.put(NetConstant.GETSTUDENTRATELIST, "getStudentRateList");
		array.put(NetConstant.GETSTUDENTSIGNLIST, "getStudentSignList");
		array.put(NetConstant.GETTEACHER, "getTeacher");
		array.put(NetConstant.GETTXL, "getTxl");
		array.put(NetConstant.GETVIDEOLIST, "getVideolist");
		array.put(NetConstant.GETWEATHER, "getWeather");
		array.put(NetConstant.PHOTOATTENDUPDATE, "photoAttendUpdate");
		array.put(NetConstant.SAVETEMPLATE, "SaveTemplate");
		array.put(NetConstant.SENDDYNAMICMSGATTACH, "sendDynamicMsgAttach");
		array.put(NetConstant.SENDESSAY, "sendEssay");
		array.put(NetConstant.SENDGROUPMSG, "sendGroupMsg");
		array.put(NetConstant.SENDHDXX, "sendHdxx");
		array.put(NetConstant.SENDMSGATTACH, "sendMsgAttach");
		array.put(NetConstant.SENDSTUDENTRATE, "sendStudentRate");
		array.put(NetConstant.SETALBUMCOVER, "setAlbumCover");
		array.put(NetConstant.STUATTENDINFO, "stuAttendInfo");
		array.put(NetConstant.STUDENTSIGN, "studentSign");
		array.put(NetConstant.UPDATEHDXXSTATE, "updateHdxxState");
		array.put(NetConstant.UPDATEPASSWORD, "updatePassword");
		array.put(NetConstant.UPDATESTUDENTINFO, "updateStudentInfo");
		array.put(NetConstant.UPDATEUSERINFO, "updateUserinfo");
		array.put(NetConstant.ADDALBUM, "addAlbum");
		array.put(NetConstant.ADDLEAVE, "addLeave");
		array.put(NetConstant.SENDMSG, "sendMsg");
		array.put(NetConstant.ADDSTUDENT, "addStudent");
		array.put(NetConstant.ADDTEACHER, "addTeacher");
		array.put(NetConstant.COMMENTMOOD, "commentMood");
		array.put(NetConstant.DEALAPPROVAL, "dealApproval");
		array.put(NetConstant.DELETEALBUM, "deleteAlbum");
		array.put(NetConstant.DELETECOMMENT, "deleteComment");
		array.put(NetConstant.DELETELINK, "deleteLink");
		// Sends the same operation name as GETNOTICE. The two codes differ only in parsing:
		// GETNOTICE is read into ResGetNotice and GETNOTICEMSG into ResGetNoticeMsg. A caller
		// picks the bean it wants by the code it passes, not by the operation it calls.
		array.put(NetConstant.GETNOTICEMSG, "getNotice");
		array.put(NetConstant.SENDPARENTNOTICE, "sendParentNotice");
		array.put(NetConstant.GETPARENTNOTICE, "getParentNotice");
		array.put(NetConstant.GETATTENDANCE, "getAttendance");
		array.put(NetConstant.COLLECTIONCONTROL, "collectionControl");
		array.put(NetConstant.ADDCONTACT, "addContact");
		array.put(NetConstant.DELCONTACT, "delContact");
		// For these TYPE_ codes the operation name does not follow the constant's name; the value
		// string, not the constant, is what reaches SoapRequest. From here on, several names such
		// as ResetPassword, GetSyncData or SaveTemplate start with a capital letter. They are
		// passed on exactly as written, so a change of case here changes the operation requested.
		array.put(NetConstant.TYPE_SMS_CODE, "requestVerifyCode");
		array.put(NetConstant.TYPE_CONFIRM_SMS_CODE, "checkVerifyCode");
		array.put(NetConstant.TYPE_MODIFY_WORD, "ResetPassword");
		array.put(NetConstant.SAVEUSERDATA, "saveUserData");
		array.put(NetConstant.PUSHSET, "pushSet");
		array.put(NetConstant.DELETETEMPLATE, "deleteTemplate");
		array.put(NetConstant.SENDNOTICEGROUP, "sendNoticeGroup");
		array.put(NetConstant.SENDCOOKBOOK, "sendCookbook");
		// The statistics codes are split between a student operation and a teacher operation. The
		// teacher operation is shared by three codes below, and all three are parsed the same way.
		array.put(NetConstant.OPERATE_BABY, "getStuStatistics");
		// All three OPERATE_TEACHE codes send getTeaStatistics and are read into
		// ResOperateTeacher. Whatever tells the three requests apart must come from the parameter
		// map the caller supplies, since the operation name and bean are the same.
		array.put(NetConstant.OPERATE_TEACHE0, "getTeaStatistics");
		array.put(NetConstant.OPERATE_TEACHE1, "getTeaStatistics");
		array.put(NetConstant.OPERATE_TEACHE2, "getTeaStatistics");
		array.put(NetConstant.ATTENDANCE_BABY, "getStuMonthAttendence");
		array.put(NetConstant.ATTENDANCE_TEACHE, "getTeaMonthAttendence");
		array.put(NetConstant.ATTENDANCE_BABY_DETAIL, "getStuDayAttendence");
		array.put(NetConstant.ATTENDANCE_TEACHE_DETAIL, "getTeaDayAttendence");
		array.put(NetConstant.CANCELCOLLECTION, "cancelCollection");
		array.put(NetConstant.GETSTUDENTLIST, "getStudentList");
		array.put(NetConstant.GETMYNOTICE, "getMyNotice");
		array.put(NetConstant.GETSYNCDATA, "GetSyncData");
		array.put(NetConstant.SENDTOWEBSITE, "SendToWebSite");
		array.put(NetConstant.GETCLOUDOA, "GetCloudOA");
		array.put(NetConstant.GETGRADEANDCLASSLIST, "GetGradeAndClassList");
		array.put(NetConstant.REGISTERSCHOOL, "RegisterSchool");
		array.put(NetConstant.CHECKPHONE, "CheckPhone");
		array.put(NetConstant.GETAREA, "getArea");
		array.put(NetConstant.MODIFYGRADEANDCLASSINFO, "ModifyGradeAndClassInfo");
		array.put(NetConstant.MODIFYCLASSNAME, "ModifyClassName");
		array.put(NetConstant.GETSCHOOLINFO, "GetSchoolInfo");
		array.put(NetConstant.MODIFYSCHOOLINFO, "ModifySchoolInfo");
		array.put(NetConstant.GETTEACHERLIST, "GetTeacherList");
		array.put(NetConstant.GETCLASSLIST, "GetClassList");
		array.put(NetConstant.MODIFYTEACHERINFO, "ModifyTeacherInfo");
		array.put(NetConstant.ADDSCHOOLTEACHER, "AddSchoolTeacher");
		array.put(NetConstant.DELSCHOOLTEACHER, "DelSchoolTeacher");
	}

	/**
	 * Stays null until the first getInstant call, which creates the only instance and its table.
	 */
	private static NetConnection instance;

	/**
	 * Sends one request and returns the reply text without looking at it; interpreting it is left
	 * to parsJosnData. Precondition: map must be non-null, since its entry set is iterated
	 * directly. An empty map sends the operation with no properties at all.
	 */
	private String executeWebServiceReq(int type, Map<String, String> map) {

		// SparseArray.get returns null for any code that the constructor never put into the table.
		// The resulting name is used twice below, once for the SoapRequest and once for JsonHTTP,
		// so both always see the same value.
		String operationName = array.get(type);
		LogUtils.d(TAG,
				"正在请求接口：" + operationName); 
		// The request is built from the fixed namespace string and the looked-up operation name.
		// The properties are added to it before it is sent.
		SoapRequest request = new SoapRequest("http://tempuri.org/",
				operationName);
		// Properties are added in the map's own iteration order. A LinkedHashMap keeps the
		// caller's insertion order; a HashMap gives no fixed order. A caller must therefore not
		// rely on parameter position unless it passes an ordered map.
		for (Map.Entry<String, String> entry : map.entrySet()) {
			request.addProperty(entry.getKey(), entry.getValue());
			// parameter values may hold passwords, so only the key is logged
			LogUtils.d(TAG, entry.getKey() + ":");
		}
		// Whatever string JsonHTTP.getobject returns goes straight back to getNetJsonData.
		// getNetJsonData then parses it with the same type code that chose the operation here.
		return JsonHTTP.getobject(operationName, request);
	}

	/**
	 * Returns the shared instance, constructing it and filling its name table only on the first
	 * call. Later calls return the same object, so the table is built once for as long as the
	 * class stays loaded.
	 */
	public static NetConnection getInstant() {

		if (instance == null) {
			instance = new NetConnection();
		}
		return instance;
	}

	/**
	 * Appends the operation name for type to a fixed base path. The plain HTTP form and the SOAP
	 * form of a request therefore name the same operation. For a code with no table entry,
	 * array.get yields null, and string concatenation appends the four characters null to the
	 * path.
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

		// The request is made on the calling thread. The method returns only after
		// executeWebServiceReq has produced the reply string and parsJosnData has finished with
		// it.
		String jsonRes = executeWebServiceReq(type, map);
		// Passing the same type to both steps keeps operation and bean in step. Handing
		// parsJosnData a different code would read the reply into another bean, or into
		// ResBaseBean through default.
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
		// Created before the try so that the catch block can still set a code on it. The method
		// therefore returns this object on every path, both success and failure.
		ResultData resultInfo = new ResultData();
		try {
			// The raw body is logged before the empty check, so even an empty reply leaves a log
			// line showing what came back.
			LogUtils.d(TAG, "jsonRes: " + jsonRes);
			// On an empty reply only the code -4 is set. No message or obj is stored, and the
			// switch is skipped entirely.
			if (StringUtils.isEmpty(jsonRes)) {
				resultInfo.setResultCode(-4);
				return resultInfo;
			}
			// Reused by the branches that only need the status fields. Those branches never call
			// setObj, so callers of such types should read just the result code and message.
			ResBaseBean resBean = null;
			// the request type selects the bean the response is parsed into
			switch (type) {
			// Each label is a NetConstant compile-time constant, and Java rejects duplicate case
			// labels, so every code listed here has a distinct value. Codes without a case, such
			// as SAVEPROFILE or P_VERSIONCHECK, reach default and are read as ResBaseBean. Login
			// keeps the whole UserLoginBean in obj for the caller.
			case NetConstant.USERLOGIN:
				UserLoginBean loginBean = JSON.parseObject(jsonRes, UserLoginBean.class);
				// Worked example: for a reply whose exeustate has state 1 and msg ok, this sets
				// resultCode 1 and resultMsg ok. If the reply has no exeustate object,
				// getExeustate() returns null and the next call throws. That exception ends in the
				// catch block, which sets -100.
				resultInfo.setResultCode(Integer.valueOf(loginBean.getExeustate().getState()));
				resultInfo.setResultMsg(loginBean.getExeustate().getMsg());
				resultInfo.setObj(loginBean);
				break;
			// This branch and the other ResBaseBean cases down to DELSCHOOLTEACHER do exactly what
			// default does; listing them only makes the type visible. A type whose reply data
			// callers need must instead get its own case with a dedicated bean and a setObj call.
			case NetConstant.UPDATEPWD:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.UPDATEALBUM:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.SENDNOTICE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.REPLYEAMIL:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.REGISTERDEVICETOKEN:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.POSTADVICE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.MOVEPHOTO:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Branches like this one store the parsed bean itself in obj. Callers cast getObj to
			// the bean class that matches the type code they requested. A wrong cast fails in the
			// caller, not here.
			case NetConstant.LIKEMOOD:
				LikeMoodBean likeMoodBean = JSON.parseObject(jsonRes, LikeMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(likeMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(likeMoodBean.getExeustate().getMsg());
				resultInfo.setObj(likeMoodBean); 
				break;
			case NetConstant.ISSUEMOOD:
				IssueMoodBean issueMoodBean = JSON.parseObject(jsonRes, IssueMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(issueMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(issueMoodBean.getExeustate().getMsg());
				resultInfo.setObj(issueMoodBean); 
				break;
			case NetConstant.HIDDENMOOD:
				HiddenMoodBean hiddenMoodBean = JSON.parseObject(jsonRes, HiddenMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(hiddenMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(hiddenMoodBean.getExeustate().getMsg());
				resultInfo.setObj(hiddenMoodBean); 
				break;
			case NetConstant.GETUSAGEHELP:
				ResGetUsage resGetUsage = JSON.parseObject(jsonRes, ResGetUsage.class);
				resultInfo.setResultCode(Integer.valueOf(resGetUsage.getExeustate().getState()));
				resultInfo.setResultMsg(resGetUsage.getExeustate().getMsg());
				resultInfo.setObj(resGetUsage);
				break;
			case NetConstant.GETTEACHERPROFILE:
				ResGetTeaProfile resTeaProfile = JSON.parseObject(jsonRes,  ResGetTeaProfile.class);
				resultInfo.setResultCode(Integer.valueOf(resTeaProfile.getExeustate().getState()));
				resultInfo.setResultMsg(resTeaProfile.getExeustate().getMsg());
				resultInfo.setObj(resTeaProfile);
				break;
			case NetConstant.GETSTUDENTPROFILE:
				ResGetStuPro resGetStuPro = JSON.parseObject(jsonRes, ResGetStuPro.class);
				resultInfo.setResultCode(Integer.valueOf(resGetStuPro.getExeustate().getState()));
				resultInfo.setResultMsg(resGetStuPro.getExeustate().getMsg());
				resultInfo.setObj(resGetStuPro);
				break;
			case NetConstant.GETSCHEDULES:
				ResGetSchedules resGetSchedules = JSON.parseObject(jsonRes, ResGetSchedules.class);
				resultInfo.setResultCode(Integer.valueOf(resGetSchedules.getExeustate().getState()));
				resultInfo.setResultMsg(resGetSchedules.getExeustate().getMsg());
				resultInfo.setObj(resGetSchedules);
				break;
			case NetConstant.GETPUBLICMSG:
				GetPublicMsgBean publicMsgBean = JSON.parseObject(jsonRes, GetPublicMsgBean.class);
				resultInfo.setResultCode(Integer.valueOf(publicMsgBean.getExeustate().getState()));
				resultInfo.setResultMsg(publicMsgBean.getExeustate().getMsg());
				resultInfo.setObj(publicMsgBean); 
				break;
			case NetConstant.GETPHOTO:
				ResGetPhoto resGetPhoto = JSON.parseObject(jsonRes, ResGetPhoto.class);
				resultInfo.setResultCode(Integer.valueOf(resGetPhoto.getExeustate().getState()));
				resultInfo.setResultMsg(resGetPhoto.getExeustate().getMsg());
				resultInfo.setObj(resGetPhoto);
				break;
			case NetConstant.GETNOTICEREAD:
				ResGetNoticeRead getNoticeRead = JSON.parseObject(jsonRes, ResGetNoticeRead.class);
				resultInfo.setResultCode(Integer.valueOf(getNoticeRead.getExeustate().getState()));
				resultInfo.setResultMsg(getNoticeRead.getExeustate().getMsg());
				resultInfo.setObj(getNoticeRead);
				break;
			// GETNOTICE and GETMYNOTICE are both read into ResGetNotice, so callers of either cast
			// obj to the same class. GETNOTICEMSG calls the same server operation as GETNOTICE but
			// is handled by its own case further down.
			case NetConstant.GETNOTICE:
				ResGetNotice resGetNotice = JSON.parseObject(jsonRes, ResGetNotice.class);
				resultInfo.setResultCode(Integer.valueOf(resGetNotice.getExeustate().getState()));
				resultInfo.setResultMsg(resGetNotice.getExeustate().getMsg());
				resultInfo.setObj(resGetNotice);
				break;
			case NetConstant.GETMSG:
				GetMsgBean msgBean = JSON.parseObject(jsonRes, GetMsgBean.class);
				resultInfo.setResultCode(Integer.valueOf(msgBean.getExeustate().getState()));
				resultInfo.setResultMsg(msgBean.getExeustate().getMsg());
				resultInfo.setObj(msgBean); 
				break;
			case NetConstant.GETLINK:
				GetLinkBean linkBean = JSON.parseObject(jsonRes, GetLinkBean.class);
				resultInfo.setResultCode(Integer.valueOf(linkBean.getExeustate().getState()));
				resultInfo.setResultMsg(linkBean.getExeustate().getMsg());
				resultInfo.setObj(linkBean); 
				break;
			case NetConstant.GETLEAVE:
				ResGetLeave resGetLeave = JSON.parseObject(jsonRes, ResGetLeave.class);
				resultInfo.setResultCode(Integer.valueOf(resGetLeave.getExeustate().getState()));
				resultInfo.setResultMsg(resGetLeave.getExeustate().getMsg());
				resultInfo.setObj(resGetLeave);
				break;
			case NetConstant.GETEMAIL:
				ResGetEmail resGetEmail = JSON.parseObject(jsonRes, ResGetEmail.class);
				resultInfo.setResultCode(Integer.valueOf(resGetEmail.getExeustate().getState()));
				resultInfo.setResultMsg(resGetEmail.getExeustate().getMsg());
				resultInfo.setObj(resGetEmail);
				break;
			case NetConstant.GETCOOKBOOK:
				ResGetCookBook resGetCookBook = JSON.parseObject(jsonRes, ResGetCookBook.class);
				resultInfo.setResultCode(Integer.valueOf(resGetCookBook.getExeustate().getState()));
				resultInfo.setResultMsg(resGetCookBook.getExeustate().getMsg());
				resultInfo.setObj(resGetCookBook);
				break;
			case NetConstant.GETCOLLECTION:
				ResCollection resCollection = JSON.parseObject(jsonRes, ResCollection.class);
				resultInfo.setResultCode(Integer.valueOf(resCollection.getExeustate().getState()));
				resultInfo.setResultMsg(resCollection.getExeustate().getMsg());
				resultInfo.setObj(resCollection);
				break;
			case NetConstant.GETCLASSALBUM:
				ResGetClassAlbum resGetClassAlbum = JSON.parseObject(jsonRes, ResGetClassAlbum.class);
				resultInfo.setResultCode(Integer.valueOf(resGetClassAlbum.getExeustate().getState()));
				resultInfo.setResultMsg(resGetClassAlbum.getExeustate().getMsg());
				resultInfo.setObj(resGetClassAlbum);
				break;
			case NetConstant.GETCIRCLEMOOD:
				CircleMoodBean circleMoodBean = JSON.parseObject(jsonRes, CircleMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(circleMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(circleMoodBean.getExeustate().getMsg());
				resultInfo.setObj(circleMoodBean); 
				break;
			case NetConstant.GETAPPROVAL:
				ResGetApproval approvalList = JSON.parseObject(jsonRes, ResGetApproval.class);
				resultInfo.setResultCode(Integer.valueOf(approvalList.getExeustate().getState()));
				resultInfo.setResultMsg(approvalList.getExeustate().getMsg());
				resultInfo.setObj(approvalList);
				break;
			case NetConstant.DELETETEACHER:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Unlike DELETETEACHER just above, which keeps only the status, deleting a student
			// leaves a ResDeleteStu in obj for the caller.
			case NetConstant.DELETESTUDENT:
				ResDeleteStu resDeleteStu = JSON.parseObject(jsonRes, ResDeleteStu.class);
				resultInfo.setResultCode(Integer.valueOf(resDeleteStu.getExeustate().getState()));
				resultInfo.setResultMsg(resDeleteStu.getExeustate().getMsg());
				resultInfo.setObj(resDeleteStu);
				break;
			case NetConstant.DELETEPHOTO:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.DELETEMOOD:
				DeleteMoodBean deleteMoodBean = JSON.parseObject(jsonRes, DeleteMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(deleteMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(deleteMoodBean.getExeustate().getMsg());
				resultInfo.setObj(deleteMoodBean); 
				break;
			case NetConstant.ATTENDUPDATE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// The bean here is ResGetJsxx, whose name does not follow the operation name. The
			// switch, not the name table, decides which class a reply becomes.
			case NetConstant.GETSTATION:
				ResGetJsxx resgetjsxx = JSON.parseObject(jsonRes, ResGetJsxx.class);
				resultInfo.setResultCode(Integer.valueOf(resgetjsxx.getExeustate().getState()));
				resultInfo.setResultMsg(resgetjsxx.getExeustate().getMsg());
				resultInfo.setObj(resgetjsxx);
				break;
			case NetConstant.GETRATETEMPLATELIST:
				ResRateTemplateList templateList = JSON.parseObject(jsonRes, ResRateTemplateList.class);
				resultInfo.setResultCode(Integer.valueOf(templateList.getExeustate().getState()));
				resultInfo.setResultMsg(templateList.getExeustate().getMsg());
				resultInfo.setObj(templateList);
				break;
			case NetConstant.GETSTUDENTRATE:
				ResGetStuRate resGetStuRate = JSON.parseObject(jsonRes, ResGetStuRate.class);
				resultInfo.setResultCode(Integer.valueOf(resGetStuRate.getExeustate().getState()));
				resultInfo.setResultMsg(resGetStuRate.getExeustate().getMsg());
				resultInfo.setObj(resGetStuRate);
				break;
			case NetConstant.GETSTUDENTRATELIST:
				ResGetStuRateList resGetStuRateList = JSON.parseObject(jsonRes, ResGetStuRateList.class);
				resultInfo.setResultCode(Integer.valueOf(resGetStuRateList.getExeustate().getState()));
				resultInfo.setResultMsg(resGetStuRateList.getExeustate().getMsg());
				resultInfo.setObj(resGetStuRateList); 
				break;
			case NetConstant.GETTEACHER:
				ResGeTeacher teacher = JSON.parseObject(jsonRes, ResGeTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(teacher.getExeustate().getState()));
				resultInfo.setResultMsg(teacher.getExeustate().getMsg());
				resultInfo.setObj(teacher);
				break;
			case NetConstant.SAVETEMPLATE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.SENDSTUDENTRATE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.STUATTENDINFO:
				ResAttendInfoList resAttendInfoList = JSON.parseObject(jsonRes, ResAttendInfoList.class);
				resultInfo.setResultCode(Integer.valueOf(resAttendInfoList.getExeustate().getState()));
				resultInfo.setResultMsg(resAttendInfoList.getExeustate().getMsg());
				resultInfo.setObj(resAttendInfoList);
				break;
			case NetConstant.ADDALBUM:
				ResAddAlbum addAlbum = JSON.parseObject(jsonRes,
						ResAddAlbum.class);
				resultInfo.setResultCode(Integer.valueOf(addAlbum.getExeustate().getState()));
				resultInfo.setResultMsg(addAlbum.getExeustate().getMsg());
				resultInfo.setObj(addAlbum);
				break;
			case NetConstant.ADDLEAVE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.SENDMSG:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.ADDSTUDENT:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.ADDTEACHER:
				// Adding a teacher yields a ResGwlbBean in obj. ADDSTUDENT and ADDSCHOOLTEACHER
				// return status only.
				ResGwlbBean gwlbBean = JSON.parseObject(jsonRes, ResGwlbBean.class);
				resultInfo.setResultCode(Integer.valueOf(gwlbBean.getExeustate().getState()));
				resultInfo.setResultMsg(gwlbBean.getExeustate().getMsg());
				resultInfo.setObj(gwlbBean);
				break;
			case NetConstant.COMMENTMOOD:
				CommentMoodBean commentMoodBean = JSON.parseObject(jsonRes, CommentMoodBean.class);
				resultInfo.setResultCode(Integer.valueOf(commentMoodBean.getExeustate().getState()));
				resultInfo.setResultMsg(commentMoodBean.getExeustate().getMsg());
				resultInfo.setObj(commentMoodBean); 
				break;
			case NetConstant.DELETEALBUM:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.DELETECOMMENT:
				DeleteCommentBean deleteCommentBean = JSON.parseObject(jsonRes, DeleteCommentBean.class);
				resultInfo.setResultCode(Integer.valueOf(deleteCommentBean.getExeustate().getState()));
				resultInfo.setResultMsg(deleteCommentBean.getExeustate().getMsg());
				resultInfo.setObj(deleteCommentBean); 
				break;
			case NetConstant.DELETELINK:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Reached only when the caller passed GETNOTICEMSG. A request sent as GETNOTICE is
			// parsed by the earlier case even though both go to the same operation.
			case NetConstant.GETNOTICEMSG:
				ResGetNoticeMsg noticeinfo = JSON.parseObject(jsonRes, ResGetNoticeMsg.class);
				resultInfo.setResultCode(Integer.valueOf(noticeinfo.getExeustate().getState()));
				resultInfo.setResultMsg(noticeinfo.getExeustate().getMsg());
				resultInfo.setObj(noticeinfo); 
				break;
			case NetConstant.SENDPARENTNOTICE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.GETPARENTNOTICE:
				ResGetParentNotice resGetParentNotice = JSON.parseObject(jsonRes, ResGetParentNotice.class);
				resultInfo.setResultCode(Integer.valueOf(resGetParentNotice.getExeustate().getState()));
				resultInfo.setResultMsg(resGetParentNotice.getExeustate().getMsg());
				resultInfo.setObj(resGetParentNotice); 
				break; 
			case NetConstant.GETATTENDANCE:
				ResAttendance resattendance = JSON.parseObject(jsonRes, ResAttendance.class);
				resultInfo.setResultCode(Integer.valueOf(resattendance.getExeustate().getState()));
				resultInfo.setResultMsg(resattendance.getExeustate().getMsg());
				resultInfo.setObj(resattendance);
				break;
			case NetConstant.COLLECTIONCONTROL:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.ADDCONTACT:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.DELCONTACT:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.TYPE_SMS_CODE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.TYPE_CONFIRM_SMS_CODE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.TYPE_MODIFY_WORD:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.SAVEUSERDATA:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.PUSHSET:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.DELETETEMPLATE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.TEACHERCHECKIN:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.SENDNOTICEGROUP:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.SENDCOOKBOOK:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.OPERATE_BABY:
				ResOperateBaby resoperateBaby = JSON.parseObject(jsonRes, ResOperateBaby.class);
				resultInfo.setResultCode(Integer.valueOf(resoperateBaby.getExeustate().getState()));
				resultInfo.setResultMsg(resoperateBaby.getExeustate().getMsg());
				resultInfo.setObj(resoperateBaby);
				break;
			// The three OPERATE_TEACHE cases share one operation and one bean. Each still declares
			// its own local name because all cases of a switch share one block scope, and
			// repeating a declaration there would not compile.
			case NetConstant.OPERATE_TEACHE0:
				ResOperateTeacher  operateTeacher = JSON.parseObject(jsonRes, ResOperateTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(operateTeacher.getExeustate().getState()));
				resultInfo.setResultMsg(operateTeacher.getExeustate().getMsg());
				resultInfo.setObj(operateTeacher);
				break;
			case NetConstant.OPERATE_TEACHE1:
				ResOperateTeacher  operateTeacher1 = JSON.parseObject(jsonRes, ResOperateTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(operateTeacher1.getExeustate().getState()));
				resultInfo.setResultMsg(operateTeacher1.getExeustate().getMsg());
				resultInfo.setObj(operateTeacher1);
				break;
			case NetConstant.OPERATE_TEACHE2:
				ResOperateTeacher  operateTeacher2 = JSON.parseObject(jsonRes, ResOperateTeacher.class);
				resultInfo.setResultCode(Integer.valueOf(operateTeacher2.getExeustate().getState()));
				resultInfo.setResultMsg(operateTeacher2.getExeustate().getMsg());
				resultInfo.setObj(operateTeacher2);
				break;
			case NetConstant.ATTENDANCE_BABY:
				ResAttendanceBaby attendanceBaby = JSON.parseObject(jsonRes, ResAttendanceBaby.class);
				resultInfo.setResultCode(Integer.valueOf(attendanceBaby.getExeustate().getState()));
				resultInfo.setResultMsg(attendanceBaby.getExeustate().getMsg());
				resultInfo.setObj(attendanceBaby);
				break;
			case NetConstant.ATTENDANCE_TEACHE:
				ResAttendanceTeache attendanceTeache = JSON.parseObject(jsonRes, ResAttendanceTeache.class);
				resultInfo.setResultCode(Integer.valueOf(attendanceTeache.getExeustate().getState()));
				resultInfo.setResultMsg(attendanceTeache.getExeustate().getMsg());
				resultInfo.setObj(attendanceTeache);
				break;
			case NetConstant.ATTENDANCE_BABY_DETAIL:
				ResAttendanceBabyDetail babyDetail = JSON.parseObject(jsonRes, ResAttendanceBabyDetail.class);
				resultInfo.setResultCode(Integer.valueOf(babyDetail.getExeustate().getState()));
				resultInfo.setResultMsg(babyDetail.getExeustate().getMsg());
				resultInfo.setObj(babyDetail);
				break;
			case NetConstant.ATTENDANCE_TEACHE_DETAIL:
				ResAttendanceTeacheDetail teacheDetail = JSON.parseObject(jsonRes, ResAttendanceTeacheDetail.class);
				resultInfo.setResultCode(Integer.valueOf(teacheDetail.getExeustate().getState()));
				resultInfo.setResultMsg(teacheDetail.getExeustate().getMsg());
				resultInfo.setObj(teacheDetail);
				break;
			// Parses into a local of its own instead of resBean. Apart from that it behaves like
			// the other status-only branches and stores no obj.
			case NetConstant.CANCELCOLLECTION:
				ResBaseBean cancelCollection = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(cancelCollection.getExeustate().getState()));
				resultInfo.setResultMsg(cancelCollection.getExeustate().getMsg());
				break;
			case NetConstant.GETSTUDENTLIST:
				ResGetStudentList getStudentListBean = JSON.parseObject(jsonRes,
						ResGetStudentList.class);
				resultInfo.setResultCode(Integer.valueOf(getStudentListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getStudentListBean.getExeustate().getMsg());
				resultInfo.setObj(getStudentListBean);
				break;
			// Uses the same bean class as GETNOTICE, so screens handling either code can share one
			// cast and one reading path.
			case NetConstant.GETMYNOTICE:
				ResGetNotice getNoticeBean = JSON.parseObject(jsonRes, ResGetNotice.class);
				resultInfo.setResultCode(Integer.valueOf(getNoticeBean.getExeustate().getState()));
				resultInfo.setResultMsg(getNoticeBean.getExeustate().getMsg());
				resultInfo.setObj(getNoticeBean);
				break;
			case NetConstant.GETSYNCDATA:
				GetSyncDataBean getSyncDataBean = JSON.parseObject(jsonRes, GetSyncDataBean.class);
				resultInfo.setResultCode(Integer.valueOf(getSyncDataBean.getExeustate().getState()));
				resultInfo.setResultMsg(getSyncDataBean.getExeustate().getMsg());
				resultInfo.setObj(getSyncDataBean);
				break;
			case NetConstant.SENDTOWEBSITE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.GETCLOUDOA:
				GetCloudOABean getCloudOABean = JSON.parseObject(jsonRes, GetCloudOABean.class);
				resultInfo.setResultCode(Integer.valueOf(getCloudOABean.getExeustate().getState()));
				resultInfo.setResultMsg(getCloudOABean.getExeustate().getMsg());
				resultInfo.setObj(getCloudOABean);
				break;
			case NetConstant.GETGRADEANDCLASSLIST:
				GetGradeAndClassListBean getGradeAndClassListBean = JSON.parseObject(jsonRes, GetGradeAndClassListBean.class);
				resultInfo.setResultCode(Integer.valueOf(getGradeAndClassListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getGradeAndClassListBean.getExeustate().getMsg());
				resultInfo.setObj(getGradeAndClassListBean);
				break;
			case NetConstant.REGISTERSCHOOL:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.CHECKPHONE:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.GETAREA:
				GetAreaBean getAreaBean = JSON.parseObject(jsonRes, GetAreaBean.class);
				resultInfo.setResultCode(Integer.valueOf(getAreaBean.getExeustate().getState()));
				resultInfo.setResultMsg(getAreaBean.getExeustate().getMsg());
				resultInfo.setObj(getAreaBean);
				break;
			case NetConstant.MODIFYGRADEANDCLASSINFO:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.MODIFYCLASSNAME:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.GETSCHOOLINFO:
				GetSchoolInfoBean getSchoolInfoBean = JSON.parseObject(jsonRes, GetSchoolInfoBean.class);
				resultInfo.setResultCode(Integer.valueOf(getSchoolInfoBean.getExeustate().getState()));
				resultInfo.setResultMsg(getSchoolInfoBean.getExeustate().getMsg());
				resultInfo.setObj(getSchoolInfoBean);
				break;
			case NetConstant.MODIFYSCHOOLINFO:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.GETTEACHERLIST:
				GetTeacherListBean getTeacherListBean = JSON.parseObject(jsonRes, GetTeacherListBean.class);
				resultInfo.setResultCode(Integer.valueOf(getTeacherListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getTeacherListBean.getExeustate().getMsg());
				resultInfo.setObj(getTeacherListBean);
				break;
			case NetConstant.GETCLASSLIST:
				GetClassListBean getClassListBean = JSON.parseObject(jsonRes, GetClassListBean.class);
				resultInfo.setResultCode(Integer.valueOf(getClassListBean.getExeustate().getState()));
				resultInfo.setResultMsg(getClassListBean.getExeustate().getMsg());
				resultInfo.setObj(getClassListBean);
				break;
			case NetConstant.MODIFYTEACHERINFO:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.ADDSCHOOLTEACHER:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			case NetConstant.DELSCHOOLTEACHER:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			// Covers every code that has no case of its own. It reads only the status, so obj
			// stays unset for those types.
			default:
				resBean = JSON.parseObject(jsonRes, ResBaseBean.class);
				resultInfo.setResultCode(Integer.valueOf(resBean.getExeustate().getState()));
				resultInfo.setResultMsg(resBean.getExeustate().getMsg());
				break;
			}

		} catch (Exception e) {
			// Every exception inside the try ends here, whether from fastjson on a malformed body
			// or from a null exeustate. This covers the case where the code was already set, since
			// the -100 below overwrites it.
			e.printStackTrace();
			LogUtils.e(TAG, "getNetJsonData :" + e.toString());
			// setObj is the last step of each branch, so a failure never leaves a bean attached.
			// Only this code tells the caller the reply could not be read; no message is set here.
			resultInfo.setResultCode(-100);
		}
		// Callers should check the result code before using obj. The code is -4, -100 or the
		// server state, and only dedicated-bean branches fill obj.
		return resultInfo;
	}

}
