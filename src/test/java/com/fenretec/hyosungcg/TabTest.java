/*
 * Robolectric tests of the Tab activity. open starts Tab with an intent whose "page" extra holds a
 * button id, and returns its TabHost so tests can read the tab specs it recorded, by tag. startTab
 * builds a tab's screen from the content intent of that tab's spec. The test checks, for each of
 * the four button ids, which tab is current and that every spec has its expected label and target
 * activity class.
 */
package com.fenretec.hyosungcg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TabHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class TabTest {

	static TabHost open(int page) {
		Intent intent = new Intent().putExtra("page", page);
		Tab tab = Robolectric.buildActivity(Tab.class, intent).setup().get();
		return (TabHost) tab.findViewById(R.id.tabhost);
	}

	/**
	 * Tag order is tab order: TAGS[i] is expected to be the tag of tab i, and the test checks both
	 * getCurrentTab and getCurrentTabTag against it.
	 */
	static final String[] TAGS = { "PRICE_TAB", "FAVORITE_TAB", "AGRICULTURAL_TAB", "HYOSUNG_INFO_TAB" };

	/** Starts the activity of one of Tab's recorded specs, as the tab host would. */
	static <T extends Activity> T startTab(int index, Class<T> type) {
		TabHost host = open(R.id.btn_price);
		// The shadow keeps the intent the tab would start, so the screen can be built from it
		// without selecting the tab.
		Intent intent = shadowOf(shadowOf(host).getSpecByTag(TAGS[index])).getContentAsIntent();
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	@Test
	public void holdsFourTabsWithTheButtonsPageCurrent() {
		String[] labels = { "시세조회", "관심품목", "몸에 좋은 농산물", "가나다농산" };
		Class<?>[] screens = { PriceActivity.class, FavoriteActivity.class,
				AgricultureActivity.class, HyosungInfoActivity.class };
		int[] buttons = { R.id.btn_price, R.id.btn_favorite, R.id.btn_agricultural, R.id.btn_hyosung };
		// page is both the index into buttons and the tab expected to be current; for example,
		// btn_favorite should make tab 1, FAVORITE_TAB, current.
		for (int page = 0; page < 4; page++) {
			TabHost host = open(buttons[page]);
			assertEquals(page, host.getCurrentTab());
			assertEquals(TAGS[page], host.getCurrentTabTag());
			for (int i = 0; i < 4; i++) {
				ShadowTabHost.ShadowTabSpec spec = shadowOf(shadowOf(host).getSpecByTag(TAGS[i]));
				assertEquals(labels[i], spec.getIndicatorLabel());
				assertEquals(screens[i].getName(),
						spec.getContentAsIntent().getComponent().getClassName());
			}
		}
	}
}
