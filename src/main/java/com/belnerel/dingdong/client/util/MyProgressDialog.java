/*
 * A centered, non-cancelable dialog that shows one line of text from its layout. A back key press
 * still closes it through its own key listener. Its dismiss swallows any exception, so callers can
 * close it without checking its state.
 */
package com.belnerel.dingdong.client.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.sellero.rjwhmaster.R;

public class MyProgressDialog extends Dialog {
	private TextView mMessage;
	private Context mContext;
	
	public MyProgressDialog(Context context, int theme) {
		super(context, theme);
		this.mContext = context;
		setContentView(R.layout.progress_dialogs_layout);
		// setMessage writes to this view, so the layout must contain that id.
		mMessage=(TextView) findViewById(R.id.pupup_load_text);
		Window dialogWindow = getWindow();
        // This blocks the default cancel paths; back is handled by the key listener instead.
        this.setCancelable(false);
        dialogWindow.getAttributes().gravity = Gravity.CENTER;
        // The listener field is already set here, because field initializers run right after the
        // super call.
        setOnKeyListener(onKeyListener);
	}
	
	public MyProgressDialog(Context context, String message) {
		this(context, R.style.Dialog_Sex);
		setMessage(message);
	}

	private OnKeyListener onKeyListener = new OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
	            // Acting only on ACTION_DOWN dismisses once per press, and returning false lets
	            // the event carry on.
	            if (event.getAction() == KeyEvent.ACTION_DOWN) {
	            	dismiss();
	            }
	            return false;
				
	        }
	        return false;
		}
    };
    
	public void dismiss(){
		try {
			// Any exception is caught and dropped.
			super.dismiss();
		}catch (Exception e){}

	}
	
	public void setMessage(String str){
		mMessage.setText(str);
	}
}
