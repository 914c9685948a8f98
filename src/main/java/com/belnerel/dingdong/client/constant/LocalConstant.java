/*
 * Gathers shared constants: emoticon drawables and their text tokens, request and type codes,
 * server endpoints and a regex for unwrapping service replies, stored-setting keys, push message
 * types, broadcast action names, upload status codes and task status flags. It has no behavior of
 * its own. Each value only means something where other code compares against it or looks it up, so
 * changing one changes every reader at once.
 */
package com.belnerel.dingdong.client.constant;

import com.sellero.rjwhmaster.R;

/* 常量集合 */
public class LocalConstant {
	/**
	 * This array runs parallel to expressionImageNames: index i in both means the same emoticon,
	 * so index 12 pairs R.drawable.im_face_012 with "[face_012]". Both hold 59 entries, 000
	 * through 058. Any change to one array has to be made at the same index in the other, and
	 * since both are public, static and not final, any code can replace them or their elements.
	 */
	public static int[] expressionImgs = {
			 R.drawable.im_face_000, R.drawable.im_face_001,
			 R.drawable.im_face_002, R.drawable.im_face_003,
			 R.drawable.im_face_004, R.drawable.im_face_005,
			 R.drawable.im_face_006, R.drawable.im_face_007,
			 R.drawable.im_face_008, R.drawable.im_face_009,
			 R.drawable.im_face_010, R.drawable.im_face_011,
			 R.drawable.im_face_012, R.drawable.im_face_013,
			 R.drawable.im_face_014, R.drawable.im_face_015,
			 R.drawable.im_face_016, R.drawable.im_face_017,
			 R.drawable.im_face_018, R.drawable.im_face_019,
			 R.drawable.im_face_020, R.drawable.im_face_021,
			 R.drawable.im_face_022, R.drawable.im_face_023,
			 R.drawable.im_face_024, R.drawable.im_face_025,
			 R.drawable.im_face_026, R.drawable.im_face_027,
			 R.drawable.im_face_028, R.drawable.im_face_029,
			 R.drawable.im_face_030, R.drawable.im_face_031,
			 R.drawable.im_face_032, R.drawable.im_face_033,
			 R.drawable.im_face_034, R.drawable.im_face_035,
			 R.drawable.im_face_036, R.drawable.im_face_037,
			 R.drawable.im_face_038, R.drawable.im_face_039,
			 R.drawable.im_face_040, R.drawable.im_face_041,
			 R.drawable.im_face_042, R.drawable.im_face_043,
			 R.drawable.im_face_044, R.drawable.im_face_045,
			 R.drawable.im_face_046, R.drawable.im_face_047,
			 R.drawable.im_face_048, R.drawable.im_face_049,
			 R.drawable.im_face_050, R.drawable.im_face_051,
			 R.drawable.im_face_052, R.drawable.im_face_053,
			 R.drawable.im_face_054, R.drawable.im_face_055,
			 R.drawable.im_face_056, R.drawable.im_face_057,
			 R.drawable.im_face_058 };
	/**
	 * Each token is a bracketed name with a zero-padded three-digit index, so the token for index
	 * i equals "[face_" + String.format("%03d", i) + "]". For example, 7 gives "[face_007]".
	 */
	public static String[] expressionImageNames = { "[face_000]", "[face_001]",
			"[face_002]", "[face_003]", "[face_004]", "[face_005]", "[face_006]",
			"[face_007]", "[face_008]", "[face_009]", "[face_010]", "[face_011]",
			"[face_012]", "[face_013]", "[face_014]", "[face_015]", "[face_016]",
			"[face_017]", "[face_018]", "[face_019]", "[face_020]", "[face_021]",
			"[face_022]", "[face_023]", "[face_024]", "[face_025]", "[face_026]",
			"[face_027]", "[face_028]", "[face_029]", "[face_030]", "[face_031]",
			"[face_032]", "[face_033]", "[face_034]", "[face_035]", "[face_036]",
			"[face_037]", "[face_038]", "[face_039]", "[face_040]", "[face_041]",
			"[face_042]", "[face_043]", "[face_044]", "[face_045]", "[face_046]",
			"[face_047]", "[face_048]", "[face_049]", "[face_050]", "[face_051]",
			"[face_052]", "[face_053]", "[face_054]", "[face_055]", "[face_056]",
			"[face_057]", "[face_058]" };

	public static final int VALUE_DB_VERSION = 1; //数据库版本号
	public static final int SELECT_REQUEST_MODIFY_USERDATA = 3;//用来标识请求照相功能的请求码
	public static final int SELECT_RESULT_MODIFY_USERDATA = 4;//用来标识请求裁剪照片的请求码
	/**
	 * The three TYPE_ codes are 0, 2 and 5; no constant here fills the gaps between them.
	 */
	public static final int TYPE_NAME = 0;
	public static final int TYPE_BIRTHDAY = 2;
	public static final int TYPE_ADDRESS = 5;
	/**
	 * This shares the value 5 with TYPE_ADDRESS, so the two groups must not be tested in the same
	 * switch or comparison.
	 */
	public static final int SELECT_REQUEST_MOOD_PICS = 5;//用来标识请求获取图片的请求码
	public static final int SELECT_REQUEST_MOOD_PICS_DIR = 6;//用来标识请求获取文件夹的请求码
	public static final int SELECT_RESULT_MOOD_PICS = 7;//用来标识请求获取图片返回的请求码
	public static final int SELECT_RESULT_MOOD_PICS_DIR = 8;//用来标识请求获取文件夹返回的请求码

	/**
	 * These are two independent names, one for the zip archive and one for the SQLite file;
	 * nothing here ties the archive's contents to the second name.
	 */
	public static final String FILE_UNZIP_DBNAME = "cat.sqlite3";
	public static final String FILE_ZIP_DBNAME = "cat.zip";
	/**
	 * DINGDONG_NEWS is a bare host and port with no path or trailing slash. VERSION_UPDATE and
	 * SERVER_URL, by contrast, name full handler and service paths on a different port.
	 */
	public static final String DINGDONG_NEWS = "http://mapi.schoolapp.example:8989";
	public static final String VERSION_UPDATE = "http://mapi.schoolapp.example:7678/web/versioncheck.ashx";
	public static final String TYPE_UPDATE = "1";
	public static final String SERVER_URL = "http://mapi.schoolapp.example:7678/web/service.asmx";
	private static final String BASE_URL = "http://mapi.schoolapp.example";
	// 服务器共享文件的地址
	public static final String BASE_FILE_URL = "http://resource.schoolapp.example/";
	// 图片相对URL根目录
	public static final String IMG_URL_HEAD = "http://resource.schoolapp.example/";
	// 上传头像
	public static final String SEND_UPLOAD_USERIMAGE = BASE_FILE_URL
			+ "web/SaveImage.ashx";
	/**
	 * BASE_FILE_URL ends in a slash and each suffix starts without one, so the concatenation gives
	 * exactly one separator, as in BASE_FILE_URL + "web/SaveRateAutoFile.ashx". As compile-time
	 * constants, the joined strings are fixed at build time.
	 */
	public static final String SEND_UPLOAD_HOME = BASE_FILE_URL
			+ "web/SaveRateAutoFile.ashx";
	/**
	 * IMG_URL_HEAD holds the same string as BASE_FILE_URL and also ends in a slash, so relative
	 * image paths appended to it should not begin with one.
	 */
	public static final String SEND_MOOD_IAMGE = BASE_FILE_URL
			+ "web/SaveMsgFile.ashx";
	public static final String SEND_MSG_IAMGE = BASE_FILE_URL
			+ "web/SaveInteractFile.ashx";
	public static final String SEND_MSG_TABPIC = BASE_FILE_URL
			+ "web/SaveSchedules.ashx";
	/**
	 * Group 1 captures the body of the string element that wraps a service reply: if that element
	 * contains {"a":1}, group 1 is {"a":1}. With java.util.regex's default flags '.' stops at line
	 * breaks, so the body must sit on one line to match, and the greedy (.*) runs to the last
	 * closing tag on that line.
	 */
	public static final String HTTP_WEB_JSON_REX = "<string xmlns=\"http://tempuri.org/\">(.*)</string>";
	/**
	 * This is the same URI that the regex above expects in the reply's xmlns attribute, so if one
	 * changes, the other has to change to match.
	 */
	public static final String NAMESPACE = "http://tempuri.org/";

	// 初始应用程序,main启动,guide启动
	public static final int START_MODE_MAIN = 0;
	public static final int START_MODE_GUIDE = 1;

	// Wifi Ap模式热点设置
	public static final String WIFI_AP_HEADER = "LSK_";

	// 用户信息
	public static final String SP_USERID = "userid";
	/**
	 * Each SP_ constant is a key string, and the stored value is found by that string, not by the
	 * constant's name. Renaming a constant changes nothing, but changing its string leaves
	 * anything saved under the old key unread.
	 */
	public static final String SP_USERNAME = "userName";
	public static final String SP_USERCHENGWEI = "userChengwei";
	public static final String SP_DWID = "dwid";
	public static final String SP_GROUPID = "groupid";
	public static final String SP_USERIMAGE = "userImage";
	public static final String SP_USER_PHONE = "userPhone";
	// 用户登录信息
	public static final String SP_SAVE_PASSWORD = "isSavePassword";
	/**
	 * The _3 suffix is part of the key, so a value saved under any other spelling is not read
	 * through this constant.
	 */
	public static final String SP_AUTO_LOGIN = "isAutoLogin_3";
	//系统设置
	public static final String SP_NOTIFY_CONTENT = "notifycontent";
	//首次安装登陆唯一性
	public static final String SP_SESSION_ID_TAG = "sessionId";
	public static final String SP_DEAN_ID_TAG = "deanId";
	//定位相关
	public static final String SP_DISTANCELIMITEVALUE = "distanceLimit";
	public static final String SP_DISTANCE_CHECK_FLAG = "isDistanceChecked";
	public static final String SP_SETWIFIAP_CHECK_FLAG = "isWifiApChecked";
	public static final String SP_ISROLLCALL_RUNNING_TAG = "isRollCallRuning";
	// 首次进入应用标记
	public static final String SP_FIRST_LOAD_APP = "isFirstLoadApp";

	/* 推送消息标签 */
	public static final String SP_LOGIN_NAME = "loginName";
	public static final String SP_LOGIN_PASSWORD = "loginPassword";
	public static final String SP_STUDENT_NO_TAG = "studentNo";
	public static final String SP_STUDENT_ID_TAG = "studentId";
	public static final String SP_STUDENT_NAME_TAG = "studentName";
	public static final String SP_STUDENT_IMG_URL_TAG = "studentImgUrl";
	public static final String SP_STUDENT_SEX_TAG = "studentSex";
	public static final String SP_TEACHER_ID_TAG = "teacherId";
	/**
	 * "teacherName" is also the value of SP_TEACHER_CARD_NAME, and "studentSex" is also the value
	 * of SP_STUDENT_CARD_SEX. Used in the same store, each pair reads and writes one shared entry.
	 */
	public static final String SP_TEACHER_NAME_TAG = "teacherName";
	public static final String SP_TEACHER_IMG_URL_TAG = "teacherImgUrl";
	public static final String SP_STUDENT_IS_MANAGE_TAG = "isClassManage";
	/* 推送消息类型 */
	// 1.传递状态
	public static final int PUSH_MSG_STUDENT_TALK = 44; // 学生对话
	/**
	 * Push types are plain ints matched by equality. The values 44, 45, 421, 422, 48 and 57 are
	 * all distinct, and a new type must avoid them.
	 */
	public static final int PUSH_MSG_CLOSE_TALK = 45; // 结束对话
	// 接收推送消息
	public static final int PUSH_MSG_TEACHER_NOTIFY = 421; // 家长推送消息
	public static final int PUSH_MSG_TEACHER_TALK = 422; // 家长回复学生对话
	public static final int PUSH_MSG_PUBLISH_NEW_PAPER = 48; // 最新试卷发布
	//点名
	public static final int PUSH_MSG_PUBLISH_NEW_ROLLCALL = 57; // 最新点名
	/* 课程卡设置 */
	public static final String SP_TEACHER_CARD_NAME = "teacherName";
	public static final String SP_TEACHER_CARD_CLASSNAME = "teacherClassName";
	public static final String SP_TEACHER_CARD_COURSE = "teacherCourse";
	public static final String SP_TEACHER_CARD_COUNT = "teachercount";
	public static final String SP_STUDENT_CARD_NAME = "studentClassName";
	public static final String SP_STUDENT_CARD_NO = "studentClassNo";
	public static final String SP_STUDENT_CARD_SEX = "studentSex";
	// 学生默认课程表ID
	public static final String SP_DEAFLUT_STUDENT_CARDID = "deaflutStudentCardId";
	public static final String SP_IS_STUDENT_FLAG = "isStudentFlag";
	public static final String SP_CURRENT_WEEK_INDEX = "currentWeekIndex";
	//查看课程表
	public static final String DEAFLUT_STUCALL_CARDID = "deaflutStuCallCardId1";
	public static final String DEAFLUT_TEACHER_CARDID = "deaflutTeacherCardId1";
	
	/** 账号信息 */
	// 学校
	public static final String SP_SCHOOLID = "schoolId";
	public static final String SP_SCHOOLNAME = "schoolName";
	// 学院
	public static final String SP_DEPARTMENTID = "departmentId";
	public static final String SP_DEPARTMENTNAME = "departmentName";
	// 角色
	public static final String SP_IDENTITYID = "identityId";
	/** 控制参数 */
	// 学生认证参数
	public static final String SP_STUIDENTIFYVALUE = "identifyValue";
	// 学年制
	public static final String SP_STUYEARVALUE = "yearValue";
	// 学期管理界面/校历管理界面/班级管理界面所查看的默认年级选项
	public static final String CHOOSETYPE = "chooseType";
	// 允许误差范围
	public static final String DEAFLUT_DISTANCE_VALUE = "200";
	// 点名id
	public static final String SP_CURRENT_ROLLCALL_ID = "currentRollCallId";
	/**
	 * Broadcast actions are matched as exact strings, so the sender and receiver must use the same
	 * constant. The prefixes differ between constants in this file, which only matters if one side
	 * hard-codes a string instead.
	 */
	public static final String BROADCAST_ACTION_MSG_UPDATE = "com.sellero.rjwhtea.msg_update";
	public static final String BROADCAST_ACTION_CONTACT_UPDATE = "com.sellero.rjwhtea.update_contact";
	// 班级圈数据更新接受类型
	public static final String CLASSMOOD_TEA = "2";
	/**
	 * These update type codes are Strings, not ints, so they must be compared with equals. Across
	 * this group "2", "3", "5" and "6" are taken.
	 */
	public static final String CLASSMOOD_STU = "3";
	// 课程表
	public static final String CLASSMOOD_SCHEDULE = "5";
	public static final String BROADCAST_ACTION_CLASSMOOD_UPDATE = "com.sellero.rjwhtea.classmood_update";
	public static final String BROADCAST_ACTION_MYPHONEBOOT = "com.studentcat.myphoneboot";
	// 每周食谱
	public static final String CLASSMOOD_FOODLIST = "6";
	// 文本聊天消息类型
	public static final String IM_MSG_TYPE_GROUP = "0";
	public static final String IM_MSG_TYPE_FIREND = "1";

	/** 百度推送 -> 消息通知 */
	public static final String BROADCAST_ACTION_PUSH_BIND_SUCCESS = "com.sellero.rjwhtea.push_bind_success";
	public static final String BROADCAST_ACTION_PUSH_MSG_RECEIVERED = "com.sellero.rjwhtea.push_receivered_msg";
	public static final String BROADCAST_ACTION_PUSH_SET_TAGS = "com.sellero.rjwhtea.set_tags";
	/** 推送广播的收发权限（签名级），其他应用既收不到也伪造不了这些广播 */
	public static final String BROADCAST_PERMISSION_PUSH = "com.sellero.rjwhmaster.permission.PUSH_BROADCAST";
	// 上传数据的广播消息类型
	public static final String UPLOAD_STATUS_WAIT = "1";
	/**
	 * These are the codes held in UploadPicData.uploadStatus, so both sides must use the same
	 * strings; a status outside "1" to "4" matches none of them.
	 */
	public static final String UPLOAD_STATUS_FIAL = "2";
	public static final String UPLOAD_STATUS_OK = "3";
	public static final String UPLOAD_STATUS_ING = "4";
	// 上传数据与界面数据更新的广播消息
	public static final String BROADCAST_ACTION_UPLOAD_STATUS_UPDATE = "com.sellero.rjwhtea.upload_status";
	public static final String BROADCAST_ACTION_PICUPLOADPROGRESS = "com.studentcat.picuploadprogress";
	public static final String UPLOADPROGRESS = "uploadprogress";

	// 下载/上传异步任务类型
	public static final int DOWNLOADTASK = 1;
	public static final int UPLOADTASK = 2;
	public static final String INTENT_DOWNLOADDATA = "downLoadData";
	public static final String INTENT_UPLOADDATA = "uploadData";
	public static final String INTENT_SERVICETASKTYPE = "serviceTaskType";

	/** 异步下载任务信息变量标识 */
	// 等待
	public static final int STATUS_PENDDING = 0x01;
	/**
	 * Each status occupies a single bit (1, 2, 4, 8, 16, 32), though they are declared out of
	 * numeric order, so a combined mask can be tested per flag. For example, STATUS_PAUSED |
	 * STATUS_CANCELED is 12, (12 & STATUS_PAUSED) != 0 is true, and (12 & STATUS_RUNNING) is 0. A
	 * new status needs an unused bit such as 0x40.
	 */
	public static final int STATUS_PAUSED = 0x04;
	// 已取消
	public static final int STATUS_CANCELED = 0x08;
	// 运行中
	public static final int STATUS_RUNNING = 0x02;
	// 已完成
	public static final int STATUS_FINISHED = 0x10;
	// 错误状态
	public static final int STATUS_ERROR = 0x20;
	// 消息类型
	public static final int MSG_CLEARLOCATION = 1;
}
