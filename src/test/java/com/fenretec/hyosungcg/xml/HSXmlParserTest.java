/*
 * Tests HSXmlParser against a local price server from Market.serve, whose rows give date, type,
 * name, weight, box, level and low, high and average price, and against a file URL. The tests
 * check paging and the name query, that each field of an item reaches a PriceDTO, and that parse
 * keeps the last item's values. They also check a document with no whitespace between tags, and
 * that a server that does not answer gives an empty list or a DTO with no name.
 */
package com.fenretec.hyosungcg.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenretec.hyosungcg.Market;
import com.fenretec.hyosungcg.dto.PriceDTO;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HSXmlParserTest {

	private HttpServer serve(String... rows) throws Exception {
		return Market.serve(List.of(rows));
	}

	@Test
	public void pricesByPartsAreAskedEncodedAndReadFieldByField() throws Exception {
		// Three fruit rows for 청 사과 match the asked date; the vegetable row, the next day's row
		// and 배 must be left out.
		HttpServer server = serve("20240105,f,청 사과,10kg,7,특,100,300,200",
				"20240105,f,청 사과,5kg,3,상,50,90,70",
				"20240105,f,청 사과,2kg,1,중,10,30,20",
				"20240105,v,청 사과,10kg,7,특,1,2,3",
				"20240106,f,청 사과,10kg,7,특,1,2,3",
				"20240105,f,배,15kg,4,특,1,2,3");
		try {
			// With start 1 and count 1, the 10kg row is skipped and only the 5kg one returns, so
			// start counts from zero among matches; the name with its space must reach the server
			// intact for any row to match.
			List<PriceDTO> page = new HSXmlParser().parserPriceList("f", "청 사과", "20240105", 1, 1);
			assertEquals(1, page.size());
			PriceDTO dto = page.get(0);
			assertEquals("f", dto.type);
			assertEquals("청 사과", dto.name);
			assertEquals("5kg", dto.weight);
			assertEquals("3", dto.box);
			assertEquals("상", dto.better);
			assertEquals("50", dto.low_price);
			assertEquals("90", dto.high_price);
			assertEquals("70", dto.average_price);

			// An empty q matches every fruit row dated 20240105: the three 청 사과 rows and 배, four
			// in all.
			assertEquals(4, new HSXmlParser().parserPriceList(new HSXmlParser().PREFIX
					+ "f&date=20240105&q=&start=0&count=10").size());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void parseKeepsTheLastItemsValues() throws Exception {
		HttpServer server = serve("20240105,v,무,18kg,2,특,100,300,200",
				"20240105,v,배추,10kg,5,상,40,60,50");
		try {
			PriceDTO dto = new HSXmlParser().parse(new HSXmlParser().PREFIX
					+ "v&date=20240105&q=&start=0&count=10");
			// Both items are read in turn and later values overwrite earlier ones, so the DTO
			// holds 배추's values, not 무's.
			assertEquals("배추", dto.name);
			assertEquals("40", dto.low_price);
			assertEquals("60", dto.high_price);
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void itemsWithoutSpacesBetweenTagsKeepTheirFirstField() throws Exception {
		File xml = File.createTempFile("prices", ".xml");
		xml.deleteOnExit();
		// Every tag is on one line, with no whitespace between tags.
		Files.writeString(xml.toPath(), "<LIST><ITEM><TYPE>v</TYPE><NAME>radish</NAME></ITEM></LIST>");
		String url = xml.toURI().toString();
		PriceDTO item = new HSXmlParser().parserPriceList(url).get(0);
		assertEquals("v", item.type);
		assertEquals("radish", item.name);
		assertEquals("v", new HSXmlParser().parse(url).type);
	}

	@Test
	public void aServerThatDoesNotAnswerGivesNothing() throws Exception {
		// The server is started and stopped at once, so the parser's request gets no answer.
		serve().stop(0);
		assertTrue(new HSXmlParser().parserPriceList("v", "", "20240105", 0, 10).isEmpty());
		// parse still returns a DTO when the request fails, just without a name filled in.
		assertNull(new HSXmlParser().parse(HSXmlParser.url).name);
	}
}
