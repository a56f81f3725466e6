package com.lannenia;

import android.app.Application;
import android.util.Log;

/**
 * The app's Application, which every screen reports its views to. The analytics service those
 * views went to is not rebuilt here: they are written to the log, and nothing is sent.
 */
public class MyApplication extends Application {

	private static MyApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity is created, so screens can call
		// getInstance from their own lifecycle methods.
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	public void trackScreenView(String screenName) {
		Log.i("MyApplication", "Screen view: " + screenName);
	}
}
