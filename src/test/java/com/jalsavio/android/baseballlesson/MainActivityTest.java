/*
 * Checks MainActivity's section switching. Each menu item puts its section in content_frame and
 * records it in sub_menu. Back is handed to the list sections but finishes the apps section
 * directly, and a configuration change brings back the news section with a loaded list.
 * waitForList and shown are also used by the other tests.
 */
package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import fragment.Menu_04;

@RunWith(AppRunner.class)
public class MainActivityTest {

	@Before
	public void startOnLessons() {
		// sub_menu is static and every section change sets it, so without this reset a section
		// left by another test would open first.
		MainActivity.sub_menu = MainActivity.MENU_LESSON;
	}

	static void waitForList(MainActivity activity) throws Exception {
		Wait.until(() -> {
			ListView list = (ListView) activity.findViewById(R.id.show_list_search);
			// Sections with a list place it under show_list_search, and an adapter there means the
			// section has loaded.
			return list.getAdapter() != null;
		});
	}

	static Fragment shown(MainActivity activity) {
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	@Test
	public void startsOnLessonsAndTheMenuPutsEachSectionInContentFrame() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(shown(activity) instanceof ListViewNews2);
		waitForList(activity);
		ListView lessons = (ListView) activity.findViewById(R.id.show_list_search);
		assertTrue(lessons.getAdapter().getItem(0) instanceof ListItemNews2);

		// Items and their expected section classes are paired by index. News and issue share
		// ListViewNewsSearch, and the loop ends back on lessons.
		int[] items = {MainActivity.MENU_NEWS, MainActivity.MENU_ISSUE, MainActivity.MENU_FAVORITE, MainActivity.MENU_APPS, MainActivity.MENU_LESSON};
		Class<?>[] sections = {ListViewNewsSearch.class, ListViewNewsSearch.class, ListViewNewsDB.class, Menu_04.class, ListViewNews2.class};
		for (int i = 0; i < items.length; i++) {
			assertTrue(shadowOf(activity).clickMenuItem(items[i]));
			// The fragment replacement is committed asynchronously, so the main looper is idled
			// before content_frame is read.
			shadowOf(android.os.Looper.getMainLooper()).idle();
			assertEquals(sections[i], shown(activity).getClass());
			assertEquals(items[i], MainActivity.sub_menu);
			// The apps section has no show_list_search, so waiting for its list would fail.
			if (items[i] != MainActivity.MENU_APPS) waitForList(activity);
		}
	}

	@Test
	public void backAsksTheShownSectionToExit() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForList(activity);
		activity.onBackPressed();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		// The lessons section answers back with an exit prompt, and accepting it finishes the
		// activity.
		assertEquals("종료하시겠습니까?", shadowOf(prompt).getTitle().toString());
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());

		MainActivity apps = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitForList(apps);
		shadowOf(apps).clickMenuItem(MainActivity.MENU_APPS);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		apps.onBackPressed();
		// Menu_04 is not one of the three list sections that onBackPressed knows, so back goes to
		// the default and finishes at once.
		assertTrue(apps.isFinishing());
	}

	@Test
	public void aTurnOnTheNewsSectionBringsItBackAndItsListLoads() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		waitForList(controller.get());
		shadowOf(controller.get()).clickMenuItem(MainActivity.MENU_NEWS);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		waitForList(controller.get());

		Configuration turned = new Configuration(controller.get().getResources().getConfiguration());
		turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
		controller.configurationChange(turned);
		MainActivity activity = controller.get();
		// onCreate drops any saved state and rebuilds the section from sub_menu, which the click
		// set to MENU_NEWS.
		assertTrue(shown(activity) instanceof ListViewNewsSearch);
		waitForList(activity);
		assertTrue(((ListView) activity.findViewById(R.id.show_list_search)).getAdapter().getCount() > 0);
	}
}
