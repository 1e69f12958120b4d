package com.fenretec.hyosungcg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenretec.hyosungcg.db.DBHelper;
import com.sun.net.httpserver.HttpServer;

import market.PriceServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test help: the price server's stand-in on the test's own rows, and waiting for loads. */
public final class Market {

	static String today() {
		return new SimpleDateFormat("yyyyMMdd").format(new Date());
	}

	/** count rows "date,type,prefixN,..." with low N*100, high N*100+50. */
	static List<String> rows(String date, String type, String prefix, int count) {
		List<String> rows = new ArrayList<String>();
		for (int i = 1; i <= count; i++) {
			rows.add(date + "," + type + "," + prefix + i + ",10kg," + i + ",특," + i * 100 + ","
					+ (i * 100 + 50) + "," + (i * 100 + 20));
		}
		return rows;
	}

	/** Serves the rows and points the app's requests at them. */
	public static HttpServer serve(List<String> rows) throws IOException {
		File data = File.createTempFile("prices", ".csv");
		data.deleteOnExit();
		Files.write(data.toPath(), rows, StandardCharsets.UTF_8);
		HttpServer server = PriceServer.start(data, 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return server;
	}

	@SafeVarargs
	static List<String> all(List<String>... parts) {
		List<String> rows = new ArrayList<String>();
		for (List<String> part : parts) {
			rows.addAll(part);
		}
		return rows;
	}

	/** A new favourites database: DBHelper keeps its first context, which an earlier test owned. */
	public static void newDatabase() throws ReflectiveOperationException {
		Field helper = DBHelper.class.getDeclaredField("dbHelper");
		helper.setAccessible(true);
		helper.set(null, null);
	}

	/** Runs the main looper until the condition holds, for at most five seconds. */
	static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
