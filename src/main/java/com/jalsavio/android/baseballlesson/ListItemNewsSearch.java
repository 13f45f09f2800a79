/*
 * Holds one search result for the search adapter, which reads thumb, source, title, time and link;
 * the constructor fills all seven fields.
 */
package com.jalsavio.android.baseballlesson;

class ListItemNewsSearch {
	int icon;
	String source, title,link, thumb, time;
	int btn;  
	
	ListItemNewsSearch(int pIcon,String pSource ,String pTitle, String pLink , String pThumb, String pTime, int pBtn) {
		icon      = pIcon;
        source    = pSource;
		title     = pTitle;
		link      = pLink;
		thumb     = pThumb;
		time      = pTime;
		btn       = pBtn;
	}
}
