/*
 * Shows one news article inside a WebView: onCreate reads the article path and its metadata from
 * the launching intent, builds an absolute address, wires the toolbar buttons and calls
 * getWebView. getWebView posts a runnable that sets up the WebView and starts a background thread
 * running HTMLParsing4. HTMLParsing4 downloads the page, cuts out the article column, wraps it in
 * a fixed head and closing tags, and hands the result to the main thread for display; when there
 * is no article column, or the column holds a video area, it opens the address in another app
 * instead. The favorite button stores the article in the news_master SQLite table, creating the
 * table first if needed, and the share button sends the title and address as plain text. Static
 * fields hold the context, database handle, cursor and row shared between these methods.
 */
package com.jalsavio.android.baseballlesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.gesture.GestureOverlayView;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.Browser;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

public class WebViewActivityNewsDetail extends Activity implements GestureOverlayView.OnGestureListener {
	static int intBackground = R.drawable.back_for_waiting;
	static int intLinstIcon = R.drawable.icon01_list_icon;
	static int intListButton = R.drawable.icon01_list_button;
	static String strTitle = "";
	/**
	 * Base context saved in onCreate; it is used for toasts and for starting the external viewer,
	 * which is why that intent carries FLAG_ACTIVITY_NEW_TASK, since this context is not an
	 * Activity.
	 */
	public static Context context;
	public static String strAppVer;
	public static PackageManager pm;
	public static String strAppId;
	String url;
	String gubun;
	String webUrl;
	View v;
	LinearLayout lineBottom;
	WebView mWeb;
	MediaPlayer player;

	// Handler
	Handler handler;
	
	private String HTMLStr ;
	private int searchCnt;
	private String newAdd;
	int page_cnt = 0;
	ArrayList<String> arraylist ;
	/**
	 * Full document built by HTMLParsing4 on the worker thread and read later inside the
	 * main-thread runnable it posts.
	 */
	String html_total = "";
	ProgressDialog dialog;
	ProgressDialog dialog2;
	private Source source;
	ImageView searchImage ;
	 
	private InputMethodManager imm;
	
	String news_thumb;
	String news_source;
	String title;

	ProgressBar progressbar;
	ProgressBar progressbar1;
	//-------------------------DB 선언부-----------------------------
	public static MCRMDataBaseHelper mHelper;
	public static SQLiteDatabase db;
	public static Cursor cursor;
	/**
	 * Favorites table name, used both by the existence check in check_database1 and by
	 * insert_database.
	 */
	private static final String DB_TABLE1 = "news_master";
	public static ContentValues row ;
	Button back ;
	Button forward ;
	Button favorite ;
	Button share ;
	Button home;
	Button close;

	public WebViewActivityNewsDetail() {

	}
	
	/**
	 * onCreate assigns gubun again from the intent extras, so a value passed here does not survive
	 * onCreate.
	 */
	public WebViewActivityNewsDetail(String gubunReceive){
		gubun = gubunReceive;
	}
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.show_web_view2);

		context = getBaseContext();

		// 효과음 
		player = MediaPlayer.create(WebViewActivityNewsDetail.this, R.raw.arrow);
		// Installs a thread policy that permits network access on the main thread and turns on no
		// other detection.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
		StrictMode.setThreadPolicy(policy); 

		 
		// 프로그레스 바 설정
		progressbar = (ProgressBar) findViewById(R.id.show_list_search_progressbar);


		// 자동 버전 세팅
		pm = this.getPackageManager();
	    strAppId = this.getPackageName();
	    try {
			strAppVer = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	    

		// getExtras() must return non-null, so the launching intent has to carry extras; url,
		// gubun, title, news_source and news_thumb are all read from it.
		url = getIntent().getExtras().getString("url");
		gubun = getIntent().getExtras().getString("gubun");
		 
		// 현재는 상대 경로로 해서 아래와 같이 조작
		url = "http://m.news.naver.com"+url;

		Pattern p = Pattern.compile("http://");
		Matcher m = p.matcher(url);    

		if(m.find(1)){
			url = url.replaceAll("http://m.news.naver.com","");
		} 

		// 즐겨찾기 DB 저장용
		title = getIntent().getExtras().getString("title");
		news_source = getIntent().getExtras().getString("news_source");
		news_thumb = getIntent().getExtras().getString("news_thumb");

		TextView view1 = (TextView)findViewById(R.id.show_web_view_title_text);
		Log.d("check","webView-url:"+url);
		
		// This listener only finishes the activity; it is replaced below, because a view keeps one
		// click listener.
		back = (Button) findViewById(R.id.web_back);
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				WebViewActivityNewsDetail.this.finish();
		}});

		// 하드웨어 가속
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED); 
		}
		

		// 키보드 세팅
		imm = (InputMethodManager) this.getSystemService(Activity.INPUT_METHOD_SERVICE);

		 
		Log.d("check","여기-1");
		mWeb = (WebView) findViewById(R.id.web);
		
		lineBottom = (LinearLayout) findViewById(R.id.bottomLayout);

		// Fits the page to the screen width and allows pinch and built-in zoom controls.
		mWeb.getSettings().setLoadWithOverviewMode(true);			
		mWeb.getSettings().setUseWideViewPort(true);
		mWeb.getSettings().setBuiltInZoomControls(true);
		mWeb.getSettings().setSupportZoom(true);

		// Temporary client; the runnable in getWebView sets a new client that replaces it once it
		// runs.
		mWeb.setWebViewClient(new MyWebClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.d("check","여기체크-onPageFinished");
				Log.d("check","url:"+url);
			}
		});
		
		
		

		// 기본 버튼
		 
		back = (Button) findViewById(R.id.web_back);
		// The back button now steps back in WebView history, or shows a toast when there is no
		// earlier page.
		back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {

				player.start();
				if (mWeb.canGoBack()) {
					mWeb.goBack();
				}else{
					V.sToast(context, "이동할 페이지가 없습니다");
				}

			}
		});
		
		 
		forward = (Button) findViewById(R.id.web_forward);
		forward.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				player.start();
				if (mWeb.canGoForward()) {
					mWeb.goForward();
				}else{
					V.sToast(context, "이동할 페이지가 없습니다");
				}

			}
		});
		 
		// Opens the favorites database, makes sure the table exists, then inserts the row; the
		// insert needs the table, so the check must run first.
		favorite = (Button) findViewById(R.id.web_fav);
		favorite.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				player.start();
				 
				
				//기사 즐겨찾기에 등록
				mHelper = new MCRMDataBaseHelper(context);
				db = mHelper.getReadableDatabase();
				// 즐겨찾기 테이블 만들기
				check_database1();
				
				// DB에 저장
				insert_database();
				

			}
		});
		 
		share = (Button) findViewById(R.id.share);
		share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				player.start();
				// 공유하기
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				  
				sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, title);
				sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
				// EXTRA_TEXT carries the final absolute address built in onCreate, not the raw
				// path from the intent.
				sendIntent.putExtra(Intent.EXTRA_TEXT, url);
			
				sendIntent.setType("text/plain");
				startActivity(sendIntent);
				
			}
		});
		
		close = (Button) findViewById(R.id.web_close);
		close.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				
				player.start();
		    	finish();
		

			}
		});
		

		getWebView(url);
		 
		Log.d("check","여기-2");
		 

	}


	
	/**
	 * Counts the entries in sqlite_master whose type is table and whose name is news_master; the
	 * count is 0 or 1. When it is 0, the table is created on a writable handle.
	 */
	public void check_database1(){

		SQLiteDatabase db = mHelper.getReadableDatabase();

		String sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' and name = '"+DB_TABLE1+"'";
		cursor =  db.rawQuery(sql, null);

		if (cursor.moveToFirst()) {
			Log.d("check","설정 count: " + cursor.getInt(0));


			if(cursor.getInt(0)==0){
				db = mHelper.getWritableDatabase();
				// idx is an autoincrement key; text1 through text4 hold the url, title, source and
				// thumbnail, in the order insert_database writes them.
				db.execSQL("create table "+DB_TABLE1+" "
						+" (idx INTEGER PRIMARY KEY AUTOINCREMENT,"
						+"text1 TEXT,"
						+"text2 TEXT,"
						+"text3 TEXT,"
						+"text4 TEXT,"
						+"date TEXT"
						+");");
			}

			db.close();

		}
		cursor.close();

	}

	 
	/**
	 * Creates its own helper and writable handle, replacing the static ones set by the favorite
	 * button, and closes both once the row is written.
	 */
	public void insert_database(){

		Log.d("check","흠..1");
		mHelper = new MCRMDataBaseHelper(context);

		db = mHelper.getWritableDatabase();
		row = new ContentValues();


		// The fixed-width, most-significant-first format makes a plain text sort of the date
		// column match time order.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA);

		Date currentTime = new Date();

		String dTime = formatter.format ( currentTime );

		Log.d("check","흠..2");
		row = new ContentValues();
		row.put("text1",url);  // URL
		row.put("text2",title);  	//Title
		row.put("text3",news_source);  	// source
		row.put("text4",news_thumb);  	// thumbnail

		row.put("date",dTime);
		// The toast below is shown whatever value insert returns.
		db.insert(DB_TABLE1, null, row);

		mHelper.close();

		db.close();

		V.sToast(context, "즐겨찾기에 등록됐습니다");  

	}
	
	
	
	/**
	 * The article is loaded by HTMLParsing4 from the url field; the parameter here is not passed
	 * on.
	 */
	public void getWebView(String url){
		
		// 웹뷰 설정 후 HTMLParsing4 로 기사 HTML을 파싱해 표시

		// 실행부
		Handler delayHandler = new Handler();
		Runnable htmlRunnable = new Runnable() {
			 
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run() {
				 
				mWeb.getSettings().setLoadWithOverviewMode(true);			
				mWeb.getSettings().setUseWideViewPort(true);
				
				mWeb.setVerticalScrollbarOverlay(true);
				mWeb.getSettings().setJavaScriptEnabled(true);
		        mWeb.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		        mWeb.getSettings().setSaveFormData(true);
		        mWeb.getSettings().setSavePassword(true);
				mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
				mWeb.getSettings().setSupportMultipleWindows(true);

				// The article is fetched off the main thread; HTMLParsing4 hands it to the
				// WebView on the main thread.
				new Thread() {
					public void run() {
						HTMLParsing4(searchCnt,newAdd);
					}
				}.start();


				// 페이지 로드 실패 시 안내 후 종료
				mWeb.setWebViewClient(new MyWebClient(){


					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						super.onPageStarted(view, url, favicon);

					}
					@Override
					public void onPageFinished(WebView view, String url) {
						 
						Log.d("check","여기체크-onPageFinished");
						
					}

					@Override
					public void onReceivedError(WebView view, int errorCode, String description,String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);
						switch(errorCode) {
						case WebViewClient.ERROR_AUTHENTICATION :
						case WebViewClient.ERROR_BAD_URL:
						case WebViewClient.ERROR_CONNECT:
						case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
						case WebViewClient.ERROR_FILE:
						case WebViewClient.ERROR_FILE_NOT_FOUND:
						case WebViewClient.ERROR_HOST_LOOKUP:
						case WebViewClient.ERROR_IO:
						case WebViewClient.ERROR_PROXY_AUTHENTICATION:
						case WebViewClient.ERROR_REDIRECT_LOOP:
						case WebViewClient.ERROR_TIMEOUT:
						case WebViewClient.ERROR_TOO_MANY_REQUESTS:
						case WebViewClient.ERROR_UNKNOWN:
						case WebViewClient.ERROR_UNSUPPORTED_AUTH_SCHEME:
						case WebViewClient.ERROR_UNSUPPORTED_SCHEME:

							mWeb.loadUrl("about:blank");
							AlertDialog.Builder alert = new AlertDialog.Builder(WebViewActivityNewsDetail.this);
							alert.setPositiveButton("확인", new DialogInterface.OnClickListener() {
  
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									WebViewActivityNewsDetail.this.finish();
								}
							});
 
							alert.setMessage("네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
							alert.show();
							break;
						}
					}

					
				});

				// JS alert를 다이얼로그로 표시
				mWeb.setWebChromeClient(new WebChromeClient() {
		            @Override
		            public boolean onJsAlert(WebView view, String url, String message, 
		                    final JsResult result) {
		                new AlertDialog.Builder(WebViewActivityNewsDetail.this)    
		                    .setMessage(message) 
		                    .setPositiveButton(android.R.string.ok, 
		                        new DialogInterface.OnClickListener() {      
		                            public void onClick(DialogInterface dialog, 
		                                    int which) {                
		                                result.confirm();                
		                            }            
		                        })    
		                    .setCancelable(false)     
		                    .create()     
		                    .show();
		                return true;
		            };
		        });
				
				
		        // 다운로드 관련
		        mWeb.setDownloadListener(new DownloadListener() {

		            @Override
		            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		                Log.d("check", "onDownloadStart..");
		                // Downloads are handed to whichever app handles ACTION_VIEW for the
		                // download address.
		                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		            }
		        });


			}
		};

		// The handler belongs to the main thread, so a delay of 0 still queues the runnable to run
		// after onCreate returns.
		delayHandler.postDelayed(htmlRunnable, 0);


}


	/**
	 * Stores cnt+1 under "search_cnt2" in the "User" preferences and returns it, e.g. 4 stores and
	 * returns 5.
	 */
	public int cntSet(int cnt){
		SharedPreferences settings = getSharedPreferences("User",
				Activity.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		cnt = cnt+1;
		prefEditor.putInt("search_cnt2", cnt);
		prefEditor.commit();
		return cnt;
	}



	class MyWebClient extends WebViewClient  
	{  
		

		// http:// 가 아닌 주소는 외부 앱으로 넘김
		@Override 
		public boolean shouldOverrideUrlLoading(WebView view, String url)  
		{  
			Log.d("check", "여기는동영상..1");
			boolean handled = false;
			
			if (!url.startsWith("http://")) {
		    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
		    intent.addCategory(Intent.CATEGORY_BROWSABLE);

		    intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

		    	intent.addCategory(Intent.CATEGORY_BROWSABLE);

		    	intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());

			    try {
			        startActivity(intent);
			        handled = true;
			    } catch (ActivityNotFoundException ex) {
			    }
			    // Opened: the intents below are only for a link that nothing opened.
			    if (handled) return true;
			    	if (url.startsWith("sms:")) {
			    		Intent i = new Intent(Intent.ACTION_SENDTO,Uri.parse(url)); 
			    		startActivity(i);
						handled = true; 
						    	 
					}else if (url.startsWith("tel:")) {
						Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url)); // the user places the call  
					    startActivity(i); 
					    handled = true; 
					}else if (url.startsWith("mailto:")) {
						Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url)); 
						startActivity(i);
					    handled = true; 
					}else{

						 try {
						        startActivity(intent);
						        handled = true;
						    } catch (ActivityNotFoundException ex2) {

						    }
					}
        }  
			return handled;
		}  
		@Override 
		public void onPageFinished(WebView view, String url)  
		{  
			Log.d("check", "여기는동영상..3");
			super.onPageFinished(view, url);  
		}  
	};    
	
	/**
	 * Runs on the worker thread started in getWebView; it reads the url field and does not use its
	 * parameters.
	 */
	private void HTMLParsing4(int sCnt,String newAdd){


		URL nURL = null;
		try {
			nURL = new URL(url);
		} catch (MalformedURLException e2) {
			e2.printStackTrace();
		}
		HTMLStr = null;
		InputStream html = null;
		try {
			// A null nURL, from a malformed address, makes openStream throw, and that lands in
			// this catch too.
			html = nURL.openStream();
		} catch (Exception e1) {
			e1.printStackTrace();
			// No address or no page: handled below as a page without a body.
			html = new ByteArrayInputStream(new byte[0]);
		}
		try {
			// Source reads the whole reader as UTF-8; an empty stream yields a Source with no
			// elements, so tbox below is empty.
			source = new Source(new InputStreamReader(html,"UTF-8"));
			html.close();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		// The head pulls remote stylesheets, a local asset script and remote scripts, then opens
		// three wrapper divs that the three closing tags in html_end match.
		String html_head = "<html lang='ko'><head>";
		html_head += "<meta charset='utf-8'>";
		html_head += "<meta name='viewport' content='width=device-width,initial-scale=1.0,maximum-scale=2.0,minimum-scale=1.0,user-scalable=yes,target-densitydpi=medium-dpi'/>";
		html_head += "<link rel='stylesheet' type='text/css' href='http://static.news.naver.net/mnews/resources/20150618_140052/css/generated/articleread.css' />";
		html_head += "<link rel='stylesheet' type='text/css' href='http://static.news.naver.net/mnews/resources/20150618_140052/css/e.css' />";
		html_head += "<link rel='stylesheet' type='text/css' href='http://news.like.naver.com/css/likeItButton_NEWS.css?20150618_140052'/>";
		html_head += "<script src='file:///android_asset/load.js' type='text/javascript'></script>";
		
		html_head += "<script type='text/javascript' src='http://static.news.naver.net/mnews/resources/20150825_182121/js/generated/jindo.mobile.min.js'></script>";
		html_head += "<script type='text/javascript' src='http://static.news.naver.net/mnews/resources/20150825_182121/js/generated/jindo.mobile.component.js'></script>";
		html_head += "<script type='text/javascript' src='http://static.news.naver.net/mnews/resources/20150825_182121/js/generated/default.dependency.js'></script>";
		html_head += "</head><body class=''>";
		html_head += "<div id='ct' role='main' class='news r_end fs1'>";
		html_head += "<div class='responsive_wrap'>";
		html_head += "<div class='responsive_col1'>";
		
		String html_body = "";
		
		String html_end = "</div></div></div></body></html>";
		
		source.getAllElements("div");

		final List<Element> tbox= source.getAllElementsByClass("responsive_col1");
		// Only the inner content of the first element with class responsive_col1 is kept.
		if(tbox.size()>0){
			// getContent() Element 내부의 콘텐츠를 가져온다
			html_body = tbox.get(0).getContent().toString();		
			// 지연 로딩용 data-src 를 src 로 바꿈
			html_body = html_body.replaceAll("<img id=\"img1\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img2\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img3\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img4\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img5\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img6\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img7\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img8\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img9\" data-src","<img src");
			html_body = html_body.replaceAll("<img id=\"img10\" data-src","<img src"); 
			
			
		}
		
		// Keeps only the text before the first button block, e.g. "A<div class=\"ends_btn\">B"
		// becomes "A".
		if(html_body.contains("<div class=\"ends_btn\">")){
			String[] d1 = html_body.split("<div class=\"ends_btn\">");
			html_body = d1[0];
		}
		
		html_total = html_head + html_body + html_end;

		Log.d("check","html_total:"+html_total);
		
		final int SDK_INT = Build.VERSION.SDK_INT;
		Log.d("check","SDK_INT:"+SDK_INT);
		final String body = html_body;
		// The WebView and the activity are used on the main thread only.
		runOnUiThread(new Runnable() {
			public void run() {
				// Newer platforms load through loadDataWithBaseURL and older ones through
				// loadData; both branches send the same cases to the external viewer.
				if(SDK_INT>Build.VERSION_CODES.GINGERBREAD){
					// No article column, or a video area in it, means the page cannot be shown
					// here, so this activity finishes and the address opens in another app; finish
					// only marks the activity, so the start below still runs.
					if(tbox.size()==0||body.contains("div id=\"video_area")){

						finish();

						// 본문이 없거나 동영상이면 외부 앱으로 연다
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri u = Uri.parse(url);
						i.setData(u);
						WebViewActivityNewsDetail.this.context.startActivity(i);


					}else{

						// As given: loadData would read '%' and '#' in the page as URL escapes.
						mWeb.loadDataWithBaseURL(null, html_total, "text/html; charset=UTF-8", "UTF-8", null);
					}

				}else{
					if(tbox.size()==0||body.contains("div id=\"video_area")){

						finish();

						// 본문이 없거나 동영상이면 외부 앱으로 연다
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						Uri u = Uri.parse(url);
						i.setData(u);
						WebViewActivityNewsDetail.this.context.startActivity(i);


					}else{

				 
						// Older platforms load the same document through loadData with a plain
						// text/html type.
						mWeb.loadData(html_total, "text/html", "UTF-8");
					}

				}
			}
		});
		
		Log.d("check","HTMLParsing4-끝");
		
	}

	 

	@Override
	protected void onDestroy() {
		// Frees the click-sound player created in onCreate; every button listener calls start on
		// it, so it lives as long as the activity.
		player.release();
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {  
		Log.d("check","초기화면 백키..1");
		 
		 // The back key closes the screen at once and does not step through WebView history; the
		 // toolbar back button does that.
		 finish();

	}   

	// 구글 배너 광고
	private void getGoogleBanner2(){
 
		 
		// Builds a request that marks the emulator and one named device as test devices, then
		// loads it into the AdView found by that id.
		AdView adView = (AdView) findViewById(R.id.mainLayout);
		AdRequest adRequest = new AdRequest.Builder()
		    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)     // 테스트용으로 휴대폰들도 추가 가능
		    .addTestDevice("TEST_DEVICE_ID")        // Get it from the debug log
		    .build();
		
		adView.loadAd(adRequest);
	    
	     
	}
	

	// 키보드 컨트롤러
	public void softKeyBoardControl(EditText et, Boolean b){

		// true shows the keyboard for et; false hides it, using et's window token.
		if(b){
			InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
			inputMethodManager.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
		}else{
			InputMethodManager mgr = (InputMethodManager)getSystemService(Activity.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}
	 



	/**
	 * The gesture callbacks below only write a log line.
	 */
	@Override
	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
		Log.d("check","onGestureStarted...");
	}



	@Override
	public void onGesture(GestureOverlayView overlay, MotionEvent event) {
		Log.d("check","onGesture...");
	}



	@Override
	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
		Log.d("check","onGestureEnded...");
	}



	@Override
	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
		Log.d("check","onGestureCancelled...");
	}




}
