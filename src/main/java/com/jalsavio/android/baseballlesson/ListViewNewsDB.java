/*
 * Shows the user's saved favorites from the golf_master SQLite table in a list fragment, with
 * search, an edit-mode toggle, delete-all and refresh. onCreateView opens the database, creates
 * the table when sqlite_master has no entry for it, wires the controls and starts a first load.
 * Every load goes through a new GetXmlAsync. It shows a HUD, waits half a second off the main
 * thread, then on the main thread calls threadProcessing, which runs queryFavorites to refill
 * aryItem and aryGeneral, and rebinds the adapter. The query depends on searchCnt and the shared
 * C.SEARCH_STR, so both must be set before the task starts.
 */
package com.jalsavio.android.baseballlesson;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsavio.android.item.AddressItem;
import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Source;

public class ListViewNewsDB extends SherlockFragment {

	/**
	 * Android recreates fragments through this public no-argument constructor, so after recreation
	 * gubun is null.
	 */
	public ListViewNewsDB() {}
	
	/**
	 * gubun is only stored here; nothing in this fragment reads it back.
	 */
	public ListViewNewsDB(String gubunReceive){
		gubun = gubunReceive;
	}
	
	ListAdapterNewsDB la;
	ListView lv;
	String url;
	String webUrl;	
	public static PackageManager pm;
	public static String strAppId;
	public static String strAppVer;	
    private SimpleAdapter adapter2;
	private List<AddressItem> addressItems;
	private ListView addressListView;
	ArrayList<String> arraylist;
    private Source source;    
    private String newAdd;
    /**
     * Read only when a task's onPostExecute calls queryFavorites, so it must be assigned before
     * execute() is called.
     */
    private int searchCnt;
	public static Context context;
    ProgressDialog dialog, dialog2;
    
    public static ClipboardManager clipboard;
    
    // Book mark
	public static SQLiteDatabase db;
	public static MCRMDataBaseHelper mHelper;
    
	private static final String DB_TABLE1 = "golf_master";
	private static final String DB_NAME = "golf_db.db";
	/**
	 * Holds the same name as DB_TABLE1; DB_TABLE1 is used for the existence check, and this one
	 * for create, delete and select.
	 */
	private static final String DB_TABLE = "golf_master";
    public static ContentValues row;	
	public static Cursor cursor;
    
	/**
	 * Row count of the last query; it stays 0 when nothing matched, which triggers the
	 * empty-result toast in GetXmlAsync.
	 */
	int total_cnt;
	int page_cnt = 0;
	View v;
	int add_cnt;
	boolean existSearchResult;
    
    /**
     * Static, so it is shared by every instance and outlives the view; queryFavorites clears it
     * and refills it in the same order as aryItem.
     */
    static ArrayList<ListViewItem02> aryGeneral = new ArrayList<ListViewItem02>();
    ArrayList<ListItemNewsDB> aryItem = new ArrayList<ListItemNewsDB>();
    
    private String sendResult = "";
    
	static EditText et;
	
	// 공유하기
	public static Button share = null;

    String yyyymm, yyyymm1, yyyymm2;
    static String strTitle = "";    
    
    /**
     * Drawable ids passed into each ListItemNewsDB built by queryFavorites.
     */
    static int intBackground = R.drawable.back_for_waiting;
    static int intLinstIcon = R.drawable.icon01_list_icon;            
    static int intListButton = R.drawable.icon01_list_button;
    
    static int searchItem = 0;
    static String sch_sel = "2";
    
    int page = 1;
    int row_cnt;
    Handler handler;
    
    String firstImage;
    String firstLink;
    String firstSource;
    String firstTitle;
    TextView txtTotal;
    		
	Button refreshButton;
	Button deleteButton;
	Button editButton;
	Button btnHome;
	Button btnLoadMore;
    ImageView searchImage;
    ProgressBar progressbar;
    
    //share
    public static Dialog msgDialog = null;
    public static EditText edit = null;
    public static ImageView topImage;
    public static TextView topTitle;
    public static TextView topSource;
    public static int DIALOG_KAKAO = 9;
    public static int DIALOG_FACEBOOK = 10;
    /**
     * Static toggle flipped by the edit button and reset to false in onCreateView, so each new
     * view starts out of edit mode.
     */
    public static boolean visibleFlag=false;
    public static String delete_gubun = "N";
    
	// 공유하기
	Button kakao_btn = null;
	Button facebook_btn = null;
	Button share_btn = null;
	
	//검색
	private LinearLayout mSearchBar;
	private Button mSearchButton;
	private CustomAutoCompleteTextView mSearchText;
	private ProgressHUD mProgressHud;
	private String[] from = new String[]{"favorite"};
	private int[] to = new int[]{android.R.id.text1};
	private InputMethodManager imm;
	
	private boolean isToggle = false;
	
	public static int kakao_name;
	
	/**
	 * Posting this to a Handler bound to the main thread runs updateGUI there, where adapter
	 * notifications must happen.
	 */
	private Runnable doUpdateGUI = new Runnable() {
		@Override
		public void run() {
			Log.d("check", "doUpdateGUI..1");
			updateGUI();
		}
	};
	String gubun;

    @SuppressLint({ "ResourceAsColor", "NewApi" })
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    v = inflater.inflate(R.layout.show_list_search_news_db, container, false);
    	// The built policy only permits network, and it replaces the thread's current policy, so
    	// network calls on the UI thread, such as getRemoteImage, are not rejected.
    	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitNetwork().build();
		StrictMode.setThreadPolicy(policy);    	
    	progressbar = (ProgressBar) v.findViewById(R.id.show_list_search_progressbar);
		context = this.getActivity().getBaseContext();
		
		// Book mark
    	mHelper = new MCRMDataBaseHelper(context);
    	db = mHelper.getReadableDatabase();		

		// Create (설정)
	    check_database1();
		pm = this.getActivity().getPackageManager();
		strAppId = this.getActivity().getPackageName();
		// If the package lookup fails, the exception is only printed and strAppVer keeps its
		// earlier value, null on first use.
		try {
			PackageInfo pi = this.getActivity().getPackageManager().getPackageInfo( this.getActivity().getPackageName(), 0);
			strAppVer = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		clipboard = (ClipboardManager)this.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);  
		
		Log.d("check", "url-news: "+url);		
			
    	mHelper = new MCRMDataBaseHelper(context);
    	db = mHelper.getReadableDatabase();
    	
		imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Keeps the soft keyboard closed when the screen opens, even though the search field can
        // take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        
        //구글배너
        getGoogleBanner2();
        
        lv =(ListView)v.findViewById(R.id.show_list_search);
        Log.d("check", "여기-1");
        		
		txtTotal = new TextView(getActivity());
        txtTotal.setTextSize(14);
        String strColor = "#B10B4D";
        txtTotal.setTextColor(Color.parseColor(strColor));
        
        // The adapter is built once over aryItem; queryFavorites refills that same list in place,
        // so a data-change notification is enough to show new rows.
        la = new ListAdapterNewsDB(this.getActivity(), R.layout.show_list_cell_subtitle_news, aryItem);
        newAdd = "new";
        page = 1;
        
        //Edit buttom		
		editButton =(Button)v.findViewById(R.id.delete_button);
        visibleFlag = false;
		editButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the flag both ways: true becomes false and false becomes true.
				if(visibleFlag == true){
					visibleFlag = false;
				}else
					visibleFlag = true;
				
				// Re-setting the adapter makes the ListView throw away its row views and request
				// new ones after the flag flips.
				lv.setAdapter(la);
				
			}//end of onClick() 2
		});//end of Button.OnClickListener()

		//Delete All buttom		
		deleteButton =(Button)v.findViewById(R.id.delete_all_button);
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder ab = new AlertDialog.Builder(getActivity());
				ab.setMessage(getResources().getString(R.string.favorite_delete));

				DialogInterface.OnClickListener dlgDelete = new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// DELETE needs a writable handle; the statement has no WHERE, so every
					// favorite is removed.
					db = mHelper.getWritableDatabase();
					String delSql = "DELETE FROM "+ DB_TABLE + " ";
					db.execSQL(delSql);	
					Log.d("check", "db몽땅삭제..");
					Toast.makeText(getActivity(), getResources().getString(R.string.delete_result), Toast.LENGTH_SHORT).show();
					// searchCnt selects the query in queryFavorites: 0 lists everything, 1 applies
					// the search term.
					searchCnt = 0;
					// A new task is created each time because an AsyncTask instance can be
					// executed only once.
					getXmlAsync = new GetXmlAsync();
		    		getXmlAsync.execute();
				   }
				};	
				DialogInterface.OnClickListener dlgCancel = new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				};	
				
				ab.setPositiveButton(getResources().getString(R.string.delete), dlgDelete);
				ab.setNegativeButton(getResources().getString(R.string.cancel), dlgCancel);
				ab.show();
				
			}//end of onClick() 2
		});//end of Button.OnClickListener()

		refreshButton =(Button)v.findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				searchCnt = 0;
				getXmlAsync = new GetXmlAsync();
	    		getXmlAsync.execute();
			}//end of onClick() 2
		});//end of Button.OnClickListener()


		//Search
		mSearchBar = (LinearLayout) v.findViewById(R.id.search_bar);
		mSearchText = (CustomAutoCompleteTextView) v.findViewById(R.id.search_text);
		Log.d("check", "여기-3");
		// Suggestions come from the maps in C.FAVORITES; the value under the "favorite" key fills
		// text1 of each suggestion row.
		adapter2 = new SimpleAdapter(this.getActivity(), C.FAVORITES, R.layout.simple_list_item_2, from, to);
		mSearchText.setAdapter(adapter2);
		mSearchText.setThreshold(0);
		mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@SuppressLint("ResourceAsColor")
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Empty text on any of these actions only shows a toast; with text, a search runs
				// only for IME_ACTION_SEARCH, and Done or Enter does nothing more.
				if ((actionId == EditorInfo.IME_ACTION_SEARCH)||(actionId == EditorInfo.IME_ACTION_DONE)||(actionId == EditorInfo.IME_ACTION_DONE)||((event != null) && (KeyEvent.KEYCODE_ENTER == event.getKeyCode()))) {
					Log.d("check", "여기-4-1");
	    			if(mSearchText.getText().toString().length() < 1){
	    				Toast.makeText(getActivity(), getResources().getString(R.string.search_word), Toast.LENGTH_SHORT).show();
	    			}else{
	    				if (actionId == EditorInfo.IME_ACTION_SEARCH){
		    				Log.d("check", "여기-4-2-search_str: "+mSearchText.getText().toString());	    				
		    				// C.SEARCH_STR is static and is what queryFavorites reads; the text
		    				// field itself is not consulted at query time.
		    				C.SEARCH_STR = mSearchText.getText().toString();
		    				Log.d("check", "여기-4-3");
		    				newAdd = "new";
		    				searchCnt = 1;
		    				getXmlAsync = new GetXmlAsync();
		    	    		getXmlAsync.execute();
	    				}		    				
	    				
	    			}

				}
				// Returning false leaves the event unconsumed, so the default editor-action
				// handling still runs.
				return false;
			}
		});						
		//Search
		mSearchButton = (Button) v.findViewById(R.id.search_button);
		mSearchButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.DST_IN);
		mSearchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
    			// The button skips the action-type check, so any non-empty text starts a search.
    			if(mSearchText.getText().toString().length() < 1){
    				Toast.makeText(getActivity(), getResources().getString(R.string.search_word), Toast.LENGTH_SHORT).show();
    			}else{
    				Log.d("check", "여기-4-2-search_str: "+mSearchText.getText().toString());
    				C.SEARCH_STR = mSearchText.getText().toString();
    				Log.d("check", "여기-4-3");
    				newAdd = "new";
    				searchCnt = 1;
    				getXmlAsync = new GetXmlAsync();
    	    		getXmlAsync.execute();
    			}
			}
		});	
		
		// The first load lists every favorite, newest first.
		searchCnt = 0;
		getXmlAsync = new GetXmlAsync();
		getXmlAsync.execute();
		Log.d("check", "여기-2");
		return v;        
    }
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity().getBaseContext();
	}
	
    /**
     * count(*) always yields one row, so the branch runs: a count of 0 means no table by that name
     * exists yet, and it is created with an autoincrement idx plus four text columns and a date.
     */
    public void check_database1() {
    	SQLiteDatabase db2 = mHelper.getReadableDatabase();
    	String sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' and name = '"+DB_TABLE1+"'";
    	cursor = db2.rawQuery(sql, null);
    	if(cursor.moveToFirst()) {
    		Log.d("check", "설정 count: "+cursor.getInt(0));
    		if(cursor.getInt(0) == 0) {
    			db2 = mHelper.getWritableDatabase();
    			db2.execSQL("create table " + DB_TABLE + " (idx INTEGER PRIMARY KEY AUTOINCREMENT," + "text1 TEXT," + "text2 TEXT,"+ "text3 TEXT,"+ "text4 TEXT,"+ "date TEXT"+");");
    		}
    		// The cursor and db2 are closed only inside this branch, which the single count row
    		// always reaches.
    		cursor.close();
    		db2.close();
    	} 
    }
	
	/*****************************************************************************************/
	// updateGUI - runnable에서 실행되는 메소드
	/*****************************************************************************************/
	private void updateGUI() {
		Log.d("check", "updateGUI");
		//adapter notify
		la.notifyDataSetChanged();
	}	

	
	/*****************************************************************************************/
	// threadProcessing - 쓰레드 안에서 실행되는 메소드
	/*****************************************************************************************/
	private void threadProcessing() {
		// Runs the query on whatever thread calls it; both tasks call it from onPostExecute, so it
		// runs on the main thread.
		queryFavorites(searchCnt, newAdd);	
	}
	
	/*****************************************************************************************/
	// cntSet - 가져오는 갯수 셋팅
	/*****************************************************************************************/
	public int cntSet(int cnt){
		SharedPreferences settings = this.getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("search_cnt2", cnt+1);
		prefEditor.commit();
		
		return cnt+1;
	}
	
	
	/*****************************************************************************************/
	// queryFavorites - DB 조회
	/*****************************************************************************************/
	private void queryFavorites(int sCnt, String aOn){	
		String sql2;
		String[] sqlArgs = null;
		String linkDataStr;
		String titleDataStr;
		String sourceDataStr;
		String timeDataStr;
		String thumbDataStr;

		// Closes the helper used by the previous load and opens a fresh one, so each load reads
		// through a new handle.
		mHelper.close(); // the last load's
		mHelper = new MCRMDataBaseHelper(getActivity());
    	db = mHelper.getReadableDatabase(); 
    	
    	// 0 lists every row, highest idx (latest insert) first; any other value filters by title
    	// with no ORDER BY.
    	if(sCnt == 0){
        	sql2 = "SELECT idx, text1, text2, text3, text4, date FROM '"+DB_TABLE+"' order by idx desc";    		
    	}else{
        	sql2 = "SELECT idx, text1, text2, text3, text4, date FROM '"+DB_TABLE+"'";
        	sql2 += " WHERE text2 like ?";
        	// The term is wrapped in % and bound as a parameter, so "swing" becomes "%swing%" and
        	// matches any title containing it.
        	sqlArgs = new String[]{"%"+C.SEARCH_STR+"%"};
    	}

		Log.d("check", "sql2: "+sql2);
    	cursor = db.rawQuery(sql2, sqlArgs);

    	// Both lists are emptied and the count reset before reading, so a query with no rows
    	// leaves an empty list and total_cnt 0.
    	aryGeneral.clear();
        aryItem.clear();
        total_cnt = 0;
        
    	if(cursor.moveToFirst()) {
    		do {
    			Log.d("check", "DB_idx: "+cursor.getString(0));
    			Log.d("check", "DB_text1: "+cursor.getString(1));
    			Log.d("check", "DB_text2: "+cursor.getString(2));
    			Log.d("check", "DB_text3: "+cursor.getString(3));
    			Log.d("check", "DB_text4: "+cursor.getString(4));
    			// Column mapping: text1 is the link, text2 the title, text3 the source, text4 the
    			// thumbnail and date the time.
    			linkDataStr = cursor.getString(1);
    			titleDataStr = cursor.getString(2);
    			sourceDataStr = cursor.getString(3);
    			thumbDataStr = cursor.getString(4);
    			timeDataStr = cursor.getString(5);
    			
    			// The constructor takes source, title, link, thumbnail, time, in an order that
    			// differs from the column order.
    			ListViewItem02 listItem = new ListViewItem02(sourceDataStr, titleDataStr, linkDataStr, thumbDataStr, timeDataStr);

    			aryGeneral.add(listItem);
    			aryItem.add(new ListItemNewsDB(intLinstIcon, sourceDataStr, titleDataStr, linkDataStr, thumbDataStr, timeDataStr, intListButton));
        	} while (cursor.moveToNext());
    		
    		// Set only when at least one row was read; otherwise it stays at the 0 assigned above.
    		total_cnt = aryGeneral.size();
    	}
    	cursor.close();
	}
	
    /*****************************************************************************************/
	// getRemoteImage - 이미지 가져오기
	/*****************************************************************************************/	
    public Bitmap getRemoteImage(final String imageUrl){
        BitmapFactory.Options options;
        options = new BitmapFactory.Options();
        options.inDither = true;
        // Asks the decoder to shrink each side by about 100; it rounds this down to a power of
        // two, here 64, so a 640-pixel side decodes to 10.
        options.inSampleSize = 100;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
      BufferedInputStream bis = null;
      try {
          URL imageURL = new URL(imageUrl);
          HttpURLConnection conn = (HttpURLConnection)imageURL.openConnection();
          bis = new BufferedInputStream(conn.getInputStream(), 1024);
      } catch (IOException e) {
          e.printStackTrace();
      }
      Bitmap bm = BitmapFactory.decodeStream(bis);
      try {
          if (bis != null) bis.close();
      } catch (IOException e) {
          e.printStackTrace();
      }
      return bm;
    }	
    /*****************************************************************************************/
	// onBackPressed - 백키 클릭 시
	/*****************************************************************************************/	
    @SuppressLint("ShowToast")
	public void onBackPressed() {
    	Log.d("check", "초기화면 백키..1");    	
    	// A confirmation dialog: the positive button finishes the host activity, and the negative
    	// one only closes the dialog.
    	new AlertDialog.Builder(this.getActivity())
	    .setTitle("종료하시겠습니까?")
	    .setPositiveButton("확인", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {
	            getActivity().finish();
	        }    
	    })
	    .setNegativeButton("취소", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int whichButton) {

	        }
	    })
	    .show();
    }
	
	private String HTMLStr;
	// Google Banner
    private void getGoogleBanner2(){
		// Must run after v is inflated, because the AdView is looked up in it.
		AdView adView = (AdView)v.findViewById(R.id.mainLayout);
		// Requests from the emulator or the listed device id are served test ads.
		AdRequest adRequest = new AdRequest.Builder()
						.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
						// An example device ID
						.addTestDevice("TEST_DEVICE_ID")
						.build();
		
		adView.loadAd(adRequest);
    }	
    
	//소프트키패드 제어
	public void softKeyBoardControl(EditText et, Boolean b){
		// true asks the input method to show the keyboard for et; false hides it using et's window
		// token.
		if(b){
			((InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
		}else{
			InputMethodManager mgr = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}	
	
	/**
	 * Sleeps one second, then runs the same query as GetXmlAsync on the main thread and rebinds. It
	 * shows no HUD and no empty-result message.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			// The result is always null; only the one-second delay matters before onPostExecute
			// runs.
			return null;
		}

		@Override
		protected void onPostExecute(String[] result) {	
			threadProcessing();
			// Created here, on the main thread, so the handler posts to the main looper.
			handler = new Handler();
			Log.d("check", "onPostExecute-GetDataTask");
			
			Log.d("check", "add_cnt: "+add_cnt);

			lv.setAdapter(la);
			
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);						
			Log.d("check", "onPostExecute-GetDataTask");
			la.notifyDataSetChanged();
			
			super.onPostExecute(result);	
		}
		
		
	}
	
    private GetXmlAsync getXmlAsync;
    /**
     * Shows a loading HUD for half a second off the main thread, then runs queryFavorites and rebinds
     * the list on the main thread, which the list reads its rows on.
     */
    class GetXmlAsync extends AsyncTask<String, Void, Void> {

    	@Override
    	protected void onPreExecute() {
    		// Runs on the main thread before doInBackground, so the HUD is up before the delay
    		// begins.
    		super.onPreExecute();    
    		Log.d("check", "onPreExecute-1");    		
			Log.d("check", "onPreExecute-1-2");
			mProgressHud = ProgressHUD.show(getActivity(), "Loading...", true, true, null);
    	}
    	@Override
    	protected Void doInBackground(String... aurl) {

    		try {
    			// Waits half a second before onPostExecute queries.
    			Thread.sleep(500);
    			Log.d("check", "doInBackground-1");
    		} catch (Exception e) {
    			e.printStackTrace();
    		}
    		return null;
    	}

    	@Override
    	protected void onProgressUpdate(Void... progress) {}

    	@Override
    	protected void onPostExecute(Void unused) { 		
    		Log.d("check", "onPostExecute-1");
    		threadProcessing();
    		Log.d("check", "onPostExecute-2");
			// Depends on onPreExecute having created the HUD for this run.
			mProgressHud.cancel();
			lv.setVisibility(View.VISIBLE);
			Log.d("check", "onPostExecute-3");
			handler = new Handler();
			Log.d("check", "onPostExecute-4");
			Log.d("check", "add_cnt: "+add_cnt);
			// Uses the count from the query just run, so the toast appears for an empty table and
			// for a search with no match.
			if(total_cnt == 0){
				V.sToast(context, getResources().getString(R.string.favorite_no));
			}	

			lv.setAdapter(la);
			
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);						
			Log.d("check", "onPostExecute-5");
			// Tells the adapter that aryItem was refilled, so the list redraws its rows.
			la.notifyDataSetChanged();
			
    	}

    	@Override
    	protected void onCancelled() {
    		super.onCancelled();
    	}
    }
    
}
