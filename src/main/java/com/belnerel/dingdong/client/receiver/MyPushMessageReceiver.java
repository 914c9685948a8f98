/*
 * Receives Baidu push callbacks and relays them to the rest of the app as broadcasts guarded by
 * LocalConstant.BROADCAST_PERMISSION_PUSH. A successful bind forwards the user and channel ids.
 * Each pass-through message is parsed from JSON into a PushMsg, may raise a status-bar
 * notification, and is then rebroadcast whole. Whether a chat message raises a notification
 * depends on isBackground, which checks the foreground task at the moment the message arrives.
 */
package com.belnerel.dingdong.client.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.base.core.util.LogUtils;
import com.base.core.util.StringUtils;
import com.alibaba.fastjson.JSON;
import com.baidu.android.pushservice.PushMessageReceiver;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.PushMsg;
import com.belnerel.dingdong.client.constant.LocalConstant;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver{
	private String TAG = "MyPushMessageReceiver";
	
	/**
	 * Returns true only when a running task is reported and its top activity belongs to another
	 * package; an empty task list counts as foreground. getRunningTasks(1) asks for just the
	 * frontmost task, so only task.get(0) is inspected.
	 */
	public static boolean isBackground(Context context) { 
        
        ActivityManager activityManager = (ActivityManager) context 
                .getSystemService(Context.ACTIVITY_SERVICE); 
        List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1); 
             
        if (!task.isEmpty()) { 
            ComponentName topActivity = task.get(0).topActivity; 
            if (!topActivity.getPackageName().equals(context.getPackageName())) { 
                return true; 
            } 
        } 
        return false; 
	}
	
	
	
	
	/**
	 * 调用 绑定接口的 方法 后的返回
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid=" + appid + " userId=" + userId + " channelId=" + channelId + " requestId=" + requestId;
		Log.d(TAG,responseString);
		// Only errorCode 0 counts as success, and only then are the ids forwarded to receivers
		// holding the push permission; any other code is just logged.
		if (errorCode == 0){
			Intent intent = new Intent("com.sellero.rjwhtea.push_bind_success");
			intent.putExtra("pushId", userId);
			intent.putExtra("channelId", channelId);
			context.sendBroadcast(intent, LocalConstant.BROADCAST_PERMISSION_PUSH);
		}
	}

	@Override
	public void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
	}

	@Override
	public void onListTags(Context context, int errorCode, List<String> tags, String requestId) {
	}

	@Override
	public void onMessage(Context context, String message, String customContentString) {
		LogUtils.d(TAG, "收到消息：" + message);
		// Taken before parsing, so the chat check below uses the foreground state at arrival time.
		boolean isBackground = isBackground(context);
		try {
			// An empty payload returns here, with no notification and no broadcast.
			if(StringUtils.isEmpty(message)){
				return;
			}
			PushMsg pushMsg = JSON.parseObject(message, PushMsg.class);
			LogUtils.d(TAG, "推送广播已发！");
			
			// A payload without custom_content, or with an empty attr, raises no notification but
			// still reaches the broadcast below.
			if(pushMsg!=null&&pushMsg.getCustom_content()!=null){
				//	业务消息       attr        取值请看   PushConfig 
				String attr = pushMsg.getCustom_content().getAttr();
				if(!StringUtils.isEmpty(attr)){
					//	聊天消息只在应用处于后台时才弹出通知
					if(PushConfig.PUSH_IM_CHAT_GROUP.equals(attr)||PushConfig.PUSH_IM_CHAT_INDIVIDUAL.equals(attr)){
						if(isBackground){
							sendNotivty(context, pushMsg.getTitle(), pushMsg.getDescription());
						}
					}else{
						sendNotivty(context, pushMsg.getTitle(), pushMsg.getDescription());
					}
					
					updataUserTips(context, attr);	
				}
			}
			
			// Sent for every parsed message, whether or not it was notified, so in-app screens can
			// react; any exception from parsing or sending is caught and only printed.
			Intent intent = new Intent();
			intent.putExtra("pushMsg", pushMsg);
			intent.setAction("com.sellero.rjwhtea.push_receivered_msg");
			context.sendBroadcast(intent, LocalConstant.BROADCAST_PERMISSION_PUSH);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotificationArrived(Context context, String title, String description, String customContentString) {	
	}

	@Override
	public void onNotificationClicked(Context context, String title, String description, String customContentString) {
	}

	@Override
	public void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId) {
		if(errorCode!=0){
			context.sendBroadcast(new Intent("com.sellero.rjwhtea.push_bind_success"), LocalConstant.BROADCAST_PERMISSION_PUSH);
		}
	}

	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}

	public void updataUserTips(Context context , String attr){
		
	}
	
	/**
	 * Tapping the notification opens the package's activity.SplashActivity as a launcher entry.
	 * NEW_TASK is needed because a receiver context has no task to start an activity in.
	 */
	public void sendNotivty(Context context , String title , String content){
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setComponent(new ComponentName(
				context.getPackageName(),
				context.getPackageName()+"."+"activity.SplashActivity"
				));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, replacing its extras
		// on each call.
		PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.launcher_icon)
				.setTicker("新消息")
				.setContentTitle(title+"发来一条消息")
				.setContentText(content)
				.setContentIntent(pendingIntent)
				.setAutoCancel(true)
				.setDefaults(Notification.DEFAULT_SOUND)
				.build();
	 
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Because the id is always 0, each new message replaces the previous notification instead
		// of adding another.
		manager.notify(0, notification);
	}
	
	
	
}
