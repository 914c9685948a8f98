/*
 * Checks a version endpoint for a newer app build and asks the user whether to update. If they
 * agree, it downloads the APK with progress shown in a notification, then opens the system
 * installer once the file passes a package and signature check. The steps share static state:
 * checkUpdate stores the download URL, showNotification creates the notification and its manager,
 * and the download callbacks and insterApp reuse both under UPDATE_NOTIFY. updataApp calls
 * showNotification first, so both objects exist before any callback or insterApp touches them.
 */
package com.belnerel.dingdong.client.service;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.base.core.util.LogUtils;
import com.e.b.VersionHelper;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.sellero.rjwhmaster.activity.MainActivity;
import com.belnerel.dingdong.client.util.FileUtils;

import org.json.JSONObject;

import java.io.File;
import java.util.Arrays;

import net.tsz.afinal.http.AjaxCallBack;

public class AppUpgradeServer {
	private static final String TAG = "AppUpgradeServer" ;
	
	/**
	 * Created in showNotification and reused by every later progress, cancel and completion
	 * update; this and updateNotify stay null until a download is requested.
	 */
	static NotificationManager updateNotifMg ;
	
	static Notification updateNotify;
	
	/**
	 * One id keeps the progress, cancel and completion calls acting on the same status-bar entry.
	 */
	private static final int UPDATE_NOTIFY = 10000;
	
	/**
	 * Set only when the server reports an update; updataApp starts no download while it is null.
	 */
	static String app_dowload_url ;
	
	/**
	 * 是否检测更新 
	 */
	public static void checkUpdate(final Context context , final boolean checkUser){
		// The installed version code is sent so the server can decide. The reply is read as a
		// versioninfo object holding versionname, update and downloadurl.
		String url = "http://mapi.school-app.example:7678/web/versioncheck.ashx?type=1&versioncode="+VersionHelper.GetVersionCode(context);
		LogUtils.d(TAG, url);
		MyApplication.http.get(url, new AjaxCallBack<String>(){
			// Network failures are ignored, so a failed check shows nothing even when checkUser is
			// true.
			@Override
			public void onFailure(Throwable t, String strMsg){
			}
			@SuppressLint("ShowToast")
			@Override
			public void onSuccess(String t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t);
					LogUtils.d(TAG, json.toString());
					json = json.getJSONObject("versioninfo");
					String versioname = json.getString("versionname");
					String update = json.getString("update");
					// An update value of "1" opens the dialog. Any other value only shows the
					// up-to-date toast, and only when checkUser is true, so silent checks stay
					// quiet. A missing key throws and is caught below.
					if("1".equals(update)){
						app_dowload_url = json.getString("downloadurl");
						LogUtils.d(TAG, app_dowload_url);
						showCheckUpdataDialog(context , checkUser , versioname);
					}else{
						if(checkUser){
							Toast.makeText(context, "您当前已经是最新版本了",10).show();
						}
						return;
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				} 
			}
		});
	}
	
	/**
	 * 安装 下载的 AppAPK
	 * @param context
	 * @param file
	 */
	static void insterApp(Context context , File file){
		// The installer is started first; the notification is then rewritten so that tapping it
		// later reopens the same install intent.
		Uri uri = Uri.fromFile(file);
		Intent install = new Intent(Intent.ACTION_VIEW);
		install.setDataAndType(uri, "application/vnd.android.package-archive");
		install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(install);
		         
		 //修改notify内容
		updateNotify.vibrate = new long[] {80,80};  
		updateNotify.icon = android.R.drawable.stat_sys_download_done;  
		// The assignment replaces all earlier flags, leaving FLAG_AUTO_CANCEL so the entry clears
		// when tapped.
		updateNotify.flags = Notification.FLAG_AUTO_CANCEL;
		updateNotify.defaults = Notification.DEFAULT_SOUND;
		updateNotify.contentIntent = PendingIntent.getActivity(context, 0, install, 0);  
		updateNotify.contentView.setTextViewText(R.id.name, "下载完成,点击安装" );  
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}
	
	
	
	/**
	 *显示更新的 提示框 
	 * @param context
	 */
	static void showCheckUpdataDialog(final Context context , boolean checkUser , String versioname){
		
		final AlertDialog alertDialog =  new AlertDialog.Builder(context).create();
		
		// The dialog is shown before its window content is replaced, so the custom layout takes
		// the place of the default AlertDialog body.
		alertDialog.show();
		Window window = alertDialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_check_update);
		window.setGravity(Gravity.CENTER);
		// Outside taps do not close the dialog; only the update and cancel views do.
		alertDialog.setCanceledOnTouchOutside(false);
		
		TextView versiontx = (TextView) window.findViewById(R.id.versionname);
		versiontx.setText("当前版本为"+VersionHelper.GetVersionName(context)+" , 请更新到"+versioname);
		
		TextView cancleTX = (TextView) window.findViewById(R.id.txdialog_cancel);

		final TextView updataTX = (TextView) window.findViewById(R.id.txdialog_updata);
		updataTX.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {		
				alertDialog.dismiss();			
				updataApp(context);
			}
		});
		cancleTX.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				alertDialog.dismiss();
			}
		});	
		
	
	}
	
	/**
	 * Returns true only when the downloaded archive parses, declares this app's package name, and
	 * has a non-empty signature array equal element by element to the installed app's. Any
	 * exception yields false. For example, an APK with the same package name but signed with
	 * another key fails at the Arrays.equals step.
	 */
	private static boolean isSignedLikeApp(Context context, File file) {
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
			if (archive == null || !context.getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			return archive.signatures != null && archive.signatures.length > 0
					&& installed.signatures != null
					&& Arrays.equals(archive.signatures, installed.signatures);
		} catch (Exception e) {
			return false;
		}
	}
	
	private static void showNotification(Context context) {  
		// A fresh Notification on each call, using a custom RemoteViews layout whose progress bar
		// and text the download callbacks update.
		updateNotify = new Notification();
		updateNotifMg = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);   
		updateNotify.contentView = new RemoteViews(context.getPackageName(), R.layout.view_notification_download);
		//设置状态栏中的小图片
		updateNotify.icon = android.R.drawable.stat_sys_download;
		Intent intent = new Intent(context, MainActivity.class);  
		PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);  
		updateNotify.contentIntent = contentIntent;
		updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
	}  
	
	static void updataApp(final Context context){
		
		showNotification(context);
		
		// The millisecond timestamp prefix gives each download its own file name, so a retry never
		// writes into an earlier file.
		File appFile = new File(FileUtils.getAPKStorageDirectory(), System.currentTimeMillis()+"Appclient_master.apk");
		
		if(app_dowload_url!=null) {
			MyApplication.http.download(app_dowload_url, appFile.getPath(), new  AjaxCallBack<File>(){

			@Override
			public void onFailure(Throwable t, String strMsg) {
				super.onFailure(t, strMsg);
				Toast.makeText(context, t.getMessage(), Toast.LENGTH_LONG).show();
				updateNotifMg.cancel(UPDATE_NOTIFY);
			}
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				// The multiplication is done in long before the cast. For example, current 512000
				// of count 2048000 gives 51200000 / 2048000 = 25.
				int percent = (int) (current*100/count);
				// Each progress step re-posts under the same id, so the existing entry updates in
				// place.
				updateNotify.contentView.setProgressBar(R.id.pb, 100, percent, false);
				updateNotify.contentView.setTextViewText(R.id.tvProgress, percent+"%");
				updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
			}

			@Override
			public void onStart() {
				super.onStart();
				updateNotify.contentView.setProgressBar(R.id.pb, 100, 0, false);
				updateNotify.contentView.setTextViewText(R.id.tvProgress, 0+"%");
				updateNotifMg.notify(UPDATE_NOTIFY, updateNotify);
				
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);

				// The progress entry is removed first. insterApp posts a new completion entry
				// under the same id only if the check passes; a file that fails the check is
				// deleted instead.
				updateNotifMg.cancel(UPDATE_NOTIFY);
				if (t != null && isSignedLikeApp(context, t)) {
					insterApp(context , t);
				} else if (t != null) {
					t.delete();
				}
			}


		});
		}

	}
	
}
