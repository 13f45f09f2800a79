/*
 * Drives the lesson lists, which are ListViewNews2 sections fed by the servers AppRunner starts.
 * It covers paging with a "more" footer and pull-to-refresh, a channel search, a query whose
 * results fill exactly one page, a query with no results, and the preview dialog a row opens with
 * its play, share and star buttons. list always points at the ListView under test; section swaps
 * in a new one.
 */
package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class LessonsTest {

	MainActivity activity;
	ListView list;

	@Before
	public void openLessons() throws Exception {
		// sub_menu is static and decides which section onCreate shows, so each test resets it to
		// lessons.
		MainActivity.sub_menu = MainActivity.MENU_LESSON;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.show_list_search);
		// More than one child means rows, not just the footer, are laid out.
		Wait.until(() -> list.getAdapter() != null && list.getChildCount() > 1);
	}

	ListItemNews2 row(int position) {
		return (ListItemNews2) list.getAdapter().getItem(position);
	}

	int rows() {
		// Once a footer is added, the ListView's adapter counts it too, so it is taken off to
		// leave only data rows.
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	ListViewNews2 section(ListViewNews2 fragment) throws Exception {
		activity.getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
		// The commit runs later on the main thread, so the wait lasts until the new fragment has
		// its ListView and its adapter.
		Wait.until(() -> fragment.lv != null && fragment.lv.getAdapter() != null);
		list = fragment.lv;
		return fragment;
	}

	@Test
	public void searchListsAPageWithALargeFirstRowAndMoreLoadsTheNextPage() throws Exception {
		assertEquals(30, rows());
		assertEquals(1, list.getFooterViewsCount());
		assertTrue(row(0).title.contains("야구") && row(0).title.contains("레슨"));
		// The first row carries the large hqdefault thumbnail flagged 0 and shows its title view
		// instead of subtitle1, while the next row shows subtitle1.
		assertTrue(row(0).thumb.endsWith("hqdefault.jpg|0"));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.show_list_cell_subtitle_title).getVisibility());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.show_list_cell_subtitle1).getVisibility());
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.show_list_cell_subtitle1).getVisibility());

		ListViewNews2 lessons = (ListViewNews2) MainActivityTest.shown(activity);
		lessons.btnLoadMore.performClick();
		assertEquals(30, rows()); // the next page is fetched off the main thread
		// The second page adds 6 rows, 36 in all, with the small mqdefault thumbnail flagged 1,
		// and the footer is removed.
		Wait.until(() -> rows() == 36);
		assertTrue(row(30).thumb.endsWith("mqdefault.jpg|1"));
		assertEquals(0, list.getFooterViewsCount());

		// The refresh ends by setting the adapter anew; then the full first page has "more" again.
		Object before = list.getAdapter();
		long now = SystemClock.uptimeMillis();
		// A drag from y 10 down to y 400 within 300 ms starts a pull-to-refresh.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 50, 400, 0));
		Thread.sleep(1500); // the refresh has fetched, but the rows change only on the main thread
		assertEquals(36, rows());
		Wait.until(() -> list.getAdapter() != before);
		assertEquals(30, rows());
		assertTrue(row(0).thumb.endsWith("|0"));
		assertEquals(1, list.getFooterViewsCount());
	}

	@Test
	public void channelSearchListsItsNewestAFullLastPageHasNoMoreAndNoResultToasts() throws Exception {
		// Section type "1" returns 12 rows, fewer than a page, so no footer is added.
		section(new ListViewNews2("1", "UCbaseballlesson"));
		assertEquals(12, rows());
		assertEquals(0, list.getFooterViewsCount());

		// A full page with no next page has no "more"; a new view of the section searches the same words.
		ListViewNews2 exactlyOnePage = section(new ListViewNews2("2", "야구 투구"));
		assertEquals(30, rows());
		assertEquals(0, list.getFooterViewsCount());
		// Detaching and reattaching destroys and recreates the fragment's view, which gives it a
		// new lv, while the fragment object and its search words stay.
		activity.getSupportFragmentManager().beginTransaction().detach(exactlyOnePage).commit();
		shadowOf(Looper.getMainLooper()).idle();
		activity.getSupportFragmentManager().beginTransaction().attach(exactlyOnePage).commit();
		Wait.until(() -> exactlyOnePage.lv != list && exactlyOnePage.lv.getAdapter() != null);
		list = exactlyOnePage.lv;
		assertEquals(30, rows());

		section(new ListViewNews2("2", "크리켓"));
		assertEquals(0, rows());
		// An empty result leaves no rows and is announced by this toast.
		assertEquals(" 검색정보가 없습니다", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rowTapOpensThePreviewWhosePlayShareAndStarWork() throws Exception {
		ListItemNews2 item = row(1);
		list.getChildAt(1).findViewById(R.id.show_list_cell_subtitle).performClick();
		Dialog preview = ShadowDialog.getLatestDialog();
		assertEquals(item.title, ((TextView) preview.findViewById(R.id.top_title_view)).getText().toString());
		// The preview's content line shows the row's source.
		assertEquals(item.source, ((TextView) preview.findViewById(R.id.display_content)).getText().toString());
		ImageView image = (ImageView) preview.findViewById(R.id.imageView1);
		assertNull(image.getDrawable()); // fetched off the main thread
		Wait.until(() -> image.getDrawable() != null);

		preview.findViewById(R.id.play).performClick();
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(YoutubePlay.class.getName(), play.getComponent().getClassName());
		assertEquals(item.link, play.getStringExtra("id"));

		preview.findViewById(R.id.share).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Share opens a chooser, and the text it wraps is the title followed by the video's watch
		// address built from link.
		assertEquals(item.title + " https://youtube.com/watch?v=" + item.link, share.getStringExtra(Intent.EXTRA_TEXT));

		preview.findViewById(R.id.share2).performClick();
		share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// The second share sends the app's own store page, which ends in its package id.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.jalsavio.android.baseballlesson"));

		((CheckBox) preview.findViewById(R.id.btn_star3)).setChecked(true);
		assertEquals("즐겨찾기에 등록됐습니다", ShadowToast.getTextOfLatestToast());

		// The same video starred again from its row is refused, and that star is unchecked.
		CheckBox rowStar = (CheckBox) list.getChildAt(1).findViewById(R.id.btn_star);
		rowStar.setChecked(true);
		assertEquals("이미 등록된 자료입니다", ShadowToast.getTextOfLatestToast());
		assertFalse(rowStar.isChecked());
	}
}
