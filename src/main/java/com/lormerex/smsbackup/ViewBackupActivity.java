/*
 * Lists the backup files found in the SmsBackup folder under external storage and lets the user
 * open one. The LoadBackups task, started at the end of onCreate, scans the folder, fills
 * fileNames with bare file names and hands that list to MyAdapter, which splits each name on a
 * separator pattern to build a short row label. A tap splits the rebuilt full path the same way
 * and sends its parts to BackupInfoActivity; a long press sends the whole path to
 * ViewBackupDetailActivity. Both listeners index fileNames by row position, so they rely on the
 * adapter showing that same list in the same order.
 */
package com.lormerex.smsbackup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ViewBackupActivity extends Activity {

	/**
	 * file is the external storage root; f is the SmsBackup folder built from it in LoadBackups.
	 */
	File f, file;
	ArrayList<String> fileNames, data;
	/**
	 * Absolute paths collected by LoadBackups; each is then cut down to its bare name in
	 * fileNames.
	 */
	ArrayList<String> files;

	TextView view_bckup_Norecorddelete;

	ImageView view_bckup_imgbackarrowdelete;
	ListView backupList;
	MyAdapter myad;
	String[] afterSplit;

	static List<String> AddressList, MessageList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_backup);
		data = new ArrayList<String>();
		// Every backup path in this class is this root plus "/SmsBackup/" plus a name.
		file = Environment.getExternalStorageDirectory();

		view_bckup_Norecorddelete = (TextView) findViewById(R.id.view_bckup_Norecorddelete);

		backupList = (ListView) findViewById(R.id.view_bckup_lstcontactss);
		files = new ArrayList<String>();
		fileNames = new ArrayList<String>();
		view_bckup_imgbackarrowdelete = (ImageView) findViewById(R.id.view_bckup_imgbackarrowdelete);
		view_bckup_imgbackarrowdelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		backupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// The position is used directly as an index into fileNames, which is the list the
				// adapter displays.
				String name = fileNames.get(position);
				Log.d("XML file name : ", name);
				String path = file + "/SmsBackup/"
						+ name;
				Log.d("XML file name : ", path);
				// The full path is split on the same separator pattern the adapter uses; a name
				// that does not yield four parts (name, date, time and size) is no backup.
				String[] names = path.split("\\X0X0X0X0X0&");
				if (names.length < 4) {
					return;
				}

				Log.d("onClick Name 0", names[0]);
				Log.d("onClick Name 1", names[1]);
				Log.d("onClick Name 2", names[2]);
				Log.d("onClick Name 3", names[3]);

				// names[0] still holds the folder path, so everything up to the last slash is cut
				// off; for example "/sdcard/SmsBackup/abc" becomes "abc".
				int index = names[0].lastIndexOf("/") + 1;
				String fn = names[0].substring(index);

				try {
					Intent in = new Intent(ViewBackupActivity.this,
							BackupInfoActivity.class);
					in.putExtra("filename", fn);
					in.putExtra("date", names[1]);
					in.putExtra("time", names[2]);
					in.putExtra("size", names[3]);

					startActivity(in);

				} catch (Exception e) {
					// If starting the activity throws, its message appears in a short toast and
					// this screen stays open.
					Toast.makeText(getBaseContext(), e.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		// A long press opens the messages of the backup.
		backupList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The path is passed unsplit, and ViewBackupDetailActivity reads the file itself.
				Intent in = new Intent(ViewBackupActivity.this,
						ViewBackupDetailActivity.class);
				in.putExtra("path", file + "/SmsBackup/" + fileNames.get(position));
				startActivity(in);
				// Returning true consumes the long press, so the tap listener is not also called
				// for it.
				return true;
			}
		});
		new LoadBackups().execute();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	/**
	 * doInBackground does no work, so the folder scan runs in onPostExecute on the main thread,
	 * between the progress dialog shown in onPreExecute and its dismissal.
	 */
	private class LoadBackups extends AsyncTask<Void, Void, Void> {
		private ProgressDialog progress = null;

		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			f = new File(file + "/SmsBackup/");
			Log.d("Mymessage", "OOO   " + file + "/SmsBackup/");

			String path = file + "/SmsBackup/";

			File directory;
			// If the folder does not exist, fileNames stays empty, the empty-state text is not
			// shown, and the adapter is still set with an empty list.
			if (f.isDirectory()) {
				directory = new File(path);
				File[] filess = directory.listFiles();
				for (int i = 0; i < filess.length; i++) {
					files.add(filess[i].getAbsolutePath());
					Log.d("Mymessage", "PATHS   " + filess[i].getAbsolutePath());
				}

				for (int i = 0; i < files.size(); i++) {
					String a = files.get(i);
					Log.d("Mymessage", a);
					// Only the file name is kept in fileNames; onItemClick adds the folder path back
					// before splitting.
					int index = a.lastIndexOf("/") + 1;
					a = a.substring(index);
					Log.d("Mymessage", "AFTER SUBSTRING   " + a);
					fileNames.add(a);
				}

				// The empty-state label is shown only when the folder exists but holds no files.
				if (fileNames.size() == 0) {
					view_bckup_Norecorddelete.setVisibility(View.VISIBLE);
				}

				for (int i = 0; i < fileNames.size(); i++) {
					String name = fileNames.get(i);
					Log.d("Mymessage", "Name : : " + name);

				}
			}

			// The adapter holds fileNames itself, so later changes to fileNames show up after
			// notifyDataSetChanged.
			myad = new MyAdapter(ViewBackupActivity.this,
					R.layout.custom_row_file, fileNames);
			backupList.setAdapter(myad);
			// progress was set in onPreExecute, which runs before onPostExecute.
			progress.dismiss();
			super.onPostExecute(result);
			
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ViewBackupActivity.this, null,
					"Loading ...");
			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Void... values) {

			super.onProgressUpdate(values);
		}
	}

	/**
	 * The adapter is static, so it gets its Context through the constructor; getView always
	 * inflates R.layout.custom_row_file whatever layout id is passed in.
	 */
	public static class MyAdapter extends BaseAdapter {

		Context context;
		ArrayList<String> fileNames;
		/**
		 * The holder is static and shared by every instance; getView reassigns it for each row
		 * before using it.
		 */
		static ViewHolder holder;

		public MyAdapter(Context context, int textViewResourceId,
				ArrayList<String> nameList) {

			this.context = context;
			this.fileNames = nameList;
		}

		public int getCount() {

			return fileNames.size();
		}

		public Object getItem(int position) {

			return fileNames.get(position);
		}

		public long getItemId(int position) {

			// Ids are ten times the position, so row 3 gives 30; the listeners use the position,
			// not this id.
			return position * 10;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// Recycled rows reuse the ViewHolder stored in their tag, and a new row is inflated
			// only when none is passed in.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = ((LayoutInflater) context
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
						.inflate(R.layout.custom_row_file, null);

				holder.tv1 = (TextView) convertView
						.findViewById(R.id.tv_customm);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			try {

				String value = fileNames.get(position);
				Log.d("Value in View method : ", fileNames.get(position));
				// A name that splits into fewer than four parts throws here, and the row shows the
				// plain file name.
				String[] names = value.split("\\X0X0X0X0X0&");

				Log.d("Name 0 in ViewBackup Activity : ", names[0]);
				Log.d("Name 1 in ViewBackup Activity : ", names[1]);
				Log.d("Name 2 in ViewBackup Activity : ", names[2]);
				Log.d("Name 3 in ViewBackup Activity : ", names[3]);

				// The label is the first two parts plus ".xml"; for parts "a", "b", "c" and "d" it
				// reads "a b.xml".
				holder.tv1.setText(names[0] + " " + names[1] + ".xml");

			} catch (Exception e) {
				Log.d("MyException1", e.toString());
				holder.tv1.setText(fileNames.get(position));
			}

			return convertView;
		}

		public static class ViewHolder {
			TextView tv1;
		}

	}

}
