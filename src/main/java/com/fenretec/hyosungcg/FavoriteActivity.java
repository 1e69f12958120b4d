/*
 * Lists the user's saved favorites from HscgDAO, split into a vegetable tab and a fruit tab
 * tracked by nowMode. onResume reloads the current tab and builds the inner FavorListAdapter with
 * edit mode off. The edit button, or its container, toggles isEditMode by building a new adapter,
 * so rows show or hide their delete buttons. A row's delete removes the record through the DAO,
 * then refills the current tab's list in place and refreshes. Tapping a row opens FavorDetail with
 * the item's name and category as the "favor" and "cate" extras.
 */
package com.fenretec.hyosungcg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenretec.hyosungcg.db.HscgDAO;
import com.fenretec.hyosungcg.db.MinzLog;
import com.fenretec.hyosungcg.dto.FavorDTO;

import java.util.ArrayList;

public class FavoriteActivity extends Activity implements View.OnClickListener {
	ListView listView;
	private FavorListAdapter adapter;

	private LinearLayout ll_btnFavorite;
	private Button btnEditFavorite;
	private ArrayList<FavorDTO> favorList;

	ImageView vag;
	ImageView fru;
	Cursor cursor;
	SQLiteDatabase db;
	ArrayList<String> isChecked;

	private HscgDAO HSDAO;
	public final int DLG_DATEPICK = 0;

	/**
	 * Mirrors the current adapter's flag. Each change builds a new adapter with the value instead
	 * of calling setEditMode.
	 */
	public boolean isEditMode = false;

	public String VEG_MODE = "v";
	public String FRU_MODE = "f";
	/**
	 * Modes are compared with equals against these strings. Any value other than VEG_MODE makes
	 * onResume load fruits.
	 */
	public String nowMode = VEG_MODE;

	private ArrayList<String> input_list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_view);
		findViewById(R.id.select_vag).setOnClickListener(this);
		findViewById(R.id.select_fru).setOnClickListener(this);
		HSDAO = new HscgDAO(this);

		// The container's clicks share the edit button's case in onClick, so tapping either one
		// toggles edit mode.
		findViewById(R.id.ll_btnFavorite).setOnClickListener(this);
	}

	/**
	 * This inner class shadows the package-level FavorListAdapter inside this activity, so the
	 * adapter field and every construction here use it. It is non-static so its delete listener
	 * can reach HSDAO, nowMode and the activity's current adapter.
	 */
	public class FavorListAdapter extends BaseAdapter {
		Context maincon;
		LayoutInflater Inflater;
		ArrayList<FavorDTO> favorList;
		int layout;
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

		/**
		 * Lets the caller fix the edit state at construction. This activity switches modes this
		 * way.
		 */
		public FavorListAdapter(Context context, int alayout,
				ArrayList<FavorDTO> favorList, boolean isEditMode) {
			// Context를 보관
			maincon = context;
			// LayoutInflater 보관
			Inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// 즐겨찾기 목록을 보관
			this.favorList = favorList;
			// 항목 레이아웃 보관
			layout = alayout;
			this.isEditMode = isEditMode;
		}

		public void setEditMode(boolean isEditMode) {
			this.isEditMode = isEditMode;
		}

		public boolean isEditMode() {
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
			TextView tvtitle = (TextView) convertView
					.findViewById(R.id.tvTitle);
			tvtitle.setTypeface(MainView.mFace);
			
			tvtitle.setText(favorList.get(position).name);
			if (isEditMode) {
				// 수정 모드일때는 선택 삭제 버튼이 보인다
				Button btnDelete = (Button) convertView
						.findViewById(R.id.btnListDelete);
				btnDelete.setTag(favorList.get(position));
				btnDelete.setVisibility(View.VISIBLE);
				btnDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// favorList here is the adapter's own field, which is the same object the
						// activity passed in. Clearing and refilling it in place therefore also
						// updates the activity's list, so item-click positions still match. The
						// reload follows nowMode, and the notify goes to the activity's current
						// adapter.
						FavorDTO dto = (FavorDTO) v.getTag();
						HSDAO.deleteHs(dto);
						favorList.clear();
						if (nowMode.equals(FRU_MODE)) {
							favorList.addAll(HSDAO.selectFruits());
						} else {
							favorList.addAll(HSDAO.selectVegs());
						}
						adapter.notifyDataSetChanged();
					}
				});
			}
			// 완성된 뷰 전송

			return convertView;
		}
	}

	/**
	 * These keys match the extras FavorDetail reads.
	 */
	public final String EX_FAVOR = "favor";
	public final String EX_CATE = "cate";

	/**
	 * The list is reloaded on every resume so changes made elsewhere appear. vag, fru and
	 * btnEditFavorite are looked up here rather than in onCreate, and the tab and edit cases of
	 * onClick depend on them.
	 */
	protected void onResume() {

		if (nowMode.equals(VEG_MODE)) {
			favorList = HSDAO.selectVegs();
		} else {
			favorList = HSDAO.selectFruits();
		}

		vag = (ImageView) findViewById(R.id.select_vag);
		fru = (ImageView) findViewById(R.id.select_fru);
		btnEditFavorite = (Button) findViewById(R.id.btnEditFavorite);
		btnEditFavorite.setOnClickListener(this);
		// Every resume leaves edit mode, whatever state the screen had before.
		isEditMode = false;
		adapter = new FavorListAdapter(this, R.layout.favor_list_row,
				favorList, isEditMode);
		listView = (ListView) findViewById(R.id.favorList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Reads the activity's favorList at click time, and the tab handlers reassign that
				// field, so the position indexes the list currently shown.
				FavorDTO dto = favorList.get(position);
				Intent intent = new Intent(getApplicationContext(),
						FavorDetail.class);
				intent.putExtra(EX_FAVOR, dto.name);
				intent.putExtra(EX_CATE, dto.category);
				startActivity(intent);
			}
		});
		super.onResume();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_btnFavorite:
		case R.id.btnEditFavorite:
			MinzLog.i("btnEdit");
			if (isEditMode) {
				isEditMode = false;
				adapter = new FavorListAdapter(this, R.layout.favor_list_row,
						favorList, isEditMode);
				btnEditFavorite.setBackgroundResource(R.drawable.edit);
				// Leaving edit mode sets the button's height to 8 pixels; entering it restores
				// WRAP_CONTENT.
				btnEditFavorite.getLayoutParams().height = 8;
			} else {
				isEditMode = true;
				adapter = new FavorListAdapter(this, R.layout.favor_list_row,
						favorList, isEditMode);
				btnEditFavorite.setBackgroundResource(R.drawable.my_complete);
				btnEditFavorite.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			}
			// Setting the new adapter rebinds every row, so delete buttons follow the new mode.
			listView.setAdapter(adapter);
			break;
		case R.id.select_vag:
			vag.setBackgroundResource(R.drawable.left_button_over);
			fru.setBackgroundResource(R.drawable.right_button);
			nowMode = VEG_MODE;
			favorList = HSDAO.selectVegs();
			// Built without edit mode, so rows on this tab show no delete buttons; the flag follows.
			isEditMode = false;
			adapter = new FavorListAdapter(this, R.layout.favor_list_row,
					favorList);
			listView.setAdapter(adapter);
			// The same click behaviour as in onResume is registered again for the reloaded list.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					FavorDTO dto = favorList.get(position);
					Intent intent = new Intent(getApplicationContext(),
							FavorDetail.class);
					intent.putExtra(EX_FAVOR, dto.name);
					intent.putExtra(EX_CATE, dto.category);
					startActivity(intent);
				}
			});
			break;
		case R.id.select_fru:
			vag.setBackgroundResource(R.drawable.left_button);
			fru.setBackgroundResource(R.drawable.right_button_over);

			nowMode = FRU_MODE;
			favorList = HSDAO.selectFruits();
			// The fruit tab builds with the four-argument constructor and false, which has the
			// same effect as the vegetable tab's three-argument call.
			isEditMode = false;
			adapter = new FavorListAdapter(this, R.layout.favor_list_row,
					favorList, isEditMode);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					FavorDTO dto = favorList.get(position);
					Intent intent = new Intent(getApplicationContext(),
							FavorDetail.class);
					intent.putExtra(EX_FAVOR, dto.name);
					intent.putExtra(EX_CATE, dto.category);
					startActivity(intent);
				}
			});
			break;
		}

	}
}
