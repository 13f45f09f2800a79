/*
 * sToast shows msg in a short Toast on the given context.
 */
package com.jalsavio.android.baseballlesson;

import android.content.Context;
import android.widget.Toast;

public class V {

	public static void sToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
