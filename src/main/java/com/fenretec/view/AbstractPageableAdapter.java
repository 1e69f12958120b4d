package com.fenretec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Holds the items loaded so far and asks its DataLoaderHandler for more. The first values are
 * asked for at once; the next page when the list is scrolled to its end, unless the handler is
 * loading or has no more items. While a page loads, the loading layout is the list's footer.
 * Subclasses draw the rows.
 */
public abstract class AbstractPageableAdapter<T> extends BaseAdapter implements
		AbsListView.OnScrollListener {

	private ArrayList<T> mItems = new ArrayList<T>();
	private ListView mListView;
	private View mLoadingView;
	private DataLoaderHandler<T> mHandler;

	private DataLoaderHandler.DataLoadedCallback<T> mCallback = new DataLoaderHandler.DataLoadedCallback<T>() {
		public void dataLoaded(ArrayList<T> data) {
			mItems.addAll(data);
			notifyDataSetChanged();
			mListView.removeFooterView(mLoadingView);
		}
	};

	public AbstractPageableAdapter(ListView listview, Context context,
			int loadingLayout, DataLoaderHandler<T> handler) {
		mListView = listview;
		mHandler = handler;
		mLoadingView = LayoutInflater.from(context).inflate(loadingLayout,
				listview, false);
		mListView.addFooterView(mLoadingView, null, false);
		mHandler.getValues(mCallback);
	}

	public int getCount() {
		return mItems.size();
	}

	public Object getItem(int position) {
		return mItems.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount >= totalItemCount
				&& !mHandler.isLoading()
				&& mItems.size() < mHandler.getMaxItems()) {
			mListView.addFooterView(mLoadingView, null, false);
			mHandler.getNext(mCallback);
		}
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}
}
