package com.belnerel.dingdong.client.receiver;

/**
 * Values match the attr field of a push message's custom content; a new code must be added here
 * and handled in the receiver.
 */
public class PushConfig {
	
//	业务函数 	变量名		说明
		//101：			校园通知		消息通知
		public static final String PUSH_SHOOLE_NOTIVTY = "101";
		
		//	102：			育儿心得		精彩评论
		public static final String PUSH_PARENTING_NOTIVTY = "102";
		
		//	201：			聊天信息		个人信息
		public static final String PUSH_IM_CHAT_INDIVIDUAL = "201";
		
		//	202：			聊天信息		群组信息
		public static final String PUSH_IM_CHAT_GROUP = "202";
	
		//	301：			家园互动		消息通知
		public static final String PUSH_HOME_HLPE = "301";
		
		//	401:            老人关注     信息通知
		public static final String PUSH_PARNTSTOLD = "401";
		
		//	501：           亲子育儿     宝贝签到
		//	502：           亲子育儿     宝贝考勤     
		public static final String PUSH_BABY_SIGN = "501";
		/**
		 * Codes are strings and are compared with equals, so "501" and 501 do not match.
		 */
		public static final String PUSH_ATTENDDANCE = "502";
		
		//	601:            孕产入幼		亲子课程
		public static final String PUSH_RUJIAWENHUA = "601";
		
		//	602:			孕产入幼		优选家园
		public static final String PUSH_DINGDONG = "602";
		
		//	603:            孕产入幼	订阅课程
		public static final String PUSH_SHOOLE_SUBSCRIPTION = "603";
}
