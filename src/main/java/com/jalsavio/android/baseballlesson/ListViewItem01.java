/*
 * Immutable holder of four strings, songno, songtitle, singer and gasa, set once by the
 * constructor and read through getters; there are no setters.
 */
package com.jalsavio.android.baseballlesson;

public class ListViewItem01 {
	private String songno;
	private String songtitle;
	private String singer;
	private String gasa;

	
	  public String getSongNo() { 
		  return songno; 
	  }
	  public String getSongTitle() { 
		  return songtitle; 
	  }
	  public String getSinger() { 
		  return singer; 
	  }
	  public String getGasa() { 
		  return gasa; 
	  }
	
	
	public ListViewItem01(String _songno, String _songtitle, String _singer, String _gasa) {
		this.songno = _songno;
		this.songtitle = _songtitle;
		this.singer = _singer;
		this.gasa = _gasa;

	}

}
