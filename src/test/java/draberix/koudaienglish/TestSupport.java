package draberix.koudaienglish;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TabHost;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

import draberix.koudaienglish.database.FavoritesManager;

/**
 * Empty shadows, listed in robolectric.properties, so that the framework's real TabActivity and
 * TabHost code runs and the tab activities are created.
 */
public class TestSupport {

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context c, Intent i) {
			return false;
		}
	}

	/** The manager keeps the first context it was given; each test starts from its own database. */
	public static void resetFavoritesManager() throws Exception {
		Field field = FavoritesManager.class.getDeclaredField("favoritesManager");
		field.setAccessible(true);
		field.set(null, null);
	}

	/** Points the manager at the database it has open, reopened so that each cursor it makes is kept. */
	public static List<Cursor> recordCursors(Context context) throws Exception {
		FavoritesManager manager = FavoritesManager.getFavoritesManager(context);
		Field field = FavoritesManager.class.getDeclaredField("myDb");
		field.setAccessible(true);
		List<Cursor> cursors = new ArrayList<>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(((SQLiteDatabase) field.get(manager)).getPath(),
				(database, driver, table, query) -> {
					Cursor cursor = new SQLiteCursor(driver, table, query);
					cursors.add(cursor);
					return cursor;
				}, SQLiteDatabase.OPEN_READWRITE);
		field.set(manager, db);
		return cursors;
	}
}
