/*
 * Shows a prompt dialog with a banner ad over this activity. Each button dismisses the dialog, and
 * the dismiss listener then finishes the activity. Save stores "YES" through
 * Settings.saveUserData3 and opens the app's Play Store page, cancel starts MainActivity, and
 * finish only closes. Back presses that reach the activity are only logged.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import common.Settings;

public class ShowAdmob extends Activity {

	WebView mWeb;

	// --- 다이얼로그
	String save_estimate_yn;
	Dialog msgDialog2 = null;

	Context context;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_admob);

		// --- 다이얼로그(시작)
		msgDialog2 = new Dialog(this);// Dialog 생성
		msgDialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);// 타이틀 삭제
		msgDialog2.setContentView(R.layout.dialog_myapp); // xml
														// layout
														// 파일
		msgDialog2.show();// dialog 실행

		Button save = (Button) msgDialog2.findViewById(R.id.save);
		Button cancel = (Button) msgDialog2.findViewById(R.id.cancel);
		Button finish = (Button) msgDialog2.findViewById(R.id.finish);

		save.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {

				Settings.saveUserData3(ShowAdmob.this, "YES");
				// If no app can handle the market: URI, startActivity throws and the toast is
				// shown; the dismiss below runs in either case, and its listener calls finish
				// again.
				try {
					finish();
					Uri uri = Uri
							.parse("market://details?id=com.jalsavio.android.baseballlesson");
					Intent in = new Intent(Intent.ACTION_VIEW, uri);
					in.setData(uri);
					ShowAdmob.this.startActivity(in);

				} catch (Exception e) {
					Toast.makeText(ShowAdmob.this,
							"이동실패 Play스토어에서 직접 업데이트 하셔야 합니다", Toast.LENGTH_SHORT).show();
				}

				msgDialog2.dismiss();

			}
		});
		cancel.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {

				msgDialog2.dismiss();

				// The dismiss() above has already fired the listener, so this activity finishes
				// while MainActivity is being started.
				startActivity(new Intent(ShowAdmob.this, MainActivity.class));
			}
		});

		finish.setOnClickListener(new android.view.View.OnClickListener() {
			public void onClick(View v) {

				msgDialog2.dismiss();
				finish();
			}
		});

		// ----[[ 가로형 배너광고
		getGoogleBanner2();
		// ----]]

		msgDialog2.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				Log.d("check", "팝업닫힌거 인식...");
				finish();
			}
		});

		// --- 다이얼로그(끝)
	}

	@Override
	protected void onDestroy() {
		// The prompt goes with the activity; its listener would finish the activity, as on a turn.
		msgDialog2.setOnDismissListener(null);
		msgDialog2.dismiss();
		super.onDestroy();
	}

	public void mOnClick(View v) {
		switch (v.getId()) {
		case R.id.btnback:
			finish();
			break;
		}
	}

	/**
	 * The AdView is looked up inside the dialog's content, so this must run after
	 * msgDialog2.setContentView. Requests from the emulator or the listed device id receive test
	 * ads.
	 */
	private void getGoogleBanner2() {
		// ---[[ 가로형 배너광고
		AdView adView2 = (AdView) msgDialog2.findViewById(R.id.mainLayout2);
		// Create an ad request. Check logcat output for the hashed device ID to
		// get test ads on a physical device.
		AdRequest adRequest2 = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("TEST_DEVICE_ID2").build();

		// Start loading the ad in the background.
		adView2.loadAd(adRequest2);
		// ---]]
	}

	// 뒤로가기 키는 무시하고 로그만 남긴다
	@Override
	public void onBackPressed() {
		Log.d("check", "ShowAdmob-onBack..");
	}

	class MyWebClient extends WebViewClient {
		/**
		 * Returning true after loadUrl keeps every link inside the same WebView instead of passing
		 * it to another app.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
	}
}
