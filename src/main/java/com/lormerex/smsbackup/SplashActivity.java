/*
 * Shows a splash layout for SPLASH_DURATION milliseconds, then closes and opens the next screen
 * unless back was pressed first.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity{

	Context context;

	private static final int SPLASH_DURATION = 3000; // 3 seconds    
	private boolean mIsBackButtonPressed;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splashh);
		context = this;
			
		// Created on the main thread, so the delayed task runs there; it is never cancelled and
		// still runs after a back press, where the flag stops the launch.
		Handler handler = new Handler(); 
			
	// after 3 seconds, close the splash and open the next screen
			
		handler.postDelayed(new Runnable() { 
	        @Override 
	        public void run() { 
	        	// Closing the splash before launching keeps it off the back stack.
	        	finish();    
	        	// check if the back key was pressed before the 3 second
	        	// time is elapsed
	        	if (!mIsBackButtonPressed) { 
	        		Intent intent = new Intent(SplashActivity.this, PoweredByLormerexActivity.class);     
	        		startActivity(intent); 
	        	}	            
	         }
		 }, SPLASH_DURATION);
	}
	
	@Override
	public void onBackPressed() {
	    // set the flag to true so the next activity won't start up 
	    mIsBackButtonPressed = true;
	    super.onBackPressed();
	}	
}
