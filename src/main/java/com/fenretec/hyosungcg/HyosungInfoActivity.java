/*
 * Information screen with three stacked pages (greeting, auction and map) chosen by three tab
 * images. One shared click listener hides all pages, then shows the tapped tab's page and swaps
 * the tab backgrounds to mark it. The ask button instead opens an email chooser and leaves all
 * pages hidden until the next onResume. onResume always resets the screen to the greeting tab. The
 * other lifecycle callbacks only log.
 */
package com.fenretec.hyosungcg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fenretec.view.ViewTouchImage;

public class HyosungInfoActivity extends Activity {

	ViewTouchImage ivtMap;
	View mapPage;
	View greetingPage;
	View auctionPage;
	View placePage;
	View imageview;
	LinearLayout hyosungInfo;
	ImageView gr;
	ImageView au;
	ImageView ma;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hyosung_info);
		greetingPage = findViewById(R.id.greetingview);
		auctionPage = findViewById(R.id.auctionT);
		mapPage = findViewById(R.id.mapFind);

		gr = (ImageView) findViewById(R.id.greeting);
		au = (ImageView) findViewById(R.id.auction);
		ma = (ImageView) findViewById(R.id.map_place);
		
		// set touch image for map
		ivtMap =  (ViewTouchImage) this.findViewById(R.id.vtiMap);

		findViewById(R.id.greeting).setOnClickListener(mClickListener);
		findViewById(R.id.auction).setOnClickListener(mClickListener);
		findViewById(R.id.map_place).setOnClickListener(mClickListener);
		findViewById(R.id.askSelect).setOnClickListener(mClickListener);
	}

	View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			// Hiding all three pages first means a tab tap leaves exactly one page visible.
			greetingPage.setVisibility(View.INVISIBLE);
			auctionPage.setVisibility(View.INVISIBLE);
			mapPage.setVisibility(View.INVISIBLE);

			switch (v.getId()) {
			case R.id.greeting:
				gr.setBackgroundResource(R.drawable.hyosung_greeting_over);
				au.setBackgroundResource(R.drawable.hyosung_auction);
				ma.setBackgroundResource(R.drawable.hyosung_map_place);
				greetingPage.setVisibility(View.VISIBLE);
				break;
			case R.id.auction:
				au.setBackgroundResource(R.drawable.hyosung_auction_over);
				gr.setBackgroundResource(R.drawable.hyosung_greeting);
				ma.setBackgroundResource(R.drawable.hyosung_map_place);
				auctionPage.setVisibility(View.VISIBLE);

				break;
			case R.id.map_place:
				ma.setBackgroundResource(R.drawable.hyosung_map_place_over);
				au.setBackgroundResource(R.drawable.hyosung_auction);
				gr.setBackgroundResource(R.drawable.hyosung_greeting);
				mapPage.setVisibility(View.VISIBLE);
				break;
			// The pages were already hidden above and this case shows none of them.
			case R.id.askSelect:
				sendEmail();
				break;
			}
		}
	};

	/**
	 * Builds an ACTION_SEND intent with one recipient and fixed subject and body strings, and
	 * wraps it in a chooser so the user picks the app that sends it.
	 */
	void sendEmail() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("plain/text");
		intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"contact@produce-market.example"});
		intent.putExtra(Intent.EXTRA_SUBJECT, "제목");
		intent.putExtra(Intent.EXTRA_TEXT, "내용");
		startActivity(Intent.createChooser(intent, "이메일 전송"));
	}

	@Override
	protected void onPause() {
		
		super.onPause();
		// Logs with an empty tag after the superclass call; onRestart, onStart and onStop do the
		// same.
		Log.i("", "onPause()");
	}

	@Override
	protected void onRestart() {
		
		super.onRestart();
		Log.i("", "onRestart()");
	}

	@Override
	protected void onResume() {
		// Each resume resets the buttons to the greeting tab and shows only the greeting page.
		gr.setBackgroundResource(R.drawable.hyosung_greeting_over);
		au.setBackgroundResource(R.drawable.hyosung_auction);
		ma.setBackgroundResource(R.drawable.hyosung_map_place);
		greetingPage.setVisibility(View.VISIBLE);
		auctionPage.setVisibility(View.INVISIBLE);
		mapPage.setVisibility(View.INVISIBLE);
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("", "onStart()");
	}

	@Override
	protected void onStop() {
		
		super.onStop();
		Log.i("", "onStop()");
	}
}
