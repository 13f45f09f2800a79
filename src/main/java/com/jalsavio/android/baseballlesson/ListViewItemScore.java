/*
 * Holds everything one game row shows: time, status, park, both teams and their logos, both
 * scores, a live link, a detail link and a pitching status. All of these are passed through as
 * strings and returned unchanged by the getters. There are no setters, so a changed game is
 * represented by building a new object.
 */
package com.jalsavio.android.baseballlesson;

public class ListViewItemScore {

	private String gametime  ;
	private String gamestatus;
	private String gamepark;

	private String awayteam;
	private String hometeam;
	private String awaylogo;
	
	private String homelogo;
	/**
	 * Scores are kept as strings, so no arithmetic, ordering or validation happens here; a caller
	 * gets back exactly the text it passed in, including null.
	 */
	private String awayscore;
	private String homescore;
	
	private String livelink;
	private String detaillink;

	private String pitchstatus;

	
	 public String getGameTime() {
		return this.gametime;
	}
	 public String getGameStatus() {
		return this.gamestatus;
	}
	 public String getGamePark() {
		return this.gamepark;
	}
	public String getAwayTeam() {
		return this.awayteam;
	}
	 public String getHomeTeam() {
		return this.hometeam;
	}
	
	public String getAwayLogo() {
		return this.awaylogo;
	}
	public String getHomeLogo() {
		return this.homelogo;
	}
	public String getAwayScore() {
		return this.awayscore;
	}
	public String getHomeScore() {
		return this.homescore;
	}

	
	public String getLiveLink() {
		return this.livelink;
	}
	public String getDetailLink() {
		return this.detaillink;
	}
	

	public String getPitchStatus() {
		return this.pitchstatus;
	}

	
	
	
	
	 /**
	  * The twelve arguments are all strings, so the compiler cannot catch a swapped pair; callers
	  * must keep this order: time, status, park, away, home, away logo, home logo, away score,
	  * home score, live link, detail link, pitch status.
	  */
	 public ListViewItemScore(String _gametime, String _gamestatus, String _gamepark, String _awayteam, String _hometeam,
			 String _awaylogo, String _homelogo, String _awayscore, String _homescore, String _livelink, String _detaillink, String _pitchstatus){
		    gametime = _gametime;
		    gamestatus = _gamestatus;
		    gamepark = _gamepark;
		    awayteam = _awayteam;
		    hometeam=_hometeam;
		    
		    awaylogo=_awaylogo;
		    homelogo=_homelogo;
		    awayscore=_awayscore;
		    homescore=_homescore;
		    livelink=_livelink;
		    detaillink=_detaillink;
			 pitchstatus = _pitchstatus;

		 
	 }


	
	
}
