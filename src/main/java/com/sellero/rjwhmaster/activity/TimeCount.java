/*
 * Counts down on ReGetPwdActivity's code button. Each tick shows the remaining whole seconds and
 * keeps the button unclickable, and the finish restores the label and makes it clickable.
 */
package com.sellero.rjwhmaster.activity;

import android.os.CountDownTimer;

 class TimeCount extends CountDownTimer {
	 final ReGetPwdActivity activity;
     public TimeCount(ReGetPwdActivity activity,long millisInFuture, long countDownInterval) {
         super(millisInFuture, countDownInterval);
         this.activity = activity;
     }

     @Override
     public void onFinish() {// 计时完毕时触发
         activity.getCodeBtn.setText("获取验证码");
         activity.getCodeBtn.setClickable(true);
     }

     @Override
     public void onTick(long millisUntilFinished){// 计时过程显示
    	 activity.getCodeBtn.setClickable(false);
    	 // Integer division drops the fraction; for example, 59400 ms left shows 59秒.
    	 activity.getCodeBtn.setText( millisUntilFinished / 1000  + "秒");
     }
 }
