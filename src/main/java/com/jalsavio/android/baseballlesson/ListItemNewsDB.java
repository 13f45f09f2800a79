/*
 * Holds one saved favourite for the favourites adapter; its thumb may be NO or several |-separated
 * URLs, and the constructor fills all seven fields.
 */
package com.jalsavio.android.baseballlesson;

class ListItemNewsDB {
	int icon;
	String link, source, thumb, title,time;
	int btn; 
	
	ListItemNewsDB(int pIcon,String pSource , String pTitle,String pLink , String pThumb, String pTime,int pBtn ) {
		icon   = pIcon;
        source   = pSource;
		title   = pTitle;
		link   = pLink;
		thumb   = pThumb;
		time   = pTime;
		btn    = pBtn;
	}
}
