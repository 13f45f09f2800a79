/*
 * Drives the alarm path. C22_AlarmReceiver starts AlarmActivity only when the saved flag is "Y".
 * AlarmActivity plays a sound and fills in the top headline fetched from the servers started by
 * AppRunner, and its confirm button closes it and opens MainActivity. The last test refuses each
 * page or image path in turn and checks that the alarm stays up when a fetch fails.
 */
package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;

import common.Settings;

@RunWith(AppRunner.class)
public class AlarmTest {

	Application app;

	@Before
	public void soundsAreKnown() {
		app = RuntimeEnvironment.getApplication();
		// Every media source reports a 500 ms length and no preparation delay, so the shadow
		// player accepts the alarm's sound instead of rejecting an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	@Test
	public void receiverOpensTheAlarmOnlyWhenAlarmynIsY() {
		Settings.saveAlarmyn(app, "N");
		new C22_AlarmReceiver().onReceive(app, new Intent());
		assertNull(shadowOf(app).getNextStartedActivity());

		Settings.saveAlarmyn(app, "Y");
		new C22_AlarmReceiver().onReceive(app, new Intent());
		Intent alarm = shadowOf(app).getNextStartedActivity();
		assertEquals(AlarmActivity.class.getName(), alarm.getComponent().getClassName());
		// The receiver starts the screen from a non-activity context, and Android allows that only
		// with FLAG_ACTIVITY_NEW_TASK.
		assertTrue((alarm.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void alarmShowsTheTopHeadlineAndConfirmOpensTheApp() throws Exception {
		shadowOf((PowerManager) app.getSystemService(Context.POWER_SERVICE)).turnScreenOn(false);
		AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
		PowerManager.WakeLock wake = ShadowPowerManager.getLatestWakeLock();
		assertFalse(wake.isHeld());
		assertTrue(AlarmActivity.player.isPlaying());

		Wait.until(() -> AlarmActivity.topTitle.getText().length() > 0);
		assertEquals("반도체 수출 증가", AlarmActivity.topTitle.getText().toString());
		assertEquals("한국경제  2015.09.30 23:10", AlarmActivity.topSource.getText().toString());

		alarm.msgDialog.findViewById(R.id.confirm).performClick();
		assertTrue(alarm.isFinishing());
		assertEquals(MainActivity.class.getName(), shadowOf(alarm).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnreachablePageOrImageLeavesTheAlarmUp() throws Exception {
		for (String refused : new String[] {"/home.nhn", "/read.nhn", "/img/"}) {
			Offline.refusing(refused, () -> {
				AlarmActivity alarm = Robolectric.buildActivity(AlarmActivity.class).setup().get();
				// With the list page refused no headline can ever appear, so the wait ends at
				// once. Otherwise it waits for the title.
				Wait.until(() -> refused.equals("/home.nhn") || AlarmActivity.topTitle.getText().length() > 0);
				Thread.sleep(1000); // the fetches left end
				// Runs whatever the ended fetches posted to the main thread, so the assertions see
				// their final effect.
				shadowOf(Looper.getMainLooper()).idle();
				assertTrue(alarm.msgDialog.isShowing());
				assertEquals(refused.equals("/home.nhn") ? "" : "반도체 수출 증가", AlarmActivity.topTitle.getText().toString());
			});
		}
	}
}
