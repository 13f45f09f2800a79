package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import common.Settings;
import common.Utils2;

@RunWith(AppRunner.class)
public class OtherAppsAndSettingsTest {

	@Test
	public void otherAppsOpenTheirStorePageOrToastWithoutAStore() throws Exception {
		MainActivity.sub_menu = MainActivity.MENU_APPS;
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView apps = (ListView) activity.findViewById(R.id.list);
		assertEquals(7, apps.getAdapter().getCount());

		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).checkActivities(true);
		apps.performItemClick(apps, 2, 2);
		assertEquals("이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(app).getNextStartedActivity());

		Uri store = Uri.parse("market://details?id=com.jalsavio.android.callrecording3");
		ResolveInfo storeApp = new ResolveInfo();
		storeApp.activityInfo = new android.content.pm.ActivityInfo();
		storeApp.activityInfo.packageName = "store";
		storeApp.activityInfo.name = "store.Details";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), storeApp);
		apps.performItemClick(apps, 2, 2);
		assertEquals(store, shadowOf(app).getNextStartedActivity().getData());
	}

	@Test
	public void eachSettingKeepsItsOwnKey() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("", Utils2.getStringFromPreferences(app, "pref", "alarmyn"));
		assertFalse(Settings.getAutoLogin(app));

		Settings.saveUserData(app, "kim", "pw", "김철수", "mj1", "uni1", "2015-2", "3", true);
		Settings.saveUserData3(app, "YES");
		Settings.saveStartPage(app, "2");
		Settings.saveAlarm(app, "07:30");
		Settings.saveAlarmyn(app, "Y");
		Settings.setAutoLogin(app, true);

		String[][] stored = {{"id", "kim"}, {"password", "pw"}, {"name", "김철수"}, {"mjNo", "mj1"}, {"uniNo", "uni1"},
				{"nowTerm", "2015-2"}, {"grade", "3"}, {"estimateyn", "YES"}, {"startPage", "2"}, {"alarm", "07:30"}, {"alarmyn", "Y"}};
		for (String[] pair : stored) {
			assertEquals(pair[0], pair[1], Utils2.getStringFromPreferences(app, "pref", pair[0]));
		}
		assertTrue(Settings.getAutoLogin(app));
	}
}
