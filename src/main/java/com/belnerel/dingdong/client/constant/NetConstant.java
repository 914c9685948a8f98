package com.belnerel.dingdong.client.constant;

/**
 * Request-type codes and result codes share this one int namespace, so any switch or map keyed on
 * these values has to keep them distinct; several codes here already collide, and adding a
 * constant should start with checking its value is unused.
 */
public class NetConstant {
	
	// 0----接口类型
	/**
	 * 获取教师详情
	 */
	public static final int GETTEACHERPROFILE = 32;
	
	/**
	 * 获取学生详情
	 */
	public static final int GETSTUDENTPROFILE = 33; 

	/**
	 * 获取用户使用帮助
	 */
	public static final int GETUSAGEHELP = 30; 
	
	
	/**
	 * 获取相册列表
	 */
	public static final int GETUPLOADALBUM = 31; 

	/**
	 * 用户登录
	 */
	public static final int USERLOGIN = 10;

	/**
	 * 修改密码
	 */
	public static final int UPDATEPWD = 11;

	/**
	 * 更新密码
	 */
	public static final int UPDATEPASSWORD = 87;// 更新密码

	/**
	 * ---更新相册-----
	 */
	public static final int UPDATEALBUM = 12;

	/**
	 * 发送天天响应
	 */
	public static final int SENDNOTICE = 13;// 天天响应

	/**
	 * 保存个人信息
	 */
	public static final int SAVEPROFILE = 14;

	/**
	 * 更新学生信息
	 */
	public static final int UPDATESTUDENTINFO = 88;// 更新学生信息
	/**
	 * 更新用户信息
	 */
	public static final int UPDATEUSERINFO = 89;// 更新用户信息

	/**
	 * 回复邮件
	 */
	public static final int REPLYEAMIL = 15;

	/**
	 * 注册设备令牌
	 */
	public static final int REGISTERDEVICETOKEN = 16;// 注册

	/**
	 * 发意见箱
	 */
	public static final int POSTADVICE = 17;// 发意见箱

	/**
	 * 客户端版本更新查询
	 */
	public static final int P_VERSIONCHECK = 18;// 版本更新查询
	/**
	 * 资源服务器上传文件接口
	 */
	public static final int P_UPFILE = 19;// 资源服务器上传文件接口
	/**
	 * 文件播放/下载服务
	 */
	public static final int P_PLAYRESOURCE = 20;// 文件播放/下载
	/**
	 * 资源类目
	 */
	public static final int P_GETRESOUCE = 21;// 获取指定资源的列表数据
	/**
	 * 获取指定资源的列表数据（增加多种查询条件查询指定资源的列表数据）
	 */
	public static final int P_GETDYNAMIC = 22;// 获取指定资源的列表数据
	/**
	 * 文件信息查询--(增加文件封面) 可返回文件的封面（如有），包括外链资源封面(成长档案上传文件、共享上传文件)
	 */
	public static final int P_FILEINFOWITHCOVER = 23;// 文件信息查询
	/**
	 * 文件信息查询(根据外链地址) 可根据外链地址查询文件相关属性，主要为系统内部链接资源使用(成长档案、家园共育、课程表)
	 */
	public static final int P_FILEINFO = 24;// 文件信息查询
	/**
	 * 文件删除服务(删除已经上传至服务器的资源) 可根据外链资源或关联号，删除系统存储的资源
	 */
	public static final int P_DELFILE = 25;// 文件删除服务
	/**
	 * 移动相册中的图片(需要已经创建好相册)
	 */
	public static final int MOVEPHOTO = 26;// 移动相册中的图片
	/**
	 * 点赞接口
	 */
	public static final int LIKEMOOD = 27;// 点赞接口
	/**
	 * 发表/修改动态接口（发布后）
	 */
	public static final int ISSUEMOOD = 28;// 发表/修改动态接口（发布后）
	/**
	 * 隐藏动态
	 */
	public static final int HIDDENMOOD = 29;// 隐藏动态
	/**
	 * 评论动态
	 */
	public static final int COMMENTMOOD = 95;// 评论动态
	/**
	 * 获取个人圈子 (返回科目和课程名称)
	 */
	public static final int GETCIRCLEMOOD = 48;// 获取个人圈子
	/**
	 * 获取家长通知审批信息
	 */
	public static final int GETPARENTNOTICE = 102;// 获取家长通知审批信息
	/**
	 * 发送通知和审批
	 */
	public static final int SENDPARENTNOTICE = 101;// 发送通知和审批

	/**
	 * 学生签到和离园接口(外教通用)
	 */
	public static final int STUDENTSIGN = 85;// 学生签到和离园接口(外教通用)
	/**
	 * 学生考勤信息
	 */
	public static final int STUATTENDINFO = 84;// 学生考勤信息
	/**
	 * 学生签到和离园列表
	 */
	public static final int GETSTUDENTSIGNLIST = 69;// 学生签到和离园列表
	/**
	 * 俱乐部加入/退出
	 */
	public static final int ADDJXJHZP = 54;// 俱乐部加入/退出
	/**
	 * 考勤记录置为已读
	 */
	public static final int ATTENDUPDATE = 56;// 考勤记录置为已读
	/**
	 * 照片考勤记录置为已读
	 */
	public static final int PHOTOATTENDUPDATE = 74;// 照片考勤记录置为已读
	/**
	 * 删除学生签到和离园
	 */
	public static final int DELSTUDENTSIGN = 57;// 删除学生签到和离园
	/**
	 * 删除音视频信息
	 */
	public static final int DELETEVIDEO = 58;// 删除音视频信息
	/**
	 * 删除群组成员(教职工)
	 */
	public static final int DELETETEACHER = 50;// 删除群组成员(教职工)
	/**
	 * 删除群组成员(家长、学生)
	 */
	public static final int DELETESTUDENT = 51;// 删除群组成员(家长、学生)
	/**
	 * 添加学生
	 */
	public static final int ADDSTUDENT = 93;// 添加学生
	/**
	 * 添加教师
	 */
	public static final int ADDTEACHER = 94;// 添加教师
	/**
	 * 删除照片
	 */
	public static final int DELETEPHOTO = 52;// 删除照片
	/**
	 * 删除心情信息
	 */
	public static final int DELETEMOOD = 53;// 删除心情信息
	/**
	 * 获取考勤机日程安排
	 */
	public static final int GETSCHEDULES = 36;// 获取考勤机日程安排
	/**
	 * 获取（重要、通知、日程安排 ）-->消息
	 */
	public static final int GETNOTICE = 40;// 获取（重要、通知、日程安排 ）-->消息
	/**
	 * 获取聊天消息
	 */
	public static final int GETMSG = 41;// 获取聊天消息
	/**
	 * 获取班级圈子
	 */
	public static final int GETLINK = 42;// 获取班级圈子
	/**
	 * 获取假条
	 */
	public static final int GETLEAVE = 43;// 获取假条
	/**
	 * 添加假条
	 */
	public static final int ADDLEAVE = 91;// 添加假条
	/**
	 * 获取邮箱消息
	 */
	public static final int GETEMAIL = 44;// 获取邮箱消息
	/**
	 * 获取重要提醒和提醒
	 */
	public static final int GETNOTICEMSG = 100;// 获取重要提醒和提醒
	/**
	 * 获取气温
	 */
	public static final int GETWEATHER = 73;// 获取气温
	/**
	 * 获取食谱
	 */
	public static final int GETCOOKBOOK = 45
			;// 获取食谱
	/**
	 * 获取已收藏的数据列表
	 */
	public static final int GETCOLLECTION = 46;// 获取已收藏的数据列表
	/**
	 * 获取班级相册
	 */
	public static final int GETCLASSALBUM = 47;// 获取班级相册
	/**
	 * 获取审批
	 */
	public static final int GETAPPROVAL = 49;// 获取审批
	/**
	 * 处理审批
	 */
	public static final int DEALAPPROVAL = 96;// 处理审批
	
	/**
	 * 获取公告消息
	 */
	public static final int GETPUBLICMSG = 37;// 获取公告消息
	
	/**
	 * 获取公告详情
	 */
	public static final int GETNOTICEREAD = 39;// 获取公告详情
	
	/**
	 * 获取相关的照片内容
	 */
	public static final int GETPHOTO = 38;// 获取相关的照片内容
	/**
	 * 发送留言
	 */
	public static final int SENDMSG = 92;// 发送留言
	/**
	 * 发送带附件的留言
	 */
	public static final int SENDMSGATTACH = 81;// 发送带附件的留言
	/**
	 * 发送带附件的动态
	 */
	public static final int SENDDYNAMICMSGATTACH = 77;// 发送带附件的动态
	/**
	 * 发送文章
	 */
	public static final int SENDESSAY = 78;// 发送文章
	/**
	 * 群发消息
	 */
	public static final int SENDGROUPMSG = 79;// 群发消息
	/**
	 * --增加相册--
	 */
	public static final int ADDALBUM = 90;
	/**
	 * 修改相册封面
	 */
	public static final int SETALBUMCOVER = 83;// 修改相册封面
	/**
	 * 重置密码
	 */
	public static final int RESETPASSWORD = 75;// 重置密码
	/**
	 * 获取老师列表
	 */
	public static final int GETTEACHER = 70;// 获取老师列表
	/**
	 * 获取考勤机相关的通知
	 */
	public static final int GETATTENDANCE = 103;// 获取考勤机相关的通知
	/**
	 * 获取班级通讯录
	 */
	public static final int GETTXL = 71;// 获取班级通讯录
	/**
	 * 取消收藏接口
	 */
	public static final int COLLECTIONCONTROL = 104;// 取消收藏接口
	/**
	 * 添加联系人接口
	 */
	public static final int ADDCONTACT = 105;// 添加联系人接口
	/**
	 * 删除联系人
	 */
	public static final int DELCONTACT = 106;// 删除联系人
	/**
	 * 删除相册
	 */
	public static final int DELETEALBUM = 97;// 删除相册
	/**
	 * 删除评论
	 */
	public static final int DELETECOMMENT = 98;// 删除评论
	/**
	 * 删除链接 删除链接（班级圈子或公告链接）
	 */
	public static final int DELETELINK = 99;// 删除链接 删除链接（班级圈子或公告链接）
	/**
	 * 获取师生周表现记录列表
	 */
	public static final int GETSTUDENTRATELIST = 68;// 获取师生周表现记录列表
	/**
	 * 获取学生周表现
	 */
	public static final int GETSTUDENTRATE = 66;// 获取学生周表现
	/**
	 * 根据周次生成周表现模板
	 */
	public static final int GETRATETEMPLATELIST = 65;// 根据周次生成周表现模板
	
	
	
	
	/**
	 * 获取视频数据
	 */
	public static final int GETVIDEOLIST = 72;// 获取视频数据
	/**
	 * 获取课程笔记
	 */
	public static final int GETCLASSNOTE = 59;// 获取课程笔记
	/**
	 * 获取文章列表
	 */
	public static final int GETESSAY = 60;// 获取文章列表
	/**
	 * 获取最新的消息(1-5条)
	 */
	public static final int GETNEWXX = 64;// 获取最新的消息(1-5条)
	/**
	 * 发布即时消息、会议协调消息 发送新消息，如发布即时消息、会议协调消息，会调用此接口，此接口会调用推送服务器推送此数据
	 */
	public static final int SENDHDXX = 80;// 发布即时消息、会议协调消息
	/**
	 * 更新消息状态
	 */
	public static final int UPDATEHDXXSTATE = 86;// 更新消息状态
	/**
	 * 获取指定编号的即时消息
	 */
	public static final int GETINSTANTHDXX = 61;// 获取指定编号的即时消息
	/**
	 * 获取指定编号的会议协调消息（查看明细）
	 */
	public static final int GETSTATION = 62;// 获取指定编号的会议协调消息
	/**
	 * 获取二级独立会议协调信息
	 */
	public static final int GETLASTHDXX = 63;// 获取二级独立会议协调信息
	/**
	 * 修改密码
	 */
	public static final int TYPE_MODIFY_WORD = 109;// 修改密码
	/**
	 * 验证码
	 */
	public static final int TYPE_SMS_CODE = 107;// 验证码
	/**
	 * 确认验证码
	 */
	public static final int TYPE_CONFIRM_SMS_CODE = 108;// 确认验证码
	
	/**
	 * 发送云中通知
	 */
	public static final int SENDTOWEBSITE = 208;// 发送云中通知
	
	/**
	 * 获取云端OA数据
	 */
	public static final int GETCLOUDOA = 209;// 获取云端OA数据
	
	/**
	 * 获取统计改字体后的数据
	 */
	public static final int GETSYNCDATA = 207;// 获取统计改字体后的数据
	
	/**
	 * 获取我的通知
	 */
	public static final int GETMYNOTICE = 206;// 获取我的通知
	
	
	
	/**
	 * Codes in the 200 range are a separate block from the 10 to 115 range above; 200 to 203 are
	 * the attendance home and detail requests.
	 */
	public static final int ATTENDANCE_BABY = 200;// 学生考勤首页的数据结果 
	
	public static final int ATTENDANCE_BABY_DETAIL = 202;// 班级下的学生考勤信息列表
	/**
	 * This equals MSG_NONE_ANY_CLASS (203), so a handler cannot tell this request type from that
	 * message by value alone.
	 */
	public static final int ATTENDANCE_TEACHE_DETAIL = 203;// 教师考勤信息列表

	public static final int ATTENDANCE_TEACHE = 201;// 获取老师的首页考勤列表
	
	/**
	 * Shares the value 203 with ATTENDANCE_TEACHE_DETAIL; code that compares against either
	 * constant also matches the other.
	 */
	public static final int MSG_NONE_ANY_CLASS = 203;
	
	/**
	 * 341 and 281 sit outside the request-code ranges used elsewhere in this class.
	 */
	public static final int MSG_EMPERTY_WEEK_TIME_TABLE = 341;
	public static final int MSG_NONE_ANY_COURSE = 281;
	
	public static final int SAVEUSERDATA = 110;// 保存用户信息接口
	public static final int PUSHSET = 111;// 推送设置接口
	
	public static final int DELETETEMPLATE = 112;//删除周评模板
	
	public static final int TEACHERCHECKIN = 113;// 教师签到和离园接口
	
	/**
	 * Weekly-template save uses 76 while template delete uses 112, so related operations are not
	 * grouped by number.
	 */
	public static final int SAVETEMPLATE = 76;// 保存周评模板
	
	public static final int SENDSTUDENTRATE = 82;//提交学生一周评价数据	
	public static final int SENDNOTICEGROUP = 114;// 发送天天响应，班级通知分组
	public static final int SENDCOOKBOOK = 115;// 发送食谱
	/**
	 * Both this and COLLECTIONCONTROL (104) are described as cancelling a favourite; they are
	 * different codes and are not interchangeable.
	 */
	public static final int CANCELCOLLECTION = 204;// 取消收藏
	public static final int GETSTUDENTLIST = 205;// 获取学生列表
	public static final int REGISTERSCHOOL = 211;// 注册学校
	
	/**
	 * 221 and 222 follow 220 (MODIFYTEACHERINFO), so the next free value in this block is 223.
	 */
	public static final int ADDSCHOOLTEACHER = 221;// 申请新教师
	public static final int DELSCHOOLTEACHER = 222;// 删除教师
	
	public static final int CHECKPHONE = 212;//验证手机号
	public static final int GETAREA = 213;//获取省列表
	public static final int GETGRADEANDCLASSLIST = 210;//获取年级列表
	
	public static final int MODIFYGRADEANDCLASSINFO = 214;//修改年级与班号
	public static final int GETCLASSLIST = 219;//获取班级列表
	/**
	 * 67 falls in the weekly-rating group alongside 65, 66 and 68.
	 */
	public static final int GETSTUDENTRATEBYWEEKID = 67;//根据周次获取学生周表现列表
	public static final int GETTEACHERLIST = 218;//获取老师列表
	
	public static final int MODIFYCLASSNAME = 215;//修改班级名称
	public static final int GETSCHOOLINFO = 216;//获取学校信息
	public static final int MODIFYSCHOOLINFO = 217;//修改学校信息
	public static final int MODIFYTEACHERINFO = 220;//修改老师信息
	/**
	 * The operate codes work out to 0x70 + 4 = 116 through 0x70 + 7 = 119, just above SENDCOOKBOOK
	 * (115); a new request code in this range must skip 116 to 119.
	 */
	public final static int OPERATE_BABY = 0x70 +4;// 学生
	public final static int OPERATE_TEACHE0 = 0x70 +5;//非年级组长老师（看班级） 
	public final static int OPERATE_TEACHE1 = 0x70 +6;// 可点击查询今日及全周的学生考勤
	public final static int OPERATE_TEACHE2 = 0x70 +7;// 年级组长

	// 2---数据请求的信息--返回的类型
	public static final int MSG_CONNECT_SUCCESS = 0;// 连接成功
	
	/**
	 * -100 is kept well away from the small negatives -1 to -4 so that it stays distinct from the
	 * specific failures.
	 */
	public static final int MSG_CONNECT_OTHER_FAILED = -100;// 其他连接错误

	public static final int MSG_CONNECT_SERVER_FAILED = -1;// 服务器连接错误
	public static final int MSG_CONNECT_MOBILE_FAILED = -2;// 手机未连接到网络
	public static final int MSG_CONNECT_TIMEOUT_FAILED = -3;// 连接超时
	public static final int MSG_CONNECT_JSON_FAILED = -4;// json解析错误

	/**
	 * 121 lies close to the 116 to 119 operate codes, so check for collisions before reusing
	 * values in this area.
	 */
	public static final int MSG_NONE_NEW_VERSION = 121;// 没有新的版本信息

}
