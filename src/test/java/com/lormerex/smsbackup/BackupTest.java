/*
 * Drives the four backup screens end to end against files written by backup() and the registered
 * SMS store: listing and empty labels, the info and detail screens, restoring into the store,
 * sharing through a chooser, and deleting after a confirmation. Rows are built from each list's
 * own adapter, so assertions check exactly what the adapter renders. Screens that read files are
 * waited on through their progress dialog, and every test starts again from the home screen
 * through open.
 */
package com.lormerex.smsbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class BackupTest extends AppTest
{
	/** Two messages, with a blank line between them that the readers skip. */
	static final String[] MESSAGES={"+111"+SEP+"Hello there"+SEP+"7"+SEP+"1"+SEP+"1700000000000","",
			"+222"+SEP+"Bye"+SEP+"8"+SEP+"2"+SEP+"1700000001000"};

	static View row(Activity screen,int list,int position)
	{
		ListView listView=(ListView)screen.findViewById(list);
		// A null convertView makes the adapter build a new row from its current data rather than
		// reuse one the ListView has laid out.
		return listView.getAdapter().getView(position,null,listView);
	}

	static String text(View view,int id)
	{
		return ((TextView)view.findViewById(id)).getText().toString();
	}

	@Test
	public void emptyFolderShowsTheNoRecordLabels() throws Exception
	{
		// The folder exists but holds no files, and each of the four opens lists this same empty
		// folder.
		folder.mkdirs();
		assertEquals(View.VISIBLE,open(R.id.ViewBackup_llyt).findViewById(R.id.view_bckup_Norecorddelete).getVisibility());
		assertEquals(View.VISIBLE,open(R.id.SendEmail_llyt).findViewById(R.id.share_bckup_Norecord).getVisibility());
		assertEquals(View.VISIBLE,open(R.id.Delete_backup__llyt).findViewById(R.id.delete_bckup_Norecord).getVisibility());
		assertEquals(View.VISIBLE,open(R.id.Restore_llyt).findViewById(R.id.Norecorddelete).getVisibility());
	}

	@Test
	public void viewListsBackupsAndShowsTheirInfo() throws Exception
	{
		backup("MyBackup");
		Activity view=open(R.id.ViewBackup_llyt);
		ListView list=(ListView)view.findViewById(R.id.view_bckup_lstcontactss);
		assertEquals(View.GONE,view.findViewById(R.id.view_bckup_Norecorddelete).getVisibility());
		View row=row(view,R.id.view_bckup_lstcontactss,0);
		// The row joins the first name part, a space, the date part and .xml.
		assertEquals("MyBackup 16-12-2026.xml",text(row,R.id.tv_customm));

		list.performItemClick(row,0,0);
		// The info screen reads the name, date, time and size back from the SEP-separated parts of
		// the file name.
		Activity info=follow(view);
		View page=info.getWindow().getDecorView();
		assertEquals("MyBackup.xml",text(page,R.id.filename));
		assertEquals("16-12-2026",text(page,R.id.date));
		assertEquals("10:30",text(page,R.id.time));
		assertEquals("2KB",text(page,R.id.size));
		info.findViewById(R.id.ok).performClick();
		assertTrue(info.isFinishing());

		// A file whose name has no SEP parts must not open the info screen.
		new File(folder,"notes").createNewFile();
		view=open(R.id.ViewBackup_llyt);
		list=(ListView)view.findViewById(R.id.view_bckup_lstcontactss);
		// The listing order of the two files is not fixed, so the notes row is found by its
		// adapter item, at 0 or 1.
		int notes=list.getAdapter().getItem(0).equals("notes")?0:1;
		list.performItemClick(row(view,R.id.view_bckup_lstcontactss,notes),notes,0);
		// Null means the click started nothing.
		assertNull(shadowOf(view).getNextStartedActivity());
	}

	@Test
	public void longPressListsTheMessagesOfABackup() throws Exception
	{
		File file=backup("MyBackup",MESSAGES);
		Activity view=open(R.id.ViewBackup_llyt);
		ListView list=(ListView)view.findViewById(R.id.view_bckup_lstcontactss);
		// The listener is called directly with an adapter-built row; it must start the detail
		// screen with the file's full path as the "path" extra.
		list.getOnItemLongClickListener().onItemLongClick(list,row(view,R.id.view_bckup_lstcontactss,0),0,0);
		Activity detail=follow(view);
		assertEquals(file.getPath(),detail.getIntent().getStringExtra("path"));
		waitForTask();
		// Two rows, not three, because the blank line between the messages is skipped.
		assertEquals(2,((ListView)detail.findViewById(R.id.MessageDesc_List)).getAdapter().getCount());
		View row=row(detail,R.id.MessageDesc_List,1);
		assertEquals("+222",text(row,R.id.Address_tv));
		assertEquals("Bye",text(row,R.id.Message_tv));
	}

	/**
	 * Clicks the first backup, waits for the restore task and returns the text of the alert the
	 * screen ends with.
	 */
	static String restore(Activity restore) throws Exception
	{
		ListView list=(ListView)restore.findViewById(R.id.lstcontactss);
		list.performItemClick(row(restore,R.id.lstcontactss,0),0,0);
		waitForTask();
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void restoreInsertsMessagesOnce() throws Exception
	{
		backup("MyBackup",MESSAGES);
		// A message already in the store and absent from the backup; its earlier date,
		// 1600000000000, sorts it first below.
		ContentValues other=new ContentValues();
		other.put("_id",7);
		other.put("address","+333");
		other.put("body","Another message");
		other.put("date",1600000000000L);
		RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse("content://sms/inbox"),other);
		Activity restore=open(R.id.Restore_llyt);
		assertEquals("MyBackup 16-12-2026.xml",text(row(restore,R.id.lstcontactss,0),R.id.res_tv_customm));
		assertEquals("Messages restored successfully!!",restore(restore));
		// A second restore of the same backup must be recognised and must insert nothing.
		assertEquals("Messages already restored!!",restore(restore));

		Cursor sms=restore.getContentResolver().query(Uri.parse("content://sms"),new String[] {"address","body","type","date"},null,null,"date");
		// Three rows are the existing message plus the two backup messages; inserting them again
		// on the second restore would give five.
		assertEquals(3,sms.getCount());
		// Sorted by date, 1600000000000 comes before 1700000000000, so position 1 is the +111
		// message.
		sms.moveToPosition(1);
		// The type read back is 1, the same as the fourth field of the first backup line.
		assertEquals("+111 Hello there 1 1700000000000",sms.getString(0)+" "+sms.getString(1)+" "+sms.getString(2)+" "+sms.getString(3));
		sms.close();
	}

	static void addShareTarget(String packageName,String name)
	{
		// The package manager now returns this activity for a text/plain ACTION_SEND query, so the
		// share screen can see it as a target.
		ResolveInfo target=new ResolveInfo();
		target.activityInfo=new ActivityInfo();
		target.activityInfo.packageName=packageName;
		target.activityInfo.name=name;
		Intent send=new Intent(Intent.ACTION_SEND).setType("text/plain");
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send,target);
	}

	static void assertSharesFile(Activity share,File file)
	{
		Intent chooser=shadowOf(share).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER,chooser.getAction());
		Intent first=chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		Parcelable[] others=chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
		// Only one extra intent, so any other registered target, such as the notes app, is left
		// out.
		assertEquals(1,others.length);
		Intent second=(Intent)others[0];
		assertEquals("com.google.android.gm",first.getPackage());
		assertEquals("com.android.bluetooth",second.getPackage());
		// Both intents carry the backup file's uri as EXTRA_STREAM.
		assertEquals(Uri.fromFile(file),first.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(Uri.fromFile(file),second.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareOffersTheFileToGmailAndBluetoothOnly() throws Exception
	{
		File file=backup("MyBackup");
		addShareTarget("com.example.notes","com.example.notes.NewNote");
		Activity share=open(R.id.SendEmail_llyt);
		ListView list=(ListView)share.findViewById(R.id.share_bckup_list);
		View row=row(share,R.id.share_bckup_list,0);
		assertEquals("MyBackup 16-12-2026.xml",text(row,R.id.share_bckup_tv_customm));
		list.performItemClick(row,0,0);
		row.findViewById(R.id.share_bckup_shareimg).performClick();
		// With only an unrelated target registered, neither the row click nor the share icon
		// starts anything.
		assertNull(shadowOf(share).getNextStartedActivity());

		addShareTarget("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
		addShareTarget("com.android.bluetooth","com.android.bluetooth.opp.LauncherActivity");
		list.performItemClick(row,0,0);
		// The row click and the share icon each start one chooser, and each assertSharesFile call
		// consumes one started intent.
		assertSharesFile(share,file);
		row.findViewById(R.id.share_bckup_shareimg).performClick();
		assertSharesFile(share,file);
	}

	static void answer(int button)
	{
		AlertDialog dialog=ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are u sure you want to Delete ?",shadowOf(dialog).getMessage().toString());
		dialog.getButton(button).performClick();
		// An AlertDialog button delivers its click through a posted message, so idling runs the
		// listener before the assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void deleteAsksThenRemovesFileAndRow() throws Exception
	{
		File first=backup("First");
		File second=backup("Second");
		Activity delete=open(R.id.Delete_backup__llyt);
		ListView list=(ListView)delete.findViewById(R.id.delete_bckup_list);
		View label=delete.findViewById(R.id.delete_bckup_Norecord);

		list.performItemClick(row(delete,R.id.delete_bckup_list,0),0,0);
		answer(DialogInterface.BUTTON_NEGATIVE);
		// Cancelling keeps both files and both rows.
		assertTrue(first.exists() && second.exists());
		assertEquals(2,list.getAdapter().getCount());

		// The name is read before deleting, since the listing order of the two files is not fixed.
		String name=(String)list.getAdapter().getItem(0);
		list.performItemClick(row(delete,R.id.delete_bckup_list,0),0,0);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(folder,name).exists());
		assertEquals(1,list.getAdapter().getCount());
		// The empty label stays hidden while one row remains.
		assertEquals(View.GONE,label.getVisibility());

		name=(String)list.getAdapter().getItem(0);
		// The delete icon inside a row must raise the same confirmation as a row click.
		row(delete,R.id.delete_bckup_list,0).findViewById(R.id.delete_bckup_shareimg).performClick();
		answer(DialogInterface.BUTTON_POSITIVE);
		assertFalse(new File(folder,name).exists());
		assertEquals(0,list.getAdapter().getCount());
		// With the last row gone, the empty label is shown again.
		assertEquals(View.VISIBLE,label.getVisibility());
	}
}
