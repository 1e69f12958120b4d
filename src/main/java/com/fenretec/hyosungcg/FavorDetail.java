/*
 * Shows the price list for one favorite item, named by the "favor" and "cate" intent extras. Each
 * onResume builds an empty list and adapter and then calls getSearch. getSearch runs on a
 * background thread: it URL-encodes the name, has HSXmlParser fetch and parse the item list for
 * that category and today's date, and copies the results into the adapter's list on the UI thread.
 * Around the fetch the thread posts show and hide messages to a Handler, so the Indicator is only
 * touched on the main thread.
 */
package com.fenretec.hyosungcg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fenretec.hyosungcg.db.Indicator;
import com.fenretec.hyosungcg.db.MinzLog;
import com.fenretec.hyosungcg.dto.PriceDTO;
import com.fenretec.hyosungcg.xml.HSXmlParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;

public class FavorDetail extends Activity {

	private TextView tvfavoriteDate;
	private TextView tvfavoritename;
	private Indicator mIndicator;
	private ListView priceListView;
	private PriceListAdapter priceAdapter;
	ArrayList<PriceDTO> prItem;
	private String favorName;
	private String cate;

	private HSXmlParser parser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_detail);
		tvfavoritename = (TextView) findViewById(R.id.favoritename);
		tvfavoriteDate = (TextView) findViewById(R.id.favoriteDate);

		priceListView = (ListView) findViewById(R.id.price_list);

		findViewById(R.id.favoriteback).setOnClickListener(
				new View.OnClickListener() {
					public void onClick(View v) {
						FavorDetail.this.finish();
					}
				});
		mIndicator = new Indicator(this);
	}

	@Override
	protected void onResume() {
		// A new list and adapter on every resume means the screen starts empty and reloads each
		// time it returns to the foreground.
		prItem = new ArrayList<PriceDTO>();
		priceAdapter = new PriceListAdapter(this, R.layout.list_price, prItem);
		priceListView.setAdapter(priceAdapter);

		Intent intent = getIntent();
		favorName = intent.getStringExtra("favor");
		cate = intent.getStringExtra("cate");
		tvfavoritename.setText(favorName);
		// The date label comes from PriceActivity's static field, while the query date comes from
		// getTodayString.
		tvfavoriteDate.setText(PriceActivity.TODAY_HANGUEL);

		MinzLog.i("favorName" + favorName);
		MinzLog.i("cate: " + cate);

		parser = new HSXmlParser();
		getSearch(favorName);

		super.onResume();
	}

	/**
	 * Builds a yyyyMMdd string with zero padding. Calendar.MONTH is zero-based, so month index 2
	 * becomes "03", and day 5 becomes "05".
	 */
	private String getTodayString() {
		Calendar c = Calendar.getInstance();
		int mYear = c.get(Calendar.YEAR);
		int mMonth = c.get(Calendar.MONTH);
		int mDay = c.get(Calendar.DAY_OF_MONTH);
		String month = (mMonth + 1) < 10 ? ("0" + Integer
				.toString((mMonth + 1))) : Integer.toString((mMonth + 1));
		String day = mDay < 10 ? ("0" + Integer.toString(mDay)) : Integer
				.toString(mDay);
		return mYear + month + day;
	}

	private void getSearch(String searchWord) {
		final String searchingWord = searchWord;

		Thread xThread = new Thread() {
			@Override
			public void run() {
				try {
					handler.sendMessage(Message.obtain(handler,
							HANDLER_WHAT_INDICATOR_SHOW));
					String search = "";
					try {
						// If encoding throws, search stays empty and the request still goes out
						// with an empty q parameter.
						search = URLEncoder.encode(searchingWord, "utf-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}

					// type takes cate exactly as passed, date is today's yyyyMMdd, q is the
					// encoded name, and start=0 and count=30 are fixed.
					final ArrayList<PriceDTO> items = parser.parserPriceList("http://www.produce-market.example/App/itemlist.php?type="
							+ cate + "&date=" + getTodayString() + "&q=" + search
							+ "&start=0&count=30");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// The list is refilled in place because the adapter holds this same
							// object, on the UI thread, where the adapter is notified.
							prItem.clear();
							prItem.addAll(items);
							priceAdapter.notifyDataSetChanged();
						}
					});
				} catch (Exception e) {
					// Any failure during the fetch ends the thread without touching the list. The
					// finally block still runs, so the hide message is sent on both paths.
					return;
				} finally {
					handler.sendMessage(Message.obtain(handler,
							HANDLER_WHAT_INDICATOR_HIDE));
				}
			}
		};
		xThread.start();
	}

	// 핸들러 및 관련 상수
	private final int HANDLER_WHAT_INDICATOR_SHOW = 0;
	private final int HANDLER_WHAT_INDICATOR_HIDE = 1;
	/**
	 * Created during field initialisation, so the Handler is bound to the looper of the thread
	 * that constructs the activity, the main thread.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HANDLER_WHAT_INDICATOR_SHOW:
				// The isShowing check keeps a repeated show message from calling show again.
				// mIndicator is set in onCreate, before onResume starts any fetch.
				if (!mIndicator.isShowing()) {
					mIndicator.show();
				}
				break;
			case HANDLER_WHAT_INDICATOR_HIDE:
				if (mIndicator != null && mIndicator.isShowing())
					mIndicator.hide();
				break;
			}
		}
	};

}
