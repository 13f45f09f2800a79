package com.jalsavio.android.baseballlesson;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import java.util.HashMap;

/**
 * Suggestions are the HashMaps of C.FAVORITES; a picked one fills in its "favorite" text.
 */
public class CustomAutoCompleteTextView extends AutoCompleteTextView {

	public CustomAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected CharSequence convertSelectionToString(Object selectedItem) {
		@SuppressWarnings("unchecked")
		HashMap<String, String> favorite = (HashMap<String, String>) selectedItem;
		return favorite.get(C.FAVORITE_KEY);
	}
}
