/*
 * Plays one video chosen by the launching intent: onCreate reads the "type" extra to pick a source
 * (web URL, file path, raw resource id or assets path) and the "url" extra for where it is. It
 * hands that source to the layout's VideoView with a MediaController attached and starts playback.
 * The progress bar shows during setup and is hidden once playback is requested, and the completion
 * listener closes the activity when the video ends. Any exception during setup, including missing
 * extras, is caught and shown as a long toast. changeEncUrl percent-encodes the last path segment
 * of a URL in EUC-KR.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MoviePlay extends Activity {

	// 프로그레스 바
	private ProgressBar progressbar;

	String url;
	String xml_url;
	String strTitle;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("check", "여기-0");

		setContentView(R.layout.show_video_view_lecture);

		Log.d("check", "여기-1");

		// --- 프로그레스 바
		progressbar = (ProgressBar) findViewById(R.id.show_video_view_progressbar);
		progressbar.setVisibility(View.VISIBLE);

		Bundle extras = getIntent().getExtras();

		// 동영상을 실행시킬 위젯
		VideoView vv = (VideoView) findViewById(R.id.show_video_view_video);

		try {
			MediaController mc = new MediaController(this);
			mc.setAnchorView(vv); // vv -> 비디오뷰 객체
			vv.setMediaController(mc);

			Log.d("check", "여기-2");

			// 현재 액티비티를 실행시킨 인텐트로 전달된 값을 가져옴
			String type = extras.getString("type");
			xml_url = extras.getString("xml_url");
			strTitle = extras.getString("strTitle");

			// 비디오 종료시 인식하도록...
			vv.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					finish();

					Log.d("check", "비됴종료");
				}
			});

			// The prefix checks run in order, so a type of "https" also takes this branch, and the
			// string is parsed into a Uri rather than used as a file path.
			if (type.startsWith("http")) { // 인터넷에 있는 동영상을 실행한다
				String sUrl = extras.getString("url");
				Uri uri = Uri.parse(sUrl);

				Log.d("check", "type : " + type);
				Log.d("check", "sUrl : " + sUrl);

				vv.setVideoURI(uri);
			} else if (type.startsWith("sdcard")) { // SDCARD에 있는 동영상을 실행한다.
				String sUrl = extras.getString("url");
				Log.d("check", "type : " + type);

				vv.setVideoPath(sUrl);
			} else if (type.startsWith("data")) { // /data에 있는 동영상을 실행한다.
				String sUrl = extras.getString("url");
				vv.setVideoPath(sUrl);
			} else if (type.startsWith("raw")) { // res/raw에 있는 동영상을 실행한다.
				int iUrl = extras.getInt("url");
				Uri uri = Uri.parse("android.resource://" + getPackageName()
						+ "/" + iUrl);
				vv.setVideoURI(uri);
			} else if (type.startsWith("assets")) { // assets에 있는 동영상을 실행한다.
				String sUrl = extras.getString("url");
				vv.setVideoPath(sUrl);
			} else {
				String ex = "동영상 유형 및 경로를 지정해 주십시오.";
				Toast.makeText(this, ex, Toast.LENGTH_SHORT).show();
				return;
			}

			vv.requestFocus();

			// If the media isn't prepared yet, VideoView keeps the start and the seek to 0 as
			// pending requests and applies them once it is prepared.
			vv.start();
			vv.seekTo(0);

			// --- 프로그레스 바 : 사라지게~ ~
			progressbar.setVisibility(View.GONE);

		} catch (Exception e) {
			String ex = "Intent Exception(예외발생): " + e;

			Toast.makeText(this, ex, Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onDestroy() {
		try {
			Log.d("check", "ShowLectureSecond-onDestroy오냐?");
		} catch (Exception e) {
		}

		super.onDestroy();
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("check", "MoviePlay onStop");
	}

	// --- 화면방향 설정 : 2 = 가로 고정, 1 = 세로 고정, 그 외 = 센서에 따름
	private static void setActivityOrientation(Activity activity, int preferenceOrientation) {

		if (preferenceOrientation == 2) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else if (preferenceOrientation == 1) {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		} else {
			if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
			}
		}
	}

	//--- 화면방향센서 관련
	@Override
	public void onConfigurationChanged(final Configuration nc) {
		super.onConfigurationChanged(nc);

		switch (nc.orientation) {
		default:
			return;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		finish();
		Log.d("check", "MoviePlay-onBackPressed");
	}

	public void commonBack(String parentActivityId, String activityId) {
		Log.d("check", "여기-66 parentActivityId: " + parentActivityId
				+ " activityId: " + activityId);

	}

	String changeEncUrl(String changeUrl) {

		String sUrl = changeUrl.substring(0, changeUrl.lastIndexOf("/") + 1);
		String eUrl = changeUrl.substring(changeUrl.lastIndexOf("/") + 1,
				changeUrl.length());

		try {
			eUrl = URLEncoder.encode(eUrl, "EUC-KR").replace("+", "%20");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		return sUrl + eUrl;
	}
}
