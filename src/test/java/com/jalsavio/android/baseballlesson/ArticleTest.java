/*
 * Opens the two article screens with the extras they read and follows each outcome: the parsed
 * body shown as HTML, the starred article saved to news_master, sharing and closing, the fallback
 * when the page is refused, and links that are not plain web pages. Every test goes through open,
 * which returns only after the screen has settled.
 */
package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;

import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

@RunWith(AppRunner.class)
public class ArticleTest {

	/**
	 * Every screen gets the same title, the same source and a thumb of "NO"; only the url differs
	 * between calls.
	 */
	static <T extends Activity> T open(Class<T> type, String url) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
				.putExtra("url", url).putExtra("title", "프로야구 개막전 매진")
				.putExtra("news_source", "스포츠일보").putExtra("news_thumb", "NO");
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.web));
		// A screen ends in one of three ways: it finishes itself, it shows parsed HTML, or it
		// loads a URL directly. The wait covers all three, and each test then checks which one
		// happened.
		Wait.until(() -> activity.isFinishing() || web.getLastLoadDataWithBaseURL() != null || web.getLastLoadedUrl() != null);
		return activity;
	}

	static String shownBody(Activity activity) {
		// Throws a NullPointerException when the screen never called loadDataWithBaseURL, as when
		// it fell back to loading the URL.
		return shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void searchDetailShowsTheBodyAndSavesItToNewsMaster() throws Exception {
		String url = "http://m.news.naver.com/read.nhn?aid=0000001000";
		WebViewActivitySearchDetail article = open(WebViewActivitySearchDetail.class, url);
		String body = shownBody(article);
		assertTrue(body.contains("올 시즌 프로야구 개막전 전 구장이 매진됐다."));
		// The article's image appears with its full address on the article host.
		assertTrue(body.contains("<img src=\"http://m.news.naver.com/img/0000001000.jpg\">"));

		article.findViewById(R.id.web_fav).performClick();
		// Reads the table through a new helper on the same database, so the star's insert must
		// already be written when the click returns.
		Cursor saved = new MCRMDataBaseHelper(article).getReadableDatabase().rawQuery("SELECT text1, text2, text3 FROM news_master", null);
		assertTrue(saved.moveToFirst());
		assertEquals(url, saved.getString(0));
		assertEquals("프로야구 개막전 매진", saved.getString(1));
		assertEquals(1, saved.getCount());

		article.findViewById(R.id.share).performClick();
		assertEquals(url, shadowOf(article).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
		article.findViewById(R.id.web_close).performClick();
		assertTrue(article.isFinishing());
	}

	@Test
	public void newsDetailShowsTheBodyWithoutItsButtonsAndOpensAVideoOutside() throws Exception {
		WebViewActivityNewsDetail article = open(WebViewActivityNewsDetail.class, "/read.nhn?aid=0000001000");
		assertTrue(shownBody(article).contains("올 시즌 프로야구 개막전 전 구장이 매진됐다."));
		// The body is shown without the page's ends_btn markup.
		assertFalse(shownBody(article).contains("ends_btn"));
		assertFalse(article.isFinishing());

		// Article 1004 is a video page. The screen finishes and hands the full address, built from
		// the path, to another app with ACTION_VIEW.
		WebViewActivityNewsDetail video = open(WebViewActivityNewsDetail.class, "/read.nhn?aid=0000001004");
		assertTrue(video.isFinishing());
		Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("http://m.news.naver.com/read.nhn?aid=0000001004", outside.getDataString());
	}

	@Test
	public void anUnreachableArticleIsLoadedByItsUrlOrOpenedOutside() throws Exception {
		String url = "http://m.news.naver.com/read.nhn?aid=0000001000";
		// Inside refusing, the article path fails, so no body can be parsed.
		Offline.refusing("/read.nhn", () -> {
			WebViewActivitySearchDetail search = open(WebViewActivitySearchDetail.class, url);
			// The search screen falls back to loading the original URL in its own web view.
			assertEquals(url, shadowOf((WebView) search.findViewById(R.id.web)).getLastLoadedUrl());

			WebViewActivityNewsDetail news = open(WebViewActivityNewsDetail.class, "/read.nhn?aid=0000001000");
			// The news screen instead finishes and hands the full URL to another app, as it does
			// for a video.
			assertTrue(news.isFinishing());
			assertEquals(url, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
		});
	}

	@Test
	public void aLinkThatIsNotPlainWebOpensOnceAndAPhoneNumberOnlyToDial() throws Exception {
		WebViewActivitySearchDetail search = open(WebViewActivitySearchDetail.class, "http://m.news.naver.com/read.nhn?aid=0000001000");
		WebView web = (WebView) search.findViewById(R.id.web);
		// MyWebClient is an inner class, so each instance is built on a screen. A mailto link is
		// consumed and started exactly once, which the null check after it confirms.
		assertTrue(search.new MyWebClient().shouldOverrideUrlLoading(web, "mailto:desk@example.com"));
		assertEquals("mailto:desk@example.com", shadowOf(search).getNextStartedActivity().getDataString());
		assertNull(shadowOf(search).getNextStartedActivity());

		WebViewActivityNewsDetail news = open(WebViewActivityNewsDetail.class, "/read.nhn?aid=0000001000");
		assertTrue(news.new MyWebClient().shouldOverrideUrlLoading(web, "mailto:desk@example.com"));
		assertEquals("mailto:desk@example.com", shadowOf(news).getNextStartedActivity().getDataString());
		assertNull(shadowOf(news).getNextStartedActivity());
		// With no app for the number itself, the dialer is offered it; no call is placed.
		Application app = RuntimeEnvironment.getApplication();
		ResolveInfo dialer = new ResolveInfo();
		dialer.activityInfo = new ActivityInfo();
		dialer.activityInfo.packageName = "dialer";
		dialer.activityInfo.name = "dialer.Dial";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0212345678")), dialer);
		// With checkActivities on, Robolectric throws for any started intent that nothing
		// resolves, so only the dial intent registered above can start.
		shadowOf(app).checkActivities(true);
		assertTrue(news.new MyWebClient().shouldOverrideUrlLoading((WebView) news.findViewById(R.id.web), "tel:0212345678"));
		assertEquals(Intent.ACTION_DIAL, shadowOf(news).getNextStartedActivity().getAction());
	}
}
