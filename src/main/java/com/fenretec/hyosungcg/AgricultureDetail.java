/*
 * Shows the detail screen for one item from the starting intent's extras: the image resource id,
 * the ingredient text, the explanation, and the name placed in the navigation title view. Tapping
 * the back image finishes the activity.
 */
package com.fenretec.hyosungcg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class AgricultureDetail extends Activity implements
		android.view.View.OnClickListener {

	ImageView imgview;
	ImageView navivar;
	ImageView back;
	TextView text_ing;
	TextView text_exp;
	TextView text_name;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.agriculture_detail);
		imgview = (ImageView) findViewById(R.id.agriculture_detail_image);
		back = (ImageView) findViewById(R.id.hyosung_back);
		text_ing = (TextView) findViewById(R.id.agriculture_detail_ing);
		text_exp = (TextView) findViewById(R.id.agriculture_detail_exp);
		text_name = (TextView) findViewById(R.id.select_navi);

		Intent it = getIntent();

		// The extra is fetched as a plain object and parsed from its string form, so an int extra
		// and a numeric string both work. Absent extras or a non-numeric value throw here, inside
		// onCreate.
		int image = Integer.parseInt(it.getExtras().get("image").toString());
		imgview.setImageResource(image);

		String txt_ing = it.getStringExtra("ingredient");
		text_ing.setText(txt_ing);

		String txt_exp = it.getStringExtra("explain");
		text_exp.setText(txt_exp);

		String txt_name = it.getStringExtra("name");
		text_name.setText(txt_name);

		findViewById(R.id.hyosung_back).setOnClickListener(this);

	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hyosung_back:
			finish();
			break;
		}

	}
}
