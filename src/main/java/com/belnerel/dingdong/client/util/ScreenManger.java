/*
 * A lazy singleton that keeps a stack of activities. Activities are pushed as they start,
 * currentactivity returns the one pushed last, and popactivity finishes one and removes it. Both
 * popall methods repeat that until the stack is empty.
 */
package com.belnerel.dingdong.client.util;

import android.app.Activity;

import java.util.Stack;

/** 
* @ClassName: ScreenManger 
* @Description:Activity管理器,用于存放 管理没有退出的Activity
* 
*/
public class ScreenManger {
	
	
	private static Stack activitystack;
	private static ScreenManger intance;
	
	public static ScreenManger getScreenManger(){
		if(intance==null){
			intance=new ScreenManger();
			// The stack is only created here, so every access must go through getScreenManger.
			activitystack=new Stack();
		}
		return intance;
	}
	
	public Activity currentactivity(){
		Activity ac = null;
		if(activitystack.empty()){
			return null;
		}else{
			ac=(Activity) activitystack.lastElement();
		}
		return ac;
	} 
	
	public void popactivity(Activity ac){
		ac.finish();
		// Removes the first entry equal to ac.
		activitystack.remove(ac);
	}
	
	public void popallactivityexceptone(){
		boolean flag = false;
		// Each pass removes the top entry, so the loop ends once every activity is finished and
		// none is kept.
		while (!flag) {
			Activity ac = currentactivity();
			if (ac != null) {
				popactivity(ac);
				flag = false;
			} else
				flag = true;
		}
	}
	
	public void popallactivityexceptone1(){
		boolean flag = false;
		while (!flag) {
			Activity ac = currentactivity();
			if (ac != null) {
				popactivity(ac);
				flag = false;
			} else
				flag = true;
		}
	}
	
	public void pushactivity(Activity ac){
		activitystack.add(ac);
	}
}
