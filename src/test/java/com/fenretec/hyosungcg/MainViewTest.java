/*
 * Checks that the main screen sets the shared typeface and that each of its four buttons starts
 * the tab activity.
 */
package com.fenretec.hyosungcg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainViewTest {

	@Test
	public void eachButtonOpensTabOnItsPage() {
		MainView main = Robolectric.buildActivity(MainView.class).setup().get();
		assertNotNull(MainView.mFace);
		int[] buttons = { R.id.btn_price, R.id.btn_favorite, R.id.btn_agricultural, R.id.btn_hyosung };
		// Each button passes its own view id as the "page" extra. The default 0 would fail the
		// comparison, since 0 is never a resource id.
		for (int button : buttons) {
			main.findViewById(button).performClick();
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals(Tab.class.getName(), started.getComponent().getClassName());
			assertEquals(button, started.getIntExtra("page", 0));
		}
	}
}
