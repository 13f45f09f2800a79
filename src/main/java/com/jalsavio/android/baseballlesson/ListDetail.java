/*
 * Shows one video entry passed in through the Intent and lets the user play it, share it or star
 * it as a favourite. onCreate reads the extras, fetches the larger thumbnail, trims it and shows
 * it, fills the titles, wires the buttons and loads a banner ad. Checking the star calls insertDB,
 * which creates the golf_master table if sqlite_master lacks it, skips a link already stored, and
 * otherwise inserts link, title, source, thumb and the current time. The title, source, thumb and
 * link fields are set in onCreate and read later by the listeners.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ListDetail extends Activity{

	
	String title;
	String source;
	String thumb;
	String time;
	String link;

	String txtAll;

	Button back;

	// DB에저장하려면 필요한것들...
	Boolean isStart = false;
	String sql = "";
	String sql2 = "";

	private static final int DB_VERSION = 1;
	/**
	 * Table that insertDB checks for, creates and writes; the favourites adapter deletes from the
	 * same name.
	 */
	private static final String DB_TABLE = "golf_master";
	private static final String DB_NAME = "golf_db.db";

	/**
	 * Replaced with a new helper at the start of insertDB and again just before the insert.
	 */
	MCRMDataBaseHelper mHelper;
	SQLiteDatabase db2;

	ContentValues row;
	Cursor cursor;
	
	@Override
	public void onCreate(Bundle b) {
		super.onCreate(b);

		setContentView(R.layout.show_detail);

		Handler mHandler = new Handler();
		
		// Expects extras with "thumb", "title", "source", "time" and "link". Only the first
		// "|"-separated part of thumb is used.
		String thumb_imsi = getIntent().getExtras().getString("thumb");
		String imsi_thumb[] = thumb_imsi.split("\\|");
		thumb = imsi_thumb[0];
		String hd_thumb = "";
		// Requests the larger variant by swapping mqdefault for hqdefault; the thumb field keeps
		// the original, so a saved favourite stores the smaller URL.
		if(!thumb.contains("hqdefault")){
			hd_thumb = thumb.replace("mqdefault", "hqdefault");
		}else{
			hd_thumb = thumb;
		}
		
		
		
	      // The bitmap is returned directly, so onCreate does not go on until this fetch returns.
	      Bitmap topImage = ListViewNews2.getRemoteImage(hd_thumb);
          
          if (topImage != null) { // not fetched or not an image: no picture
              // The crop below needs a height above 80, or createBitmap throws; a 720-pixel-tall
              // picture keeps rows 40 through 679, 640 in all.
              int width  = topImage.getWidth();
              int height = topImage.getHeight();
              Log.d("check","width:" + width);
              Log.d("check","height:" + height);
          
              // 위아래 40px씩 잘라냄
              topImage = Bitmap.createBitmap(topImage, 0, 40, width, height-80);
          
              // Without a bitmap the ImageView keeps whatever the layout gives it.
              ImageView titleImage = (ImageView) findViewById(R.id.imageView1);
              titleImage.setImageBitmap(topImage);
          }

		
		// Read after the image step; the listeners below use these fields when clicked.
		link = getIntent().getExtras().getString("link");
		title = getIntent().getExtras().getString("title");
		source = getIntent().getExtras().getString("source");
		time = getIntent().getExtras().getString("time");
		
		TextView top_title1 = (TextView) findViewById(R.id.top_title_view);
		TextView top_title2 = (TextView) findViewById(R.id.top_title_view2);
		TextView tescription = (TextView) findViewById(R.id.display_content);
		Button play = (Button) findViewById(R.id.play);
		Button share1 = (Button) findViewById(R.id.share);
		Button share2 = (Button) findViewById(R.id.share2);
		CheckBox chkStar3 = (CheckBox) findViewById(R.id.btn_star3);
		
		chkStar3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				Log.d("check","isChecked: "+isChecked);
				// Only a change to checked inserts; unchecking leaves any stored favourite in
				// place.
				if(buttonView.getId() == R.id.btn_star3 && isChecked==true){
					Log.d("check", "즐겨찾기체크..");
					insertDB(link, title, source, thumb);   // DB에삽입
				}	
			}
		}); 		
		
		play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent  = new Intent(ListDetail.this, YoutubePlay.class);
				intent.putExtra("id", link);
				
				startActivity(intent);				
			}
		});		
		share1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The title, a space, then the watch URL built from the link as video id; subject,
				// title and chooser share one fixed label.
				txtAll = title + " "
				+ "https://youtube.com/watch?v=" + link;
						
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.addCategory(Intent.CATEGORY_DEFAULT);
				msg.putExtra(Intent.EXTRA_SUBJECT, "동영상공유");
				msg.putExtra(Intent.EXTRA_TEXT, txtAll);
				msg.putExtra(Intent.EXTRA_TITLE, "동영상공유");
				msg.setType("text/plain");
				startActivity(Intent.createChooser(msg, "동영상공유"));
			}
		});	
		
		share2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Shares the title followed by a store page URL, under a fixed app-name label.
				txtAll = title + " "
						+ "https://play.google.com/store/apps/details?id=com.jalsavio.android.golfmaster";
				Intent msg = new Intent(Intent.ACTION_SEND);
				msg.addCategory(Intent.CATEGORY_DEFAULT);
				msg.putExtra(Intent.EXTRA_SUBJECT, "골프마스터");
				msg.putExtra(Intent.EXTRA_TEXT, txtAll);
				msg.putExtra(Intent.EXTRA_TITLE, "골프마스터");
				msg.setType("text/plain");
				startActivity(Intent.createChooser(msg, "골프마스터"));
			}	
		});
		
		
		top_title1.setText(title);
		top_title2.setText(time);
		tescription.setText(source);


		
		// The ad view lives in this activity's own layout, so this call must come after
		// setContentView.
		getGoogleBanner2();
		
	}

	/**
	 * Stores one favourite unless a row with the same link already exists, and shows a toast for
	 * either outcome.
	 */
	public void insertDB(String link, String title,
			String source, String thumb) {

		// helper 생성
		mHelper = new MCRMDataBaseHelper(this);
		db2= mHelper.getReadableDatabase();

		// Looks the table up by name in sqlite_master; a count of 0 means it has to be created
		// before the duplicate query below can run.
		sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' and name = '"+DB_TABLE+"'";

		cursor = db2.rawQuery(sql, null);

		Log.d("check","db유무-체크-1");

		// The new table keeps link, title, source and thumb in text1 to text4; the adapter's
		// delete matches on text1.
		if( (cursor.moveToFirst()) && (cursor.getInt(0)==0) ){  // 테이블이 없는경우
			db2 = mHelper.getWritableDatabase();
			db2.execSQL("create table "
					+ DB_TABLE + "  (idx INTEGER PRIMARY KEY AUTOINCREMENT"
					+",text1"
					+" TEXT"                                  // link
					+",text2"
					+" TEXT"                             // title
					+",text3" 
					+" TEXT"                           // source
					+",text4" 
					+" TEXT"                           // thumb
                    +",date"
					+" TEXT"                              // date
					+");");
		}
		cursor.close();


		// ///////////////////////////////////////////////////////////////
		// 혹시 기존에 DB에저장되어있는 자료인지 확인... 즉 중복체크
		String sql_chk = "SELECT count(*) FROM " + DB_TABLE + " WHERE text1 = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(link)) + " ";
		Log.d("check","sql_chk: "+sql_chk);
		cursor = db2.rawQuery(sql_chk, null);
		if( (cursor.moveToFirst())){

			Log.d("check","DB자료있는지갯수: "+cursor.getInt(0));
			// A count of 0 means the link is new; any other count shows the already-registered
			// toast and writes nothing.
			if(cursor.getInt(0)==0){  // 중복 자료가 없는 경우
				// Closes the helper and opens a fresh writable database before the insert.
				mHelper.close();
				mHelper = new MCRMDataBaseHelper(this);
				db2 = mHelper.getWritableDatabase();

				row = new ContentValues();

	            // Zero-padded year.month.day hour:minute:second, so the stored times sort in date
	            // order as plain text.
	            SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy.MM.dd HH:mm:ss", Locale.KOREA );
	            Date currentTime = new Date ();
	            String dTime = formatter.format ( currentTime );


				Log.d("check","흑..2");
				row = new ContentValues();
				row.put("text1", link);
				row.put("text2", title);
				row.put("text3", source);
				row.put("text4", thumb);
				row.put("date", dTime);
				db2.insert(DB_TABLE, null, row);
				mHelper.close();
				db2.close();
				V.sToast(ListDetail.this, "즐겨찾기에 등록됐습니다");
			}else{
				V.sToast(ListDetail.this, "이미 등록된 자료입니다");
			}
		}
		// Closes the cursor from the duplicate query on both branches.
		cursor.close();
		db2.close();
		
		
	}	

	private void getGoogleBanner2(){

		// Loads a banner into mainLayout; the emulator and one listed device are registered to
		// receive test ads.
		AdView adView = (AdView)findViewById(R.id.mainLayout);
		AdRequest adRequest = new AdRequest.Builder()
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
		.addTestDevice("TEST_DEVICE_ID")
		.build();
		adView.loadAd(adRequest);
		
		
	}	
	
	@Override
	public void onBackPressed() {
		Log.d("check","초기화면 백키..1");
		finish();
	}
	
}
