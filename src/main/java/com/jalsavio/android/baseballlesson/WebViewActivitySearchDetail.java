/*
 * Shows one news article chosen elsewhere. onCreate reads the url, title, news_source and
 * news_thumb extras, wires the bottom button bar and calls getWebView. getWebView posts a runnable
 * to the main thread that configures the WebView, installs the link, error, alert and download
 * handlers, and starts a background thread running HTMLParsing4. HTMLParsing4 downloads the page,
 * keeps the content of the first element with class responsive_col1, wraps it in a fixed head and
 * posts it back to the main thread to load; with no match the original URL is loaded instead. The
 * favorite button stores the four extras with a timestamp through check_database1 then
 * insert_database.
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

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

/**
 * The four gesture callbacks at the end of the class only log.
 */
public class WebViewActivitySearchDetail extends Activity implements GestureOverlayView.OnGestureListener {
	
	WebView mWeb;
	String webUrl;
	Button close,back,share,favorite,forward;
	ImageView searchImage;
	private int searchCnt;	
	private Source source;
	private String HTMLStr;
	String url,title,news_source,news_thumb,total_cnt;
	int page_cnt=0;
	ProgressDialog dialog,dialog2;
	private String newAdd;
	private InputMethodManager imm;

	/**
	 * Static and so shared by every instance; each favorite click replaces mHelper and db with
	 * fresh ones.
	 */
	public static MCRMDataBaseHelper  mHelper;
	public static SQLiteDatabase     db;
	public static ContentValues      row;
	public static Cursor          cursor;
	/**
	 * Set in onCreate to the base context and used for the database helper and the confirmation
	 * toast.
	 */
	public static Context context;
	/**
	 * The same table name is used both by the existence check in sqlite_master and by the insert.
	 */
	private static final String DB_TABLE1="news_master";
	MediaPlayer player;
	/**
	 * Holds the page last built by HTMLParsing4; it is written on the background thread and read
	 * by the runnable that method posts to the main thread.
	 */
	String html_total="";
	
	
	View v;
	ProgressBar progressbar,progressbar1;
	LinearLayout lineBottom;
	Handler handler;
	ArrayList<String> arraylist;
	
	static String strTitle="";	
	static int intBackground=R.drawable.back_for_waiting;
	static int intLinstIcon=R.drawable.icon01_list_icon;
	static int intListButton=R.drawable.icon01_list_button;
	
	public static PackageManager pm;		
	public static String strAppId,strAppVer;
	
	String gubun;
	
	public WebViewActivitySearchDetail() {
    }

	/**
	 * gubun is assigned only through this constructor.
	 */
	public WebViewActivitySearchDetail(String gubunReceive) {
		gubun=gubunReceive;
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_web_view2);
		context = this.getBaseContext();
		
		// Relaxes the main-thread network check; the article fetch itself runs on a separate
		// thread in getWebView.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
		StrictMode.setThreadPolicy(policy);
		
		progressbar =(ProgressBar) findViewById(R.id.show_list_search_progressbar);
		
		//패키지 매니저
		pm = this.getPackageManager();
		
		//버전과 아이디 가져오기
		strAppId = this.getPackageName();
		try {
			strAppVer =  this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} 
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		// The starting intent must carry extras: url is loaded, shared and stored, title is shared
		// and stored, and news_source and news_thumb are only stored.
		url = getIntent().getExtras().getString("url");
		title = getIntent().getExtras().getString("title");
		news_source = getIntent().getExtras().getString("news_source");
		news_thumb = getIntent().getExtras().getString("news_thumb");
		TextView   view1 = (TextView) findViewById(R.id.show_web_view_title_text);
	    Log.d("check", "webView-url:"+url);
	    
	    back=(Button)findViewById(R.id.web_back);
	    // This finish listener is replaced below when the same web_back button gets its
	    // history-back listener.
	    back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    
	    //하드웨어 가속 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}	
		
		imm= (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		Log.d("check", "여기-1");
		mWeb = (WebView) findViewById(R.id.web);
		lineBottom=(LinearLayout) findViewById(R.id.bottomLayout);
		mWeb.getSettings().setLoadWithOverviewMode(true);
		mWeb.getSettings().setUseWideViewPort(true);	
		
		// This client opens a progress dialog on each page start, but getWebView's runnable swaps
		// in another client before any load, because the page is loaded only from a task posted
		// after that runnable returns.
		mWeb.setWebViewClient(new MyWebClient() {
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				dialog = ProgressDialog.show(WebViewActivitySearchDetail.this, "",  " Loading..\n Please Wait");
				
			}		
			
			@Override
			public void onPageFinished(WebView view, String url) {
				Log.d("check", "여기체크-onPageFinished");
				// The dialog field holds only the most recently shown dialog, so only that one is
				// cancelled.
				dialog.cancel();
				Log.d("check", "url:"+url);
				
		
			}			
		
			
		});	
		

	    
	  //하단 버튼바 처리    
	    back=(Button)findViewById(R.id.web_back);
	    // Overrides the earlier listener, so web_back steps back through WebView history instead
	    // of closing the screen.
	    back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mWeb.goBack();
			}
		});
	    
	    forward=(Button)findViewById(R.id.web_forward);
	    forward.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mWeb.goForward();
			}
		});
	    
	    favorite=(Button)findViewById(R.id.web_fav);
	    favorite.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		 // check_database1 runs first so the news_master table exists before
        		 // insert_database writes to it.
        		 mHelper = new MCRMDataBaseHelper(context);
        		 db = mHelper.getReadableDatabase();	
        		 check_database1();
        		 insert_database();
			}
		});
	    
	    share=(Button)findViewById(R.id.share);
	    share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Sends the title as both title and subject and the article URL as the plain-text
				// body.
				Intent sendIntent = new Intent();
		        sendIntent.setAction(Intent.ACTION_SEND);
		        sendIntent.putExtra(Intent.EXTRA_TITLE,title);
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT,title);
		        sendIntent.putExtra(Intent.EXTRA_TEXT, url );
		        sendIntent.setType("text/plain");
		        startActivity(sendIntent);
			}
		});
	    
	    close=(Button)findViewById(R.id.web_close);
	    close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	    
		// The page is not loaded here; getWebView only posts the setup to the main thread queue.
		getWebView(url);
	
		Log.d("check", "여기-2");

	}
	
	/**
	 * Counts entries in sqlite_master named news_master; count(*) yields one row, so a count of 0
	 * creates the table with an autoincrement idx, text1 to text4 and date, and any other count
	 * leaves it as is.
	 */
	public void check_database1() {
  		SQLiteDatabase db = mHelper.getReadableDatabase();
  		 String sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' and name = '"+DB_TABLE1+"'";
  		 cursor = db.rawQuery(sql, null);
  		 if(cursor.moveToFirst()) {
  			 Log.d("check", "설정 count: "  + cursor.getInt(0));
  			 if(cursor.getInt(0)==0) {
  				db = mHelper.getWritableDatabase();
      			db.execSQL("create table "+DB_TABLE1+"  (idx INTEGER PRIMARY KEY AUTOINCREMENT,"+
      				    "text1 TEXT,"+
                        "text2 TEXT,"+        
                        "text3 TEXT,"+        
                        "text4 TEXT,"+
                        "date TEXT);");
  			 }
      		 // Closes this method's local handle, which is the writable one when the table had to
      		 // be created.
      		 db.close();
  		 }
  		 cursor.close();
  		 				  	
    	}
        
        /**
         * Opens its own helper, writes one row with url in text1, title in text2, news_source in
         * text3, news_thumb in text4 and the current time in date, then shows a toast.
         */
        public void insert_database() {
        	
        	Log.d("check", "흠..1");
    		mHelper = new MCRMDataBaseHelper(context);
    		db = mHelper.getWritableDatabase();
    		row = new ContentValues();
    		
    		// Timestamps read as year.month.day then 24-hour hour:minute:second, formatted with
    		// the Korean locale.
    		SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss", Locale.KOREA);
    		Date currentTime = new Date();
    		String dTime = formatter.format(currentTime);
    		Log.d("check", "흠..2");
    			    		
    		row = new ContentValues();
    		row.put("text1",url);		            
    		row.put("text2",title);              
    		row.put("text3",news_source);          
    		row.put("text4",news_thumb);
    		row.put("date",dTime);
    		
    		db.insert(DB_TABLE1, null, row);  		
    		mHelper.close();		
    		db.close();	
    		
    		V.sToast(context, "즐겨찾기에 등록됐습니다");
    		
        }
		
	/**
	 * Builds the WebView setup as a runnable; the Handler belongs to the calling thread's looper,
	 * which is the main thread when called from onCreate.
	 */
	public void getWebView(final String pageUrl) { //웹뷰 만들기
				
		final Handler delayHandler = new Handler(); //페이지 로딩용 핸들러
		
		Runnable loadRunnable = new Runnable() {
			@SuppressLint("SetJavaScriptEnabled")
			@Override
			public void run() {
				mWeb.getSettings().setLoadWithOverviewMode(true);
				mWeb.getSettings().setUseWideViewPort(true);			
				mWeb.setVerticalScrollbarOverlay(true);
				// JavaScript, automatic window opening, saved form data and passwords, plugins and
				// multiple windows are all turned on before any page is loaded.
				mWeb.getSettings().setJavaScriptEnabled(true);
				mWeb.getSettings()
						.setJavaScriptCanOpenWindowsAutomatically(true);
				mWeb.getSettings().setSaveFormData(true);
				mWeb.getSettings().setSavePassword(true);
				mWeb.getSettings().setPluginState(WebSettings.PluginState.ON);
				mWeb.getSettings().setSupportMultipleWindows(true);
				
				
				// The article is fetched off the main thread; HTMLParsing4 hands it to the WebView
				// on the main thread.
				new Thread() {
					public void run() {
						HTMLParsing4(searchCnt,newAdd);
					}
				}.start();
				
				// This client replaces the one from onCreate and adds error handling; it is in
				// place before the first load because HTMLParsing4 posts the load to the main
				// queue after this runnable finishes.
				mWeb.setWebViewClient(new MyWebClient() {
					
					@Override
					public void onPageStarted(WebView view, String url, Bitmap favicon) {
						super.onPageStarted(view, url, favicon);
						
					}		
					
					@Override
					public void onPageFinished(WebView view, String url) {
						Log.d("check", "여기체크-onPageFinished");
						
					}			
					
					@Override 
					public void onReceivedError(WebView view, int errorCode, 
					                   String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);
						// Every listed code falls through to the same handling: a blank page and a
						// dialog; codes not listed are ignored.
						switch( errorCode ){ 
						case ERROR_AUTHENTICATION:               // 서버에서 사용자 인증 실패 
						case ERROR_BAD_URL:                           // 잘못된 URL 
						case ERROR_CONNECT:                          // 서버로 연결 실패 
						case ERROR_FAILED_SSL_HANDSHAKE:    // SSL handshake 수행 실패 
						case ERROR_FILE:                                  // 일반 파일 오류 
						case ERROR_FILE_NOT_FOUND:               // 파일을 찾을 수 없습니다 
						case ERROR_HOST_LOOKUP:             // 서버 또는 프록시 호스트 이름 조회 실패 
						case ERROR_IO:                                 // 서버에서 읽거나 서버로 쓰기 실패 
						case ERROR_PROXY_AUTHENTICATION:   // 프록시에서 사용자 인증 실패 
						case ERROR_REDIRECT_LOOP:                // 너무 많은 리디렉트 
						case ERROR_TIMEOUT:                          // 연결 시간 초과 
						case ERROR_TOO_MANY_REQUESTS:     // 페이지 로드중 너무 많은 요청 발생 
						case ERROR_UNKNOWN:             // 일반 오류 
						case ERROR_UNSUPPORTED_AUTH_SCHEME:  // 지원되지 않는 인증 체계 
						case ERROR_UNSUPPORTED_SCHEME:  // URI가 지원되지 않는 방식 
						        
						         // Clears the failed page, then the dialog's OK button closes the
						         // whole screen.
						         mWeb.loadUrl("about:blank");
									
									AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivitySearchDetail.this); 
									 
									builder.setPositiveButton("확인", new DialogInterface.OnClickListener() { 
									            @Override
									            public void onClick(DialogInterface dialog, int whichButton) {   
									            	
									    			finish();		
									            	
									       }
									   }); 
										builder.setMessage("네트워크 상태가 원활하지 않습니다. 잠시 후 다시 시도해 주세요.");
										builder.show();
									break;
						default:
							break;
						}
						
					}
					    
					});
				
				mWeb.setWebChromeClient(new WebChromeClient(){

					@Override
					public boolean onJsAlert(WebView view, String url, String message,final JsResult result) {
							// The dialog cannot be cancelled, so OK is the only way out and
							// result.confirm is always reached; returning true tells the WebView
							// the alert was handled here.
							new AlertDialog.Builder(WebViewActivitySearchDetail.this)
							.setMessage(message)
							.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
							{
									@Override
									public void onClick(DialogInterface dialog, int which) {
										result.confirm();
										}
									})
							.setCancelable(false)
							.create()
							.show();
							 return true;
						}
					
					});
				
				mWeb.setDownloadListener(new DownloadListener() { //다운로드는 외부 앱으로 연다
				      @Override
				      public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,long contentLength) {
				          Log.d("check", "onDownloadStart..");
				          // The WebView downloads nothing itself; the URL is handed to any app
				          // that views it.
				          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));   
				          startActivity(intent);  
				      }
				  });

			}// run
		};
		
		// A delay of 0 still queues the runnable, so it runs after onCreate returns.
		delayHandler.postDelayed(loadRunnable, 0); // 페이지 로딩 핸들러

	}
	
	/**
	 * Increments the given count, stores it as search_cnt2 in the User preferences synchronously
	 * with commit, and returns it; a count of 4 is stored and returned as 5.
	 */
	public int cntSet(int cnt) {
	 	    SharedPreferences settings = getSharedPreferences("User", Context.MODE_PRIVATE);
	 	    SharedPreferences.Editor prefEditor = settings.edit();	     	    
	 	    cnt++;
	 	    prefEditor.putInt("search_cnt2", cnt);
		 	prefEditor.commit();	
		 	return cnt;
	
	}
	
	/**
	 * Runs on the background thread: fetches url, parses it with Jericho, rebuilds a trimmed
	 * article page and posts the load to the main thread.
	 */
	private void HTMLParsing4(int sCnt,String newAdd) {
		
		URL nURL = null;

		Log.d("check", "search_url:" + url);
		try {
			nURL = new URL(url);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// source is rebuilt on every call, so it always reflects the latest fetch.
		HTMLStr = null;
		InputStream htmlStream = null;

		try {
			htmlStream = nURL.openStream();
		} catch (Exception e) {
			e.printStackTrace();
			// No address or no page: shown below as a page without a body, by its URL.
			htmlStream = new ByteArrayInputStream(new byte[0]);
		}
	
		try {
			// The stream is decoded as UTF-8 whatever charset the server declares.
			source = new Source(new InputStreamReader(htmlStream, "UTF-8"));
			htmlStream.close();
		} catch (UnsupportedEncodingException e) {		
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}  //파싱을위한 소스 생성 
		
		
		
		// The stylesheets use absolute URLs because the page is later loaded with a null base URL,
		// so relative links would not resolve.
		String html_head = "<html lang='ko'><head>";
		//css사용하기 위해서 절대 URL로 지정
		html_head += "<meta charset='utf-8'>";
		html_head += "<meta name='viewport' content='width=device-width,initial-scale=1.0,maximum-scale=1.0,minimum-scale=1.0,user-scalable=no,target-densitydpi=medium-dpi'/>";
		html_head += "<link rel='stylesheet' type='text/css' href='http://static.news.naver.net/mnews/resources/20150618_140052/css/generated/articleread.css' />";
		html_head += "<link rel='stylesheet' type='text/css' href='http://static.news.naver.net/mnews/resources/20150618_140052/css/e.css' />";
		html_head += "<link rel='stylesheet' type='text/css' href='http://news.like.naver.com/css/likeItButton_NEWS.css?20150618_140052'/>";
		//본문 
		html_head += "</head><body class=''>";
		html_head += "<div id='ct' role='main' class='news r_end fs1'>";
		html_head += "<div class='responsive_wrap'>";
		html_head += "<div class='responsive_col1'>";
		String html_body = "";
		String html_end = "</div></div></div></body></html>";
		
		final List<Element> tbox;
		
		source.getAllElements("div"); //전체 div 가져오기
		
		// Only the first element with class responsive_col1 is used; an empty list means the page
		// layout did not match.
		tbox = source.getAllElementsByClass("responsive_col1");
		if (tbox.size() > 0) {
			// 지연 로딩용 data-src 이미지를 바로 표시되도록 src로 바꾼다
			html_body = tbox.get(0).getContent().toString();
			// Each pattern ends in a quote after the number, so img1 never matches img10; for
			// example <img id="img3" data-src="a.jpg"> becomes <img src="a.jpg">, dropping the id.
			html_body = html_body.replaceAll("<img id=\"img1\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img2\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img3\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img4\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img5\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img6\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img7\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img8\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img9\" data-src", "<img src");
			html_body = html_body.replaceAll("<img id=\"img10\" data-src","<img src");
		}
		
		// With no match html_body stays empty, but the load below then uses the original URL
		// rather than this shell.
		html_total = html_head + html_body + html_end;		
		Log.d("check", "html_total:"+html_total);
		
		// Captured as a final local so the posted runnable can read it.
		final int SDK_INT = android.os.Build.VERSION.SDK_INT;
		Log.d("check", "SDK_INT:"+SDK_INT);
		
		// The WebView is used on the main thread only.
		runOnUiThread(new Runnable() {
			public void run() {
				// Devices above API 9 take the loadDataWithBaseURL path; older ones use loadData.
				if (SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
					
					if (tbox.size() == 0) {
						// Falls back to the live page when no article element was found.
						mWeb.loadUrl(url);
					} else {
						// As given: loadData would read '%' and '#' in the page as URL escapes.
						mWeb.loadDataWithBaseURL(null, html_total, "text/html; charset=UTF-8", "UTF-8", null);
					}
					
				} else {
				
					
					if (tbox.size() == 0) {
						mWeb.loadUrl(url);
					} else {
						mWeb.loadData(html_total, "text/html", "UTF-8");
					}
				}
			}
		});
		
		Log.d("check", "HTMLParsing4-끝");
			
	}		

	@Override
	public void onBackPressed() {
		Log.d("check", "초기화면 백키..1");
		finish();
	
	}
	/**
	 * Decides which links stay in the WebView; both clients installed in this activity extend it.
	 */
	class MyWebClient extends WebViewClient { // 링크 클릭시 다시 받는 부분 처리 시작

		// WebView에 로드하기 전에 실행됨

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d("check", "여기는동영상..1");
			// Only plain http links load in place; https and every other scheme go to the external
			// branch.
			if (url.startsWith("http://"))	
				return false;
			else {	 // http가 아닌 링크는 외부 앱으로 연다
					boolean urlProcessed = false;
					// The browsable category with this app's id as the browser application id lets
					// a browser reuse one window for links from this app.
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
	
				intent.addCategory(Intent.CATEGORY_BROWSABLE);
				intent.putExtra(Browser.EXTRA_APPLICATION_ID, getPackageName());
	
				// A missing handler leaves urlProcessed false and moves on to the scheme-specific
				// intents.
				try {
					startActivity(intent);
					urlProcessed = true;
				} catch (ActivityNotFoundException ex) {
				}
				// Opened: the intents below are only for a link that nothing opened.
				if (urlProcessed) return true;

				// sms and mailto links open a compose screen via ACTION_SENDTO; tel links open the
				// dialer without calling.
				if (url.startsWith("sms:")) {
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					startActivity(i);
					urlProcessed = true;
				} else if (url.startsWith("tel:")) {
					Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
					startActivity(i);
					urlProcessed = true;
				} else if (url.startsWith("mailto:")) {
					Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
					startActivity(i);
					urlProcessed = true;
				} else {
					// For other schemes the same ACTION_VIEW intent is tried once more.
					try {
						startActivity(intent);
						urlProcessed = true;
					} catch (ActivityNotFoundException ex) {
					}
				}

				// false hands the URL back to the WebView to load itself.
				return urlProcessed;
			}
	
		}
		
			@Override
		    public void onPageFinished(WebView view, String url) {
				Log.d("check", "여기는동영상..3");
		        super.onPageFinished(view, url);
		    }

		

	}

	
	private void getGoogleBanner2() {
		// Loads a banner into the AdView with id mainLayout, with the emulator registered as a
		// test device.
		AdView adView = (AdView) findViewById(R.id.mainLayout);   
		AdRequest adRequest = new AdRequest.Builder()      
		.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)  
		.addTestDevice("TEST_DEVICE_ID")  
		.build();   	
		adView.loadAd(adRequest);   
	}
	 
	/**
	 * true asks the keyboard to show implicitly for the field; false hides it using the field's
	 * window token.
	 */
	public void softKeyBoardControl(EditText et,Boolean b)
	{
	    if(b)
	      ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	    else
	    {
	      InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	      mgr.hideSoftInputFromWindow(et.getWindowToken(), 0);
	    }
	}
	
	@Override
	public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
		 Log.d("check", "onGestureStarted...");
		
	}

	@Override
	public void onGesture(GestureOverlayView overlay, MotionEvent event) {
		 Log.d("check", "onGesture...");
		
	}

	@Override
	public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
		Log.d("check", "onGestureEnded...");
		
	}

	@Override
	public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
		Log.d("check", "onGestureCancelled...");
		
	}	
	
	
}
