/*
 * Shows a searchable price list for a selected category and date, and lets the user save a tapped
 * item as a favourite. A search can come from the keyboard, the category buttons, the search
 * button or the date picker. Each one builds a new SampleDataLoaderHandler with the query settings
 * and a new AllTabDataListAdapter around it, which becomes both the list's adapter and its scroll
 * listener. The chosen date lives in mYear, mMonth and mDay, and updateDisplay renders it into the
 * static DATE_STRING that searches read. A row tap stores the item in the static PRICE_SELECTED,
 * which the favourite dialog reads and passes to HscgDAO.
 */
package com.fenretec.hyosungcg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenretec.hyosungcg.db.HscgDAO;
import com.fenretec.hyosungcg.db.Indicator;
import com.fenretec.hyosungcg.db.MinzLog;
import com.fenretec.hyosungcg.dto.PriceDTO;
import com.fenretec.hyosungcg.xml.HSXmlParser;
import com.fenretec.view.AllTabDataListAdapter;
import com.fenretec.view.SampleDataLoaderHandler;

import java.util.ArrayList;
import java.util.Calendar;

public class PriceActivity extends Activity implements TextView.OnEditorActionListener {

	public static HSXmlParser parser;

	private SampleDataLoaderHandler paserhandler;
	private AllTabDataListAdapter mAdapter;

	/**
	 * Static and written by the category buttons. getSearch sends it as the type filter, and the
	 * favourite dialog stores it alongside the item name.
	 */
	public static String CATEGORY_SELECTED;

	private HscgDAO HSDAO;
	public static PriceDTO PRICE_SELECTED;

	ImageView vag;
	ImageView fru;

	private ListView priceListView;

	ArrayList<PriceDTO> prItem;
	private PriceListAdapter priceAdapter;

	public static final String CATEGORY_VEG = "v";
	public static final String CATEGORY_FRU = "f";

	String idx;

	private EditText searchEdit;

	private TextView category;
	private TextView pname;
	private Button domain;
	private Button bid;
	
	private TextView tvDate;
	private int mYear;
	private int mMonth;
	private int mDay;

	/**
	 * Compact date strings. DATE_STRING holds the picked date and the two TODAY fields hold the
	 * current date; all three are static, so they keep their last value across instances.
	 */
	public static String DATE_STRING = "";
	public static String TODAY_STRING = "";
	public static String TODAY_HANGUEL = "";

	String[] sID;

	/**
	 * Ids passed to showDialog and removeDialog and matched in onCreateDialog.
	 */
	public final int DLG_DATEPICK = 0;
	public final int DLG_REG_FAVORLIST = 1;
	public final int DLG_SELECT_FAVOR = 2;

	private final int HANDLER_WHAT_INDICATOR_SHOW = 0;
	private final int HANDLER_WHAT_INDICATOR_HIDE = 1;

	// Shows or hides the loading indicator.
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// This case calls mIndicator without a null check, so a show message is valid only
			// after onCreate has created the indicator.
			case HANDLER_WHAT_INDICATOR_SHOW:
				if (!mIndicator.isShowing()) {
					mIndicator.show();
				}
				break;

			case HANDLER_WHAT_INDICATOR_HIDE:
				if (mIndicator != null && mIndicator.isShowing()) {
					mIndicator.hide();
				}
				break;
			}
		}
	};

	static final String TABLE_NAME = "Hsmy";
	SQLiteDatabase db;
	private Indicator mIndicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.price_view);

		mIndicator = new Indicator(this);

		priceListView = (ListView) findViewById(R.id.price_list);
		vag = (ImageView) findViewById(R.id.btn_vag_price);
		fru = (ImageView) findViewById(R.id.btn_fru_price);

		searchEdit = (EditText) findViewById(R.id.edit_find);
		searchEdit.setOnEditorActionListener(this);

		domain = (Button) findViewById(R.id.domain);
		bid = (Button) findViewById(R.id.bid);

		findViewById(R.id.btn_vag_price).setOnClickListener(prClickListener);
		findViewById(R.id.btn_fru_price).setOnClickListener(prClickListener);
		findViewById(R.id.text_date).setOnClickListener(prClickListener);
		findViewById(R.id.btn_day).setOnClickListener(prClickListener);
		findViewById(R.id.btn_search).setOnClickListener(prClickListener);
		findViewById(R.id.domain).setOnClickListener(prClickListener);
		findViewById(R.id.bid).setOnClickListener(prClickListener);

		CATEGORY_SELECTED = CATEGORY_VEG;

		HSDAO = new HscgDAO(this);
		HSDAO.selectMyHs();

		// tvDate must be looked up before Date_Change, which writes the "date" intent extra into
		// it. updateDisplay below then writes the picked date into the same view.
		tvDate = (TextView) findViewById(R.id.text_date);

		Log.i("", "Change.java");
		Date_Change();

		// Calendar months are zero-based, so mMonth keeps that form and every formatter adds one.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		updateDisplay();
		getTodayString();

		parser = new HSXmlParser();
		prItem = new ArrayList<PriceDTO>();

		paserhandler = new SampleDataLoaderHandler();
		mAdapter = new AllTabDataListAdapter(this, priceListView,
				R.layout.list_price, paserhandler);

		priceListView.setAdapter(mAdapter);
		priceListView.setOnScrollListener(mAdapter);

		priceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Positions index the current handler's values. The handler is replaced on every
				// search, so position refers to the latest results.
				PRICE_SELECTED = paserhandler.mValues.get(position);

				// onCreateDialog reads PRICE_SELECTED, so it has to be assigned first. showDialog
				// caches the dialog by id; removing the one an earlier tap left, however it was
				// closed, makes showDialog rebuild the message with this row's name.
				removeDialog(DLG_SELECT_FAVOR);
				showDialog(DLG_SELECT_FAVOR);

			}
		});
	}

	private String getTodayString() {
		final Calendar c = Calendar.getInstance();
		// These locals shadow the fields, so building today's strings never changes the date the
		// user picked.
		final int mYear = c.get(Calendar.YEAR);
		final int mMonth = c.get(Calendar.MONTH);
		final int mDay = c.get(Calendar.DAY_OF_MONTH);

		String m;
		String d;
		// Month index 2 with day 5 gives "03" and "05", so str is the year followed by "0305".
		// TODAY_HANGUEL pads only the day, giving "3월 05일 ".
		if (mMonth + 1 < 10)
			m = "0" + Integer.toString(mMonth + 1);
		else
			m = Integer.toString(mMonth + 1);

		if (mDay < 10)
			d = "0" + Integer.toString(mDay);
		else
			d = Integer.toString(mDay);

		String str = mYear + m + d;
		TODAY_STRING = str;
		TODAY_HANGUEL = (mMonth + 1) + "월 " + d + "일 ";
		return str;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// IME actions can arrive with a null event, so the Enter check tests for null first.
		if (actionId == EditorInfo.IME_ACTION_DONE
				|| event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

			MinzLog.i(" onEditor");

			// A fresh handler and adapter replace the old ones, so the list shows only the new
			// results. This path sets the search word and date but no category type.
			paserhandler = new SampleDataLoaderHandler();

			paserhandler.setSearchWord(searchEdit.getText().toString());
			paserhandler.setDate(DATE_STRING);

			mAdapter = new AllTabDataListAdapter(PriceActivity.this,
					priceListView, R.layout.list_price, paserhandler);
			priceListView.setAdapter(mAdapter);
			priceListView.setOnScrollListener(mAdapter);

		}
		// Returning false leaves the event unconsumed, so the editor's default action still runs.
		return false;
	}

	View.OnClickListener prClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {

			switch (v.getId()) {

			// The domain and bid buttons hand a fixed web address to whatever app handles
			// ACTION_VIEW.
			case R.id.domain:
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.market.example/membership/login.htm?url=%2Fshipment%2F01.htm"));
				startActivity(intent);

				break;

			case R.id.bid:
				Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.market.example/membership/login.htm?url=%2Fmdealer_info%2F01.htm"));
				startActivity(intent1);
				break;

			// Each category button swaps the two backgrounds so the chosen one shows its
			// highlighted image, then reruns the search with the new category.
			case R.id.btn_vag_price:
				CATEGORY_SELECTED = CATEGORY_VEG;
				vag.setBackgroundResource(R.drawable.left_button_over);
				fru.setBackgroundResource(R.drawable.right_button);
				getSearch();
				break;

			case R.id.btn_fru_price:
				CATEGORY_SELECTED = CATEGORY_FRU;
				vag.setBackgroundResource(R.drawable.left_button);
				fru.setBackgroundResource(R.drawable.right_button_over);
				getSearch();
				break;

			// The date label and the day button both open the same date picker.
			case R.id.text_date:
				showDialog(DLG_DATEPICK);
				break;

			case R.id.btn_day:
				showDialog(DLG_DATEPICK);
				break;

			case R.id.btn_search:
				getSearch();
				break;

			}
		}
	};

	private void getSearch() {
		// Besides the search word and date, the category type is also set here, so searches
		// started by buttons filter by the selected category.
		paserhandler = new SampleDataLoaderHandler();
			paserhandler.setSearchWord(searchEdit.getText().toString());
			paserhandler.setDate(DATE_STRING);
			paserhandler.setType(CATEGORY_SELECTED);

		mAdapter = new AllTabDataListAdapter(PriceActivity.this, priceListView,
				R.layout.list_price, paserhandler);
		priceListView.setAdapter(mAdapter);
		priceListView.setOnScrollListener(mAdapter);
		
	}

	private void updateDisplay() {
		String m;
		String d;
		if (mMonth + 1 < 10)
			m = "0" + Integer.toString(mMonth + 1);
		else
			m = Integer.toString(mMonth + 1);

		if (mDay < 10)
			d = "0" + Integer.toString(mDay);
		else
			d = Integer.toString(mDay);

		// DATE_STRING is zero-padded for searches while the label is not. Month index 11 with day
		// 9 gives "1209" in DATE_STRING and "-12-9" on screen.
		DATE_STRING = mYear + m + d;
		String adstr = mYear + "-" + (mMonth + 1) + "-" + mDay;
		tvDate.setText(adstr);
	}

	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// updateDisplay must run before getSearch, because getSearch reads DATE_STRING and
			// only updateDisplay refreshes it.
			updateDisplay();
			getSearch();
		}
	};

	public void Date_Change() {

		String date_text = getIntent().getStringExtra("date");
		tvDate.setText(date_text);

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		// showDialog caches this dialog after it is first created, so the fields passed here only
		// set its starting date; later opens reuse the cached picker.
		case DLG_DATEPICK:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);

		case DLG_SELECT_FAVOR:
			return new AlertDialog.Builder(this)
					.setTitle("관심품목 등록")
					.setMessage(
							PRICE_SELECTED.name + "을 관심품목에 등록하겠습니까?")
					.setPositiveButton("확인",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// When insertMyHs returns false, the user is told the item is
									// already among the favourites.
									if (HSDAO
											.insertMyHs(
													PriceActivity.PRICE_SELECTED.name,
													PriceActivity.CATEGORY_SELECTED)) {
										Toast.makeText(PriceActivity.this,
												"관심품목에 등록되었습니다", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(PriceActivity.this,
												"이미 추가된 품목입니다", Toast.LENGTH_SHORT)
												.show();
									}
								}
							})
					.setNegativeButton("취소",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									dialog.dismiss();
								}
							}).create();
		default:
			return super.onCreateDialog(id);
		}
	}
}
