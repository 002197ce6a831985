/*
 * Lists the files in the SmsBackup folder on external storage and lets the user delete them after
 * a confirmation dialog. LoadBackups scans the folder, keeps each file's bare name in fileNames
 * and hands that same list to MyAdapter. A delete, whether from tapping a row or from the row's
 * delete image, removes the file at path plus the name, drops the entry and refreshes the adapter.
 * The no-record text is shown once the list is empty.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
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

import java.io.File;
import java.util.ArrayList;

public class DeleteBackupActivity extends Activity
{
	ImageView delete_bckup_imgbackarrow;
	ListView backupList;
	/**
	 * Absolute paths from the folder listing, filled once by LoadBackups. fileNames holds the same
	 * entries cut to the part after the last slash, in the same order.
	 */
	ArrayList<String> files;
	ArrayList<String> fileNames;
	File f,file,f1;
	/**
	 * Static, like ad and path, so MyAdapter, a static nested class, can use them. All three are
	 * set in onCreate, which must run before any row is bound.
	 */
	static TextView delete_bckup_Norecord;
	MyAdapter myad;
	static AlertDialog.Builder ad;
	static String path;

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_delete_backup);

		delete_bckup_Norecord=(TextView)findViewById(R.id.delete_bckup_Norecord);
		delete_bckup_imgbackarrow=(ImageView)findViewById(R.id.delete_bckup_imgbackarrow);
		backupList=(ListView)findViewById(R.id.delete_bckup_list);

		files=new ArrayList<String>();
		fileNames=new ArrayList<String>();
		// One builder serves every confirmation. Each delete request calls setPositiveButton
		// again, replacing the OK handler with one bound to the tapped position.
		ad=new AlertDialog.Builder(this);

		file=Environment.getExternalStorageDirectory();
		f1=new File(file+"/SmsBackup/");
		path=file+ "/SmsBackup/";

		delete_bckup_imgbackarrow.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
			}
		});


		backupList.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			
			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) 
			{
				ad.setMessage("Are u sure you want to Delete ?");  
				ad.setPositiveButton("OK",new DialogInterface.OnClickListener() 
				{

					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
						// fileNames holds bare file names, so the full path is rebuilt from the
						// folder path plus the name.
						String name=fileNames.get(position);
						Log.d("Mymessage","DeleteBackup"+name);

						File f=new File(path+name);

						Log.d("Mymesssage","f is"+f);
						f.delete();

						// Removing the entry shifts later positions down by one, so the adapter is
						// refreshed right after.
						fileNames.remove(position);
						myad.notifyDataSetChanged();

						if(fileNames.size()==0)
							delete_bckup_Norecord.setVisibility(View.VISIBLE);
					} 
				});

				ad.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
				{

					@Override
					public void onClick(DialogInterface dialog, int which) 
					{
					} 
				});
				ad.show();

			}
		});
		// Started last, after files and fileNames exist, because onPostExecute fills them and
		// creates myad, which the item-click handler calls.
		new LoadBackups().execute();
	}
	@Override
	public void onBackPressed() 
	{
		super.onBackPressed();
		finish();
	}

	private class LoadBackups extends AsyncTask<Void,Void,Void>
	{
		private ProgressDialog progress = null;

		@Override
		protected Void doInBackground(Void... params) 
		{

			// No work is done here; the whole folder scan happens in onPostExecute on the main
			// thread.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) 
		{

			File file = Environment.getExternalStorageDirectory();

			f = new File(file+ "/SmsBackup/");
			Log.d("Mymessage", "OOO   "+file+ "/SmsBackup/");
			String path=file+ "/SmsBackup/";

			// If the folder is not a directory the lists stay empty and the adapter is still set,
			// but the no-record text is not made visible.
			if(f.isDirectory())
			{
				File file1=new File(path);
				File[] fileList=file1.listFiles();
				for(int i=0;i<fileList.length;i++)
				{
					files.add(fileList[i].getAbsolutePath());
					Log.d("Mymessage", "PATHS   "+fileList[i].getAbsolutePath());
				}

				for(int i=0;i<files.size();i++)
				{
					String path_name = files.get(i);
					Log.d("Mymessage", path_name);
					// Keeps the text after the last slash, e.g. ".../SmsBackup/abc.xml" gives
					// "abc.xml". With no slash, lastIndexOf gives -1, the index becomes 0 and the
					// whole string is kept.
					int index = path_name.lastIndexOf("/")+1;
					path_name = path_name.substring(index);
					Log.d("Mymessage", "AFTER SUBSTRING   "+path_name);
					fileNames.add(path_name);
				}
				if(fileNames.size()==0)
				{
					delete_bckup_Norecord.setVisibility(View.VISIBLE);
				}

				for(int i=0;i<fileNames.size();i++)
				{
					String name=fileNames.get(i);
					Log.d("Mymessage","Name : : "+name);
				}
			}
			// The adapter stores the activity's own fileNames list by reference, so removals in
			// the delete handlers change what getCount returns.
			myad=new MyAdapter(DeleteBackupActivity.this, R.layout.custom_row_file,fileNames);
			backupList.setAdapter(myad);
			// progress was created in onPreExecute, which runs before this method.
			progress.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onPreExecute() 
		{
			progress = ProgressDialog.show(DeleteBackupActivity.this, null,"Loading ...");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) 
		{
			super.onProgressUpdate(values);
		}
	}


	static public class MyAdapter extends BaseAdapter
	{
		ArrayList<String> fileNames;
		Context context;
		/**
		 * Static, so one holder is shared by every row and is reassigned at the start of each
		 * getView call before it is used.
		 */
		static ViewHolder holder;

		public MyAdapter(Context context, int textViewResourceId,
				ArrayList<String> fileNames) 
		{
			super();

			this.context = context;
			this.fileNames = fileNames;
		}

		@Override
		public int getCount() 
		{
			return fileNames.size();
		}

		@Override
		public Object getItem(int pos) 
		{
			return fileNames.get(pos);
		}

		@Override
		public long getItemId(int pos) 
		{
			// Ids are the position times ten, e.g. position 3 gives 30. They change when an
			// earlier row is deleted.
			return pos * 10;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{
			
			if (convertView == null) 
			{
				holder = new ViewHolder();
				LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// A new row view is inflated only when no recycled view is offered. Its holder is
				// stored as the view's tag so later reuses skip the findViewById calls.
				convertView = inflater.inflate(R.layout.custom_delete_bckup, null);
				holder.tv1=(TextView)convertView.findViewById(R.id.delete_bckup_tv_customm);
				convertView.setTag(holder);
				holder.delete_bckup_shareimg=(ImageView)convertView.findViewById(R.id.delete_bckup_shareimg);
			} 

			else 
			{
				holder=(ViewHolder)convertView.getTag();
			}

			// Anything thrown while splitting the name or binding the row is logged, the row shows
			// the plain file name with no delete button, and the row view is still returned.
			try
			{
				Log.d("Value in View method : ", fileNames.get(position));

				//for splitting file names and displaying
				String []names=fileNames.get(position).split("\\X0X0X0X0X0&");
				Log.d("Name 0", names[0]);
				Log.d("Name 1", names[1]);
				Log.d("Name 2"	, names[2]);
				Log.d("Name 3"	, names[3]);
				// The row shows the first two parts joined by a space with .xml added, e.g. parts
				// "a" and "b" give "a b.xml".
				holder.tv1.setText(names[0]+" "+names[1]+".xml");

				// The listener is set again on every bind, so a recycled view deletes the entry at
				// the position it currently shows.
				holder.delete_bckup_shareimg.setOnClickListener(new View.OnClickListener() 
				{
					@Override
					public void onClick(View v) 
					{
						ad.setMessage("Are u sure you want to Delete ?");  
						ad.setPositiveButton("OK",new DialogInterface.OnClickListener() 
						{

							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
								String del=fileNames.get(position);
								Log.d("Mymessage","DeleteBackup"+del);

								// The file removed is the full stored name, not the text shown in
								// the row.
								File f=new File(path+del);

								Log.d("Mymesssage","f is"+f);
								f.delete();

								fileNames.remove(position);
								notifyDataSetChanged();
								
								// Uses the activity's static no-record view, so it must already
								// have been set by onCreate.
								if(fileNames.size()==0)
									delete_bckup_Norecord.setVisibility(View.VISIBLE);
							} 
						});

						ad.setNegativeButton("Cancel",new DialogInterface.OnClickListener() 
						{

							@Override
							public void onClick(DialogInterface dialog, int which) 
							{
							} 
						});
						ad.show();

					}
				});
			}

			catch(Exception e)
			{
				Log.d("MyException1", e.toString());
				holder.tv1.setText(fileNames.get(position));
				// Clearing the listener stops a recycled row from keeping a delete handler bound
				// to an earlier position.
				holder.delete_bckup_shareimg.setOnClickListener(null);
			}

			return convertView;
		}

		/**
		 * Caches a row's text view and delete image so a recycled row can be rebound without
		 * another view lookup.
		 */
		public static class ViewHolder
		{
			TextView tv1;
			ImageView delete_bckup_shareimg;
		}
	}
}
