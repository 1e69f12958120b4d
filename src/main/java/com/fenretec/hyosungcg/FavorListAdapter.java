/*
 * Adapts a list of FavorDTO records for a list view, each row showing the record's name. In edit
 * mode a row also reveals a delete button tagged with its record. getItem returns the name, and
 * the item id is the position.
 */
package com.fenretec.hyosungcg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fenretec.hyosungcg.dto.FavorDTO;

import java.util.ArrayList;

public class FavorListAdapter extends BaseAdapter{
	Context maincon;
	LayoutInflater Inflater;
	ArrayList<FavorDTO> favorList;
	int layout;
	/**
	 * Read only when a row is bound, so rows already on screen change only after the list rebinds
	 * them.
	 */
	private boolean isEditMode = false;

	public FavorListAdapter(Context context, int alayout,
			ArrayList<FavorDTO> favorList) {
		// Context를 보관
		maincon = context;
		// LayoutInflater 보관
		Inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 즐겨찾기 목록을 보관
		this.favorList = favorList;
		// 항목 레이아웃 보관
		layout = alayout;

	}


	public void setEditMode(boolean isEditMode){
		this.isEditMode = isEditMode;
	}

	public boolean isEditMode(){
		return isEditMode;
	}

	public int getCount() {
		return favorList.size();
	}

	public String getItem(int position) {
		return favorList.get(position).name;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = Inflater.inflate(layout, parent, false);
		}

		// 텍스트뷰에 표시할 텍스트 출력
		TextView tvtitle = (TextView) convertView.findViewById(R.id.tvTitle);
		tvtitle.setText(favorList.get(position).name);

		// Outside edit mode the button's visibility is left as it is, so a recycled row keeps the
		// state it last had.
		if (isEditMode) {
			// 수정 모드일때는 선택 삭제 버튼이 보인다
			Button btnDelete = (Button) convertView
					.findViewById(R.id.btnListDelete);
			// The tag lets the click listener get the record from the button itself rather than
			// from a captured position.
			btnDelete.setTag(favorList.get(position));
			btnDelete.setVisibility(View.VISIBLE);
			btnDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					FavorDTO tag = (FavorDTO) v.getTag();
				}
			});
		}
		// 완성된 뷰 전송

		return convertView;
	}
}
