/*
 * Shows the address and text of each message in one backup file, whose full path arrives in the
 * "path" extra. onCreate creates the lists and starts ViewBackupFile. That task reads the file
 * line by line off the main thread and splits each line on the separator pattern into AddressList
 * and MessageList. Its onPostExecute then binds both lists to a MessageAdapter. The two lists grow
 * together, so the same index gives a message and its address.
 */
package com.lormerex.smsbackup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class ViewBackupDetailActivity extends Activity {
	File myFile;
	int k = 0, j = 5, index = 0;
	/**
	 * Raw lines of the file in reading order, filled by ViewBackupFile before any parsing.
	 */
	ArrayList<String> data;
	ProgressDialog progress = null;
	Button btnnexthundred;
	FileInputStream fIn;
	BufferedReader myReader;
	ListView MessageDesc_List;
	List<String> AddressList, MessageList;
	String path;
	int l;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_view_backup_detail);
		btnnexthundred = (Button) findViewById(R.id.btnnexthundred);

		MessageDesc_List = (ListView) findViewById(R.id.MessageDesc_List);
		// This is the full path set by the long-press handler in ViewBackupActivity.
		path = getIntent().getStringExtra("path");
		AddressList = new ArrayList<String>();
		MessageList = new ArrayList<String>();

		data = new ArrayList<String>();
		new ViewBackupFile(path).execute();

	}

	private class ViewBackupFile extends AsyncTask<Void, Void, Void> {

		/**
		 * aBuffer collects every line joined without line breaks, and parsing uses only the lines
		 * kept in data.
		 */
		String aDataRow = "", aBuffer = "";
		String path;

		public ViewBackupFile(String path) {
			this.path = path;
			Log.d("Path in Asynchronous task : ", path);
		}

		@Override
		protected void onPreExecute() {
			progress = ProgressDialog.show(ViewBackupDetailActivity.this, null,
					"Processing ...");
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {

			Log.d("K value : ", "" + k);
			Log.d("J Value  : ", "" + j);

			try {

				// If the file cannot be opened, the catch below logs the error, both lists stay
				// empty and an empty list is shown.
				myFile = new File(path);
				fIn = new FileInputStream(myFile);
				myReader = new BufferedReader(new InputStreamReader(fIn));

				while ((aDataRow = myReader.readLine()) != null) {
					aBuffer += aDataRow;
					data.add(aDataRow);
				}
				myReader.close();
				Log.d("size : ", "" + data.size());

				// Parsing starts only after the whole file has been read into data.
				for (int i = 0; i < data.size(); i++) {
					String line = data.get(i);

					Log.d("data  split +++ ", i + " ----  " + line);
					// Each line must hold the address, then the separator, then the message; only
					// the first two parts are used, and a line without them is skipped.
					String[] array = line.split("\\X0X0X0X0X0&");
					if (array.length < 2) {
						continue;
					}
					Log.d("Array 0 : ", array[0]);
					Log.d("Array 1 : ", array[1]);

					Log.d("split +++ ", array[0] + "/" + array[1]);

					// Both adds always happen together, so index i matches in both lists; a line
					// "A", separator, "B", separator, "C" adds A and B and drops C.
					AddressList.add(array[0]);
					MessageList.add(array[1]);
				}

			} catch (Exception e) {
				// A read error ends parsing; lines already parsed stay in the lists.
				Log.d("Exception in ViewBackupDetailActivity :  ", e.getMessage());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			Log.d("AddressList size : ", "" + AddressList.size());
			Log.d("MessageList size : ", "" + MessageList.size());

			// onPostExecute runs on the main thread after doInBackground has returned, so both
			// lists are complete here.
			MessageAdapter myadp = new MessageAdapter(AddressList, MessageList);
			MessageDesc_List.setAdapter(myadp);
			myadp.notifyDataSetChanged();

			MessageDesc_List.invalidateViews();
			
			// progress was created in onPreExecute, which always runs before this method.
			progress.dismiss();
			super.onPostExecute(result);
		}

		@Override
		protected void onProgressUpdate(Void... values) {
			super.onProgressUpdate(values);
		}
	}
}
