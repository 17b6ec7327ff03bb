/*
 * Tests the favourites store directly against Robolectric's SQLite. One test runs add, single
 * lookup, delete and list in sequence on a fresh manager. The other checks that DbAdapter's
 * upgrade empties the table and leaves it usable.
 */
package draberix.koudaienglish.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import draberix.koudaienglish.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class FavoritesManagerTest {

	@Test
	public void addGetAllGetOneAndDelete() throws Exception {
		// The singleton is cleared so the manager binds to this test's application.
		TestSupport.resetFavoritesManager();
		FavoritesManager manager = FavoritesManager
				.getFavoritesManager(RuntimeEnvironment.getApplication());
		manager.open();
		long first = manager.addFavorite("first");
		long second = manager.addFavorite("second");
		assertEquals(2, manager.getAllFavorites().getCount());

		Cursor one = manager.getTheFavorite(second);
		// getString is read without moveToFirst, so the cursor returned by getTheFavorite must
		// already sit on its row.
		assertEquals(1, one.getCount());
		assertEquals("second", one.getString(one.getColumnIndexOrThrow(DbAdapter.FAVORITES_MSGSTR)));
		// An id with no row, here second + 100, yields an empty cursor rather than an error.
		assertEquals(0, manager.getTheFavorite(second + 100).getCount());

		assertTrue(manager.deleteFavorite(first));
		// Deleting the same id again returns false because the row is already gone.
		assertFalse(manager.deleteFavorite(first));
		Cursor all = manager.getAllFavorites();
		assertEquals(1, all.getCount());
		all.moveToFirst();
		assertEquals(second, all.getLong(all.getColumnIndexOrThrow(DbAdapter.FAVORITES_ID)));
		manager.close();
	}

	@Test
	public void upgradeDropsTheFavouritesAndRecreatesTheTable() {
		DbAdapter adapter = new DbAdapter(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = adapter.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(DbAdapter.FAVORITES_MSGSTR, "kept?");
		db.insert(DbAdapter.TABLE_NAME, null, values);
		// onUpgrade is called directly; the version numbers 1 and 2 only need to differ.
		adapter.onUpgrade(db, 1, 2);
		assertEquals(0, db.query(DbAdapter.TABLE_NAME, null, null, null, null, null, null).getCount());
		// SQLiteDatabase.insert returns -1 on failure, so a positive row id shows the table was
		// recreated.
		assertTrue(db.insert(DbAdapter.TABLE_NAME, null, values) > 0);
		adapter.close();
	}
}
