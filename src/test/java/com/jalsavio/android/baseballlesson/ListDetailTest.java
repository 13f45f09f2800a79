/*
 * Opens ListDetail directly with its extras and checks that its play, share and star buttons use
 * them. It also checks that starring the same video twice stores it only once, and that the screen
 * still works when its thumbnail cannot be fetched.
 */
package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(AppRunner.class)
public class ListDetailTest {

	static ListDetail open(String link, String title, String source) {
		// The thumb extra is a video image address with a "|1" suffix, the same form as the lesson
		// rows' small thumbnails.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListDetail.class)
				.putExtra("thumb", "http://i.ytimg.com/vi/" + link + "/mqdefault.jpg|1").putExtra("title", title)
				.putExtra("source", source).putExtra("time", "2015-06-08").putExtra("link", link);
		return Robolectric.buildActivity(ListDetail.class, intent).setup().get();
	}

	@Test
	public void playsSharesAndSavesTheVideoOfItsExtrasOnce() {
		ListDetail detail = open("bl005", "야구 레슨 기초 포수 5편", "포수: 프레이밍과 블로킹");

		detail.findViewById(R.id.play).performClick();
		assertEquals("bl005", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
		detail.findViewById(R.id.share).performClick();
		Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("야구 레슨 기초 포수 5편 https://youtube.com/watch?v=bl005", share.getStringExtra(Intent.EXTRA_TEXT));

		CheckBox star = (CheckBox) detail.findViewById(R.id.btn_star3);
		star.setChecked(true);
		assertEquals("즐겨찾기에 등록됐습니다", ShadowToast.getTextOfLatestToast());
		// Unchecking and checking again retries the save, and the second try is refused because a
		// row with this link already exists.
		star.setChecked(false);
		star.setChecked(true);
		assertEquals("이미 등록된 자료입니다", ShadowToast.getTextOfLatestToast());
		// Only one golf_master row has text1 bl005, so the duplicate check matches on the link.
		assertEquals(1, new MCRMDataBaseHelper(detail).getReadableDatabase()
				.rawQuery("SELECT idx FROM golf_master WHERE text1 = ?", new String[] {"bl005"}).getCount());
	}

	@Test
	public void aThumbnailThatCannotBeFetchedLeavesTheScreenWithoutAPicture() {
		// A link with no image behind it gives the screen no picture, yet play still sends the
		// link.
		ListDetail detail = open("gone", "없는 영상", "");
		assertNull(((ImageView) detail.findViewById(R.id.imageView1)).getDrawable());
		detail.findViewById(R.id.play).performClick();
		assertEquals("gone", shadowOf(detail).getNextStartedActivity().getStringExtra("id"));
	}
}
