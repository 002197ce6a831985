/*
 * Shows the details of one backup passed in by the caller. The Intent extras "filename", "date",
 * "time" and "size" are copied into four text views once the layout is inflated, and the OK button
 * or the back key closes the screen.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class BackupInfoActivity extends Activity 
{
	TextView filename;
	TextView date;
	TextView time;
	TextView size;
	Button ok;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_info);

		filename=(TextView)findViewById(R.id.filename);
		date=(TextView)findViewById(R.id.date);
		time=(TextView)findViewById(R.id.time);
		size=(TextView)findViewById(R.id.size);
		ok=(Button)findViewById(R.id.ok);
		
		Intent in=getIntent();
		String fn=in.getStringExtra("filename");
		String dt=in.getStringExtra("date");
		String tm=in.getStringExtra("time");
		String s=in.getStringExtra("size");
		// Only the name gets the .xml suffix. A missing extra comes back null, and string
		// concatenation turns it into "null.xml".
		filename.setText(fn+".xml");
		date.setText(dt);
		time.setText(tm);
		size.setText(s);

		ok.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			} 
		});
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}

}
