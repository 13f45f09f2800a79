/*
 * Shows a list of news headlines scraped from a mobile news site: either its front page, or search
 * results for a typed query or an issue title, with saved past queries offered as suggestions.
 * onCreateView wires up the search box, the search button and a load-more footer, then starts
 * GetXmlAsync, whose background step calls threadProcessing to pick HTMLParsingFirst or
 * HTMLParsing4. Both parsers fetch a page, pull out title, source, time, link and thumbnail by CSS
 * class, and fill aryItem, the list behind the adapter la. The tasks that start a search or a
 * load-more detach the ListView from that adapter while parsing and reattach it afterwards. The
 * fields page, searchCnt and newAdd, plus the stored search_cnt2 preference, carry the paging
 * state from a new search through each load-more.
 */
package com.jalsavio.android.baseballlesson;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import com.markupartist.android.widget.PullToRefreshListView;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.htmlparser.jericho.Element;
import net.htmlparser.jericho.Source;

/**
 * A fragment whose list rows live in aryItem; aryGeneral is static, so every instance shares it,
 * and in load-more mode it holds only the newest page's rows.
 */
public class ListViewNewsSearch extends SherlockFragment{

	/**
	 * These statics are filled in onCreateView, except context, which is set in onCreate, so they
	 * keep the values of the most recently created instance.
	 */
	public static PackageManager pm;
    public static String strAppId;
	public static String strAppVer;
	public static Context context;
	
	private ListView addressListView;
	private List<AddressItem> addressItems;
	
    ListAdapterNewsSearch la;
	ListView lv;
	static EditText et;
	static ArrayList<ListViewItem02> aryGeneral = new ArrayList<ListViewItem02>(); 
	static String strTitle="";
	ImageView searchImage;
	String url;
	/**
	 * Backs the adapter la. New searches and the front-page load clear it, and load-more appends
	 * to it, so it grows page by page.
	 */
	ArrayList<ListItemNewsSearch> aryItem = new ArrayList<ListItemNewsSearch>();
	ArrayList<String> arraylist;
	Button btnHome;
	/**
	 * Used only in the search URL. It is incremented by load-more and set to 1 in onCreateView and
	 * by each new search.
	 */
	int page=1;
	/**
	 * Stays 0 until the user searches, which makes threadProcessing load the front page and keeps
	 * the load-more footer off. Each search sets it to 1, and each load-more sets it to the stored
	 * counter plus one.
	 */
	private int searchCnt;
	/**
	 * Either "new", which makes HTMLParsing4 clear the rows first, or "add", which appends the
	 * next page.
	 */
	private String newAdd;
	/**
	 * Set only by the one-argument constructor; "100" makes every fetch search for
	 * MainActivity.issue_title instead of loading the front page or using the typed query.
	 */
	String gubun;
	boolean existSearchResult;
	String webUrl;
	private String sendResult="";
	
	public static int kakao_name;
	Button kakao_btn=null;
	Button facebook_btn=null;
	Button share_btn=null;
	private InputMethodManager imm;
	
	
	public static ClipboardManager clipboard;
	static int intBackground = R.drawable.back_for_waiting;
	static int intLinstIcon = R.drawable.icon01_list_icon;
	static int intListButton = R.drawable.icon01_list_button;
	static int searchItem = 0;
	static String sch_sel="2";
	
	
	
	
	public static Button share=null;
	public static Dialog msgDialog=null;
	public static EditText edit=null;
	
	String yyyymm,yyyymm1,yyyymm2;
	
	public static int DIALOG_KAKAO =9;
	public static int DIALOG_FACEBOOK =10;
	
	Handler handler;
	private Source source;
    private String HTMLStr;
	/**
	 * Row count after the last parse; GetXmlAsync uses it for the empty-result toast and to decide
	 * whether to show the load-more footer.
	 */
	int add_cnt;
	int row_cnt;
	
	/**
	 * Maps the "favorite" key of each map in C.FAVORITES to the single text view of each
	 * suggestion row.
	 */
	private String[] from = new String[] { "favorite"};
	
	private int[] to = new int[] { android.R.id.text1 };
	private SimpleAdapter adapter2;

	
	View v;
	
	
    /**
     * Records the last argument of toggleSearch, which is true after the keyboard was hidden for a
     * search.
     */
    private boolean isToggle = false;
    private LinearLayout mSearchBar;
    private CustomAutoCompleteTextView mSearchText;
    private Button mSearchButton;
	String total_cnt;
	int page_cnt = 0;
	
	public ListViewNewsSearch(){}
	
	public ListViewNewsSearch(String gubunReceive){
		this.gubun = gubunReceive;
	}
	
	@Override
	@SuppressLint({ "ResourceAsColor", "NewApi", "ClickableViewAccessibility" })
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.show_list_search_news_search, container, false);
		
		// Allows network access on the UI thread, though the pages are fetched off it, by
		// GetXmlAsync and the load-more task.
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitNetwork().build());
		
		progressbar = (ProgressBar)v.findViewById(R.id.show_list_search_progressbar);
		
		pm = getActivity().getPackageManager();
        strAppId = getActivity().getPackageName();

        try {
             strAppVer = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
             e.printStackTrace();
        }
        
        clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
		
        
		// C.FAVORITES must already be non-null here, since its size is logged before the stored
		// list is read.
		Log.d("check","여기-0: "+ C.FAVORITES.size());
		
		// Replaces the in-memory favorites only when a stored list exists; otherwise C.FAVORITES
		// keeps what it already holds. The stored list is read twice.
		if(Utils.readList(getActivity(), "favorite") != null)	C.FAVORITES =Utils.readList(getActivity(), "favorite");
		
	    Log.v("check", "~~~C.FAVORITES   size :: " + C.FAVORITES.size());
	    Log.v("check", "~~~C.FAVORITES   :: " + C.FAVORITES);
	    
	    
	    Log.d("check","url-news: "+url);
	    
	    imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	    // Needs v, so it can only run after the inflate above.
	    getGoogleBanner2();
	    
	    
	    lv = (ListView)v.findViewById(R.id.show_list_search);
	    
	    Log.d("check","여기-1");
	    // The footer is built here but only attached by GetXmlAsync.onPostExecute when a search
	    // page holds enough rows.
	    btnLoadMore = new Button(getActivity());
	    btnLoadMore.setVisibility(View.GONE);
	    btnLoadMore.setTextSize(16);
	    btnLoadMore.setTextColor(Color.parseColor("#000000"));
	    btnLoadMore.setText("검색결과 더보기");
	    
	    txtTotal = new TextView(getActivity());
	    txtTotal.setTextSize(14);
	    String strColor="#B10B4D";
	    txtTotal.setTextColor(Color.parseColor(strColor));

	    // The adapter wraps aryItem itself, so rows the parsers add to aryItem show up once
	    // notifyDataSetChanged is called.
	    la = new ListAdapterNewsSearch(getActivity(),R.layout.show_list_cell_subtitle_news, aryItem);
	    // Starting state: the GetXmlAsync started at the end of this method runs with searchCnt 0,
	    // so it loads the front page unless gubun is "100".
	    newAdd = "new";
	    page=1;
	    searchCnt = 0;
	    
	    
	    mSearchBar = (LinearLayout) v.findViewById(R.id.search_bar);
	    mSearchText = (CustomAutoCompleteTextView) v.findViewById(R.id.search_text);
	    Log.d("check","여기-3");
	    
	    adapter2 = new SimpleAdapter(getActivity(), C.FAVORITES,
	             R.layout.simple_list_item_2, from, to);
	    
	    mSearchText.setAdapter(adapter2);
	    
	    mSearchText.setThreshold(0);
	    
	    mSearchText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	          // DONE is tested twice. Any of these actions with empty text shows the toast, but
	          // only the search action goes on to run a query, so DONE or Enter with text does
	          // nothing.
	          if (actionId == EditorInfo.IME_ACTION_DONE 
	        		  || actionId == EditorInfo.IME_ACTION_SEARCH
	        		  || actionId == EditorInfo.IME_ACTION_DONE
	        		  || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
	        	  Log.d("check","여기-4-1");
	        	  if(mSearchText.getText().toString().length()<1){
	       			Toast.makeText( getActivity() , "검색글자를 입력하셔야 합니다" , Toast.LENGTH_SHORT ).show();
	        	  }else{
	        		  if(actionId==EditorInfo.IME_ACTION_SEARCH){
	        			  
	        			  Log.d("check","여기-4-2-search_str: "+mSearchText.getText().toString());
			        	  url = "http://m.news.naver.com/search.nhn?searchType=newest";
			        	  C.SEARCH_STR = mSearchText.getText().toString();
			        	  toggleSearch(true);
			        	  
			        	  // The query is saved to favorites only when checkDuplicate reports it is
			        	  // not stored yet.
			        	  if(!Utils.checkDuplicate(getActivity(), C.FAVORITES, "favorite", C.SEARCH_STR))
			        		  addFavoriteList();
			        	  
			        	  Log.d("check","여기-4-3");
			        	  
				           SharedPreferences settings = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
		 		           SharedPreferences.Editor prefEditor = settings.edit();
		 		           // Resets the stored counter so that the first load-more for this query
		 		           // reads 1 and moves it to 2.
		 		           prefEditor.putInt("search_cnt2", 1);
		 		           prefEditor.commit();
		 		           
							    // These must be set before execute, since the background step
							    // reads them: searchCnt 1 routes threadProcessing to HTMLParsing4,
							    // and "new" clears the old rows.
							    newAdd = "new";
							    searchCnt = 1;
							    page = 1;
							    getXmlAsync = new GetXmlAsync();
					            getXmlAsync.execute();
						}   
	        	  }
	          }              
	          // Returning false leaves the editor's own handling of the action in place.
	          return false;
	        }
	     });
	    
	    mSearchButton = (Button) v.findViewById(R.id.search_button);
	    mSearchButton.getBackground().setColorFilter(Color.GRAY, PorterDuff.Mode.DST_IN);
	    // Runs the same steps as the keyboard search action, but a click has no action code to
	    // check.
	    mSearchButton.setOnClickListener(new View.OnClickListener() 
	    {
	       public void onClick(View v) 
	       {
	    	   if(mSearchText.getText().toString().length()<1){
       			Toast.makeText( getActivity() , "검색글자를 입력하셔야 합니다" , Toast.LENGTH_SHORT ).show();
	    	   }else{
	    		   Log.d("check","여기-4-2-search_str: "+mSearchText.getText().toString());
				   url = "http://m.news.naver.com/search.nhn?searchType=newest";
				   C.SEARCH_STR = mSearchText.getText().toString();
				   
				   toggleSearch(true);

		        	  if(!Utils.checkDuplicate(getActivity(), C.FAVORITES, "favorite", C.SEARCH_STR))
		        		  addFavoriteList();
		        	  
		        	  
			           SharedPreferences settings = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
	 		           SharedPreferences.Editor prefEditor = settings.edit();
	 		           prefEditor.putInt("search_cnt2", 1);
	  		           prefEditor.commit();
	  		           
	  		          Log.d("check","여기-4-3");
		  				newAdd = "new";
		  				searchCnt = 1;
		  				page = 1;
		  				getXmlAsync = new GetXmlAsync();
			            getXmlAsync.execute();
	    	   }
	    	   
	       }
	    } );
	    
	    
	    mSearchText.setOnTouchListener(new View.OnTouchListener() {  
	    	  
	        @Override 
	        @SuppressLint("ClickableViewAccessibility")
	        public boolean onTouch(View v, MotionEvent event) 
	        {  
	            // Opens the suggestion list on every touch, even when the box is empty; returning
	            // false still lets the touch move focus and the cursor.
	            mSearchText.showDropDown();     
	            return false;  
	        }  
	    });  
	    
	    
	    // Load-more: page goes up by one per click, and so does the stored counter. For example,
	    // the first click after a search reads 1, stores 2 and fetches page 2.
	    btnLoadMore.setOnClickListener(new View.OnClickListener() {
  			@Override
  			public void onClick(View v) {
  				
  				SharedPreferences settings = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
  				
  				url = "http://m.news.naver.com/search.nhn?searchType=newest";
  				
	       		// The counter comes from preferences, not from the field, so it carries on from
	       		// the value a new search reset to 1.
	       		searchCnt = settings.getInt("search_cnt2", 1);
	       		searchCnt = cntSet(searchCnt);
	       		newAdd = "add";
	       		page++;
	       		mProgressHud = ProgressHUD.show(getActivity(), "Loading...", true, true, null);
				
	       		// The page is fetched off the main thread; the list lets go of the rows meanwhile
	       		// and takes them back, where it was, when they are in.
	       		final int shown = lv.getFirstVisiblePosition();
	       		lv.setAdapter(null);
	       		new AsyncTask<Void, Void, Void>() {
	       			protected Void doInBackground(Void... params) {
	       				try {
	       					HTMLParsing4(searchCnt,newAdd);
	       				} catch (Exception e) {
	       					e.printStackTrace();
	       				}
	       				return null;
	       			}

	       			protected void onPostExecute(Void unused) {
	       				mProgressHud.cancel();
	       				lv.setAdapter(la);
	       				lv.setSelection(shown);
	       				la.notifyDataSetChanged();
	       			}
	       		}.execute();
  			}
  		});
	    
		// Initial load; what it fetches depends on gubun and on searchCnt being 0.
		getXmlAsync = new GetXmlAsync();
        getXmlAsync.execute();
        
        
        Log.d("check","여기-2");
		
		return v;
	}

	
    @Override
    public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Keeps the activity's base context in the static field.
            context = getActivity().getBaseContext();

           }
	
    /**
     * true hides the soft keyboard from the search box and false asks to show it; either way,
     * isToggle takes the value.
     */
    protected void toggleSearch(boolean reset) {
        if (reset) {
            // hide search bar
            Log.v("heidy", " toggleSearch   true ::: hide search bar");
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
        } else {
            // show search bar
            Log.v("heidy", " toggleSearch   false ::: show search bar");
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mSearchText, InputMethodManager.SHOW_IMPLICIT);
        }
        isToggle = reset;
    }
    
    
	/**
	 * Appends the current query as a map under "favorite", writes the whole list back, and sets a
	 * new adapter so the dropdown lists the added entry.
	 */
	private void addFavoriteList(){
		
  		HashMap<String, String> newFavorite = new HashMap<String, String>();
  		newFavorite.put("favorite", C.SEARCH_STR);
  		C.FAVORITES.add(newFavorite);
  		
  		
  		Utils.writeList(getActivity(), C.FAVORITES, "favorite");
  		
  		adapter2 = new SimpleAdapter(getActivity(), C.FAVORITES,
	             R.layout.simple_list_item_2, from, to);
  		mSearchText.setAdapter(adapter2);
	}
	

	private ProgressHUD mProgressHud;
	/**
	 * Only notifies the adapter, so it has to run on the main thread, for example through a
	 * Handler.
	 */
	private Runnable doUpdateGUI = new Runnable() {
	    public void run() { Log.d("check","doUpdateGUI..1"); updateGUI(); }
	};

	ProgressBar progressbar;
	
	private void updateGUI(){
		
		Log.d("check","updateGUI");
		la.notifyDataSetChanged();
	}
	
	/**
	 * Runs on a background thread and chooses the parser. gubun "100" always searches the issue
	 * title; otherwise searchCnt 0 means the front page and any other value means the typed
	 * search.
	 */
	private void threadProcessing()
    {
		Log.d("check","gubun:"+gubun);
		
			if(gubun.equals("100")){
			url = "http://m.news.naver.com/search.nhn?searchType=newest";
			HTMLParsing4(searchCnt,newAdd);
			
			}else if(searchCnt==0){
    		HTMLParsingFirst(searchCnt,newAdd);
    	}else{
    		HTMLParsing4(searchCnt,newAdd);
    	}
    }
	/**
	 * Increments the counter and persists it under search_cnt2 before returning it; for example, 2
	 * in gives 3, which is both stored and returned.
	 */
	public int cntSet(int cnt){
		SharedPreferences settings = getActivity().getSharedPreferences("User", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEditor = settings.edit();
    	cnt++;
        prefEditor.putInt("search_cnt2", cnt);
        prefEditor.commit();
        
        return cnt;
    }
    
    
    Button btnLoadMore;                    //끝까지 스크롤시 버튼 추가해서 클릭시 더 읽기
    private GetXmlAsync getXmlAsync;               //첫 페이지 읽어오기
    
    TextView txtTotal;
    
    /**
     * Runs on a background thread. It fetches one result page and adds one row for each "thmb"
     * element that has a "rgt_tex" part; sCnt is not read. The page number comes from the field
     * page, and the query comes from MainActivity.issue_title when gubun is "100" or from
     * C.SEARCH_STR otherwise.
     */
    private void HTMLParsing4(int sCnt, String newAdd){
    	
		URL nURL = null;
		
		String tmpStr = "";
		
		if(gubun.equals("100"))	tmpStr = MainActivity.issue_title;
		else					tmpStr = C.SEARCH_STR;
		
	    try {
			// If encoding fails, the raw text stays in tmpStr.
			tmpStr = URLEncoder.encode(tmpStr, "UTF-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		
		
		// For example, query "a b" on page 2 gives the base URL plus "&page=2&searchQuery=a+b",
		// since URLEncoder turns a space into a plus.
		String search_url = url + "&page=" + page + "&searchQuery=" + tmpStr; 
		
	    Log.d("check","search_url:"+search_url);
	    
	    // Failures in these steps are only printed. A null URL or stream then throws a
	    // NullPointerException, which the calling task catches, ending the fetch before the old
	    // rows are cleared.
	    try {
			nURL = new URL(search_url);  
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		
		HTMLStr = null;
		
		InputStream html = null;
		
		try {
			html = nURL.openStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			source = new Source(new InputStreamReader(html, "UTF-8"));
			html.close();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		Log.d("check","newAdd: "+newAdd);
		// A new search empties both lists and the count. Load-more empties only aryGeneral, so
		// aryGeneral ends up holding just this page while aryItem keeps the earlier pages and
		// grows.
		if(newAdd.equals("new")){
			aryGeneral.clear();
			aryItem.clear();;
			add_cnt=0;
		}else{
			aryGeneral.clear();
		}
		
		String news_title,news_time,news_link,news_thumb,news_source;
		
		
			List<Element> box_g;
			
			String tag = "thmb";
			
			box_g = source.getAllElementsByClass(tag);
			
    	    
		    for(int j=0; j<box_g.size(); j++){
		    	
		    	  // The link comes from the first anchor in the box. A box with no anchor throws
		    	  // on get(0), which ends the parse and keeps the rows added so far.
		    	  news_link=box_g.get(j).getAllElements("a").get(0).getAttributeValue("href");
		    	  Log.d("check","news_link:"+news_link);

		    	  // The thumbnail is the first img src only when the raw content text contains
		    	  // "<img src"; otherwise the string "NO" is stored in its place.
		    	  if(box_g.get(j).getContent().toString().contains("<img src"))	news_thumb = box_g.get(j).getAllElements("img").get(0).getAttributeValue("src");
		    	  else		news_thumb="NO";
		       	  Log.d("check","news_thumb:"+news_thumb);
		    	  
		    	  
		    	  List<Element> news_l = box_g.get(j).getAllElementsByClass("rgt_tex");
		    	  
		    	  
		    	  // Boxes without a "rgt_tex" part are skipped and add no row.
		    	  if(news_l!=null && news_l.size()!=0){
		    		  news_title = news_l.get(0).getAllElementsByClass("tit").get(0).getContent().toString();
		    		  // This pattern only matches tags whose names are letters. For example,
		    		  // "<b>Hit</b>" becomes "Hit", but "<h3>" stays because the digit stops the
		    		  // match. Entities are replaced after tag stripping, so "&lt;b&gt;" ends up
		    		  // as the text "[b]".
		    		  news_title = news_title.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
		    		  news_title = news_title.replaceAll("&quot;", "`");	
		    		  news_title = news_title.replaceAll("&#39;", " ");
		    		  news_title = news_title.replaceAll("&#039;", " ");
		    		  news_title = news_title.replaceAll("&lt;", "[");
		    		  news_title = news_title.replaceAll("&gt;", "]");
		    		  
		    		  // "from" 내용은 "언론사 | 시간" 형태
		    		  news_time = news_l.get(0).getAllElementsByClass("from").get(0).getContent().toString();
		    		  news_time = news_time.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
		    		  Log.d("check","news_time1:"+news_time);
		    		  String[] imsi_time;
		    		  // The pipe is escaped because split takes a regex. For example, "Press | 3
		    		  // min" gives source "Press " and time " 3 min", with the spaces kept; text
		    		  // without a pipe has no index 1 and throws.
		    		  imsi_time = news_time.split("\\|");
		    		  news_time = imsi_time[1];
		    		  news_source = imsi_time[0];
		    		  
		    		  Log.d("check","news_title:"+news_title);
		    		  Log.d("check","news_time:"+news_time);
		    		  Log.d("check","news_source:"+news_source);
		    		  
		                
		                final String linkDataStr = news_link;
		                final String titleDataStr = news_title;
		                final String sourceDataStr = news_source;
		                final String thumbDataStr =news_thumb;
		                final String timeDataStr = news_time ;
		                
		                
		                // Each kept box adds the same five fields to both lists; the aryItem rows
		                // also carry the list icon and button resources.
		                ListViewItem02 item = new ListViewItem02(sourceDataStr, titleDataStr, linkDataStr, thumbDataStr, timeDataStr);
	                	aryGeneral.add(item);
	                	
		                aryItem.add(new ListItemNewsSearch(intLinstIcon, sourceDataStr, titleDataStr, linkDataStr, thumbDataStr,timeDataStr,intListButton));
		    	  }
		    	    	}
		
			
			Log.d("check","HTMLParsing4-끝");
			// Counts every row in aryItem, not just this page: for example, 20 after the first
			// page and 40 after one load-more of 20.
			add_cnt=aryItem.size();
			
			// This closes the HUD (a dialog posts its dismissal to the main thread). The task's
			// onPostExecute cancels it again.
			mProgressHud.cancel();
			

				Log.d("check","add_cnt: "+add_cnt);
				

	}
    
    
	/**
	 * Runs on a background thread for the initial load. It always replaces the rows with the front
	 * page's "_rcount" boxes, reading the title, time and press name from separate classes instead
	 * of splitting one field; sCnt and newAdd only reach the log.
	 */
	private void HTMLParsingFirst(int sCnt, String newAdd){
		
		URL nURL = null;
		url = "http://m.news.naver.com/home.nhn";
		
	    try {
			nURL = new URL(url);  
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		
		HTMLStr = null;
		
		InputStream html = null;
		
		try {
			html = nURL.openStream();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		try {
			source = new Source(new InputStreamReader(html, "UTF-8"));
			html.close();
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		
		Log.d("check","newAdd: "+newAdd);
			aryGeneral.clear();
			aryItem.clear();;
			add_cnt=0;
		
		String news_title,news_time,news_link,news_thumb,news_source;

			List<Element> box_g;
			
			String tag = "_rcount";
			
			box_g = source.getAllElementsByClass(tag);
			
    	    
		    for(int j=0; j<box_g.size(); j++){
		    	
		    	  news_link=box_g.get(j).getAllElements("a").get(0).getAttributeValue("href");
		    	  Log.d("check","news_link:"+news_link);
		    	  // Relative article links are made absolute; for example, "/read.nhn?x" becomes
		    	  // the host followed by that path. Other links stay as given.
		    	  if(news_link.contains("read.nhn")) news_link = "http://m.news.naver.com" + news_link;
		    	  
		    	  if(box_g.get(j).getContent().toString().contains("<img src"))	news_thumb = box_g.get(j).getAllElements("img").get(0).getAttributeValue("src");
		    	  else		news_thumb="NO";
		       	  Log.d("check","news_thumb:"+news_thumb);
		    	  
		    	  
		    	  List<Element> news_l = box_g.get(j).getAllElementsByClass("r_news_tx");
		    	  
		    	  
		    	  if(news_l!=null && news_l.size()!=0){
		    		  news_title = news_l.get(0).getAllElementsByClass("r_news_tit").get(0).getContent().toString();
		    		  news_title = news_title.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
		    		  news_title = news_title.replaceAll("&quot;", "`");	
		    		  news_title = news_title.replaceAll("&#39;", " ");
		    		  news_title = news_title.replaceAll("&#039;", " ");
		    		  news_title = news_title.replaceAll("&lt;", "[");
		    		  news_title = news_title.replaceAll("&gt;", "]");
		    		  
		    		  news_time = news_l.get(0).getAllElementsByClass("r_ico_b").get(0).getContent().toString();
		    		  news_time = news_time.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
		    		  
		    		  news_source = news_l.get(0).getAllElementsByClass("r_press").get(0).getContent().toString();
		    		  news_source = news_source.replaceAll("<(/)?([a-zA-Z]*)(\\s[a-zA-Z]*=[^>]*)?(\\s)*(/)?>", "");
		    		  
		    		  Log.d("check","news_title:"+news_title);
		    		  Log.d("check","news_time:"+news_time);
		    		  Log.d("check","news_source:"+news_source);
		    		  
		                
		                final String linkDataStr = news_link;
		                final String titleDataStr = news_title;
		                final String sourceDataStr = news_source;
		                final String thumbDataStr =news_thumb;
		                final String timeDataStr = news_time ;
		                
		                
		                ListViewItem02 item = new ListViewItem02(sourceDataStr, titleDataStr, linkDataStr, thumbDataStr, timeDataStr);
	                	aryGeneral.add(item);
	                	
		                aryItem.add(new ListItemNewsSearch(intLinstIcon, sourceDataStr, titleDataStr, linkDataStr, thumbDataStr,timeDataStr,intListButton));
		    	  }
		    	    	}
			
			Log.d("check","HTMLParsing4-끝");
			// Also equals aryItem's size, since both lists were cleared and filled together.
			add_cnt=aryGeneral.size();

			Log.d("check","add_cnt: "+add_cnt);
			
	}
	
	
    ProgressDialog dialog;
    ProgressDialog dialog2;
    
    
	/**
	 * Downloads and decodes an image on the calling thread. inSampleSize 100 asks the decoder to
	 * shrink each side by about that factor, and RGB_565 drops alpha, so the bitmap is small in
	 * memory. If opening the connection fails, bis stays null and is passed to decodeStream as it
	 * is.
	 */
	public Bitmap getRemoteImage(String imageUrl)
	{

		// image download 
		BitmapFactory.Options options = new BitmapFactory.Options();

		options.inDither = true;
		options.inSampleSize = 100;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;

		Bitmap bm = null;

		URL imageURL;
		BufferedInputStream bis = null;
		try {
			imageURL = new URL(imageUrl);
			HttpURLConnection conn = (HttpURLConnection) imageURL.openConnection();
			bis = new BufferedInputStream(conn.getInputStream(), 1024);
		} catch (IOException e) {
			e.printStackTrace();
		}

		bm = BitmapFactory.decodeStream(bis);
		try {
			if (bis != null) bis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return bm; 
	}
    

	/**
	 * Asks for confirmation first: the positive button finishes the host activity, and the
	 * negative one only closes the dialog.
	 */
	public void onBackPressed(){
		 Log.d("check","초기화면 백키..1");

		new AlertDialog.Builder(getActivity()).setTitle("종료하시겠습니까?")
		.setPositiveButton("확인", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				getActivity().finish();
			}
		}).setNegativeButton("취소", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		}).show();
		
	}
	
	
	/**
	 * Used for the first load and for each new search. onPreExecute shows the HUD and detaches the
	 * list on the main thread, doInBackground parses, and onPostExecute reattaches the adapter and
	 * sets up the footer.
	 */
	class GetXmlAsync extends AsyncTask<String, Void , Void> {
  	 
        @Override
        protected void onPreExecute()
        {
        	super.onPreExecute();
        	
        	Log.d("check","onPreExecute-1");
        	
        	if(gubun.equals("100")){
        		// In issue mode, the search box shows the issue title as its hint, since the query
        		// comes from it.
        		mSearchText.setHint(MainActivity.issue_title);
       		 }
        	
    		mProgressHud = ProgressHUD.show(getActivity(), "Loading...", true, true, null);
    		// The rows change off the main thread; the list lets go of them until onPostExecute.
    		lv.setAdapter(null);
        }
 
        @Override
        protected Void doInBackground(String... aurl)
        {
            try{
            	// Pauses for half a second before fetching. An interrupt or any parse exception is
            	// only printed, and onPostExecute still runs.
            	Thread.sleep(500);
            	 Log.d("check","doInBackground-1");
            	 threadProcessing();
            }
            catch (Exception e)
            {
                    e.printStackTrace();
            }

            return null;
            
        }
 
        @Override
        protected void onProgressUpdate(Void... progress)
        {
        }
 
        @Override
        protected void onPostExecute(Void unused)
        {
        	Log.d("check","onPostExecute-1");
        	Log.d("check","onPostExecute-2");
        	mProgressHud.cancel();
        	lv.setVisibility(View.VISIBLE);
        	Log.d("check","onPostExecute-3");
        	btnLoadMore.setVisibility(View.VISIBLE);
			
          	handler = new Handler();
          	
        	Log.d("check","onPostExecute-4");
        	Log.d("check","add_cnt: "+add_cnt);
	       	
        	// An add_cnt of 0 means nothing was parsed, whether the page was empty or the fetch
        	// failed before any row.
        	if(add_cnt<1){
        		Toast.makeText( getActivity() , " 검색정보가 없습니다" , Toast.LENGTH_LONG ).show();
        	}
        	
        	
        		
				// Load-more appears only for a search that gave at least 15 rows. For example, 20
				// rows with searchCnt 1 adds the footer once, while the front page (searchCnt 0)
				// or a 10-row result removes it. The count check keeps the button from being added
				// twice.
				if(add_cnt<15 || searchCnt==0)      lv.removeFooterView(btnLoadMore);		// 일단 로딩 보류
				else    					{
					if(lv.getFooterViewsCount()<1)	lv.addFooterView(btnLoadMore);			// 계속 게시물 더 올림
				}
	       		

				// Only after this reattachment does the list read the rows that were changed in
				// the background.
				lv.setAdapter(la);
				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
				Log.d("check","onPostExecute-5");
				la.notifyDataSetChanged();		// 어뎁타 정보가 변경되었다고 알려준다. 변경이 필요하다고.
			
				
				
				// Caps saved queries at 20 by dropping the oldest. The removal happens only in
				// memory here and reaches storage with the next addFavoriteList write.
				if(C.FAVORITES.size()>=20)	C.FAVORITES.remove(0);
        }
 
        @Override
        protected void onCancelled()
        {
                super.onCancelled();
        }
        
    };
    
    
    
    
    
    
    /**
     * A pull-to-refresh variant: it reruns threadProcessing, waits a second, then reattaches the
     * adapter and ends the refresh. Unlike GetXmlAsync, it shows no HUD, does not detach the list,
     * and catches only InterruptedException.
     */
    private class GetDataTask extends AsyncTask<Void, Void, String[]> {
        @Override
        protected String[] doInBackground(Void... params) {
                 //다른 쓰레드에서 처리되는 구간인데 네트워크 처리나 파싱을 진행한다.
                try {
                	threadProcessing();
                        Thread.sleep(1000);
                } catch (InterruptedException e) {
                }
                return null;
        }

        @Override
        protected void onPostExecute(String[] result) {
        	
        	handler = new Handler();
        	
        	Log.d("check","onPostExecute-GetDataTask");
        	Log.d("check","add_cnt: "+add_cnt);
        	
       				lv.setAdapter(la);
       				lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    				
       				Log.d("check","onPostExecute-GetDataTask");
    				la.notifyDataSetChanged();		// 어뎁타 정보가 변경되었다고 알려준다. 변경이 필요하다고.
    			
    				((PullToRefreshListView) lv).onRefreshComplete();

                super.onPostExecute(result);
        }
    }

	
	/**
	 * true raises the keyboard for et, and false hides it from et's window.
	 */
	public void softKeyBoardControl(EditText et, Boolean b) {

		if (b == true) {
			// 키보드 올린다.
			((InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.showSoftInput(et,
							InputMethodManager.SHOW_IMPLICIT);
		} else {
			// 키보드 내린다.
			InputMethodManager mgr = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(et.getWindowToken(), 0);
		}
	}
	
	

	
	 /**
	  * Loads a banner into the AdView with id mainLayout inside v; emulators and the listed device
	  * id get test ads.
	  */
	 private void getGoogleBanner2() {
   	  
   	  // 구글 배너 불러오기
   		 AdView adView = (AdView)v.findViewById(R.id.mainLayout);
   	     
   		 	AdRequest adRequest = new AdRequest.Builder()
	   	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)       // All emulators
	   	        .addTestDevice("TEST_DEVICE_ID")                 // An example device ID
	   	        .build();

	   	    adView.loadAd(adRequest);
   	     
   	 }
	 
}
