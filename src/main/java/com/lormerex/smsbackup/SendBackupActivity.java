/*
 * Lists the backup files in the SmsBackup folder and lets the user send one to another app, either
 * by tapping its row or its share icon. Both paths build the same ACTION_SEND intents, one per
 * installed activity whose package name contains "blue" or whose activity name contains "gmail",
 * each carrying the file as a file Uri. The first intent becomes the chooser target and the rest
 * go in EXTRA_INITIAL_INTENTS; if no activity matches, nothing opens. LoadBackups fills fileNames
 * on the main thread behind a progress dialog, and MyAdapter shares that list and the static path
 * with the click handlers.
 */
package com.lormerex.smsbackup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint warning for the toLowerCase calls without a locale used when filtering share
 * targets.
 */
@SuppressLint("DefaultLocale")
public class SendBackupActivity extends Activity 
{
	ArrayList<String> files;
	ArrayList<String> fileNames;
	ListView backupList;
	MyAdapter myad;
	AlertDialog.Builder ad;
	File f,f1;
	File file;
	/**
	 * Folder path with a trailing slash; the row click and the adapter's share icon both append a
	 * file name to it.
	 */
	static String path;
	ImageView share_bckup_imgbackarrow;
	TextView share_bckup_Norecord;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_backup);
		
		share_bckup_Norecord = (TextView)findViewById(R.id.share_bckup_Norecord);
		share_bckup_imgbackarrow = (ImageView)findViewById(R.id.share_bckup_imgbackarrow);
		backupList = (ListView) findViewById(R.id.share_bckup_list);
		files = new ArrayList<String>();
		fileNames = new ArrayList<String>();
		ad = new AlertDialog.Builder(this);
		
		
		file = Environment.getExternalStorageDirectory();
		f1=new File(file+"/SmsBackup/");
		path= file+"/SmsBackup/";
		
		share_bckup_imgbackarrow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		backupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position maps straight into fileNames because the adapter was built over
				// that list.
				String name = fileNames.get(position);
				File f = new File(path+name);
				
				List<Intent> targetedShareIntents = new ArrayList<Intent>();

				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain"); 
				// Lists every activity that accepts a plain-text ACTION_SEND; targets are picked
				// only from this list.
				List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
				if (!resInfo.isEmpty()){
					for (ResolveInfo resolveInfo : resInfo) {
						String packageName = resolveInfo.activityInfo.packageName;
						Log.v("Heloo", "packageName:"+packageName);
						Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
						
						targetedShareIntent.setType("text/plain"); 
						// Matching is by lower-case substring: a package name containing blue or
						// an activity class name containing gmail; every other app is left out.
						if (resolveInfo.activityInfo.packageName.toLowerCase().contains("blue") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {
							
							
							targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, "My SMS Backup");
							targetedShareIntent.putExtra(Intent.EXTRA_TEXT, "Hello, Please find an attached SmsBackup file..");
							Log.v("File absolute path : ",f.getAbsolutePath()+"");
							// The subject and text are fixed; the attachment is a file Uri to the
							// backup's absolute path.
							targetedShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(f.getAbsolutePath())));
						
							targetedShareIntent.setPackage(packageName);
							targetedShareIntents.add(targetedShareIntent);
							// Calling setPackage again with the same package leaves the intent as
							// it was and returns it for the log.
							Log.v("Mymessage", "targetedShareIntent.setPackage(packageName);:"+targetedShareIntent.setPackage(packageName)	);
						}
						Log.v("Mymessage", "After If targetedShareIntents:"+targetedShareIntents);
					} 
					// With no matching app, the tap does nothing and shows no message.
					if (targetedShareIntents.isEmpty()) {
						return;
					}
					// remove(0) takes the first intent out of the list so it is not offered twice;
					// for three matches, one becomes the chooser target and two become extra
					// choices.
					Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select backup to share");
					chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
					Log.v("Mymessage for Intent Chooser : ", "chooserIntent:"+chooserIntent);
					startActivity(chooserIntent); 
				}
			}
		});

		new LoadBackups().execute();
		
		} 

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	private class LoadBackups extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress = null;

		/**
		 * Does no work; the folder is read in onPostExecute on the main thread, which is why the
		 * empty-list label below is set without runOnUiThread.
		 */
		@Override
		protected Void doInBackground(Void... params) {
			
			return null;
		}
	

		@Override
		protected void onPostExecute(Void result) {
			
			String path;

			File file = Environment.getExternalStorageDirectory();
            f=new File(file+"/SmsBackup/");
            
			Log.d("Mymessage","OOO   "+file+"/SmsBackup/");
		    path = file+"/SmsBackup/";
		    if (f.isDirectory()) {
		        File dir = new File(path);
		        File[] list = dir.listFiles();
		        
		        for(int n=0; n<list.length; n++) {
		            files.add(list[n].getAbsolutePath());
		            Log.d("Mymessage","PATHS   "+list[n].getAbsolutePath());
		        }
		        
		        for(int i=0;i<files.size();i++) {
		            String filePath = files.get(i);
				    Log.d("Mymessage", filePath);
		            // Keeps only the name after the last slash, which is what the click handlers
		            // append to path.
		            int pos = filePath.lastIndexOf("/") + 1;
		            String sub = filePath.substring(pos);
		            Log.d("Mymessage", "AFTER SUBSTRING   "+sub);
				    fileNames.add(sub);
		        }
	        
	        if(fileNames.size()==0){
	        	share_bckup_Norecord.setVisibility(View.VISIBLE);
	        }
	        
	        for(int k=0;k<fileNames.size();k++)
	        {
	        	String Name=fileNames.get(k);
	        	Log.d("Mymessage", "Name : : "+Name);
	        }
		}
		// Created even when the folder is missing, so the list is then empty; fileNames is passed
		// by reference and shared with the click handler.
		myad = new MyAdapter(SendBackupActivity.this,R.layout.custom_row_file,fileNames);
		backupList.setAdapter(myad);    
		
		// progress was set in onPreExecute, which runs before this.
		progress.dismiss(); 
		super.onPostExecute(result);
		}
		
		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(SendBackupActivity.this, null,
					"Loading ...");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}

	/**
	 * Inner, non-static adapter: its share listeners call getPackageManager and startActivity on
	 * the enclosing activity.
	 */
	public class MyAdapter extends BaseAdapter {
		Context context;
		ArrayList<String> fileNames;
		ViewHolder holder;

		public MyAdapter(Context context, int textViewResourceId,
				ArrayList<String> fileNames) {
			this.context = context;
			this.fileNames = fileNames;
		}

		@Override
		public int getCount() {
			return fileNames.size();
		}

		@Override
		public Object getItem(int position) {
			return fileNames.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row 3 gets id 30; the click handlers use the position, not this id.
			return position * 10;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.custom_sendbackup_layout, null);
				holder.tv1 = (TextView) convertView
						.findViewById(R.id.share_bckup_tv_customm);
				convertView.setTag(holder);
				// The holder is attached by reference, so filling this field after setTag still
				// reaches the holder a recycled view returns.
				holder.share_bckup_shareimg = (ImageView) convertView.findViewById(R.id.share_bckup_shareimg);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {
				Log.d("Value in View method : ", fileNames.get(position));
				// A name that splits into at least four parts shows its first two parts plus .xml
				// and gets a share listener; a shorter result throws on indexing and goes to the
				// catch.
				String[] n = fileNames.get(position).split("\\X0X0X0X0X0&");
				Log.d("Name 0 in SendBackup Activity : ", n[0]);
				Log.d("Name 1 in SendBackup Activity : ", n[1]);
				Log.d("Name 2", n[2]);
				Log.d("Name 3", n[3]);
				holder.tv1.setText(n[0]+" "+n[1]+".xml");
				// A new listener is set on every bind, replacing the one a recycled view carried,
				// and it captures this row's position.
				holder.share_bckup_shareimg.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						
						// Same steps as the row click handler, started from the share icon
						// instead.
						String name = fileNames.get(position);
						File f =  new File(path+name);
						
						List<Intent> targetedShareIntents = new ArrayList<Intent>();

						Intent shareIntent = new Intent(Intent.ACTION_SEND);
						shareIntent.setType("text/plain"); 
						List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(shareIntent, 0);
						if (!resInfo.isEmpty()){
							for (ResolveInfo resolveInfo : resInfo) {
								String packageName = resolveInfo.activityInfo.packageName;
								
								Log.v("robin", "packageName:"+packageName);
								Intent targetedShareIntent = new Intent(Intent.ACTION_SEND);
								targetedShareIntent.setType("text/plain"); 
								if (resolveInfo.activityInfo.packageName.toLowerCase().contains("blue") || resolveInfo.activityInfo.name.toLowerCase().contains("gmail")) {						
									
										targetedShareIntent.putExtra(Intent.EXTRA_SUBJECT, "My SMS Backup");
										targetedShareIntent.putExtra(Intent.EXTRA_TEXT, "Hello, Please find an attached SmsBackup file..");
										Log.v("Mymessage", f.getAbsolutePath()+"");
										targetedShareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(f.getAbsolutePath())));
									
										targetedShareIntent.setPackage(packageName);
										targetedShareIntents.add(targetedShareIntent);
										Log.v("Mymessage", "targetedShareIntent.setPackage(packageName);:"+targetedShareIntent.setPackage(packageName)	);
								}
								Log.v("Mymessage", "After If targetedShareIntents:"+targetedShareIntents);
							} 
							if (targetedShareIntents.isEmpty()) {
								return;
							}
							Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select backup to share");
							
							chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[] {}));
							Log.v("Mymessage", "chooserIntent:"+chooserIntent);
							startActivity(chooserIntent); 
						}
					}
				});
			} catch (Exception e) {
				Log.d("MyException1", "" + e.toString());
				holder.tv1.setText(fileNames.get(position));
				// Clearing the listener keeps a recycled view from sharing the file of the row it
				// showed before.
				holder.share_bckup_shareimg.setOnClickListener(null);
			}
			return convertView;
		}

			public class ViewHolder {
				TextView tv1;
				ImageView share_bckup_shareimg;
			}
		}
	}
