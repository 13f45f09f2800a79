/*
 * Immutable value holder for one fetched row; the getters return exactly what the constructor
 * stored. The constructor takes its arguments in the order source, title, link, thumbnail, time,
 * which differs from the order of the fields.
 */
package com.jalsavio.android.baseballlesson;

public class ListViewItem02 {
	
	private String news_link;     
	private String news_title;
	private String news_source;
	private String news_thumb;
	private String news_time;
	
	public String getLink() {
		return this.news_link;
	}
	public String getTitle() {
		return this.news_title;
	}
	public String getSource() {
		return this.news_source;
	}
	public String getThumb() {
		return this.news_thumb;
		
	}
	public String getTime() {
		return this.news_time;
	}


	
	 /**
	  * ListViewNews2 passes a video description as the source, a video or playlist id as the link,
	  * and a thumbnail URL ending in "|0" or "|1" as the thumb.
	  */
	 public ListViewItem02(String _news_source, String _news_title, String _news_link, String _news_thumb, String _news_time ){
		    news_link = _news_link;
		    news_title = _news_title;
		    news_source = _news_source;
		    news_thumb = _news_thumb;
		    news_time = _news_time;
		    
		 }
	
}
