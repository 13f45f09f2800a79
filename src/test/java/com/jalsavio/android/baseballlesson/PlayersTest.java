package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import common.Utils2;

@RunWith(AppRunner.class)
public class PlayersTest {

	static Activity play(Class<? extends Activity> player, String type) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), player)
				.putExtra("type", type).putExtra("url", "http://m.news.naver.com/video/0000001004.mp4");
		return Robolectric.buildActivity(player, intent).setup().get();
	}

	@Test
	public void moviePlayersPlayAnHttpUrlAndToastAnUnknownType() {
		for (Class<? extends Activity> player : new Class[] {MoviePlay.class, MoviePlay2.class}) {
			Activity movie = play(player, "http");
			VideoView video = (VideoView) movie.findViewById(R.id.show_video_view_video);
			assertEquals("http://m.news.naver.com/video/0000001004.mp4", shadowOf(video).getVideoURIString());
			assertEquals(View.GONE, movie.findViewById(R.id.show_video_view_progressbar).getVisibility());

			movie = play(player, "ftp");
			assertEquals("동영상 유형 및 경로를 지정해 주십시오.", ShadowToast.getTextOfLatestToast());
			assertEquals(View.VISIBLE, movie.findViewById(R.id.show_video_view_progressbar).getVisibility());
		}
	}

	@Test
	public void ratingPromptSavesTheEstimateCancelsToTheAppOrFinishes() {
		ShowAdmob prompt = Robolectric.buildActivity(ShowAdmob.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.save).performClick();
		assertEquals("YES", Utils2.getStringFromPreferences(prompt, "pref", "estimateyn"));
		assertEquals("market://details?id=com.jalsavio.android.baseballlesson", shadowOf(prompt).getNextStartedActivity().getDataString());
		assertTrue(prompt.isFinishing());

		prompt = Robolectric.buildActivity(ShowAdmob.class).setup().get();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.cancel).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(MainActivity.class.getName(), shadowOf(prompt).getNextStartedActivity().getComponent().getClassName());
		assertTrue(prompt.isFinishing());

		prompt = Robolectric.buildActivity(ShowAdmob.class).setup().get();
		ShadowDialog.getLatestDialog().findViewById(R.id.finish).performClick();
		assertTrue(prompt.isFinishing());
		assertEquals(null, shadowOf(prompt).getNextStartedActivity());
	}
}
