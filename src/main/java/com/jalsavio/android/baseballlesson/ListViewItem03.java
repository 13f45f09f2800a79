/*
 * Holds one link entry, made up of a title, an image and a link string. The constructor sets them
 * in that order and there are no setters, so they only change by building a new object.
 */
package com.jalsavio.android.baseballlesson;

public class ListViewItem03 {
	
	private String link_title  ;     //제목
	private String link_image; // 이미지
	private String link_link; // 링크

	
	
	 public String getTitle() {
		return this.link_title;
	}
	 public String getImage() {
		return this.link_image;
	}
	 
	public String getLink() {
		return this.link_link;
	}
	
	
	 public ListViewItem03(String _link_title, String _link_image, String _link_link ){
		    link_title = _link_title;
		    link_image = _link_image;
		    link_link = _link_link;
		
	}
	
	
}
