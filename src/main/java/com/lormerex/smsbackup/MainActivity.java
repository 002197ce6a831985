/*
 * Binds all four home tiles to one click listener, which chooses the target activity from the
 * clicked view's id and starts it with an explicit intent. No other state is kept.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Home screen: each tile opens its screen.
 */
public class MainActivity extends Activity
{
	LinearLayout Restore_llyt,ViewBackup_llyt,SendEmail_llyt,Delete_backup__llyt;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		Restore_llyt=(LinearLayout)findViewById(R.id.Restore_llyt);
		ViewBackup_llyt=(LinearLayout)findViewById(R.id.ViewBackup_llyt);
		SendEmail_llyt=(LinearLayout)findViewById(R.id.SendEmail_llyt);
		Delete_backup__llyt=(LinearLayout)findViewById(R.id.Delete_backup__llyt);

		// One listener instance serves every tile, so adding a tile means adding both a
		// setOnClickListener call and a case here.
		View.OnClickListener tiles=new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				Class<?> screen;
				switch(v.getId())
				{
				case R.id.Restore_llyt:
					screen=RestoreActivity.class;
					break;
				case R.id.ViewBackup_llyt:
					screen=ViewBackupActivity.class;
					break;
				case R.id.SendEmail_llyt:
					screen=SendBackupActivity.class;
					break;
				// Any id other than the first three opens DeleteBackupActivity, so a new view
				// given this listener without its own case would land on the delete screen.
				default:
					screen=DeleteBackupActivity.class;
				}
				startActivity(new Intent(MainActivity.this,screen));
			}
		};
		Restore_llyt.setOnClickListener(tiles);
		ViewBackup_llyt.setOnClickListener(tiles);
		SendEmail_llyt.setOnClickListener(tiles);
		Delete_backup__llyt.setOnClickListener(tiles);
	}
}
