/*
 * Checks the favourites screen on a fresh database with three stored favourites. The list shows
 * one category at a time. Edit mode shows a delete button on each row, and deleting a row removes
 * the entry from the database at once. A favourite's detail page lists that day's prices for it
 * from the local price server.
 */
package com.fenretec.hyosungcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenretec.hyosungcg.db.HscgDAO;
import com.fenretec.hyosungcg.db.Indicator;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {

	private FavoriteActivity activity;
	private ListView list;

	@Before
	public void open() throws Exception {
		// Clears the cached database helper, so this test's favourites are not written through an
		// earlier test's context.
		Market.newDatabase();
		HscgDAO favours = new HscgDAO(RuntimeEnvironment.getApplication());
		// Two vegetables and one fruit. Each category's list keeps insertion order, as the
		// expected rows show.
		favours.insertMyHs("오이", "v");
		favours.insertMyHs("사과", "f");
		favours.insertMyHs("무", "v");
		activity = TabTest.startTab(1, FavoriteActivity.class);
		list = (ListView) activity.findViewById(R.id.favorList);
	}

	/**
	 * Each row is its title, plus " x" when the row's delete button is visible.
	 */
	private List<String> rows() {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			boolean delete = row.findViewById(R.id.btnListDelete).getVisibility() == View.VISIBLE;
			rows.add(((TextView) row.findViewById(R.id.tvTitle)).getText() + (delete ? " x" : ""));
		}
		return rows;
	}

	private int background(int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	/**
	 * Draws the row at the position, taps it, and returns the intent the tap started.
	 */
	private Intent tap(int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void listsEachCategoryAndOpensTheTappedOne() {
		assertEquals(List.of("오이", "무"), rows());
		// Position 1 of the vegetable list is the second vegetable inserted; its name and category
		// travel as the intent's extras.
		Intent detail = tap(1);
		assertEquals(FavorDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("무", detail.getStringExtra("favor"));
		assertEquals("v", detail.getStringExtra("cate"));

		activity.findViewById(R.id.select_fru).performClick();
		assertEquals(R.drawable.left_button, background(R.id.select_vag));
		assertEquals(R.drawable.right_button_over, background(R.id.select_fru));
		assertEquals(List.of("사과"), rows());
		assertEquals("f", tap(0).getStringExtra("cate"));

		activity.findViewById(R.id.select_vag).performClick();
		assertEquals(R.drawable.left_button_over, background(R.id.select_vag));
		assertEquals(List.of("오이", "무"), rows());
	}

	@Test
	public void editModeDeletesAFavourite() {
		activity.findViewById(R.id.btnEditFavorite).performClick();
		assertEquals(R.drawable.my_complete, background(R.id.btnEditFavorite));
		assertEquals(List.of("오이 x", "무 x"), rows());

		// Deleting the first row shrinks the list to one. The database count goes from three to
		// two, so the fruit entry remains stored.
		list.getAdapter().getView(0, null, list).findViewById(R.id.btnListDelete).performClick();
		assertEquals(List.of("무 x"), rows());
		assertEquals(2, new HscgDAO(activity).selectMyHs().size());

		// Leaving edit mode hides the delete buttons again and restores the edit button's image.
		activity.findViewById(R.id.ll_btnFavorite).performClick();
		assertEquals(R.drawable.edit, background(R.id.btnEditFavorite));
		assertEquals(List.of("무"), rows());
	}

	@Test
	public void detailShowsTodaysPricesOfTheFavourite() throws Exception {
		// Today's vegetable rows for the name are 무1 and 무2. The fruit row with the same name, the
		// other vegetable, and the rows of another day must all be filtered out.
		HttpServer server = Market.serve(Market.all(Market.rows(Market.today(), "v", "무", 2),
				Market.rows(Market.today(), "v", "오이", 1), Market.rows(Market.today(), "f", "무", 1),
				Market.rows("20240105", "v", "무", 3)));
		try {
			// The tab host starts the price tab first, which sets today's date for the detail.
			TabTest.startTab(0, PriceActivity.class);
			FavorDetail detail = Robolectric.buildActivity(FavorDetail.class, tap(1)).setup().get();
			assertEquals("무", ((TextView) detail.findViewById(R.id.favoritename)).getText().toString());
			// The detail page's date text equals the price activity's Korean form of today's date,
			// which ends in "일 ".
			assertEquals(PriceActivity.TODAY_HANGUEL,
					((TextView) detail.findViewById(R.id.favoriteDate)).getText().toString());
			assertTrue(PriceActivity.TODAY_HANGUEL.endsWith("일 "));

			ListView prices = (ListView) detail.findViewById(R.id.price_list);
			// Leaving and coming back fetches again.
			InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
			// Waits for every thread whose class is nested in FavorDetail, so the fetches started
			// on create and on resume have finished before the list is checked.
			for (Thread fetch : Thread.getAllStackTraces().keySet()) {
				if (fetch.getClass().getName().startsWith(FavorDetail.class.getName() + "$")) {
					fetch.join();
				}
			}
			// Until the UI thread hands the rows on, the list and its adapter agree.
			assertEquals(prices.getCount(), prices.getAdapter().getCount());
			// Runs the main looper until the posted rows reach the list: two rows, today's
			// vegetable entries for the name.
			Market.waitUntil(() -> prices.getCount() == 2);
			// The loading dialog is the latest one shown, and it has been dismissed once the rows
			// arrived.
			Market.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof Indicator
					&& !ShadowDialog.getLatestDialog().isShowing());
			assertEquals("무1", prices.getAdapter().getItem(0));
			View row = prices.getAdapter().getView(1, null, prices);
			// Row 1 is entry 2, so its high price is 2 × 100 + 50 = 250.
			assertEquals("250", ((TextView) row.findViewById(R.id.price_high_price)).getText().toString());

			detail.findViewById(R.id.favoriteback).performClick();
			assertTrue(detail.isFinishing());
		} finally {
			// Stops the server even when an assertion fails.
			server.stop(0);
		}
	}
}
