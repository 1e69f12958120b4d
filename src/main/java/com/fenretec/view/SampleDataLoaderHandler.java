package com.fenretec.view;

import android.os.Handler;
import android.os.Looper;

import com.fenretec.hyosungcg.PriceActivity;
import com.fenretec.hyosungcg.dto.PriceDTO;

import java.util.ArrayList;

/**
 * Loads the price list in pages of PAGE_SIZE from PriceActivity.parser on a background thread.
 * Until set, the word is empty and the type and date are those PriceActivity has selected when
 * the handler is made. A page shorter than PAGE_SIZE ends the list.
 */
public class SampleDataLoaderHandler implements DataLoaderHandler<PriceDTO> {

	private static final int PAGE_SIZE = 10;

	// Every row loaded so far, in the adapter's order.
	public ArrayList<PriceDTO> mValues = new ArrayList<PriceDTO>();

	private String mSearchWord = "";
	private String mType = PriceActivity.CATEGORY_SELECTED;
	private String mDate = PriceActivity.DATE_STRING;
	private boolean mLoading = false;
	private int mMaxItems = Integer.MAX_VALUE;
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public void setSearchWord(String word) {
		mSearchWord = word;
	}

	public void setDate(String date) {
		mDate = date;
	}

	public void setType(String type) {
		mType = type;
	}

	public void getValues(DataLoadedCallback<PriceDTO> callback) {
		load(0, callback);
	}

	public void getNext(DataLoadedCallback<PriceDTO> callback) {
		load(mValues.size(), callback);
	}

	public boolean isLoading() {
		return mLoading;
	}

	public int getMaxItems() {
		return mMaxItems;
	}

	private void load(final int start, final DataLoadedCallback<PriceDTO> callback) {
		mLoading = true;
		new Thread() {
			@Override
			public void run() {
				final ArrayList<PriceDTO> page = PriceActivity.parser
						.parserPriceList(mType, mSearchWord, mDate, start, PAGE_SIZE);
				mHandler.post(new Runnable() {
					public void run() {
						mValues.addAll(page);
						if (page.size() < PAGE_SIZE) {
							mMaxItems = mValues.size();
						}
						mLoading = false;
						callback.dataLoaded(page);
					}
				});
			}
		}.start();
	}
}
