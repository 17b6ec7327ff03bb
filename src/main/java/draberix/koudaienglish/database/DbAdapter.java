/*
 * Defines the SQLite schema for one table of stored message strings and hands creation and
 * upgrades to the Android helper, which calls onCreate when the database file is first made and
 * onUpgrade when DB_VERSION rises above the stored version.
 */
package draberix.koudaienglish.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DbAdapter extends SQLiteOpenHelper {
	private static final String TAG = "smswish_database";

	private static final String DB_NAME = "smswish";
	final static String TABLE_NAME = "mypavorites";
	public static final String FAVORITES_ID = "_id";
	public static final String FAVORITES_MSGSTR = "mypavorites_msgstr";
	private static final int DB_VERSION = 1;

	public DbAdapter(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	private static final String CREATE_TABLE_SQL = "create table "
			+ TABLE_NAME + " (" + FAVORITES_ID
			+ " integer primary key autoincrement," + FAVORITES_MSGSTR
			+ " text  not null);";

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i(TAG, "start to create table");
		db.execSQL(CREATE_TABLE_SQL);
		Log.i(TAG, "create data table ok!!!!");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version increase drops the table, with all its saved rows, before recreating it
		// empty.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);

	}

}
