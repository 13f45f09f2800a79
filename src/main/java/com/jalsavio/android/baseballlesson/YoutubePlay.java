package com.jalsavio.android.baseballlesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Plays the video whose id comes in the "id" extra, through the video service's embed page.
 */
public class YoutubePlay extends Activity {

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView web = new WebView(this);
		web.getSettings().setJavaScriptEnabled(true);
		setContentView(web);
		web.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("id"));
	}
}
