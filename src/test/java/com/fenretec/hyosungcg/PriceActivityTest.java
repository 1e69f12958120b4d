/*
 * Checks the price tab against a local price server. The list is today's vegetables, shown ten to
 * a page. The category buttons, the search word and a picked date each refill the list. Tapping a
 * row asks before storing it as a favourite, and a row is stored only once. Two links open market
 * pages in the browser.
 */
package com.fenretec.hyosungcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenretec.hyosungcg.db.HscgDAO;
import com.fenretec.hyosungcg.dto.FavorDTO;
import com.fenretec.hyosungcg.dto.PriceDTO;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PriceActivityTest {

	private HttpServer server;
	private PriceActivity activity;
	private ListView list;

	@Before
	public void open() throws Exception {
		Market.newDatabase();
		// Today there are 14 "veg" rows plus one 청양고추 row as vegetables, 15 in all. There are also
		// three fruits, and two vegetables dated another day.
		server = Market.serve(Market.all(Market.rows(Market.today(), "v", "veg", 14),
				Market.rows(Market.today(), "f", "fruit", 3),
				Market.rows("20240105", "v", "old", 2),
				List.of(Market.today() + ",v,청양고추,10kg,5,상,900,1200,1000")));
		activity = TabTest.startTab(0, PriceActivity.class);
		list = (ListView) activity.findViewById(R.id.price_list);
	}

	@After
	public void close() {
		// Stops the server so the next test starts its own on fresh rows.
		server.stop(0);
	}

	/** The names listed once the loading row is gone. */
	private List<String> names() throws InterruptedException {
		// The loading footer is removed once a page has arrived, so the list is complete when this
		// returns.
		Market.waitUntil(() -> list.getFooterViewsCount() == 0);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			names.add(((PriceDTO) list.getItemAtPosition(i)).name);
		}
		return names;
	}

	private void scrollToEnd() {
		// Adding the footer wraps the adapter in a HeaderViewListAdapter. The wrapped pageable
		// adapter is the scroll listener.
		AbsListView.OnScrollListener pages = (AbsListView.OnScrollListener)
				((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		// Reports every row as visible, which asks for the next page unless a load is running or
		// the known total has been reached.
		pages.onScroll(list, 0, list.getCount(), list.getCount());
	}

	private int background(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getBackground()).getCreatedFromResId();
	}

	@Test
	public void listsTheDaysVegetablesInPagesOfTen() throws Exception {
		List<String> names = names();
		assertEquals(10, names.size());
		assertEquals("veg1", names.get(0));
		View row = list.getAdapter().getView(0, null, list);
		// veg1 has low 1 × 100 = 100 and high 100 + 50 = 150.
		assertEquals("150", ((TextView) row.findViewById(R.id.price_high_price)).getText().toString());
		assertEquals("100", ((TextView) row.findViewById(R.id.price_low_price)).getText().toString());

		scrollToEnd();
		assertEquals(1, list.getFooterViewsCount());
		names = names();
		// The second page brings 5 rows, 10 + 5 = 15. Because 5 is fewer than a page, the handler
		// fixes the total at 15.
		assertEquals(15, names.size());
		assertEquals("청양고추", names.get(14));

		scrollToEnd();
		// With 15 items and a total of 15, scrolling adds no footer and loads nothing.
		assertEquals(0, list.getFooterViewsCount());
		assertEquals(15, names().size());
	}

	@Test
	public void categoryButtonsSwitchAndListAgain() throws Exception {
		names();
		activity.findViewById(R.id.btn_fru_price).performClick();
		assertEquals(R.drawable.left_button, background(R.id.btn_vag_price));
		assertEquals(R.drawable.right_button_over, background(R.id.btn_fru_price));
		assertEquals(List.of("fruit1", "fruit2", "fruit3"), names());

		activity.findViewById(R.id.btn_vag_price).performClick();
		assertEquals(R.drawable.left_button_over, background(R.id.btn_vag_price));
		assertEquals(R.drawable.right_button, background(R.id.btn_fru_price));
		assertEquals("veg1", names().get(0));
	}

	@Test
	public void searchesTheWordInTheSelectedCategory() throws Exception {
		names();
		EditText find = (EditText) activity.findViewById(R.id.edit_find);
		find.setText("고추");
		activity.findViewById(R.id.btn_search).performClick();
		assertEquals(List.of("청양고추"), names());

		activity.findViewById(R.id.btn_fru_price).performClick();
		names();
		// In the fruit category the word "2" matches only fruit2. The keyboard's done action runs
		// the search just as the button does.
		find.setText("2");
		find.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals(List.of("fruit2"), names());

		find.setText("3");
		// An Enter key press runs the same search.
		find.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(List.of("fruit3"), names());
	}

	@Test
	public void pickedDateIsShownAndListed() throws Exception {
		names();
		activity.findViewById(R.id.btn_day).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		ShadowDialog.getLatestDialog().dismiss();

		activity.findViewById(R.id.text_date).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		assertTrue(picker.isShowing());
		// The picker's month index 0 appears as month 1 in the date text.
		picker.updateDate(2024, 0, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2024-1-5", ((TextView) activity.findViewById(R.id.text_date)).getText().toString());
		assertEquals(List.of("old1", "old2"), names());
	}

	@Test
	public void tappedRowIsRegisteredOnce() throws Exception {
		names();
		// Answering no on row 0 stores nothing, as the final count of one shows.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// The same row is tapped and confirmed twice: the first time stores it, and the second
		// shows the already-added toast.
		for (String toast : new String[] { "관심품목에 등록되었습니다", "이미 추가된 품목입니다" }) {
			list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
			AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("veg3을 관심품목에 등록하겠습니까?", shadowOf(ask).getMessage().toString());
			ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(toast, ShadowToast.getTextOfLatestToast());
		}
		List<FavorDTO> stored = new HscgDAO(activity).selectMyHs();
		// Only veg3 was stored, once, with the vegetable category.
		assertEquals(1, stored.size());
		assertEquals("veg3", stored.get(0).name);
		assertEquals("v", stored.get(0).category);
	}

	@Test
	public void marketPagesOpenInTheBrowser() {
		activity.findViewById(R.id.domain).performClick();
		Intent shipment = shadowOf(activity).getNextStartedActivity();
		activity.findViewById(R.id.bid).performClick();
		Intent bid = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, shipment.getAction());
		// Each link opens the browser on an address whose url parameter is the encoded page path.
		assertTrue(shipment.getDataString().endsWith("url=%2Fshipment%2F01.htm"));
		assertEquals(Intent.ACTION_VIEW, bid.getAction());
		assertTrue(bid.getDataString().endsWith("url=%2Fmdealer_info%2F01.htm"));
	}
}
