/*
 * Fragment that lists YouTube Data API v3 search results, either a channel's newest videos when
 * gubun is "1" or a relevance search on the text in gubunSearch. On creation GetXmlAsync fetches
 * the first page in the background with getUtube, fills aryItem and aryGeneral through
 * paringJsonData, and then attaches the adapter. Pull-to-refresh reloads the first page through
 * GetDataTask, and the footer button appends the page named by next_token. The static fields
 * newAdd and first_check, together with next_token and add_cnt, decide the request URL, whether
 * rows are replaced or appended, and whether updateFooter shows the footer.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.ClipboardManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.htmlparser.jericho.Source;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListViewNews2 extends SherlockFragment {
	/**
	 * "1" selects channel mode in getUtube and any other value selects keyword search. Because the
	 * field is static, every instance shares it and each constructor call overwrites it.
	 */
	static String gubun ;
	/**
	 * Holds a channel id or the search text. In search mode it is replaced by its URL-encoded form
	 * on the first new load.
	 */
	public static String gubunSearch;
	static EditText et;
	/**
	 * Set in onCreate; onCreateView reads string resources through it, so it relies on onCreate
	 * running first.
	 */
	public static Context context;
	public static PackageManager pm;
	public static String strAppId;
	public static String strAppVer;
	public static ClipboardManager clipboard;
	/**
	 * Backs the adapter la. A "new" parse clears it before refilling it, and an "add" parse
	 * appends to it.
	 */
	ArrayList<ListItemNews2> aryItem = new ArrayList<ListItemNews2>();
	/**
	 * Static list of ListViewItem02 rows built in the same loop as aryItem, so it is shared by all
	 * instances.
	 */
	static ArrayList<ListViewItem02> aryGeneral = new ArrayList<ListViewItem02>();
	static String strTitle = "";
	static int intBackground = R.drawable.back_for_waiting;
	static int intLinstIcon = R.drawable.icon01_list_icon;
	static int intListButton = R.drawable.icon01_list_button;
	
	static int searchItem = 0;
	static String sch_sel="2";
	
	ListView lv;
	ListAdapterNews2 la;

	/**
	 * "new" makes paringJsonData clear the rows and enlarge the first item; "add" keeps the rows
	 * and appends.
	 */
	public static String newAdd="new";
	
	public static Button share = null;

	public static Dialog msgDialog = null;

	public static EditText edit = null;
	
	public static int kakao_name ;
	public static int DIALOG_KAKAO = 9;
	public static int DIALOG_FACEBOOK = 10;
	
	
	public static String first_check ="YES"; //처음 실행되었는지 확인

	Handler handler;

	ProgressDialog dialog;
	ProgressDialog dialog2;
	private Source source;
	private int searchCnt;

		
	/**
	 * Used when the fragment is recreated; it leaves the static gubun and gubunSearch as the last
	 * constructor set them.
	 */
	public ListViewNews2() {
	}


	public ListViewNews2(String gubunReceive, String searchText) {
		gubun = gubunReceive;
		gubunSearch=searchText;
		first_check = "YES"; // gubunSearch is not encoded yet
		
	} 

	
	View v;
	/**
	 * Holds the item count of the last parsed page only, not the running total.
	 */
	int add_cnt;         //마지막으로 가져온 항목 수
	Button btnHome;
	
	
	boolean existSearchResult;

	Button btnLoadMore;
	TextView txtTotal;
	
	

	ProgressBar progressbar;
	
	
	String total_cnt;
	String url;
	String webUrl;
	private String HTMLStr;
	
	private ListView addressListView;
	private List<AddressItem> addressItems;
	private SimpleAdapter adapter2;
	private int[] to = {android.R.id.text1};
	private boolean isToggle = false;
	
	ImageView searchImage;
	private GetXmlAsync getXmlAsync;
	
	private InputMethodManager imm; //키보드 내리기위한 객체
	private LinearLayout mSearchBar;
	private Button mSearchButton;

	@SuppressLint({"ResourceAsColor", "NewApi"})
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		v = inflater.inflate(R.layout.show_list_search_news2, container, false);

		// Allows network calls on the main thread. The adapter fetches the large first row's image
		// synchronously and depends on this.
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitNetwork().build();
		StrictMode.setThreadPolicy(policy);
		

		progressbar = (ProgressBar) v.findViewById(R.id.show_list_search_progressbar);     
		

		// If NameNotFoundException is thrown, strAppVer keeps its previous static value.
		pm = getActivity().getPackageManager();
		strAppId = getActivity().getPackageName();
		try {
			strAppVer = getActivity().getPackageManager().getPackageInfo(
					getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		clipboard = (ClipboardManager) getActivity().getSystemService(
				Context.CLIPBOARD_SERVICE);

		Log.d("check", "url-news: "+url);

		imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	
		// 배너연결
		getGoogleBanner2();
		
		
		
		lv = (ListView) v.findViewById(R.id.show_list_search);
		Log.d("check", "여기-1");
		// Built in code and hidden; it only appears in the list once updateFooter adds it as a
		// footer.
		btnLoadMore = new Button(getActivity());
		btnLoadMore.setText(context.getResources().getString(
				R.string.search_more));

		btnLoadMore.setVisibility(View.GONE);
		btnLoadMore.setTextSize(16);
		btnLoadMore.setTextColor(Color.parseColor("#000000"));
		btnLoadMore.setText(context.getResources()
				.getString(R.string.search_more));

		txtTotal = new TextView(getActivity());
		txtTotal.setTextSize(14);
		String strColor = "#B10B4D";
		txtTotal.setTextColor(Color.parseColor(strColor));
		
		// The adapter wraps aryItem itself, so changing that list and calling notifyDataSetChanged
		// is enough to redraw the rows.
		la = new ListAdapterNews2(getActivity(),
				R.layout.show_list_cell_subtitle_news2, aryItem);

		// 새로운 검색
		newAdd = "new";
		// The requests are paged by next_token, not by page, which is only counted.
		page = 1;

		((PullToRefreshListView) lv)
				.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener() {

					@Override
					public void onRefresh() {
						page = 1;
						newAdd = "new";

						// An empty token makes getUtube ask for the first page again.
						next_token="";
						new GetDataTask().execute();
					}
				});

		 
		btnLoadMore.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// "add" keeps the existing rows, and next_token from the last parse selects the
				// following page.
				newAdd = "add";

				 page++;
				 // The page is fetched off the main thread; its rows are added on it.
				 new AsyncTask<Void, Void, JSONObject>() {
					 protected JSONObject doInBackground(Void... params) {
						 return getUtube();
					 }

					 protected void onPostExecute(JSONObject result) {
						 try {
							 paringJsonData(result);
						 } catch (JSONException e) {
						 e.printStackTrace();
						 }

						// A short page or a missing token removes the button; for example, 12
						// items in the returned page removes it.
						updateFooter();

						la.notifyDataSetChanged();
					 }
				 }.execute();

			}
		});
		
		// Starts the first load. The progress HUD shows until onPostExecute runs.
		getXmlAsync = new GetXmlAsync();
		getXmlAsync.execute(new String[] { });


		Log.d("check", "여기-2");

		

		return v;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this.getActivity().getBaseContext();
		
	}

	//////////////////////////////프로그레스바
	private ProgressHUD mProgressHud;

	//////////////////////////////프로그레스바 끝
	
	int page = 1;
	
	

	
	private String sendResult="";

	//////////////////////////////////////////////////////////////////

	


	
	Button kakao_btn=null;
	Button facebook_btn=null;
	Button share_btn=null;
	
	
	
    
    
    /**
     * Runnable form of updateGUI, for posting to a Handler.
     */
    private Runnable doUpdateGUI = new Runnable() {
        public void run() {
                Log.d("check", "doUpdateGUI..1");
                updateGUI();
        }
    };



    /**
     * Asks for confirmation and, on the positive button, finishes the host activity; the negative
     * button only closes the dialog.
     */
    public void onBackPressed() {
        Log.d("check", "초기화면 백키..1");
        new AlertDialog.Builder(getActivity())
                .setTitle("종료하시겠습니까?")
                .setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    public void onClick(
                            DialogInterface dialog,
                            int which) {
                        getActivity().finish();




                    }
                })
                .setNegativeButton("취소", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).show();


    }



	 private void updateGUI(){
         Log.d("check", "updateGUI");
         
        
         
         
         la.notifyDataSetChanged();
         
	   }
	   
	 /////////////////////////////////////////
	   
	   

	private class GetDataTask extends AsyncTask<Void, Void, JSONObject> {

		@Override
		protected JSONObject doInBackground(Void... params) {
			JSONObject result = null;
			try {
				// Setting first_check to "NO" here means a refresh never re-encodes gubunSearch,
				// which is already encoded from the first load.
				first_check ="NO";
				// Only the request runs here; onPostExecute replaces the rows on the main thread,
				// which the list reads them on.
				result = getUtube();

				// The one-second pause happens after the request; an interrupt skips it but still
				// returns the fetched result.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
			}

			return result;
		}

		@Override
		protected void onPostExecute(JSONObject result) {
			handler = new Handler();
			try {
				// A failed request yields an empty object, so this throws at the "items" lookup.
				// For a "new" load the rows are cleared first, and add_cnt becomes 0.
				paringJsonData(result);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			

			Log.d("check", "onPostExecute-GetDataTask");

			Log.d("check", "add_cnt: " + add_cnt);

			updateFooter();
			// Re-setting the adapter and calling onRefreshComplete ends the pull-to-refresh
			// header.
			lv.setAdapter(la);

			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			Log.d("check", "onPostExecute-GetDataTask");

			la.notifyDataSetChanged();
			
			((PullToRefreshListView) lv).onRefreshComplete();
			
			super.onPostExecute(result);
		}

	}

	/////////////////////////////////////////
	
	
	class GetXmlAsync extends AsyncTask<String, Void, Void> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			Log.d("check", "onPreExecute-1");

			// Shows the HUD on the main thread before the background work starts; onPostExecute
			// cancels it.
			mProgressHud = ProgressHUD.show(
					ListViewNews2.this.getActivity(), "Loading...", true, true,
					null);

		}

		@Override
		protected Void doInBackground(String... aurl) {
			try {
				
				Thread.sleep(500);
				Log.d("check", "doInBackground-1");
				
				// Runs both the request and the parse off the main thread.
				threadProcessing();
				
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;

		}

		@Override
		protected void onProgressUpdate(Void... values) {

		}

		@Override
		protected void onPostExecute(Void unused) {

			Log.d("check", "onPostExecute-1");
			
			Log.d("check", "onPostExecute-2");

			mProgressHud.cancel();
			
			lv.setVisibility(View.VISIBLE);
			Log.d("check", "onPostExecute-3");

			handler = new Handler();
			Log.d("check", "onPostExecute-4");
		
			Log.d("check", "add_cnt: " + add_cnt);
			Log.d("check", "gubun: " + gubun);
			// Shows a long toast when the first page parsed to zero items or failed before
			// counting.
			if (add_cnt < 1) {
				Toast.makeText(
						getActivity(),
						" \uac80\uc0c9\uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4",
						Toast.LENGTH_LONG).show();
			}
			// Only makes the button visible; whether it is in the list at all is decided by
			// updateFooter.
			btnLoadMore.setVisibility(View.VISIBLE);
			
			
			updateFooter();
			
			
			lv.setAdapter(la);
			
			
			
			lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			
			
				Log.d("check", "onPostExecute-5");
			la.notifyDataSetChanged();

		}

		@Override
		protected void onCancelled() {
			super.onCancelled();
		}

	};

	// A full page of max_cnt (30) items with a next page token means more exist, so the footer is
	// added, but at most once. Any other page removes it. The first load, a refresh and "more"
	// all end with this.
	private void updateFooter() {
		if (add_cnt >= max_cnt && !next_token.equals("")) {
			if ((lv.getFooterViewsCount()) < 1) {
				lv.addFooterView(btnLoadMore);
			}
		} else {
			lv.removeFooterView(btnLoadMore);
		}
	}
	
	
	
	////////////////////////////////////////////////////
	int page_cnt=0; //현재페이지 번호
	/**
	 * Sent as maxResults and compared with add_cnt to decide whether a full page arrived.
	 */
	int max_cnt =30; //한 번에 가져올 최대 갯수

	/**
	 * Stores cnt plus one under "search_cnt2" in the "User" preferences and returns it; for
	 * example, cntSet(4) stores and returns 5. The commit writes synchronously.
	 */
	public int cntSet(int cnt) {
		SharedPreferences settings = getActivity().getSharedPreferences(
				"User", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = settings.edit();
		prefEditor.putInt("search_cnt2", ++cnt);
		prefEditor.commit();
		return cnt;
	}
	

	private void threadProcessing() {
		try {
			paringJsonData(getUtube());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	   }                 
	
	String prev_token="";
	String next_token="";
	String vodid ="";
	
	/**
	 * Builds the search URL from gubun, next_token and gubunSearch, sends a GET and parses the
	 * body. Network errors are swallowed, and an empty or malformed body gives an empty
	 * JSONObject, so the result is never null.
	 */
	public JSONObject getUtube() {
		String serverUrl ="";
		
		
		Log.d("check", "gubun이야: "+ gubun);
		
		Log.d("check", "newAdd이야: "+ newAdd );
		
		// Channel mode sorts by date and filters on channelId.
		if(gubun.equals("1")){
			
			
			serverUrl = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&order=date&pageToken="+next_token+"&channelId="+gubunSearch+"&key=YOUR_API_KEY&maxResults="+max_cnt;
			
			
		}else{
			
			// Encoding replaces gubunSearch itself, so first_check turns "NO" once it is encoded and
			// only the constructor, which sets the plain text, turns it back.
			if(newAdd.equals("new") && first_check.equals("YES")){
				try {
					gubunSearch=URLEncoder.encode(gubunSearch, "utf-8");
					first_check = "NO";
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
			}
			// Search mode sorts by relevance and sends the encoded text as q.
			serverUrl = "https://www.googleapis.com/youtube/v3/search?part=snippet&type=video&order=relevance&pageToken="+next_token+"&q="+gubunSearch+"&key=YOUR_API_KEY&maxResults="+max_cnt;
			
		} 
		
		Log.d("check", "searchAddr: "+ serverUrl);
		HttpGet httpGet = new HttpGet(serverUrl); 
		
		HttpClient client = new DefaultHttpClient();
		
		StringBuilder stringBuilder = new StringBuilder();
		
		try {
			
			HttpResponse response = client.execute(httpGet);
			HttpEntity entity = response.getEntity();
			InputStream stream = entity.getContent();
			int b;
			// Each byte becomes one char, which amounts to Latin-1 decoding. The JSON structure
			// still parses because it is ASCII, and paringJsonData repairs the non-ASCII text
			// fields afterwards.
			while( (b = stream.read()) != -1){
				stringBuilder.append((char) b);
			}
		}catch (ClientProtocolException e) {
		}catch (IOException e) {
		}finally {
			// Runs whether the request succeeded or not, releasing the client's connections.
			client.getConnectionManager().shutdown();
		}
		
		JSONObject jsonObject = new JSONObject();
		try {
			
			jsonObject = new JSONObject(stringBuilder.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} 
		
		return jsonObject;
	}
	
	/**
	 * Turns one API page into rows and records nextPageToken and the page size. It must run on the
	 * thread that owns aryItem's readers for the adapter to stay consistent.
	 */
	private void paringJsonData(JSONObject jsonObject) throws JSONException {
		String TAG_ITEMS = "items";
		
		 String TAG_KIND = "kind";
		 String TAG_ID = "id";
		
		 String TAG_SNIPPET = "snippet";
		 String TAG_TITLE = "title";
		 String TAG_DESCRIPTION = "description";
		 String TAG_THUMBNAILS = "thumbnails";
		 String TAG_MEDIUM = "medium";
		
		 String TAG_HIGH = "high";
		 String TAG_PUBLISHEDAT = "publishedAt";
		

		Log.d("check", "newAdd: " + newAdd);
		// Clearing happens before "items" is read, so a failed "new" load leaves the list empty
		// rather than stale.
		if (newAdd.equals("new")) {
			aryGeneral.clear();
			aryItem.clear();
			add_cnt = 0;
		}

		// Throws JSONException when "items" is absent, leaving next_token as it was.
		JSONArray contacts = jsonObject.getJSONArray(TAG_ITEMS);
		
		 // The last page has no nextPageToken, so next_token is then empty.
		 next_token = jsonObject.optString("nextPageToken");
		 
		 Log.d("check", "next_token: " + next_token);

		 for (int i = 0; i < contacts.length(); i++) {
				JSONObject c = contacts.getJSONObject(i);
				
				// Any kind other than "youtube#video" is read as a playlist id; getString throws
				// if that key is missing.
				String kind = c.getJSONObject(TAG_ID).getString(TAG_KIND);
				if(kind.equals("youtube#video")){
					
					vodid = c.getJSONObject(TAG_ID).getString("videoId");
					
				}else{
					
					vodid = c.getJSONObject(TAG_ID).getString("playlistId");
				}
				
				String title = c.getJSONObject(TAG_SNIPPET).getString(TAG_TITLE);
				String changString="";
				try {
					// Reverses the byte-per-char reading in getUtube. For example, UTF-8 "é" was
					// read as the two chars "Ã©", and re-encoding them as 8859_1 and decoding the
					// bytes as UTF-8 gives "é" back. On failure the text stays "".
					changString = new String(title.getBytes("8859_1"), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				
				String description = c.getJSONObject(TAG_SNIPPET).getString(TAG_DESCRIPTION);
				String changDesc="";
				try {
					changDesc = new String(description.getBytes("8859_1"), "utf-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				
				
					
				// Keeps the first 10 characters, the yyyy-MM-dd part of the timestamp; a shorter
				// value throws StringIndexOutOfBoundsException.
				String date = c.getJSONObject(TAG_SNIPPET).getString(TAG_PUBLISHEDAT).substring(0,10);
				
				// Both the medium and the high thumbnail must exist, otherwise getJSONObject
				// throws and the rest of the page is skipped.
				String imgUrl = c.getJSONObject(TAG_SNIPPET).getJSONObject(TAG_THUMBNAILS).getJSONObject(TAG_MEDIUM).getString("url");
				String imgUrl2 = c.getJSONObject(TAG_SNIPPET).getJSONObject(TAG_THUMBNAILS).getJSONObject(TAG_HIGH).getString("url");
				
				Log.d("check", "vodid: " + vodid);
				ListViewItem02 d3;
				
				 
				
					// The suffix after "|" marks the row kind: 0 for a page's first item with the
					// high thumbnail, 1 for every other item with the medium one.
					if(i==0){
			    		 
			    		 d3  = new ListViewItem02(changDesc, changString, vodid,imgUrl2+"|"+0,date);
			    		 
			    	 }else{
			    		 d3  = new ListViewItem02(changDesc, changString, vodid,imgUrl+"|"+1,date);
			    		 
			    	 }
					
					aryGeneral.add(d3);
					
					
					// Only a "new" load enlarges its first item, so the large row stays at the
					// very top. For example, an appended page of 30 adds 30 rows ending "|1" here,
					// while its first aryGeneral entry still ends "|0".
					if(i==0 && newAdd.equals("new")){
						aryItem.add(new ListItemNews2(intLinstIcon, changDesc, changString, vodid, imgUrl2+"|"+0, date,intListButton));
					}else{
						aryItem.add(new ListItemNews2(intLinstIcon, changDesc, changString, vodid, imgUrl+"|"+1, date,intListButton));
					}
				
				
				

			}

		
		
		Log.d("check", "HTMLParsing4-끝");
		// For example, 30 items on the first page followed by 7 on the next leaves add_cnt at 7,
		// and updateFooter then removes the button.
		add_cnt = contacts.length();
	}

	  
	
	 /**
	  * Downloads and decodes an image, returning null when the connection fails or the data cannot
	  * be decoded.
	  */
	 public static Bitmap getRemoteImage(String imageUrl) { 
         
      BitmapFactory.Options options = new BitmapFactory.Options(); 
      options.inDither = true;
      // The decoder rounds a sample size down to a power of two, here 64, so a 640-pixel-wide
      // image decodes 10 pixels wide.
      options.inSampleSize = 100; 
      options.inPreferredConfig = Bitmap.Config.RGB_565; 
      options.inPurgeable = true; 

      URL imageURL = null; 
      HttpURLConnection conn = null; 
      BufferedInputStream bis = null; 
      try { 
          imageURL = new URL(imageUrl); 
          conn = (HttpURLConnection)imageURL.openConnection(); 
          bis = new BufferedInputStream(conn.getInputStream(), 1024); 
      } catch (IOException e) { 
          e.printStackTrace(); 
          return null; // not fetched: no picture
      } 
                 
      Bitmap bm = BitmapFactory.decodeStream(bis); 
      // Disconnects only after decoding, because decodeStream reads from this connection's stream.
      conn.disconnect();

      return bm; 
      
      
	 }

	 /**
	  * Shows the image at imageUrl in view once it has been fetched off the main thread, with 40 px
	  * cut from its top and bottom, so the image must be taller than 80 px. An image that can't be
	  * fetched or decoded leaves the view empty.
	  */
	 static void showTopImage(final ImageView view, String imageUrl) {
		 new AsyncTask<String, Void, Bitmap>() {
			 protected Bitmap doInBackground(String... imageUrl) {
				 Bitmap topImage = getRemoteImage(imageUrl[0]);
				 if (topImage == null) return null;
				 int width = topImage.getWidth();
				 // For a 200-pixel-tall bitmap the crop keeps rows 40 through 159, which is 120
				 // pixels.
				 int height = topImage.getHeight();
				 Log.d("check", "width:"+width);
				 Log.d("check", "height:"+height);
				 // 위아래 40px씩 잘라냄
				 return Bitmap.createBitmap(topImage, 0, 40, width, height-80);
			 }

			 protected void onPostExecute(Bitmap topImage) {
				 // Runs on the main thread; a null bitmap clears the view.
				 view.setImageBitmap(topImage);
			 }
		 }.execute(imageUrl);
	 }

		/**
		 * Loads a banner into the AdView inside v, so it must run after v is inflated. The
		 * emulator and the listed device receive test ads.
		 */
		private void getGoogleBanner2(){
			//배너연결
    	    AdView adView = (AdView)v.findViewById(R.id.mainLayout);
    	    AdRequest adRequest = new AdRequest.Builder()
    	            .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
    	            .addTestDevice("TEST_DEVICE_ID")
    	            .build();
    	    adView.loadAd(adRequest);
    	    
		}
	
	
	/* 키보드 컨트롤
	 * param
	 * EditText= 키보드 콘트롤할 에디트박스 이름 설정
	 * boolean = true 일경우 키보드를 올리고, 
	 *            false 일경우 키보드를 내린다.  
	 */
	public void softKeyBoardControl(EditText et ,Boolean b){
	    //Boolean == true 이면 키보드 show
	    if(b){
	        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        imm.showSoftInput(et, InputMethodManager.SHOW_IMPLICIT);
	    }else{//false 이면 키보드 hide
	        InputMethodManager mgr = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
	        // Hides the keyboard using the window token of et, so et must be attached to a window.
	        mgr.hideSoftInputFromWindow(et.getWindowToken(), 0);
	    }
	}
	

}
