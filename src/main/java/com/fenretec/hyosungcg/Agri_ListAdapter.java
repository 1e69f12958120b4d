/*
 * Adapts a list of Agriculture records for a list view, with one row per record showing its icon
 * and name in the shared MainView.mFace typeface. getItem returns the record's name rather than
 * the record, and each item id is simply its position.
 */
package com.fenretec.hyosungcg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

class Agri_ListAdapter extends BaseAdapter {
	Context maincon;
	LayoutInflater Inflater;
	ArrayList<Agriculture> agSrc;
	int layout;

	public Agri_ListAdapter(Context context, int alayout,
			ArrayList<Agriculture> aagSrc) {
		// Context를 보관
		maincon = context;
		// LayoutInflater 보관
		Inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 항목 목록을 보관
		agSrc = aagSrc;
		// 항목 레이아웃 보관
		layout = alayout;
	}

	public int getCount() {
		return agSrc.size();
	}

	public String getItem(int position) {
		return agSrc.get(position).name;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * A row is inflated only when the list has none to recycle, with attachToRoot false so the
	 * list attaches it itself. Image and text are set again on every call because a recycled row
	 * still shows its previous item.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = Inflater.inflate(layout, parent, false);
		}

		// 이미지뷰에 표시할 이미지 출력
		ImageView img = (ImageView) convertView
				.findViewById(R.id.agri_image);

		img.setImageResource(agSrc.get(position).icon);

		// 텍스트뷰에 표시할 텍스트 출력
		TextView txt_name = (TextView) convertView.findViewById(R.id.agri_text);
		txt_name.setTypeface(MainView.mFace);
		txt_name.setText(agSrc.get(position).name);

		// 완성된 뷰 전송
		return convertView;
	}
}
