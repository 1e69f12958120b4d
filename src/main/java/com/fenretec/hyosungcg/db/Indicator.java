package com.fenretec.hyosungcg.db;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.fenretec.hyosungcg.R;

/**
 * The loading indicator: a dialog without a title that shows layout indicator while a list loads.
 */
public class Indicator extends Dialog {

	public Indicator(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.indicator);
	}
}
