package com.lannenia;

import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Helper {
	Thread backgroundThread;

	@Override
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		
		Runnable r = new Runnable() {
			@Override
			public void run() {
				// The delay runs on a separate thread, so sleeping never blocks the UI thread.
				try {
		        // this thread will sleep for 3 seconds
		        // and after that it goes to the next line
		        Thread.sleep(3000);
		        
		        // This is executed once the timer is over
		        // Start your app main activity
		        Intent intent = new Intent(
						SplashActivity.this, NavigationActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				overridePendingTransition(R.anim.left_slide_in,
						R.anim.left_slide_out);
		        // If the thread is interrupted, this is skipped.
		        finish();
		    } catch (InterruptedException e) {
		        e.printStackTrace();
		    }
			}
		};
				
				// now start this thread
				backgroundThread = new Thread(r);
				backgroundThread.start();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A splash left before its three seconds opens nothing: the sleep ends interrupted.
		backgroundThread.interrupt();
	}

}
