package com.e;

import a.b.a.e_2;

import android.app.Application;

/**
 * The fields are static so that any class can reach them without a Context; they stay unset until
 * a subclass assigns them.
 */
public class BaseApplication extends Application {

	public static a.b.a.a_2 db;
	public static e_2 http;
	public static int netState;
	
	public BaseApplication () {
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}


}
