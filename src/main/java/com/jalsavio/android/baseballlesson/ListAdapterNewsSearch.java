/*
 * Binds search results to list rows; tapping a row opens WebViewActivitySearchDetail for that
 * item. getView reuses or inflates a row, shows the thumbnail unless it is the NO marker, fills
 * source, title and time, and attaches a click listener that captures the row's position. Unlike
 * the favourites adapter, the whole thumb string is loaded as one URL, the source line is never
 * hidden, and rows have no delete button or dialog.
 */
package com.jalsavio.android.baseballlesson;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

	class ListAdapterNewsSearch extends BaseAdapter {
		Context context;
		int layout;
		/**
		 * Held by reference; positions from the list view index straight into it, and the position
		 * is also returned as the item id.
		 */
		ArrayList<ListItemNewsSearch> arylst;
		LayoutInflater Inflater;


		private CheckBox chkStar, chkBox1, chkBox2, chkBox3, chkBox4;
		private String txtAll;
		private String song1 = "",song2 = "", song3 = "", song4 = "";
		
		public ListAdapterNewsSearch(Context c, int pLayout, ArrayList<ListItemNewsSearch> pAry ){
			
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
	        return position;
	    }

		public View getView(int _position , View convertview, ViewGroup parent ) {
	        View v = convertview;
	        final int p = _position;
	        
	        // A reused view keeps its old contents until the lines below overwrite them, which is
	        // why every view is set again on each bind.
	        if ( v == null )    v = Inflater.inflate(layout, parent , false);  // xml에 만든 list_cell 셀의 레이아웃임...  
	        
	        ImageView img = (ImageView) v.findViewById(R.id.list_icon);  // xml에서만든 이미지 id 매핑 
		
			
	        if(!arylst.get(p).thumb.equals("NO")){
	        	img.setVisibility(View.VISIBLE);
	        	// The view is fixed at 75 by 60 pixels, while Picasso decodes the image at 110 by
	        	// 85 and the ImageView scales it into that box.
	        	img.getLayoutParams().width = 75;
	        	img.getLayoutParams().height = 60;
				Picasso.with(context).load(arylst.get(p).thumb).resize(110, 85).into(img);
	        }else{
	        	img.setVisibility(View.GONE);
	        	
	        }
	        
	    	TextView newsSource = (TextView)v.findViewById(R.id.subtext1);
			newsSource.setText(arylst.get(p).source);
					
		
			
			TextView newsTitle = (TextView)v.findViewById(R.id.show_list_cell_subtitle_text1);
			newsTitle.setText(arylst.get(p).title);
			TextView view = (TextView)v.findViewById(R.id.show_list_cell_subtitle_text2);
			
			TextView time = (TextView)v.findViewById(R.id.subtext2);
			time.setText(arylst.get(p).time);
		    
			
			
			RelativeLayout rl = (RelativeLayout) v.findViewById(R.id.show_list_cell_subtitle);
			// The listener is replaced on every bind, so a recycled row opens the item now at
			// position p; all four extras come straight from that item.
			rl.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent  = new Intent(context, WebViewActivitySearchDetail.class);
					intent.putExtra("url", arylst.get(p).link);
					intent.putExtra("title", arylst.get(p).title);
					intent.putExtra("news_source", arylst.get(p).source);
					intent.putExtra("news_thumb", arylst.get(p).thumb);
					context.startActivity(intent);
				}
			});	
			
	        
	        
	        return v;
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
