/*
 * Tests GalleryForOneFling, whose flings move the selection by one item. Each test builds a
 * three-item gallery inside a Robolectric activity and lets its queued work run. onGalleryFling is
 * checked to change the selection at once and to stop at either end. onPointFling takes effect
 * only after settle() runs the main looper's queued work, as a directional key press would.
 */
package com.fenretec.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.PointF;
import android.os.Looper;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GalleryForOneFlingTest {

	/**
	 * Both points are on one horizontal line; going from RIGHT to LEFT with a negative x velocity
	 * is a fling toward the next item.
	 */
	private static final PointF LEFT = new PointF(10, 50);
	private static final PointF RIGHT = new PointF(200, 50);

	private GalleryForOneFling gallery() {
		Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
		GalleryForOneFling gallery = new GalleryForOneFling(screen, null);
		ArrayAdapter<String> items = new ArrayAdapter<String>(screen,
				android.R.layout.simple_list_item_1, new String[] { "a", "b", "c" });
		gallery.setAdapter(items);
		screen.setContentView(gallery);
		// Runs the work queued by setting the adapter and content view, so the gallery has settled
		// before a test flings it.
		settle();
		return gallery;
	}

	/** Runs the gallery's frames, a frame each 16 ms, for at most two seconds. */
	private static void settle() {
		// 125 frames of 16 ms make 2000 ms, and the loop ends sooner once the looper is idle, so
		// work that keeps posting itself cannot hang the test.
		for (int frame = 0; frame < 125 && !shadowOf(Looper.getMainLooper()).isIdle(); frame++) {
			ShadowSystemClock.advanceBy(Duration.ofMillis(16));
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
	}

	@Test
	public void aGalleryFlingMovesOneItemAndStopsAtTheEnds() {
		GalleryForOneFling gallery = gallery();
		// A leftward fling selects the next item at once, with no settle needed.
		assertTrue(gallery.onGalleryFling(RIGHT, LEFT, -500, 0));
		assertEquals(1, gallery.getSelectedItemPosition());
		gallery.onGalleryFling(RIGHT, LEFT, -500, 0);
		// From item 1, two more forward flings reach item 2 and stay there, as there is no item 3.
		gallery.onGalleryFling(RIGHT, LEFT, -500, 0);
		assertEquals(2, gallery.getSelectedItemPosition());
		gallery.onGalleryFling(LEFT, RIGHT, 500, 0);
		// Three back flings from item 2 reach item 0 and stop there.
		gallery.onGalleryFling(LEFT, RIGHT, 500, 0);
		gallery.onGalleryFling(LEFT, RIGHT, 500, 0);
		assertEquals(0, gallery.getSelectedItemPosition());
	}

	@Test
	public void aPointFlingIsADpadKey() {
		GalleryForOneFling gallery = gallery();
		assertTrue(gallery.onPointFling(RIGHT, LEFT, -500, 0));
		settle();
		assertEquals(1, gallery.getSelectedItemPosition());
		assertTrue(gallery.onPointFling(LEFT, RIGHT, 500, 0));
		settle();
		assertEquals(0, gallery.getSelectedItemPosition());
		// A fling with no movement and no velocity still reports true.
		assertTrue(gallery.onPointFling(LEFT, LEFT, 0, 0));
	}
}
