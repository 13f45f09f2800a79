package com.jalsavio.android.baseballlesson;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

import fragment.Menu_04;

/**
 * Hosts one section at a time in content_frame; the action bar's menu switches between them.
 * sub_menu names the section to show, so a restart (as after a favourite is deleted) comes back to
 * it.
 */
public class MainActivity extends SherlockFragmentActivity {

	public static final int MENU_LESSON = 1;
	public static final int MENU_NEWS = 2;
	public static final int MENU_ISSUE = 3;
	public static final int MENU_APPS = 4;
	public static final int MENU_FAVORITE = 9;

	public static int sub_menu = MENU_LESSON;
	public static String issue_title = "야구";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// No saved state: a restored section would lack its constructor's arguments, and
		// showSection rebuilds it from sub_menu anyway.
		super.onCreate(null);
		setContentView(R.layout.main);
		showSection(sub_menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, MENU_LESSON, 1, "레슨");
		menu.add(Menu.NONE, MENU_NEWS, 2, "뉴스");
		menu.add(Menu.NONE, MENU_ISSUE, 3, "이슈");
		menu.add(Menu.NONE, MENU_FAVORITE, 4, "즐겨찾기");
		menu.add(Menu.NONE, MENU_APPS, 5, "다른앱");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		showSection(item.getItemId());
		return true;
	}

	void showSection(int menu) {
		Fragment section;
		String title;
		switch (menu) {
		case MENU_NEWS:
			section = new ListViewNewsSearch("1");
			title = "뉴스";
			break;
		case MENU_ISSUE:
			section = new ListViewNewsSearch("100");
			title = issue_title;
			break;
		case MENU_FAVORITE:
			section = new ListViewNewsDB();
			title = "즐겨찾기";
			break;
		case MENU_APPS:
			section = new Menu_04();
			title = "다른앱";
			break;
		default:
			menu = MENU_LESSON;
			section = new ListViewNews2("2", "야구 레슨");
			title = getString(R.string.app_name);
			break;
		}
		sub_menu = menu;
		getSupportActionBar().setTitle(title);
		getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, section).commit();
	}

	@Override
	public void onBackPressed() {
		Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
		if (shown instanceof ListViewNews2) {
			((ListViewNews2) shown).onBackPressed();
		} else if (shown instanceof ListViewNewsDB) {
			((ListViewNewsDB) shown).onBackPressed();
		} else if (shown instanceof ListViewNewsSearch) {
			((ListViewNewsSearch) shown).onBackPressed();
		} else {
			super.onBackPressed();
		}
	}
}
