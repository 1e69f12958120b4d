/*
 * Checks the market-information tab. Three buttons each show one of three pages and swap their own
 * image to the highlighted one, and pausing then resuming goes back to the first page. The map is
 * dragged and pinched through raw touch events, and the matrix that results is compared. The
 * enquiry button opens a chooser that wraps an email intent.
 */
package com.fenretec.hyosungcg;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fenretec.view.ViewTouchImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HyosungInfoActivityTest {

	private HyosungInfoActivity activity;

	/** Which of greeting, auction and map is shown, and which button is in its _over state. */
	private void assertShown(int page) {
		// The three arrays line up by index: page i belongs to button i, whose images are
		// images[i][0] normally and images[i][1] when highlighted.
		int[] pages = { R.id.greetingview, R.id.auctionT, R.id.mapFind };
		int[] buttons = { R.id.greeting, R.id.auction, R.id.map_place };
		int[][] images = { { R.drawable.hyosung_greeting, R.drawable.hyosung_greeting_over },
				{ R.drawable.hyosung_auction, R.drawable.hyosung_auction_over },
				{ R.drawable.hyosung_map_place, R.drawable.hyosung_map_place_over } };
		for (int i = 0; i < 3; i++) {
			assertEquals(i == page ? View.VISIBLE : View.INVISIBLE,
					activity.findViewById(pages[i]).getVisibility());
			assertEquals(images[i][i == page ? 1 : 0], shadowOf(
					activity.findViewById(buttons[i]).getBackground()).getCreatedFromResId());
		}
	}

	/**
	 * Builds an event from x,y pairs with pointer ids 0, 1, …; four floats give two pointers.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] points = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			points[i] = new MotionEvent.PointerCoords();
			points[i].x = xy[2 * i];
			points[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		return MotionEvent.obtain(now, now, action, count, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Keeps only the x scale and the two translations, which are all that a drag or an even zoom
	 * changes here.
	 */
	private static float[] values(Matrix matrix) {
		float[] values = new float[9];
		matrix.getValues(values);
		return new float[] { values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y] };
	}

	@Test
	public void buttonsShowTheirPageAndTheMapMovesAndZooms() {
		activity = TabTest.startTab(3, HyosungInfoActivity.class);
		assertShown(0);
		activity.findViewById(R.id.auction).performClick();
		assertShown(1);
		activity.findViewById(R.id.greeting).performClick();
		assertShown(0);
		activity.findViewById(R.id.map_place).performClick();
		assertShown(2);
		InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
		InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
		// Resuming after a pause returns to the greeting page.
		assertShown(0);
		activity.findViewById(R.id.map_place).performClick();

		ViewTouchImage map = (ViewTouchImage) activity.findViewById(R.id.vtiMap);
		// A drag from (100,100) to (130,80) moves the image by (30,-20) and leaves the scale at 1.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 130, 80));
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 130, 80));
		assertArrayEquals(new float[] { 1, 30, -20 }, values(map.getImageMatrix()), 0.01f);

		// A fresh press saves the dragged matrix, so the zoom is applied on top of the (30,-20)
		// translation.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The second finger is pointer index 1. The fingers start 100 apart with their midpoint at
		// (150,100).
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
				100, 100, 200, 100));
		// The fingers end 200 apart, so scale 2 about (150,100) doubles the translation and
		// subtracts the midpoint: 30·2−150 and −20·2−100.
		map.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100));
		assertArrayEquals(new float[] { 2, 30 * 2 - 150, -20 * 2 - 100 }, values(map.getImageMatrix()), 0.01f);
	}

	@Test
	public void askSelectOpensAMailChooserToTheMarket() {
		activity = TabTest.startTab(3, HyosungInfoActivity.class);
		activity.findViewById(R.id.askSelect).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the send intent as its EXTRA_INTENT.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		// The send intent is addressed to exactly one recipient, the market's contact address.
		assertArrayEquals(new String[] { "contact@produce-market.example" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}
}
