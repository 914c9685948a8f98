/*
 * Welcome screen with one button that opens the login screen and closes itself, so pressing back
 * from login does not return here; the back key likewise just finishes the activity.
 */
package com.sellero.rjwhmaster.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.sellero.rjwhmaster.R;

/**   
 * @ClassName: GuideActivity 
 * @Description: 向导界面
 *   
 */
public class GuideActivity extends BaseActivity implements OnClickListener {
	private Context ctx = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		ctx = this;
		((Button) findViewById(R.id.guide_jrzx_BT)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_jrzx_BT:
			// Finishing right after starting login removes the guide from the back stack.
			startActivity(new Intent(ctx, LoginActivity.class));
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		switch (keyCode) {
		// Back finishes the screen and returns true to consume the event; other keys fall through
		// to the default handling.
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			handled = super.onKeyDown(keyCode, event);
			break;
		}
		return handled;
	}
}
