/*
 * Shows short toasts, either for an int id or for a message string.
 */
package com.belnerel.dingdong.client.util;

import android.content.Context;
import android.widget.Toast;

import com.base.core.util.StringUtils;

/** 
* @ClassName: ToastUtil 
* @Description: 吐司
*/
public class ToastUtil {

	public static void showToast(Context mContext,int sourceId){
		// The id is joined to a string, so the toast shows its decimal digits.
		Toast.makeText(mContext, sourceId+"", 10).show();
	}
	
	public static void showToast(Context mContext,String message){
		// Messages that StringUtils.isEmpty accepts produce no toast.
		if (!StringUtils.isEmpty(message)) {
			Toast.makeText(mContext, message, 10).show();
		}
	}
}
