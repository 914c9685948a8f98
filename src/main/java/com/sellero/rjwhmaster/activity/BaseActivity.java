/*
 * Base for the app's screens: on creation it registers the activity with ScreenManger and exposes
 * the application object and its shared-preferences helper to subclasses, and on pause and resume
 * it reports to StatService. It looks up the title-bar views by id the first time any title helper
 * needs them and caches them in fields, then offers setters for title text, arrows and buttons, a
 * single loading dialog, toasts for messages and error codes, and keyboard helpers. Touch dispatch
 * hides the keyboard when a tap lands outside the focused EditText. The title helpers need
 * setContentView to have run first, because the views are found in the current layout.
 */
package com.sellero.rjwhmaster.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.belnerel.dingdong.client.util.ScreenManger;
import com.belnerel.dingdong.client.util.InputMethodUtils;
import com.base.core.util.LogUtils;
import com.base.core.util.SharedPrefUtils;
import com.base.core.util.StringUtils;
import com.baidu.mobstat.StatService;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.util.MyProgressDialog;

public abstract class BaseActivity extends FragmentActivity {
    private String TAG = "BaseActivity";
    /**
     * One dialog at a time; dismissLoadDialog nulls it so the next showLoadDialog builds a fresh
     * one.
     */
    private MyProgressDialog mProgressDialog;
    private TextView activityTitle;
    private TextView titleLeftTxt;
    private ImageButton rightIV;

    private ImageButton rightUploadIV;

    private TextView titleRightTxt;
    /** 应用程序全局对象 */
    public MyApplication ap;

    private ImageButton titleArrow;
    private Context ctx;
    /**
     * Created when the activity is built, so the keyboard runnables posted through it run on the
     * UI thread.
     */
    Handler handler = new Handler();

    /** sharepreference工具类 */
    public SharedPrefUtils spUtil;

    /**
     * Each view is looked up only while its field is still null, so after the first call the
     * cached views are reused for every later call.
     */
    private void initViewWithAct(Activity act) {
        if (activityTitle == null) {
            activityTitle = (TextView) act.findViewById(R.id.activity_title);
        }
        if (titleLeftTxt == null) {
            titleLeftTxt = (TextView) act.findViewById(R.id.title_left_txt);
        }
        if (titleRightTxt == null) {
            titleRightTxt = (TextView) act.findViewById(R.id.title_right_txt);
        }
        if (titleArrow == null) {
            titleArrow = (ImageButton) act.findViewById(R.id.title_arrow);
        }
        if (rightIV == null) {
            rightIV = (ImageButton) act.findViewById(R.id.title_right_btn);
        }
        if (rightUploadIV == null) {
            rightUploadIV = (ImageButton) act.findViewById(R.id.title_right_upload_btn);
        }
        // Runs on every call, so calling any title helper after setTitleUploadVisible hides the
        // upload button again.
        rightUploadIV.setVisibility(View.GONE);
    }

    /**
     * 自定义弹出信息
     * 
     * @param ctx
     *            activity
     * @param msg
     *            提示的内容
     */
    public static void showToast(Context ctx, String msg) {
        if (!StringUtils.isEmpty(msg)) {
            Toast.makeText(ctx, msg, 10).show();
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each activity registers itself with ScreenManger on creation so it can be tracked
        // app-wide.
        ScreenManger.getScreenManger().pushactivity(this);
        ctx = this;
        // ap and spUtil are set only here, so subclasses must call super.onCreate before using
        // them.
        ap = (MyApplication) getApplication();
        spUtil = MyApplication.spUtil;
    }

    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    /** 隐藏键盘 */
    protected void hideInput() {
        // Does nothing when no input method is active or no view has focus.
        if (InputMethodUtils.isInputActive(ctx)) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void hideInputMethodWindow(final EditText editView) {
        // A zero delay still queues the hide behind the UI work already pending, instead of
        // running it at once.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = ((InputMethodManager) editView.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE));
                imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
            }
        }, 0);
    }

    public void hideSoftInputView() {
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Skipped when the window's soft input mode is already set to hidden.
                if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                    if (getCurrentFocus() != null)
                        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }, 200);
    }

    /**
     * Returns true only when the focused view is an EditText and the tap falls outside its
     * vertical span but above its bottom edge on screen; horizontal position is not checked.
     */
    protected boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] location = { 0, 0 };
            v.getLocationInWindow(location);
            int top = location[1], bottom = top + v.getHeight();
            // Example: field top 100 and height 50 in the window give the band 100 to 150; a tap
            // at y 120 keeps the keyboard, while a tap at 40 goes on to the screen check below.
            if (event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                v.getLocationOnScreen(location);
                // bottomY is the bottom edge in screen Y; only taps above the
                // field's bottom hide the keyboard.
                int bottomY = location[1] + v.getHeight();
                // With the field's screen bottom at 170, a raw tap at 60 returns true, while a tap
                // at 300 below the field returns false.
                if (event.getRawY() < bottomY) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isDialogShowing() {
        if (mProgressDialog != null) {
            return mProgressDialog.isShowing();
        } else {
            return false;
        }
    }

    /** 关闭加载对话框 */
    public void dismissLoadDialog() {
        // The dialog is not dismissed while the activity is finishing, but the reference is still
        // cleared below.
        if (!isFinishing()) {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
        // After this, isDialogShowing returns false until showLoadDialog runs again.
        mProgressDialog = null;
    }

    /** 显示加载对话框 */
    public void showLoadDialog() {
        // Reuses a dialog that exists but is hidden, and creates one only when none exists.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            String message = getResources().getString(R.string.loading);
            // Any exception from building or showing the dialog is logged and not rethrown.
            try {
                if (mProgressDialog == null) {
                    mProgressDialog = new MyProgressDialog(this, message);
                    mProgressDialog.show();
                } else if (!mProgressDialog.isShowing()) {
                    mProgressDialog.show();
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "progressDialog error", e);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, and the event is always passed on to super so taps still
        // reach their views.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, event)) {
                hideInput();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    public void showToast(int code) {
        // Maps the negative error codes to message strings; any other code, such as 5, is only
        // logged and shows no toast.
        switch (code) {
            case -2:
                Toast.makeText(this, R.string.erro_service, Toast.LENGTH_LONG)
                        .show();
                break;
            case -1:
                Toast.makeText(this, R.string.internet_disconnected,
                        Toast.LENGTH_LONG).show();
                break;
            case -3:
                Toast.makeText(this, R.string.input_wronginfo, Toast.LENGTH_LONG)
                        .show();
                break;
            case -4:
                Toast.makeText(this, R.string.erro_operate, Toast.LENGTH_LONG)
                        .show();
                break;
            case -100:
                Toast.makeText(this, R.string.no_data, Toast.LENGTH_LONG).show();
                break;

            default:
                LogUtils.e(TAG, " code = " + code);
                break;
        }

    }

    /**
     * A resource id above 0 shows that button with the image; 0 or below hides it.
     */
    protected void setTitleImgVisible(Activity act, int leftArrowImg, int rightImg) {
        initViewWithAct(act);
        if (leftArrowImg > 0) {
            titleArrow.setVisibility(View.VISIBLE);
            titleArrow.setImageResource(leftArrowImg);
        } else {
            titleArrow.setVisibility(View.GONE);
        }
        if (rightImg > 0) {
            rightIV.setVisibility(View.VISIBLE);
            rightIV.setImageResource(rightImg);
        } else {
            rightIV.setVisibility(View.GONE);
        }
    }

    protected void setTitleUploadVisible(Activity act, int uploadImg) {
        initViewWithAct(act);
        if (uploadImg > 0) {
            rightUploadIV.setVisibility(View.VISIBLE);
            rightUploadIV.setImageResource(uploadImg);
        } else {
            rightUploadIV.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null text hides its view; arrowLeft only changes visibility, and a click on the
     * arrow does nothing until setLeftClose adds a handler.
     */
    protected void setTitleText(Activity act, String title, String leftText, String rightText, boolean arrowLeft) {
        initViewWithAct(act);
        if (arrowLeft) {
            titleArrow.setVisibility(View.VISIBLE);
        } else {
            titleArrow.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(leftText)) {
            titleLeftTxt.setVisibility(View.VISIBLE);
            titleLeftTxt.setText(leftText);
        } else {
            titleLeftTxt.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(rightText)) {
            titleRightTxt.setVisibility(View.VISIBLE);
            titleRightTxt.setText(rightText);
        } else {
            titleRightTxt.setVisibility(View.GONE);
        }
        activityTitle.setText(title);
    }

    /**
     * Leaves the left and right text views as they were and only switches the arrow and right
     * image button.
     */
    protected void setTitleText(Activity act, String title, boolean arrowLeft, boolean arrowRight) {
        initViewWithAct(act);
        if (arrowLeft) {
            titleArrow.setVisibility(View.VISIBLE);
        } else {
            titleArrow.setVisibility(View.GONE);
        }
        if (arrowRight) {
            rightIV.setVisibility(View.VISIBLE);
        } else {
            rightIV.setVisibility(View.GONE);
        }
        activityTitle.setText(title);
    }

    public void showInputMethodWindow(final EditText editText) {
        handler.postDelayed(new Runnable() {
            public void run() {

                InputMethodManager imm = ((InputMethodManager) editText.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE));
                // toggleSoftInput flips the keyboard's current state, so it can also hide a
                // keyboard that is already shown; editText supplies only the context.
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

            }
        }, 0);
    }

    /**
     * 自定义弹出信息
     * 
     * @param msg
     *            提示的内容
     */
    public void showToast(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            Toast.makeText(this, msg, 10).show();
        }
    }

    /**
     * Every getter first runs initViewWithAct, so it works before any setter has been called.
     */
    public TextView getLeftTV(Activity act) {
        initViewWithAct(act);
        return titleLeftTxt;

    }

    public TextView getRightTV(Activity act) {
        initViewWithAct(act);
        return titleRightTxt;
    }

    public ImageButton getRightIV(Activity act) {
        initViewWithAct(act);
        return rightIV;
    }

    public ImageButton getLeftArrow(Activity act) {
        initViewWithAct(act);
        return titleArrow;
    }

    /**
     * Makes the upload button visible as a side effect of fetching it.
     */
    public ImageButton getRightUploadIV(Activity act) {
        initViewWithAct(act);
        rightUploadIV.setVisibility(View.VISIBLE);
        return rightUploadIV;
    }

    /**
     * Forces the arrow visible even if an earlier setter hid it, and finishes the given activity
     * on click.
     */
    protected void setLeftClose(final Activity act) {
        initViewWithAct(act);
        titleArrow.setVisibility(View.VISIBLE);
        titleArrow.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }

    protected void setLeftTvClose(final Activity act) {
        initViewWithAct(act);
        titleLeftTxt.setVisibility(View.VISIBLE);
        titleLeftTxt.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                act.finish();
            }
        });
    }
}
