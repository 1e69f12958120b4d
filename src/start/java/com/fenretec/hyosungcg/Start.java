package com.fenretec.hyosungcg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import market.PriceServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * The start, not a test: starts the price server's stand-in (stubs/) on the data file given as
 * the first argument and points the app's requests at it through the JVM's proxy settings, then
 * runs MainView in its host, Robolectric, and prints what its screen shows, a line a view (id
 * name, type, text).
 */
public class Start {

	public static void main(String[] args) throws Exception {
		HttpServer server = PriceServer.start(new File(args[0]), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		Result result = JUnitCore.runClasses(Screen.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Screen {
		@Test
		public void show() throws InterruptedException {
			MainView main = Robolectric.buildActivity(MainView.class).setup().get();
			print(main, "");
			// Its first button opens Tab on the price tab, whose list comes from the stand-in.
			main.findViewById(R.id.btn_price).performClick();
			Tab tab = Robolectric.buildActivity(Tab.class, shadowOf(main).getNextStartedActivity())
					.setup().get();
			Intent price = shadowOf(shadowOf((TabHost) tab.findViewById(R.id.tabhost))
					.getCurrentTabSpec()).getContentAsIntent();
			PriceActivity prices = Robolectric.buildActivity(PriceActivity.class, price).setup().get();
			for (int i = 0; i < 50 && ((ListView) prices.findViewById(R.id.price_list))
					.getFooterViewsCount() > 0; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
			}
			print(prices, "");
		}

		private void print(Activity activity, String indent) {
			System.out.println(activity.getClass().getSimpleName() + ":");
			print(activity.findViewById(android.R.id.content), indent);
		}

		private void print(View view, String indent) {
			String id = view.getId() == View.NO_ID ? "-"
					: view.getResources().getResourceEntryName(view.getId());
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
			if (view instanceof ListView) {
				ListView list = (ListView) view;
				for (int i = 0; i < list.getCount(); i++) {
					print(list.getAdapter().getView(i, null, list), indent + "  ");
				}
			} else if (view instanceof ViewGroup) {
				for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
					print(((ViewGroup) view).getChildAt(i), indent + "  ");
				}
			}
		}
	}
}
