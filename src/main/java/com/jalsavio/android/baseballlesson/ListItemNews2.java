/*
 * Plain holder for one news row; the constructor copies all seven arguments, taking source, title,
 * link, thumb and time in that order.
 */
package com.jalsavio.android.baseballlesson;

class ListItemNews2 {
	
	int icon;
	String link, source, thumb, title,time;
	int btn; 
	
	ListItemNews2(int pIcon,String pSource , String pTitle,String pLink , String pThumb, String pTime,int pBtn ) {
		icon   = pIcon;
        source   = pSource;
		title   = pTitle;
		link   = pLink;
		thumb   = pThumb;
		time   = pTime;
		btn    = pBtn;
	}
}
