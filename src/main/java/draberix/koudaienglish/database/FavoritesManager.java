package draberix.koudaienglish.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class FavoritesManager {
	private static final String TAG = "smswish_favorites";

	private DbAdapter dbAdapter;
	private SQLiteDatabase myDb;

	private final Context context;

	private static FavoritesManager favoritesManager;

	private FavoritesManager(Context ctx) {
		this.context = ctx;

	}

	/**
	 * Returns the one shared instance. It keeps the context from the first call and ignores
	 * contexts passed later.
	 */
	public static FavoritesManager getFavoritesManager(Context ctx) {
		if (favoritesManager == null) {
			favoritesManager = new FavoritesManager(ctx);
			Log.i(TAG, "进入单例 pavoritesManager 成功建立");
		}
		return favoritesManager;
	}

	/**
	 * Insert a message into the favorites table
	 * 
	 * @param msgstr
	 * @return the row id of the new entry
	 */
	public long addFavorite(String msgstr) {
		// open() must run first, or myDb is null. A null msgstr breaks the not null column, and
		// insert then returns -1.
		ContentValues initialValues = new ContentValues();
		initialValues.put(DbAdapter.FAVORITES_MSGSTR, msgstr);
		return myDb.insert(DbAdapter.TABLE_NAME, null, initialValues);
	}

	/**
	 * Delete a entry from the table
	 * 
	 * @param rowId
	 *            the id of the entry
	 * @return if delete successful, return true
	 */
	public boolean deleteFavorite(Long rowId) {
		// A null rowId builds "_id=null", which matches no row, so this returns false.
		return myDb.delete(DbAdapter.TABLE_NAME, DbAdapter.FAVORITES_ID + "="
				+ rowId, null) > 0;
	}

	/**
	 * Return all entries from the table
	 * 
	 * @return cursor pointing to all entries in database
	 */
	public Cursor getAllFavorites() {
		// No order is given, so row order is left to SQLite. The caller owns the cursor and closes
		// it.
		return myDb.query(DbAdapter.TABLE_NAME, new String[] {
				DbAdapter.FAVORITES_ID, DbAdapter.FAVORITES_MSGSTR }, null,
				null, null, null, null);
	}
/**
 * 搜索记录
 * @param id
 * @return
 */
	public Cursor getTheFavorite(Long id) {
		Cursor favoritesCursor = myDb.query(DbAdapter.TABLE_NAME, null,
				DbAdapter.FAVORITES_ID + "=" + id, null, null, null,
				null);
		// When no row has this id, moveToFirst fails on the empty cursor, so check getCount before
		// reading.
		if (favoritesCursor != null) {
			favoritesCursor.moveToFirst();

		}
		return favoritesCursor;

	}

	/**
	 * Open the database
	 */
	public void open() {
		Log.i(TAG, "open method is come in !");
		// Each call builds a new helper and replaces myDb, so close() closes only the most recent
		// pair.
		dbAdapter = new DbAdapter(context);
		myDb = dbAdapter.getWritableDatabase();
	}

	public void close() {
		myDb.close();
		dbAdapter.close();
	}

}
