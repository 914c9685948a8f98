/*
 * Application base whose static database, HTTP client and network state fields are shared
 * process-wide; the subclass assigns the database and client in onCreate.
 */
package com.e;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.FinalHttp;

import android.app.Application;

public class BaseApplication extends Application {

	public static FinalDb db;
	public static FinalHttp http;
	public static int netState;
	
	public BaseApplication () {
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}


}
