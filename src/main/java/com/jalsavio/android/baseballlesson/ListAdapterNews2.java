/*
 * Binds a list of video items to list rows and lets the user save any of them as a favorite in a
 * local SQLite table. getView fills each row from the item at its position. It picks either a
 * large header layout or a compact thumbnail row, based on the flag packed into the item's thumb
 * string. Star checkboxes in the row, and in the detail dialog opened by tapping the row, all call
 * insertDB, which stores the item unless its link is already saved. The dialog can also play the
 * video, share it or the app's store page, and show a banner ad.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

class ListAdapterNews2 
extends BaseAdapter{
	Context context;
	int layout;
	/**
	 * Backing list; position p in getView, getItem and the listeners indexes straight into it.
	 */
	ArrayList<ListItemNews2> arylst;
	LayoutInflater Inflater;
	private CheckBox chkStar;
	private CheckBox chkStar2;
    private String txtAll;
    /**
     * Name and version used by WordDBHelper below; insertDB goes through MCRMDataBaseHelper
     * instead.
     */
    private static final String DB_NAME = "golf_db.db";
    private static final String DB_TABLE = "golf_master";
    private static final int DB_VERSION=1;
    
    
    Dialog msgDialog;
    SQLiteDatabase db2;
	ContentValues row;
	/**
	 * insertDB replaces this helper, db2, cursor and row on each call, so they only hold the most
	 * recent favorite operation.
	 */
	MCRMDataBaseHelper mHelper;
	Cursor cursor;
	/**
	 * Image URL of the row whose dialog was opened last; the dialog's star saves this value as the
	 * thumbnail.
	 */
	String thumb2;
	Bitmap imsiImage;
	String[] imsi;
	TimerTask second ;
	String real_thumb;
	String sql = "";
	String sql2 = "";
	String share11 = "";
    String share22 = "";
	public ListAdapterNews2(Context c,
			int pLayout ,ArrayList<ListItemNews2> pAry) {
		context = c;
		layout = pLayout;
		arylst = pAry;
		// The inflater is fetched once here and reused for every new row in getView.
		Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arylst.size();
	}

	@Override
	public long getItemId(int position) {
		// Ids are just positions, so they change if the backing list is reordered.
		return position;
	}

	@Override
	public Object getItem(int position) {
		return arylst.get(position);
	}


	@Override
	public View getView(final int p, View v, ViewGroup parent) {
		View itemView = null;		
		// A null v means no recycled row is available, so a new one is inflated without attaching
		// it to parent, as the adapter contract requires.
		if( v == null )
		{
			itemView = Inflater.inflate(layout, parent,false);
		}
		else
		{
			itemView = v;
		}		
		
		TextView newsSource = (TextView) itemView.findViewById(R.id.subtext1);
		newsSource.setText(arylst.get(p).time);		
		
		TextView newsTitle = (TextView) itemView.findViewById(R.id.show_list_cell_subtitle_text1);
		newsTitle.setText(arylst.get(p).title);		
		TextView view = (TextView) itemView.findViewById(R.id.show_list_cell_subtitle_text2);		
		
		// These fields are overwritten on every bind; each star's listener points chkStar at the
		// star that was tapped, so that insertDB unchecks that one.
		chkStar = (CheckBox)itemView.findViewById(R.id.btn_star);
		chkStar2 = (CheckBox)itemView.findViewById(R.id.btn_star2);
		TextView time = (TextView) itemView.findViewById(R.id.subtext2);
		time.setText(arylst.get(p).time);
		
		LinearLayout listLinear = (LinearLayout)itemView.findViewById(R.id.show_list_cell_subtitle1);
		ImageView img = (ImageView) itemView.findViewById(R.id.list_icon);
		RelativeLayout layout = (RelativeLayout) itemView.findViewById(R.id.show_list_cell_subtitle);
		LinearLayout topLinear = (LinearLayout) itemView.findViewById(R.id.show_list_cell_subtitle_title);

		ImageView topImage = (ImageView)itemView.findViewById(R.id.imageView1);
		TextView topTitle = (TextView)itemView.findViewById(R.id.top_title_view);
		TextView topSource = (TextView)itemView.findViewById(R.id.top_title_view2);
		
		img.setVisibility(View.VISIBLE);

		// thumb holds "<image url>|<title flag>"
		imsi = arylst.get(p).thumb.split("\\|"); 
		// The flag must be present after the bar, or imsi[1] does not exist.
		String title_yn2  =imsi[1];
		real_thumb = imsi[0];
		
		Log.d("check", "title_yn2: "+title_yn2);
		Log.d("check", "imsi[0]: "+imsi[0]);
		Log.d("check", "imsi[1]: "+imsi[1]);

			
		if(title_yn2.contains("0") && imsi[0].length()>5 )
		{
			topLinear.setVisibility(View.VISIBLE);
			listLinear.setVisibility(View.GONE);
			chkStar.setVisibility(View.GONE);
			chkStar2.setVisibility(View.VISIBLE);
			imsiImage = ListViewNews2.getRemoteImage(imsi[0]);
		
			
			if (imsiImage != null) { // not fetched or not an image: no picture
				int width = imsiImage.getWidth();
				int height = imsiImage.getHeight();
				Log.d("check", "width:"+width);
				Log.d("check", "height:"+height);
				// Cuts 40 px off the top and bottom. For example, a 480x360 image becomes 480x280,
				// starting at row 40. The source must be taller than 80 px.
				imsiImage = Bitmap.createBitmap(imsiImage, 0, 40, width, height-80);		
				topImage.setImageBitmap(imsiImage);
			}
			topTitle.setText(arylst.get(p).title);
			topSource.setText(arylst.get(p).time);
		}
		else
		{
			topLinear.setVisibility(View.GONE);
			listLinear.setVisibility(View.VISIBLE);
			chkStar.setVisibility(View.VISIBLE);
			chkStar2.setVisibility(View.GONE);
			// Normal rows load their thumbnail through Picasso, scaled to 125x80 px.
			Picasso.with(context).load(imsi[0]).resize(125,80).into(img);
		}
	
		// Both stars take their checked state from the ListView's choice state for this position,
		// so a recycled row does not keep the previous item's star.
		chkStar.setChecked(((ListView)parent).isItemChecked(p));
		chkStar2.setChecked(((ListView)parent).isItemChecked(p));
		
		chkStar.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
		{
		    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked ) 
		    {
		    	Log.d("check", "isChecked: "+isChecked);
		    	// Only checking reacts; unchecking a star does nothing, and never removes a saved
		    	// favorite.
		    	if((buttonView.getId() == R.id.btn_star) && (isChecked == true)) {
		    		Log.d("check", "즐겨찾기체크..");
		    		// Re-splits the thumb string at tap time, so only the URL part is stored,
		    		// without the flag.
		    		String[] imsi_thumb = arylst.get(p).thumb.split("\\|"); 
		    		chkStar = (CheckBox) buttonView;
		    		insertDB(arylst.get(p).link, arylst.get(p).title, 
			    			arylst.get(p).source, imsi_thumb[0]);		    		
		    	}
		    }
		});
		

		chkStar2.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
		{
		    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked ) 
		    {
		    	Log.d("check", "isChecked: "+isChecked);
		    	if((buttonView.getId() == R.id.btn_star2) && (isChecked == true)) {
		    		Log.d("check", "즐겨찾기체크..2");
		    		String[] imsi_thumb = arylst.get(p).thumb.split("\\|"); 
		    		chkStar = (CheckBox) buttonView;
		    		insertDB(arylst.get(p).link, arylst.get(p).title, 
			    			arylst.get(p).source, imsi_thumb[0]);			
		    	}
		    }
		});
		
		
		
    	RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.show_list_cell_subtitle);
		rl.setOnClickListener(new View.OnClickListener() {				
			@Override
			public void onClick(View v) {
	   		 	 msgDialog = new Dialog(context);
	 			 msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 			 msgDialog.setContentView(R.layout.dialog3);
	 			 
	 			 
	 		  	 String[] imsi_thumb = arylst.get(p).thumb.split("\\|"); 
	 		  	thumb2 =  imsi_thumb[0];
	 		  	 String hd_thumb = "";
	 		  	 // YouTube-style thumbnails are upgraded to the larger size: ".../mqdefault.jpg"
	 		  	 // becomes ".../hqdefault.jpg". A URL containing neither name passes through
	 		  	 // unchanged.
	 		  	 if(!thumb2.contains("hqdefault"))
	 		  	 {
	 		  		hd_thumb = thumb2.replace("mqdefault", "hqdefault"); 
	 		  	 }
	 		  	 else
	 		  	 {
	 		  		hd_thumb = thumb2;
	 		  	 }
		 		 
	 		  	Log.d("check", "hd_thumb: "+hd_thumb);
				// Same 40 px top and bottom crop as the list header, fetched off the main thread.
				ListViewNews2.showTopImage((ImageView)msgDialog.findViewById(R.id.imageView1), hd_thumb);
				TextView top_title1 = (TextView)msgDialog.findViewById(R.id.top_title_view);
	 			TextView top_title2 = (TextView)msgDialog.findViewById(R.id.top_title_view2);
	 			TextView tescription =  (TextView)msgDialog.findViewById(R.id.display_content);
	 			Button play = (Button) msgDialog.findViewById(R.id.play);
	 			Button share1 = (Button) msgDialog.findViewById(R.id.share);
	 			Button share2 = (Button) msgDialog.findViewById(R.id.share2);
				CheckBox chkStar3 = (CheckBox) msgDialog.findViewById(R.id.btn_star3);
	 			
				chkStar3.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener()
				{
				    public void onCheckedChanged(CompoundButton buttonView,boolean isChecked ) 
				    {
				    	Log.d("check", "isChecked: "+isChecked);
				    	if((buttonView.getId() == R.id.btn_star3) && (isChecked == true)) {
				    		Log.d("check", "즐겨찾기체크..");
				    		// The dialog star becomes chkStar, so a duplicate save unchecks this
				    		// box rather than the row's star.
				    		chkStar = (CheckBox) buttonView;
				    		insertDB(arylst.get(p).link, arylst.get(p).title, arylst.get(p).source, thumb2);			    		
				    	}
				    }
				});

				
			
				play.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
						// The item's link holds a video id, passed to YoutubePlay as the "id"
						// extra; share1 below builds a watch URL from the same value.
						Intent intent = new Intent(context,YoutubePlay.class);
						intent.putExtra("id", arylst.get(p).link);
						context.startActivity(intent);
					}
				});
				
				share1.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {

					
						txtAll = arylst.get(p).title+" " +"https://youtube.com/watch?v="+arylst.get(p).link;
						Intent msg = new Intent(Intent.ACTION_SEND);
						msg.addCategory(Intent.CATEGORY_DEFAULT);
						msg.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share11));
						msg.putExtra(Intent.EXTRA_TEXT, txtAll);
						msg.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.share11));
						msg.setType("text/plain");
						context.startActivity(Intent.createChooser(msg,context.getResources().getString(R.string.share11)));
					}
				});
				
				share2.setOnClickListener(new View.OnClickListener() {				
					@Override
					public void onClick(View v) {
			
						// Shares the store page for this app's package instead of the video.
						txtAll = "http://market.android.com/details?id=com.jalsavio.android.baseballlesson";
						Intent msg = new Intent(Intent.ACTION_SEND);
						msg.addCategory(Intent.CATEGORY_DEFAULT);
						msg.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
						msg.putExtra(Intent.EXTRA_TEXT, txtAll);
						msg.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.app_name));
						msg.setType("text/plain");
						context.startActivity(Intent.createChooser(msg,context.getResources().getString(R.string.app_name)));
					}
				});

				top_title1.setText(arylst.get(p).title);
	 			top_title2.setText(arylst.get(p).time);
	 			tescription.setText(arylst.get(p).source);
	 			
	 			// Must run after setContentView, because the ad view is looked up inside the
	 			// dialog's layout.
	 			getGoogleBanner2();
	 			msgDialog.show();
			}
		});		
		return itemView;
	}

	private void showPopup(String thumb,final  String title,final  String time
			,final String source,  final String link) {
	
	}
	
	/**
	 * Opens DB_NAME at DB_VERSION with the same golf_master schema that insertDB creates. On
	 * upgrade it drops the table, losing all saved rows, and recreates it.
	 */
	class WordDBHelper extends SQLiteOpenHelper {
    	public WordDBHelper(Context context) {
			super(context, DB_NAME, null, DB_VERSION);
    	}
    	@Override
    	public void onCreate(SQLiteDatabase db) {
    		Log.d("check", "테이블생성문왔음.");
    		db.execSQL("create table golf_master " +
                    " (idx INTEGER PRIMARY KEY AUTOINCREMENT," +
					"text1 TEXT," + "text2 TEXT," + "text3 TEXT," + "text4 TEXT," +
                    "date TEXT);");
    		
    	}
    		@Override

    		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    			Log.d("check", "테이블DROP문왔음.");

    			db.execSQL("DROP TABLE IF EXISTS golf_master");
    		onCreate(db);
    	}
    }
	private void getGoogleBanner2()
	{
    	// The AdView is the view with id mainLayout2 in the dialog layout.
    	AdView adView2 = (AdView)msgDialog.findViewById(R.id.mainLayout2);
 	    AdRequest adRequest2 = new AdRequest.Builder()
 	    // Add a test device to show Test Ads
 	    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
 	    .addTestDevice("TEST_DEVICE_ID2")
 	    .build();

 	    
 	    adView2.loadAd(adRequest2);								
	}
	
	
	/**
	 * Saves one favorite. It ensures golf_master exists, then checks whether a row with the same
	 * link is already there. If not, it inserts link, title, source, thumb and the current time as
	 * text1 to text4 and date. A duplicate link instead unchecks the star in chkStar and shows the
	 * failure toast.
	 */
	public void insertDB(String link,String title,
    		String source,String thumb)
    {
		mHelper = new MCRMDataBaseHelper(context);
    	db2 = mHelper.getReadableDatabase();    	
    	// sqlite_master lists the database's tables, so this count is 1 when golf_master exists
    	// and 0 otherwise.
    	sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' and name = 'golf_master'";
    	
        cursor = db2.rawQuery(sql, null);
        Log.d("check", "db유무-체크-1");
        if(cursor.moveToFirst() )
        {
        	int count;
        	count = cursor.getInt(0);//TABLE 갯수
        	 if(count==0)
        	 {
		         	// The table is created only when missing, and through a writable handle,
		         	// because the check above used a readable one.
		         	db2 = mHelper.getWritableDatabase();
		     		db2.execSQL("create table golf_master " +
		                     " (idx INTEGER PRIMARY KEY AUTOINCREMENT," +
							"text1 TEXT," + "text2 TEXT," + "text3 TEXT," + "text4 TEXT," +
		                     "date TEXT);");
		     		
			}
        }
		cursor.close();
		
		
		// Duplicates are detected by link (text1) alone; the same link with a different title
		// still counts as already saved.
		String sql_chk = "SELECT count(*) FROM golf_master "
				+ "WHERE text1 = ? ";

		Log.d("check", "sql_chk: "+sql_chk);
		cursor = db2.rawQuery(sql_chk, new String[]{String.valueOf(link)});
		if(cursor.moveToFirst()){
			Log.d("check", "DB자료있는지건수: "+cursor.getInt(0));
			   if(cursor.getInt(0) == 0)
			   {
				   
				   // The helper is closed and reopened so the insert runs on a fresh writable
				   // database.
				   mHelper.close();
				   mHelper = new MCRMDataBaseHelper(context);
				   db2 = mHelper.getWritableDatabase();
				   row = new ContentValues();

					// Timestamps are written as year.month.day hour:minute:second in 24-hour time,
					// with Korean locale rules.
					SimpleDateFormat formatter = new SimpleDateFormat ( "yyyy.MM.dd HH:mm:ss", Locale.KOREA );
					Date currentTime = new Date ( );
					String dTime = formatter.format ( currentTime );

    				Log.d("check", "흠..2");

    				row = new ContentValues();
    				row.put("text1", link);
    				row.put("text2", title);
    				row.put("text3", source);
    				row.put("text4", thumb);
    				row.put("date", dTime);
    				db2.insert("golf_master", null, row);

               		mHelper.close();
    				db2.close();		
					V.sToast(context, context.getResources().getString(R.string.favorite_success));
    				
			   }
			   else
			   {

				   	// Unchecking fires the star's listener again with isChecked false, which the
				   	// listener ignores, so this does not loop.
				   	chkStar.setChecked(false);
				    V.sToast(context, context.getResources().getString(R.string.favorite_fail));   				     
			   }		    		
			   
		}
        cursor.close();	
        db2.close();	
    }
	/**
	 * Returns the UTF-8 form-encoded string, with spaces turned into "+", or null if the encoding
	 * is unsupported.
	 */
	private String getURLEncode(String paramString) {
		String s;
		try {
			s = URLEncoder.encode(paramString, "utf-8");
		}
		catch (UnsupportedEncodingException localUnsupportedEncodingException) {
			localUnsupportedEncodingException.printStackTrace();
			s = null;
		}
		return s;
	}
}
