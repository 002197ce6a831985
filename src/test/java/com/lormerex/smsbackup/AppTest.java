/*
 * Gives the app's Robolectric tests a base: before every test it registers SmsProvider from stubs
 * under authority "sms", and its helpers start screens, wait for background work and write backup
 * files into the SmsBackup folder of external storage. open captures the AsyncTask that the next
 * screen queues, lets the main looper lay the screen out, then runs the task on a new thread and
 * polls until the progress dialog closes.
 */
package com.lormerex.smsbackup;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.lormerex.smsbackup.stubs.SmsProvider;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Runs the app as the device would: the SMS store of stubs/ is registered, and each screen is
 * started from the intent that the screen before it sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest
{
	/**
	 * The tests use this to build both backup file names and the fields of each message line, so
	 * the names and rows the screens show come from splitting on it.
	 */
	static final String SEP="X0X0X0X0X0&";

	File folder=new File(Environment.getExternalStorageDirectory(),"SmsBackup");

	@Before
	public void registerSmsStore()
	{
		Robolectric.setupContentProvider(SmsProvider.class,"sms");
	}

	static Activity start(Intent intent) throws Exception
	{
		// The intent must be explicit; an implicit one has a null component and fails here.
		// setup() takes the activity through create, start and resume.
		Class<? extends Activity> screen=Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen,intent).setup().get();
	}

	static Activity follow(Activity from) throws Exception
	{
		// Each call consumes the oldest started intent not yet taken, so calling it twice follows
		// two different starts.
		return start(shadowOf(from).getNextStartedActivity());
	}

	/**
	 * Taps a tile of the home screen and returns its screen once the folder is listed. The listing
	 * task runs on its own thread once the screen is laid out, as it may on a device.
	 */
	static Activity open(int tile) throws Exception
	{
		Activity home=Robolectric.setupActivity(MainActivity.class);
		home.findViewById(tile).performClick();
		final List<Runnable> tasks=new ArrayList<Runnable>();
		// Installed before follow builds the screen, so the task the screen queues is only stored
		// in tasks and not run yet.
		ShadowPausedAsyncTask.overrideExecutor(new Executor()
		{
			@Override
			public void execute(Runnable task)
			{
				tasks.add(task);
			}
		});
		Activity screen=follow(home);
		// Drops the override, so tasks started later, such as a long press's detail loading, are
		// not captured.
		ShadowPausedAsyncTask.reset();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Throws if the screen queued no task.
		new Thread(tasks.get(0)).start();
		waitForTask();
		return screen;
	}

	/** Waits until the AsyncTask behind the latest progress dialog has finished on the main thread. */
	static void waitForTask() throws InterruptedException
	{
		Dialog progress=ShadowDialog.getLatestDialog();
		// Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
		// round so work the task posts to the main thread runs and the dialog can close.
		for(int i=0;i<500 && progress.isShowing();i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
	}

	/** Writes a backup file named as the app names them, one message a line. */
	File backup(String name,String... messages) throws Exception
	{
		folder.mkdirs();
		// Gives names like MyBackup, SEP, 16-12-2026, SEP, 10:30, SEP, 2KB, which the screens show
		// as name, date, time and size.
		File file=new File(folder,name+SEP+"16-12-2026"+SEP+"10:30"+SEP+"2KB");
		FileWriter writer=new FileWriter(file);
		for(String message:messages)
		{
			// Every entry gets its own line, so an empty string writes a blank line.
			writer.write(message+"\n");
		}
		writer.close();
		return file;
	}
}
