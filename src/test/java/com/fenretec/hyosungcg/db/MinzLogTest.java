/*
 * Checks the messages MinzLog's calls write to the Android log, as captured by Robolectric's
 * ShadowLog. logs() makes one call each to i, f, r and caller, and the test compares every message
 * exactly. The messages name the file, position, method and class of each call and, for f, r and
 * caller, the method that called logs(). logged() drains the capture, so a check sees only new
 * messages.
 */
package com.fenretec.hyosungcg.db;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MinzLogTest {

	/**
	 * The tail expected after every reported call site, naming this test class.
	 */
	private static final String HERE = "  in com.fenretec.hyosungcg.db.MinzLogTest ]]";

	/** The messages logged since the last call. */
	private static List<String> logged() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			messages.add(item.msg);
		}
		ShadowLog.clear();
		return messages;
	}

	private static void logs() {
		MinzLog.i("one");
		MinzLog.f("two");
		MinzLog.r(true, "three");
		MinzLog.caller();
	}

	@Test
	public void eachCallNamesWhereItWasCalledFrom() {
		ShadowLog.clear();
		logs(); // line 38
		// Read in order: i logs its text and then its site; f logs the method and its place, then
		// its caller, then its text; r(true) joins its text and site, then logs its caller;
		// caller() reports the site that called logs, not its own site.
		assertEquals(List.of("one", "   [[ at MinzLogTest.java 29, logs()" + HERE,
				">>logs() at MinzLogTest.java 30 in com.fenretec.hyosungcg.db.MinzLogTest",
				".. .calling from  [[ at MinzLogTest.java 38, eachCallNamesWhereItWasCalledFrom()" + HERE,
				"two",
				"three [[ at MinzLogTest.java 31, logs()" + HERE,
				".. .calling from  [[ at MinzLogTest.java 38, eachCallNamesWhereItWasCalledFrom()" + HERE,
				" [[ Caller ]] [[ at MinzLogTest.java 38, eachCallNamesWhereItWasCalledFrom()" + HERE),
				logged());
	}
}
