/*
 * Exercises the favourites section of MainActivity: list order, title search and preview, deleting
 * one row with the restart it causes, delete-all with its confirmation, and the database upgrade.
 * Each test starts from the two rows bl001 and bl002 that setup saves and shows.
 */
package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(AppRunner.class)
public class FavouritesTest {

	MainActivity activity;
	ListView list;

	@Before
	public void saveTwoAndOpenFavourites() throws Exception {
		// MainActivity.onCreate reads sub_menu, so it has to be set before the activity is built
		// for it to open on favourites.
		MainActivity.sub_menu = MainActivity.MENU_FAVORITE;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// This adapter's own item list stays empty; it is built here only to call insertDB.
		ListAdapterNews2 lessons = new ListAdapterNews2(activity, R.layout.show_list_cell_subtitle_news2, new ArrayList<ListItemNews2>());
		lessons.insertDB("bl001", "야구 레슨 기초 타격 1편", "타격 설명", "http://i.ytimg.com/vi/bl001/mqdefault.jpg");
		lessons.insertDB("bl002", "야구 레슨 기초 투구 2편", "투구 설명", "http://i.ytimg.com/vi/bl002/mqdefault.jpg");
		list = (ListView) activity.findViewById(R.id.show_list_search);
		// Refresh rereads the saved rows after the inserts above.
		activity.findViewById(R.id.refresh_button).performClick();
		// Waiting on the child count as well makes sure the rows are laid out, since later tests
		// click views inside them.
		Wait.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && list.getChildCount() == 2);
	}

	ListItemNewsDB row(int position) {
		return (ListItemNewsDB) list.getAdapter().getItem(position);
	}

	void search(String text) {
		((TextView) activity.findViewById(R.id.search_text)).setText(text);
		activity.findViewById(R.id.search_button).performClick();
	}

	@Test
	public void listsNewestFirstSearchesByTitleAndOpensThePreview() throws Exception {
		// bl002 was saved last and comes first, so the list is newest first.
		assertEquals("bl002", row(0).link);
		assertEquals("bl001", row(1).link);

		search("");
		assertEquals("검색글자를 입력하셔야 합니다", ShadowToast.getTextOfLatestToast());

		// Only bl001 mentions 타격, so one row remains.
		search("타격");
		Wait.until(() -> list.getAdapter().getCount() == 1);
		assertEquals("bl001", row(0).link);

		list.getChildAt(0).findViewById(R.id.show_list_cell_subtitle).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		assertEquals("야구 레슨 기초 타격 1편", ((TextView) preview.findViewById(R.id.top_title_view)).getText().toString());
		ImageView image = (ImageView) preview.findViewById(R.id.imageView1);
		assertNull(image.getDrawable()); // fetched off the main thread
		Wait.until(() -> image.getDrawable() != null);
		preview.findViewById(R.id.play).performClick();
		assertEquals("bl001", shadowOf(activity).getNextStartedActivity().getStringExtra("id"));
	}

	@Test
	public void editShowsDeleteWhichRemovesOneAndReopensOnFavourites() throws Exception {
		View delete = list.getChildAt(0).findViewById(R.id.cell_delete);
		assertEquals(View.GONE, delete.getVisibility());
		activity.findViewById(R.id.delete_button).performClick();
		Wait.until(() -> list.getChildCount() == 2 && list.getChildAt(0).findViewById(R.id.cell_delete).getVisibility() == View.VISIBLE);

		// Zeroing sub_menu shows that the delete itself sets it back to MENU_FAVORITE before
		// restarting MainActivity.
		MainActivity.sub_menu = 0;
		list.getChildAt(0).findViewById(R.id.cell_delete).performClick();
		Intent reopen = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), reopen.getComponent().getClassName());
		assertEquals(MainActivity.MENU_FAVORITE, MainActivity.sub_menu);

		// The shadow only records the restart, so this activity is refreshed by hand. The deleted
		// row was the first one, bl002.
		activity.findViewById(R.id.refresh_button).performClick();
		Wait.until(() -> list.getAdapter().getCount() == 1);
		assertEquals("bl001", row(0).link);
	}

	@Test
	public void deleteAllAsksFirstThenEmptiesTheList() throws Exception {
		activity.findViewById(R.id.delete_all_button).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("즐겨찾기를 모두 삭제하시겠습니까?", shadowOf(confirm).getMessage().toString());
		// The negative button removes nothing.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getAdapter().getCount());

		activity.findViewById(R.id.delete_all_button).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(1500); // the rows are read again after a wait in the background, but only on the main thread
		assertEquals(2, list.getAdapter().getCount());
		Wait.until(() -> list.getAdapter().getCount() == 0);
		// The emptied list ends with the no-data toast, while the deletion toast was shown before
		// it.
		assertEquals("즐겨찾기 자료가 없습니다", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("삭제되었습니다"));
	}

	@Test
	public void anUpgradeMakesTheTablesAnew() {
		SQLiteDatabase db = new MCRMDataBaseHelper(activity).getWritableDatabase();
		// Setup saved two favourites, yet both tables read empty after onUpgrade from version 1 to
		// 2.
		new MCRMDataBaseHelper(activity).onUpgrade(db, 1, 2);
		assertEquals(0, db.rawQuery("SELECT * FROM golf_master", null).getCount());
		assertEquals(0, db.rawQuery("SELECT * FROM record_setting_lite", null).getCount());
	}
}
