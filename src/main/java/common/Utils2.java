/*
 * Each call fetches the named private SharedPreferences file and reads or writes one key. Setters
 * use commit, which writes synchronously, so a read straight after a set sees the new value.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes single values in a named SharedPreferences file.
 */
public class Utils2 {

	private static SharedPreferences prefs(Context context, String prefName) {
		return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
	}

	public static void setStringToPreferences(Context context, String prefName, String key, String value) {
		// commit blocks until the value is stored, and its success flag is ignored.
		prefs(context, prefName).edit().putString(key, value).commit();
	}

	/**
	 * An unset key reads as "".
	 */
	public static String getStringFromPreferences(Context context, String prefName, String key) {
		return prefs(context, prefName).getString(key, "");
	}

	public static void setIntToPreferences(Context context, String prefName, String key, int value) {
		prefs(context, prefName).edit().putInt(key, value).commit();
	}

	public static void setBooleanToPreferences(Context context, String prefName, String key, Boolean value) {
		prefs(context, prefName).edit().putBoolean(key, value).commit();
	}

	public static Boolean getBooleanFromPreferences(Context context, String prefName, String key) {
		// An unset key reads as false.
		return prefs(context, prefName).getBoolean(key, false);
	}
}
