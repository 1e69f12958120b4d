/*
 * Checks the produce screen: the vegetable list, the fruit list behind its button, the shared
 * typeface on each row, and a tapped fruit opening its detail page, which the back button closes.
 */
package com.fenretec.hyosungcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgricultureActivityTest {

	private static int image(View view, int id) {
		return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	@Test
	public void listsVegetablesOrFruitsAndOpensTheTappedOne() {
		// MainView is built first because its setup sets the static typeface that the rows are
		// checked against.
		Robolectric.buildActivity(MainView.class).setup();
		AgricultureActivity activity = TabTest.startTab(2, AgricultureActivity.class);
		ListView list = (ListView) activity.findViewById(R.id.list_agri);
		// Fourteen vegetables, so position 13 is the last row.
		assertEquals(14, list.getCount());
		View row = list.getAdapter().getView(13, null, list);
		assertEquals(R.drawable.cheongyang, image(row, R.id.agri_image));
		assertEquals("청양", text(row, R.id.agri_text));
		assertNotNull(MainView.mFace);
		assertSame(MainView.mFace, ((TextView) row.findViewById(R.id.agri_text)).getTypeface());

		activity.findViewById(R.id.btn_fru_agri).performClick();
		assertEquals(R.drawable.right_button_over, shadowOf(
				activity.findViewById(R.id.btn_fru_agri).getBackground()).getCreatedFromResId());
		assertEquals(6, list.getCount());
		// Taps position 3 of the six fruits. Its intent is held until later, so the detail page
		// shows the fruit chosen at tap time even after the list switches back to vegetables.
		list.performItemClick(list.getAdapter().getView(3, null, list), 3, 3);
		Intent tapped = shadowOf(activity).getNextStartedActivity();

		activity.findViewById(R.id.btn_veg_agri).performClick();
		assertEquals(R.drawable.left_button_over, shadowOf(
				activity.findViewById(R.id.btn_veg_agri).getBackground()).getCreatedFromResId());
		assertEquals(14, list.getCount());

		AgricultureDetail detail = Robolectric.buildActivity(AgricultureDetail.class, tapped).setup().get();
		View screen = detail.getWindow().getDecorView();
		assertEquals(R.drawable.apple, image(screen, R.id.agriculture_detail_image));
		assertEquals("사과", text(screen, R.id.select_navi));
		// Only the starts of the ingredient and description texts are compared, not their full
		// wording.
		assertTrue(text(screen, R.id.agriculture_detail_ing).startsWith("칼슘, 철"));
		assertTrue(text(screen, R.id.agriculture_detail_exp).startsWith("사과"));
		// Pressing back finishes the detail activity.
		detail.findViewById(R.id.hyosung_back).performClick();
		assertTrue(detail.isFinishing());
	}
}
