/*
 * Splash screen that waits SPLASH_DURATION milliseconds (3000), then finishes itself and opens
 * MainActivity. The flag set in onBackPressed blocks that launch, so leaving with the back key
 * during the wait does not open the main screen.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class PoweredByLormerexActivity extends Activity
{
	private static final int SPLASH_DURATION =3000;
	private boolean mIsBackButtonPressed;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_powered_by_lormerex);

		Handler handler=new Handler();
		handler.postDelayed(new Runnable() 
		{
			@Override
			public void run() 
			{
				finish();

				if(!mIsBackButtonPressed)
				{
					Intent intent=new Intent(PoweredByLormerexActivity.this,MainActivity.class);
					startActivity(intent);
				}
			} 
		},SPLASH_DURATION);

	}

	@Override
	public void onBackPressed() 
	{
		mIsBackButtonPressed =true;
		super.onBackPressed();
	}
}
