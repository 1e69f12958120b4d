// Stand-in for the market's price server (http://www.produce-market.example/App/itemlist.php),
// which can't be had here. Not the real server: it answers the app's one request from a data file.
package market;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves /App/itemlist.php?type=v|f&date=yyyyMMdd&q=WORD&start=N&count=M from a CSV file whose
 * rows are: date,type,name,weight,box,level,low,high,avg. It answers the rows of the asked type and
 * date whose name contains q (all of them when q is empty), from start, at most count, as ITEM
 * elements, each element on a line of its own. A row whose date is empty answers every date asked.
 * The file is read again on every request.
 */
public class PriceServer {

	private static final String[] TAGS = { "TYPE", "NAME", "WEIGHT", "BOX", "LEVEL", "LOW", "HIGH", "AVG" };

	/** Usage: PriceServer DATA_FILE PORT */
	public static void main(String[] args) throws IOException {
		start(new File(args[0]), Integer.parseInt(args[1]));
	}

	/** Starts serving the data file on 127.0.0.1 at the port (0 picks a free one). */
	public static HttpServer start(final File data, int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/App/itemlist.php", exchange -> {
			Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
			int start = Integer.parseInt(query.getOrDefault("start", "0"));
			int count = Integer.parseInt(query.getOrDefault("count", "10"));
			String word = query.getOrDefault("q", "");
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<LIST>\n");
			int found = 0;
			List<String> lines = Files.readAllLines(data.toPath(), StandardCharsets.UTF_8);
			for (String line : lines) {
				String[] row = line.split(",", -1);
				if (row.length < 9 || !(row[0].isEmpty() || row[0].equals(query.get("date"))) || !row[1].equals(query.get("type"))
						|| !row[2].contains(word)) {
					continue;
				}
				if (found++ < start || found > start + count) {
					continue;
				}
				xml.append("<ITEM>\n");
				for (int i = 0; i < TAGS.length; i++) {
					xml.append('<').append(TAGS[i]).append('>').append(row[i + 1])
							.append("</").append(TAGS[i]).append(">\n");
				}
				xml.append("</ITEM>\n");
			}
			byte[] body = xml.append("</LIST>\n").toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		return server;
	}

	private static Map<String, String> parse(String rawQuery) {
		Map<String, String> query = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return query;
	}
}
