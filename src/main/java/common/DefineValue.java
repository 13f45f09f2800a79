/*
 * Collects shared constants: the preferences file name, the keys that Settings uses to store login
 * and alarm values, a few integer flags and server addresses.
 */
package common;

import android.app.Activity;

public class DefineValue extends Activity{

    /**
     * Every key below lives in this one preferences file, so no two keys may share a string.
     */
    public static final String PREF_NAME = "pref";

    public static final String KEY_ID = "id";
    public static final String KEY_PWD = "password";
    public static final String KEY_NAME = "name";
    public static final String KEY_MJNO = "mjNo";
    public static final String KEY_UNINO = "uniNo";
    public static final String KEY_NOWTERM = "nowTerm";
    public static final String KEY_GRADE = "grade";
    public static final String KEY_ISAUTOLOGIN = "isAutoLogin";
    public static final String KEY_ISLOGIN = "isLogin";

    public static final String KEY_ALARM = "alarm";
    public static final String KEY_ALARMYN = "alarmyn";
    public static final String KEY_ALARM_CNT = "alarmCnt";
    public static final String KEY_START_PAGE = "startPage";
    public static final String KEY_ESTIMATE_YN = "estimateyn";

    /**
     * These ints are static but not final, so any code can change them, and the new value is seen
     * across the process.
     */
    public static int ALARM_CNT=0;

    public static int START_DATE=0;
    public static int END_DATE=1;

    public static int SEND_LOGIN=0;

    public static String MAIN_IMAGE = "http://m.campus.example/app/APP_main.jpg";

    public static String URL_LoginCHK="http://org.campus.example/mobileapp/login_xml.php";
    public static String URL_NowHakgi="http://org.campus.example/mobileapp/tip/nowHakgi.php";
}
