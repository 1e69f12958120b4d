/*
 * Robolectric tests of the favourites store. They cover HscgDAO's insert, select and delete calls
 * on the Hsmy table of name and category. They also cover the DBHelper singleton's SQL helpers,
 * which return true or a Cursor on success and false or null when a statement fails. Before each
 * test, Market.newDatabase is called and then a DAO and the helper are made on the test
 * application.
 */
package com.fenretec.hyosungcg.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.fenretec.hyosungcg.Market;
import com.fenretec.hyosungcg.dto.FavorDTO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

	private HscgDAO dao;
	private DBHelper helper;

	@Before
	public void open() throws Exception {
		Market.newDatabase();
		dao = new HscgDAO(RuntimeEnvironment.getApplication());
		helper = DBHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	/**
	 * Turns favourites into "category:name" strings in list order, so a whole result can be
	 * compared with one List.of; for example, the vegetable 오이 becomes "v:오이".
	 */
	private static List<String> names(List<FavorDTO> favours) {
		List<String> names = new ArrayList<String>();
		for (FavorDTO favour : favours) {
			names.add(favour.category + ":" + favour.name);
		}
		return names;
	}

	@Test
	public void aStoredNameIsRefusedAgainInEitherCategory() {
		assertTrue(dao.insertMyHs("배", "f"));
		// A name that is already stored is refused whatever category is given, so 배 stays once, as
		// a fruit.
		assertFalse(dao.insertMyHs("배", "f"));
		assertFalse(dao.insertMyHs("배", "v"));
		assertEquals(List.of("f:배"), names(dao.selectMyHs()));
	}

	@Test
	public void categoriesAreKeptApartAndDeletedByName() {
		dao.insertMyHs("오이", "v");
		dao.insertMyHs("사과", "f");
		dao.insertMyHs("무", "v");
		// Each select returns only its own category in insertion order: 오이 then 무 as vegetables,
		// and 사과 as the only fruit.
		assertEquals(List.of("v:오이", "v:무"), names(dao.selectVegs()));
		assertEquals(List.of("f:사과"), names(dao.selectFruits()));

		FavorDTO cucumber = new FavorDTO();
		cucumber.name = "오이";
		// Only the name is set, so the delete matches by name alone, and the fruit list is left as
		// it was.
		assertTrue(dao.deleteHs(cucumber));
		assertEquals(List.of("v:무"), names(dao.selectVegs()));
		assertEquals(List.of("f:사과"), names(dao.selectFruits()));
	}

	@Test
	public void helperCallsWorkOnTheAppsDatabase() {
		assertTrue(helper.insert("INSERT INTO Hsmy VALUES ('a', 'v')"));
		assertTrue(helper.insert("INSERT INTO Hsmy VALUES (?, ?)", new String[] { "b", "v" }));
		assertTrue(helper.insert("Hsmy", new String[] { "name", "category" }, new String[] { "c", "f" }));
		assertTrue(helper.update("UPDATE Hsmy SET category = 'f' WHERE name = 'a'"));
		assertTrue(helper.update("UPDATE Hsmy SET name = ? WHERE name = ?", new String[] { "B", "b" }));
		assertTrue(helper.delete("DELETE FROM Hsmy WHERE name = 'c'"));

		Cursor rows = helper.select("SELECT name, category FROM Hsmy WHERE category = ?", new String[] { "f" });
		// No moveToNext is called here, so select must hand back a cursor already on its first
		// row; the cursor from rawQuery below starts before the first row instead.
		assertEquals("a", rows.getString(0));
		assertEquals(1, rows.getCount());

		rows = helper.rawQuery("SELECT name FROM Hsmy ORDER BY name");
		assertTrue(rows.isBeforeFirst());
		assertTrue(rows.moveToNext());
		assertEquals("B", rows.getString(0));
		assertTrue(rows.moveToNext());
		assertEquals("a", rows.getString(0));
		assertFalse(rows.moveToNext());

		// After the earlier steps, a (now in category f) and B remain; after setDbUpgrade(1, 2)
		// the DAO still reads both rows.
		assertEquals(1, helper.getVersion());
		helper.setDbUpgrade(1, 2);
		assertEquals(2, dao.selectMyHs().size());
		assertTrue(helper.delete("DELETE FROM Hsmy WHERE name = ?", new String[] { "a" }));
		// After a is deleted only B is left, and COUNT(*) is read straight from select's
		// positioned cursor.
		assertEquals(1, helper.select("SELECT COUNT(*) FROM Hsmy").getInt(0));

		// Once the table is dropped, selectMyHs gives an empty list rather than failing.
		assertTrue(helper.drop("DROP TABLE Hsmy"));
		assertTrue(dao.selectMyHs().isEmpty());
	}

	@Test
	public void aFailingStatementGivesFalseOrNull() {
		String[] none = { "x" };
		assertFalse(helper.insert("INSERT INTO Missing VALUES (1)"));
		assertFalse(helper.insert("INSERT INTO Missing VALUES (?)", none));
		assertFalse(helper.insert("Missing", new String[] { "name" }, none));
		// This insert names an existing table but gives one value for two columns, and the helper
		// still reports false.
		assertFalse(helper.insert("Hsmy", new String[] { "name", "category" }, none));
		assertFalse(helper.update("UPDATE Missing SET a = 1"));
		assertFalse(helper.update("UPDATE Missing SET a = ?", none));
		assertFalse(helper.delete("DELETE FROM Missing"));
		assertFalse(helper.delete("DELETE FROM Missing WHERE a = ?", none));
		assertFalse(helper.drop("DROP TABLE Missing"));
		// A query on a missing table gives null, not an empty cursor.
		assertNull(helper.select("SELECT * FROM Missing"));
		assertNull(helper.rawQuery("SELECT * FROM Missing"));
	}
}
