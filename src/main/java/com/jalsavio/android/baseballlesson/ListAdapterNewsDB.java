/*
 * Binds saved favourite entries to list rows and handles each row's two actions. getView inflates
 * or reuses a row, fills the thumbnail, source, title and time from the item at that position, and
 * wires a delete button and a row click. Delete removes the matching golf_master rows and reopens
 * MainActivity on the favourites menu. A row click opens a dialog with play, share and a banner
 * ad. Listeners capture the position as a final int and are replaced on every bind, so a recycled
 * row acts on the item it now shows; msgDialog and txtAll are shared fields overwritten on each
 * click.
 */
package com.jalsavio.android.baseballlesson;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.jalsavio.android.newsmaster.Database.MCRMDataBaseHelper;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

	class ListAdapterNewsDB extends BaseAdapter {
		Context context;
		int layout;
		/**
		 * Backing list, held by reference, so count and items follow whatever the caller puts in
		 * it; positions index straight into it.
		 */
		ArrayList<ListItemNewsDB> arylst;
		LayoutInflater Inflater;

		String[] imsi;
		/**
		 * Dialog from the most recent row click; getGoogleBanner2 finds its ad view through this
		 * field, so it must be assigned first.
		 */
		Dialog msgDialog;
		String thumb2;
		private String txtAll;
		
		public ListAdapterNewsDB(Context c, int pLayout, ArrayList<ListItemNewsDB> pAry ){
			context   = c;
			layout    = pLayout;
			arylst    = pAry;
			Inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public int getCount() {
	        return arylst.size();
	    }

	    public Object getItem(int position) {
	        return arylst.get(position);
	    }

	    public long getItemId(int position) {
	        // The position doubles as the id, so an id names a different item once the list
	        // changes order.
	        return position;
	    }

	    public View getView(int _position , View convertview, ViewGroup parent ) {
	        View v = convertview;
	        final int p = _position;
	        
	        // Recycled views skip inflation, so every view below is set again, with visibility
	        // handled in both branches, and nothing from the row's previous item carries over.
	        if ( v == null )    v = Inflater.inflate(layout, parent , false);  // xml에 만든 list_cell 셀의 레이아웃임...  
	        
	        ImageView img = (ImageView) v.findViewById(R.id.list_icon);  // xml에서만든 이미지 id 매핑 
		
			
	        // The string NO marks an item with no thumbnail. Otherwise thumb may hold several URLs
	        // separated by |, and only the first is loaded, decoded at 125 by 80: a|b loads a.
	        if(!arylst.get(p).thumb.equals("NO")){
	        	img.setVisibility(View.VISIBLE);
				Picasso.with(context).load(arylst.get(p).thumb.split("\\|")[0]).resize(125, 80).into(img);
	        }else{
	        	img.setVisibility(View.GONE);
	        	
	        }
	        
	    	TextView newsSource = (TextView)v.findViewById(R.id.subtext1);
			newsSource.setText(arylst.get(p).source);
			// Items whose source is link_site show no source line.
			if(arylst.get(p).source.equals("link_site")){
				newsSource.setVisibility(View.GONE);
			}else{
				newsSource.setVisibility(View.VISIBLE);
			}
			TextView newsTitle = (TextView)v.findViewById(R.id.show_list_cell_subtitle_text1);
			newsTitle.setText(arylst.get(p).title);
			TextView view = (TextView)v.findViewById(R.id.show_list_cell_subtitle_text2);
			Log.d("check","arylst.get(p).link: "+arylst.get(p).link);
			TextView time = (TextView)v.findViewById(R.id.subtext2);
			time.setText(arylst.get(p).time);
		    
			Button delete_btn = (Button) v.findViewById(R.id.cell_delete);
			// The static flag is read only when a row binds, so a change to it shows once rows are
			// bound again.
			if(ListViewNewsDB.visibleFlag){
				delete_btn.setVisibility(View.VISIBLE);
			}else{
				delete_btn.setVisibility(View.GONE);
			}
			delete_btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Log.d("check","삭제-2");
					Log.d("check","db삭제-1");
					// A fresh helper is stored in the shared static field on ListViewNewsDB before
					// the writable database is opened from it.
					ListViewNewsDB.mHelper = new MCRMDataBaseHelper(context);
					SQLiteDatabase db2 = ListViewNewsDB.mHelper.getWritableDatabase();
					// sqlEscapeString wraps the link in quotes and doubles inner quotes, so it's
					// becomes 'it''s'. Every row whose text1 equals the link is removed,
					// duplicates included; String.valueOf turns a null link into the text null.
					String delSql = "DELETE FROM golf_master WHERE text1 = "+DatabaseUtils.sqlEscapeString(String.valueOf(arylst.get(p).link));
					db2.execSQL(delSql);
					Log.d("check","db삭제-4");
					db2.close();
					
					// The adapter's list is not changed here. MainActivity is reopened with
					// CLEAR_TOP, and sub_menu is set to the favourites menu before the start call.
					Intent i = new Intent(context, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					MainActivity.sub_menu=MainActivity.MENU_FAVORITE;
					context.startActivity(i);
				}
			});
			
			
			RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.show_list_cell_subtitle);
			rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					msgDialog = new Dialog(context);
					msgDialog.requestWindowFeature(Window.FEATURE_NO_TITLE); // this method is to remove title bar
					msgDialog.setContentView(R.layout.dialog3);

					// Same first-segment rule as the row thumbnail; a thumb with no | yields the
					// whole string.
					String imsi_thumb[] = arylst.get(p).thumb.split("\\|");
					thumb2 = imsi_thumb[0];
					String hd_thumb = "";
					// Asks for the larger variant: a URL ending in mqdefault.jpg becomes
					// hqdefault.jpg. One that already names hqdefault, or names neither, is used
					// unchanged.
					if(!thumb2.contains("hqdefault")){
						hd_thumb = thumb2.replace("mqdefault", "hqdefault");
					}else{
						hd_thumb = thumb2;
					}
					Log.d("check","hd_thumb: "+hd_thumb);
					// With the trim, a 480x360 image becomes 480x280, taken from rows 40 to 319.
					ListViewNews2.showTopImage((ImageView) msgDialog.findViewById(R.id.imageView1), hd_thumb);
					
					TextView top_title1 = (TextView) msgDialog.findViewById(R.id.top_title_view);
					TextView top_title2 = (TextView) msgDialog.findViewById(R.id.top_title_view2);
					TextView tescription = (TextView) msgDialog.findViewById(R.id.display_content);
					Button play = (Button) msgDialog.findViewById(R.id.play);
					Button share1 = (Button) msgDialog.findViewById(R.id.share);
					Button share2 = (Button) msgDialog.findViewById(R.id.share2);
					play.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent  = new Intent(context, YoutubePlay.class);
							// The link is handed to the player as the video id under the key id.
							intent.putExtra("id", arylst.get(p).link);
							
							context.startActivity(intent);
						}
					});
					
					share1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// txtAll is rewritten just before each send: the title, a space, then
							// the watch URL with the link as its video id.
							txtAll
							= arylst.get(p).title + " "
							+ "https://youtube.com/watch?v=" + arylst.get(p).link;
							Intent msg = new Intent(Intent.ACTION_SEND);
							msg.addCategory(Intent.CATEGORY_DEFAULT);
							msg.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.share11));
							msg.putExtra(Intent.EXTRA_TEXT, txtAll);
							msg.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.share11));
							msg.setType("text/plain");
							context.startActivity(Intent.createChooser(msg, context.getResources().getString(R.string.share11)));

						}
					});	
					
					share2.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Shares the app's store page rather than the video, with no title.
							txtAll = "http://market.android.com/details?id=com.jalsavio.android.baseballlesson";
							Intent msg = new Intent(Intent.ACTION_SEND);
							msg.addCategory(Intent.CATEGORY_DEFAULT);
							msg.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
							msg.putExtra(Intent.EXTRA_TEXT, txtAll);
							msg.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(R.string.app_name));
							msg.setType("text/plain");
							context.startActivity(Intent.createChooser(msg, context.getResources().getString(R.string.app_name)));
						}	
					});					
					
					top_title1.setText(arylst.get(p).title);
					top_title2.setText(arylst.get(p).time);
					tescription.setText(arylst.get(p).source);
					
					// Must follow setContentView, because the ad view is looked up inside
					// msgDialog.
					getGoogleBanner2();
					
					msgDialog.show();
					
				}
			});	
	        return v;
	    }
		
	    /**
	     * Loads a banner into the dialog's ad view; the emulator and one listed device are
	     * registered as test devices, so they receive test ads.
	     */
	    private void getGoogleBanner2(){

			AdView adView2 = (AdView)msgDialog.findViewById(R.id.mainLayout2);
			AdRequest adRequest2 = new AdRequest.Builder()
			.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
			.addTestDevice("TEST_DEVICE_ID2")
			.build();
			adView2.loadAd(adRequest2);
	    }
		
		
		/**
		 * Percent-encodes text as UTF-8, so a space becomes +; returns null if the encoding call
		 * throws.
		 */
		private String getURLEncode(String text){
			String sendText = null;
			try {
				sendText = URLEncoder.encode(text, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return sendText;
		}		
	}
