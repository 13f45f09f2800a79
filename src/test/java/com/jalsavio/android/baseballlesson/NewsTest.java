package com.jalsavio.android.baseballlesson;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(AppRunner.class)
public class NewsTest {

	MainActivity activity;
	ListView list;

	void open(int menu) throws Exception {
		C.FAVORITES = new ArrayList<HashMap<String, String>>();
		MainActivity.sub_menu = menu;
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) activity.findViewById(R.id.show_list_search);
		Wait.until(() -> list.getAdapter() != null && list.getChildCount() > 0);
	}

	ListItemNewsSearch row(int position) {
		return (ListItemNewsSearch) list.getAdapter().getItem(position);
	}

	int rows() {
		return list.getAdapter().getCount() - list.getFooterViewsCount();
	}

	@Test
	public void homeListsTheLatestArticlesAndARowOpensItsArticle() throws Exception {
		open(MainActivity.MENU_NEWS);
		assertEquals(10, rows());
		assertEquals(0, list.getFooterViewsCount());
		assertEquals("반도체 수출 증가", row(0).title);
		assertEquals("한국경제", row(0).source);
		assertEquals("2015.09.30 23:10", row(0).time);
		assertEquals("http://m.news.naver.com/read.nhn?aid=0000001022", row(0).link);

		list.getChildAt(0).findViewById(R.id.show_list_cell_subtitle).performClick();
		Intent article = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivitySearchDetail.class.getName(), article.getComponent().getClassName());
		assertEquals(row(0).link, article.getStringExtra("url"));
		assertEquals("반도체 수출 증가", article.getStringExtra("title"));
	}

	@Test
	public void searchKeepsTheWordAsASuggestionAndMoreAddsPageTwoUntilANewSearch() throws Exception {
		open(MainActivity.MENU_NEWS);
		CustomAutoCompleteTextView text = (CustomAutoCompleteTextView) activity.findViewById(R.id.search_text);
		activity.findViewById(R.id.search_button).performClick();
		assertEquals("검색글자를 입력하셔야 합니다", ShadowToast.getTextOfLatestToast());

		text.setText("야구");
		activity.findViewById(R.id.search_button).performClick();
		Wait.until(() -> list.getFooterViewsCount() == 1);
		assertEquals(15, rows());
		assertEquals("야구신문 ", row(0).source);
		assertEquals(" 2015.09.28 19:23", row(0).time);

		ListViewNewsSearch news = (ListViewNewsSearch) MainActivityTest.shown(activity);
		news.btnLoadMore.performClick();
		assertEquals(0, rows()); // the list lets go of its rows while they change off the main thread
		Wait.until(() -> rows() == 20);

		// A new search starts again at page 1 of its own hits.
		text.setText("투수");
		activity.findViewById(R.id.search_button).performClick();
		assertEquals(0, rows());
		Wait.until(() -> list.getFooterViewsCount() == 0);
		assertEquals(2, rows());
		assertEquals("신인 투수 첫 완봉승", row(0).title);

		// Reopened with nothing in memory, the section offers the words kept in its history file.
		open(MainActivity.MENU_NEWS);
		CustomAutoCompleteTextView reopened = (CustomAutoCompleteTextView) activity.findViewById(R.id.search_text);
		reopened.showDropDown();
		Wait.until(() -> reopened.isPopupShowing() && reopened.getAdapter().getCount() == 2);
		reopened.setListSelection(0);
		reopened.performCompletion();
		assertEquals("야구", reopened.getText().toString());
	}

	@Test
	public void issueNewsSearchesTheIssueTitle() throws Exception {
		open(MainActivity.MENU_ISSUE);
		assertEquals(MainActivity.issue_title, ((CustomAutoCompleteTextView) activity.findViewById(R.id.search_text)).getHint().toString());
		assertEquals(15, rows());
		assertEquals("야구 대표팀 명단 발표 후속", row(0).title);
	}
}
