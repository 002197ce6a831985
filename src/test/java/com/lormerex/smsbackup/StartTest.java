/*
 * Checks the launch chain and the home tiles. launch starts the activity named by the package's
 * launcher intent, and each later step follows the intent the previous screen started. The paused
 * main looper's clock only moves through the idle calls here, so delayed posts fire exactly when
 * the test idles past them without real waiting.
 */
package com.lormerex.smsbackup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

public class StartTest extends AppTest
{
	static Activity launch() throws Exception
	{
		Context app=RuntimeEnvironment.getApplication();
		// A package without a launcher activity gives a null intent, which fails inside start.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** The README's start: launcher, splash, powered by, then home, 3 s each. */
	@Test
	public void launcherWalksToHome() throws Exception
	{
		Activity splash=launch();
		assertEquals(SplashActivity.class,splash.getClass());
		// 2900 ms is just short of the 3 s delay, so nothing may have started yet; the next 100 ms
		// reaches exactly 3000 ms.
		ShadowLooper.idleMainLooper(2900,TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100,TimeUnit.MILLISECONDS);
		Activity poweredBy=follow(splash);
		assertTrue(splash.isFinishing());
		assertEquals(PoweredByLormerexActivity.class,poweredBy.getClass());
		// The three seconds count from this idle, because setting up poweredBy did not advance the
		// clock.
		ShadowLooper.idleMainLooper(3,TimeUnit.SECONDS);
		Activity home=follow(poweredBy);
		assertEquals(MainActivity.class,home.getClass());
		assertTrue(home.findViewById(R.id.Restore_llyt).isShown());
		System.out.println("Started: "+splash.getLocalClassName()+" -> "+poweredBy.getLocalClassName()+" -> "+home.getLocalClassName());
	}

	@Test
	public void backStopsTheChain() throws Exception
	{
		Activity splash=launch();
		// Back before the delay passes must stop the pending start; idling past 3 s then shows
		// that nothing was started.
		splash.onBackPressed();
		ShadowLooper.idleMainLooper(3,TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());

		// The same check is repeated one step later, on the powered-by screen.
		splash=launch();
		ShadowLooper.idleMainLooper(3,TimeUnit.SECONDS);
		Activity poweredBy=follow(splash);
		poweredBy.onBackPressed();
		ShadowLooper.idleMainLooper(3,TimeUnit.SECONDS);
		assertNull(shadowOf(poweredBy).getNextStartedActivity());
	}

	@Test
	public void tilesOpenTheirScreens() throws Exception
	{
		int[] tiles={R.id.Restore_llyt,R.id.ViewBackup_llyt,R.id.SendEmail_llyt,R.id.Delete_backup__llyt};
		Class<?>[] screens={RestoreActivity.class,ViewBackupActivity.class,SendBackupActivity.class,DeleteBackupActivity.class};
		int[] backArrows={R.id.imgbackarrowdelete,R.id.view_bckup_imgbackarrowdelete,R.id.share_bckup_imgbackarrow,R.id.delete_bckup_imgbackarrow};
		// The three arrays run in parallel: tile i opens screens[i], whose back arrow has the id
		// backArrows[i], and each open starts from a fresh home screen.
		for(int i=0;i<tiles.length;i++)
		{
			Activity screen=open(tiles[i]);
			assertEquals(screens[i],screen.getClass());
			View back=screen.findViewById(backArrows[i]);
			// isShown also needs every ancestor to be visible, so a hidden header would fail here.
			assertTrue(back.isShown());
			back.performClick();
			assertTrue(screen.isFinishing());
		}
	}
}
