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

import common.DefineValue;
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
	public void autoLoginAndTheUserIdReadBackWhatWasSet() {
		Application app = RuntimeEnvironment.getApplication();
		assertFalse(Settings.getAutoLogin(app));
		Settings.setAutoLogin(app, true);
		assertTrue(Settings.getAutoLogin(app));

		Settings.saveUserData(app, "kim", "pw", "김", "1", "2", "3", "4", true);
		Settings.saveAlarmCount(app, 3);
		assertEquals("kim", Utils2.getStringFromPreferences(app, DefineValue.PREF_NAME, DefineValue.KEY_ID));
	}
}
