/*
 * Shows PriceDTO rows in a ListView by inflating the row layout passed to the constructor and
 * filling six text views from each item's weight, name, better, high, low and average strings. The
 * superclass receives the list view, the shared loading layout and the data-loader handler, and
 * getItem comes from it. Each row's text views are looked up once, kept in an SBSDataViewHolder
 * and stored as the view's tag, so a recycled row is refilled without searching the layout again.
 */
package com.fenretec.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenretec.hyosungcg.R;
import com.fenretec.hyosungcg.dto.PriceDTO;

import java.util.ArrayList;

public class AllTabDataListAdapter extends AbstractPageableAdapter<PriceDTO> {
	private ArrayList<PriceDTO> mItems = new ArrayList<PriceDTO>();
	private SBSDataViewHolder viewHolder = null;
	private Context mContext = null;
	private int resId = 0;
	private LayoutInflater mInflater;

	public AllTabDataListAdapter(Context context, ListView listview,
			int textViewResourceId, SampleDataLoaderHandler handler) {
		// The superclass gets R.layout.loading, while resId keeps the row layout that getView
		// inflates.
		super(listview, context, R.layout.loading, handler);
		resId = textViewResourceId;
		mContext = context;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceDTO xCell = (PriceDTO) getItem(position);
		if (null == convertView)// 如果缓存convertView为null, 则需要从xml中Inflate组件
		{
			// Passing parent with false gives the row its layout params from the parent without
			// attaching it.
			convertView = mInflater.inflate(resId, parent, false);
			viewHolder = new SBSDataViewHolder(convertView);
			// 为view设置标签
			convertView.setTag(viewHolder);
		} else {
			// 取出带有标签的view
			viewHolder = (SBSDataViewHolder) convertView.getTag();
		}
		// If getItem returns null, a recycled row keeps the text of whatever item it showed
		// before.
		if (null != xCell) {
			viewHolder.mPriceweight.setText(xCell.weight);
			viewHolder.price_name.setText(xCell.name);
			viewHolder.price_better.setText(xCell.better);
			viewHolder.price_high_price.setText(xCell.high_price);
			viewHolder.price_low_price.setText(xCell.low_price);
			viewHolder.price_average.setText(xCell.average_price);
		}
		
		return convertView;
	}

	/**
	 * Built once per inflated row; a missing id in the row layout leaves that field null, and
	 * setText on it would then throw.
	 */
	public class SBSDataViewHolder {
		public FrameLayout xfrLayout;
		public View xView;
		public TextView price_name;
		public TextView mPriceweight;
		public TextView price_better;
		public TextView price_high_price;
		public TextView price_low_price;
		public TextView price_average;

		public SBSDataViewHolder(View view) {
			xView = view;
			price_name = (TextView) xView.findViewById(R.id.price_name);
			mPriceweight = (TextView) xView.findViewById(R.id.price_weight);
			price_better = (TextView) xView.findViewById(R.id.price_better);
			price_high_price = (TextView) xView.findViewById(R.id.price_high_price);
			price_low_price = (TextView) xView.findViewById(R.id.price_low_price);
			price_average = (TextView) xView.findViewById(R.id.price_average);
		}
	}
}
