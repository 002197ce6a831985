/*
 * Lists the files in the SmsBackup folder on external storage and, when one is tapped, reads it
 * line by line and inserts its messages into the SMS inbox. LoadBackups fills the shared files and
 * fileNames lists off the main thread and then gives fileNames to MyAdapter, so a row's list
 * position is also its index into fileNames. A row click rebuilds the full path from the storage
 * root and starts RestoreFile. RestoreFile compares every backup line against the messages already
 * in the SMS provider and inserts only those not found. Each task shows a progress dialog in
 * onPreExecute and dismisses it in onPostExecute, and result dialogs are posted to the UI thread.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParserFactory;

public class RestoreActivity extends Activity {

	List<String> AddressList;
	List<String> MessageList;
	ImageView imgbackarrowdelete;
	ListView backupList;
	TextView Norecorddelete;
	MyAdapter myad;
	/**
	 * Set to 1 by RestoreFile when at least one message was inserted in the current run, then read
	 * to choose between the success and already-restored dialogs.
	 */
	int c = 0;
	ArrayList<String> files;
	ArrayList<String> fileNames;
	AlertDialog.Builder cad,acad;
	XmlPullParserFactory pullParserFactory;
	/**
	 * External storage root; every backup path is built as this plus /SmsBackup/ plus a file name.
	 */
	File file;
	boolean flag = false;
	/**
	 * Raw lines of the file being restored, replaced by a new list at the start of each
	 * RestoreFile run.
	 */
	ArrayList<String> data;
	File f;

	/*
	 * main method that uses listview and a button
	 */

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_restore);
		imgbackarrowdelete = (ImageView) findViewById(R.id.imgbackarrowdelete);
		Norecorddelete = (TextView)findViewById(R.id.Norecorddelete);
		backupList = (ListView) findViewById(R.id.lstcontactss);
		files = new ArrayList<String>();
		fileNames = new ArrayList<String>();
		AddressList = new ArrayList<String>();
		MessageList = new ArrayList<String>();
		cad = new AlertDialog.Builder(this);
		acad= new AlertDialog.Builder(this);
		file = Environment.getExternalStorageDirectory();
		f=new File(file+"/SmsBackup/");
		imgbackarrowdelete.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		backupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The position indexes fileNames directly because the adapter was built over that
				// same list.
				String name = fileNames.get(position);
				Log.d("XML file name : ", name);
				String path=file+"/SmsBackup/"+name;
				Log.d("XML file name : ", path);
				// Each tap creates and starts a new RestoreFile task for the chosen path.
				new RestoreFile(path).execute();
		
			}
		});
		new LoadBackups().execute();
	} 
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	/*
	 * class that collects the backup file names and adds them to listview
	 */

	private class LoadBackups extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress = null;

		@Override
		protected Void doInBackground(Void... params) {

			String path;
            
			Log.d("Mymessage","OOO   "+file+"/SmsBackup/");
		    path = file+"/SmsBackup/";
		    // When the folder is missing, both lists stay empty and the adapter later receives an
		    // empty list.
		    if (f.isDirectory()) {
		        File dir = new File(path);
		        File[] list = dir.listFiles();
		        
		        for(int n=0; n<list.length; n++) 
		        {
		            files.add(list[n].getAbsolutePath());
		            Log.d("Mymessage","PATHS   "+list[n].getAbsolutePath());
		        }
	        for(int i=0;i<files.size();i++)
	           {
	        	    String filePath = files.get(i);
				    Log.d("Mymessage", filePath);
	        		// Keeps the text after the last slash, e.g. /sdcard/SmsBackup/a.xml has its
	        		// last slash at 17, so pos is 18 and sub is a.xml.
	        		int pos = filePath.lastIndexOf("/") + 1;
		            String sub = filePath.substring(pos);
		            Log.d("Mymessage", "AFTER SUBSTRING   "+sub);
				    fileNames.add(sub);
	           }
	        	if(fileNames.size()==0){
	        		// doInBackground runs off the main thread, so the view change is posted to the
	        		// UI thread.
	        		runOnUiThread(new Runnable() {
	        			@Override
	        			public void run() {
	        				Norecorddelete.setVisibility(View.VISIBLE);
	        			}
	        		});
	        	}
	        for(int k=0;k<fileNames.size();k++)
	        {
	        	String Name=fileNames.get(k);
	        	Log.d("Mymessage", "Name : : "+Name);
	        }
		    return null;
	    }
	    
		return null;
		}
	

		@Override
		protected void onPostExecute(Void result) {
			
			// The adapter stores the fileNames reference itself, so the rows and the click handler
			// read the same list.
			myad = new MyAdapter(RestoreActivity.this,R.layout.custom_row_file,fileNames);		
            backupList.setAdapter(myad);
            // progress was created in onPreExecute, which runs before this on the same task.
            progress.dismiss(); 
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(RestoreActivity.this, null,
					"Restoring your backup...");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}
	
	/*
	 * our adapter class to view a backup file list
	 */
	public static class MyAdapter extends BaseAdapter {
		Context context;
		ArrayList<String> fileNames;
		/**
		 * Static, so one holder slot is shared by every MyAdapter instance; getView reassigns it
		 * on each call before using it.
		 */
		static ViewHolder holder;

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
			// Ids are ten times the position, e.g. row 3 gets 30, and do not depend on the file.
			return position * 10;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.custom_restore_backup, null);
				holder.tv1 = (TextView) convertView.findViewById(R.id.res_tv_customm);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			try 
			{
				Log.d("Value in View method : ", fileNames.get(position));
				// A name that splits into at least four parts shows its first two parts joined by
				// a space plus .xml; on a shorter result, indexing n[1] to n[3] throws and the
				// catch shows the raw file name.
				String[] n = fileNames.get(position).split("\\X0X0X0X0X0&");
				Log.d("Name 0 in Restore Activity : ", n[0]);
				Log.d("Name 1 in Restore Activity : ", n[1]);
				Log.d("Name 2 in Restore Activity : ", n[2]);
				Log.d("Name 3 in Restore Activity : ", n[3]);
				holder.tv1.setText(n[0]+" "+n[1] + ".xml");
				
			} catch (Exception e) {
				Log.d("MyException1",""+e.toString());
				holder.tv1.setText(fileNames.get(position));

			}
			return convertView;
		}

		public static class ViewHolder {
			TextView tv1;
		}
		
	}
	
	/*
	 * class that restores the messages of a backup file into the sms inbox
	 */
	
	private class RestoreFile extends AsyncTask<Void, Void, Void> {
		
		private ProgressDialog progress = null;
		String path;
		int check;

		public RestoreFile(String path) {
			this.path = path;
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog
					.show(RestoreActivity.this, null, "Restoring your backup...");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			
			// A fresh list per run keeps lines from an earlier restore from carrying over.
			data = new ArrayList<String>();
			 String aBuffer = "";
			try {
				File myFile = new File(path);

				FileInputStream fIn = new FileInputStream(myFile);
				
				BufferedReader myReader = new BufferedReader(
						new InputStreamReader(fIn));
				String aDataRow = "";
				while ((aDataRow = myReader.readLine()) != null) {
					// aBuffer joins all lines only for the log call below; the restore itself
					// works from data.
					aBuffer += aDataRow ;
					data.add(aDataRow);
				}
				
				Log.d("Buffer Data : ",aBuffer);
				myReader.close();
				Log.d("size : ", ""+data.size());
				// c is a field, so it is cleared here before any line of this run can set it.
				c=0;
				for(int i=0;i<data.size();i++)
				{
					// check is per line: 1 means an identical message already exists in the
					// provider.
					check=0;
					String line = data.get(i);
					Log.d("data  split +++ ", line);
					// Each line holds address, body, _id, type and date in that order, matching
					// the keys put below.
					String[] splitdata = line.split("\\X0X0X0X0X0&");
					// a line without all five fields is skipped, and the rest are still restored
					if (splitdata.length < 5) {
						continue;
					}
					Log.d("split +++ ", splitdata[0] + "/" + splitdata[1]
						+ "/" + splitdata[2] + "/" +splitdata[3]);
					
					ContentValues values = new ContentValues();
					values.put("address", splitdata[0]);
					values.put("body", splitdata[1]);
					values.put("_id", splitdata[2]);
					values.put("type", splitdata[3]);
					values.put("date", splitdata[4]);
			        
					// The whole SMS provider is queried once per backup line, so the work grows
					// with both the file length and the number of stored messages.
					Uri mSmsinboxQueryUri = Uri.parse("content://sms"); 
				Cursor cursor1 = getContentResolver().query(mSmsinboxQueryUri, 
							new String[] { "_id", "thread_id", "address", "person", "date", "body", "type" }, 
							null, null, null); 
				if (cursor1.getCount() > 0) { 
				    String count = Integer.toString(cursor1.getCount()); 
				    Log.d("Count", count);
				    
				    while (cursor1.moveToNext()) { 
				        Log.d("Cursor value : ",cursor1.getString(5)); 
				        Log.d("Array VALUE : ",splitdata[1]);
				    	// Column indexes follow the projection above: 0 is _id, 2 address, 4 date
				    	// and 5 body.
				    	if (cursor1.getString(0).equalsIgnoreCase(splitdata[2]))  
				    	{
				    		// this _id is taken, so a restored message gets a new one from the store
				    		values.remove("_id");
				    	}
				    	// A duplicate needs address, body and date all equal as strings; type and
				    	// _id are not compared, so the same text with another date is still
				    	// inserted.
				    	if (splitdata[0].equals(cursor1.getString(2)) && splitdata[1].equals(cursor1.getString(5))
				    			&& splitdata[4].equals(cursor1.getString(4)))
				    	{
				    		Log.d("Matched : ", "TRUE");
				    		check =1;
				    	}
				    } 
			        }
				cursor1.close();
				// Only unmatched lines are inserted, and any insert marks the run as a success.
				// For a three-line file where two lines already exist, one row is inserted and c
				// ends at 1.
				if(check != 1){
					check = 0;
					c=1;
					Uri uri = Uri.parse("content://sms/inbox");
			        getContentResolver().insert(uri,values);
				}
				}
               
               // c stays 0 when every line matched or was skipped, or the file had no lines, and
               // that case is reported as already restored.
               if(c==1)
               {
            	   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                    	   
                    	   // Dialogs must be shown on the UI thread, so every outcome is posted
                    	   // from this background method with runOnUiThread.
                    	   acad.setMessage("Messages restored successfully!!");
                           acad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {

                             }
                           });
                           acad.show();
                        
                       }
                   });
               }
               else
               {c=0;
            	   runOnUiThread(new Runnable() {
                       @Override
                       public void run() {

                    	   cad.setMessage("Messages already restored!!");
                           cad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                             public void onClick(DialogInterface dialog, int which) {

                             }
                           });
                       cad.show();
                        
                       }
                    
                   });
               }
               
			} catch (Exception e) {
				// Any exception, such as a missing file or a provider error, ends the whole run
				// and shows this dialog; rows inserted before it remain.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						cad.setMessage("Messages could not be restored!!");
						cad.setPositiveButton("OK",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

							}
						});
						cad.show();
					}
				});
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// Runs after doInBackground returns, including when it caught an exception, so the
			// dialog is always dismissed.
			progress.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
		
}
}
