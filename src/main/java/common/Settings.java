/*
 * Wraps preference reads and writes for user, alarm, start-page and auto-login values. Each static
 * method passes the shared file name and a DefineValue key to the matching Utils2 helper, so every
 * value lands in one preferences file.
 */
package common;

import android.app.Activity;
import android.content.Context;

public class Settings extends Activity{
	   /**
	    * Writes seven login fields, one key each; code that reads them back must use the same
	    * DefineValue keys.
	    */
	   static public void saveUserData(Context context, String id, String pwd, String name, String mjNo, String uniNo, String nowTerm, String grade, Boolean isAutoLogin){

	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ID, id);
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_PWD, pwd);
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_NAME, name);
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_MJNO, mjNo);
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_UNINO, uniNo);
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_NOWTERM, nowTerm);
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_GRADE, grade);
	    }

	    static public void saveUserData3(Context context, String estimate_yn){
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ESTIMATE_YN, estimate_yn);

	    }
	    /**
	     * Unlike the other values here, the count is stored as an int, so it has to be read back
	     * with an int accessor.
	     */
	    static public void saveAlarmCount(Context context, int alarm_cnt){
	        Utils2.setIntToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ALARM_CNT, alarm_cnt);
	    }
	    static public void saveStartPage(Context context, String start_page){
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_START_PAGE, start_page);
	    }

	    static public void saveAlarm(Context context, String alarm){
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ALARM, alarm);
	    }
	    static public void saveAlarmyn(Context context, String alarmyn){
	        Utils2.setStringToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ALARMYN, alarmyn);
	    }

	    /**
	     * Reads the auto-login flag as a Boolean under KEY_ISAUTOLOGIN, the same key setAutoLogin
	     * writes.
	     */
	    static public Boolean getAutoLogin(Context context){
	        return Utils2.getBooleanFromPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ISAUTOLOGIN);
	    }
	    static public void setAutoLogin(Context context, Boolean isAutoLogin){
	        Utils2.setBooleanToPreferences(context, DefineValue.PREF_NAME, DefineValue.KEY_ISAUTOLOGIN, isAutoLogin);
	    }

}
