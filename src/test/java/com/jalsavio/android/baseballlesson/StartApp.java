package com.jalsavio.android.baseballlesson;

import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start here (README): launches MainActivity under Robolectric, with the replacement
 * servers up, and prints what the first screen shows. Not a test; surefire runs it only by name.
 */
@RunWith(AppRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final ListView list = (ListView) activity.findViewById(R.id.show_list_search);
		Wait.until(() -> ShadowToast.getLatestToast() != null || (list.getAdapter() != null && list.getAdapter().getCount() > 0));

		System.out.println("== " + activity.getSupportActionBar().getTitle());
		ListAdapter rows = list.getAdapter();
		for (int i = 0; rows != null && i < rows.getCount(); i++) {
			Object row = rows.getItem(i);
			if (row instanceof ListItemNews2) {
				System.out.println(((ListItemNews2) row).time + "  " + ((ListItemNews2) row).title);
			}
		}
		if (ShadowToast.getLatestToast() != null) {
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
