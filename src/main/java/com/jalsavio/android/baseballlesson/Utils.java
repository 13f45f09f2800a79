package com.jalsavio.android.baseballlesson;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps a list of string maps (the search history) in a private file of the given name.
 */
public class Utils {

	public static void writeList(Context context, List<HashMap<String, String>> list, String name) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE));
			out.writeObject(new ArrayList<HashMap<String, String>>(list));
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when no list was saved under name, or it can't be read.
	 */
	@SuppressWarnings("unchecked")
	public static List<HashMap<String, String>> readList(Context context, String name) {
		try {
			ObjectInputStream in = new ObjectInputStream(context.openFileInput(name));
			try {
				return (List<HashMap<String, String>>) in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	public static boolean checkDuplicate(Context context, List<HashMap<String, String>> list, String key, String value) {
		for (HashMap<String, String> item : list) {
			if (value.equals(item.get(key))) return true;
		}
		return false;
	}
}
