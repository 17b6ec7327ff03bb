/*
 * Drives the whole app under Robolectric, starting from MainTabActivity with a fresh favourites
 * manager for each test. The helpers chain together: currentTab gets the embedded activity from
 * the tab's LocalActivityManager, listOf gets its ListView, and tapFirstRow clicks row 0 and
 * returns the dialog that opens. nextStarted then returns the Intent the tab launched from that
 * dialog. The forward and edit paths are followed through SentSMS to the SMS intent it passes on.
 */
package draberix.koudaienglish;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import draberix.koudaienglish.database.DbAdapter;
import draberix.koudaienglish.database.FavoritesManager;
import draberix.koudaienglish.tabhost.SmsData;
import draberix.koudaienglish.tabhost.WonderfulAdviceTab;
import draberix.koudaienglish.tabhost.WonderfulEnglishTab;
import draberix.koudaienglish.tabhost.WonderfulJokeTab;
import draberix.koudaienglish.tabhost.WonderfulXinyuTab;

@RunWith(RobolectricTestRunner.class)
public class MainTabActivityTest {

	/**
	 * TABS and ARRAYS pair by index: tab i must list ARRAYS[i]. Both follow the addTab order, so
	 * index 0 is the 心语 tab with mLoverSms.
	 */
	private static final Class<?>[] TABS = { WonderfulXinyuTab.class, WonderfulEnglishTab.class,
			WonderfulJokeTab.class, WonderfulAdviceTab.class };
	private static final String[][] ARRAYS = { SmsData.mLoverSms, SmsData.mEnglishSms,
			SmsData.mHaveFunSms, SmsData.mFriendSms };

	private MainTabActivity main;

	@Before
	public void startApp() throws Exception {
		// The favourites manager is a static singleton that outlives a test. It is cleared before
		// the activity is built so that it binds to this test's context and database.
		TestSupport.resetFavoritesManager();
		main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
	}

	private Activity currentTab() {
		return main.getLocalActivityManager().getCurrentActivity();
	}

	private static ListView listOf(Activity tab) {
		// Assumes the list is child 0 of the view with id layout; the cast fails if the layout
		// puts something else first.
		return (ListView) ((ViewGroup) tab.findViewById(R.id.layout)).getChildAt(0);
	}

	/** Taps the first row of the current tab and returns the dialog it opens. */
	private AlertDialog tapFirstRow() {
		ListView list = listOf(currentTab());
		// A row view is built through the adapter only to serve as the clicked view; the position
		// and id are both 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		// Returns the most recently shown dialog, which is the one this click opened.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private Intent nextStarted() {
		return shadowOf(currentTab()).getNextStartedActivity();
	}

	@Test
	public void startsWithFourTabsTheFirstListingLoverSms() {
		TabHost tabHost = main.getTabHost();
		assertEquals(4, tabHost.getTabWidget().getTabCount());
		assertEquals(0, tabHost.getCurrentTab());
		assertEquals(WonderfulXinyuTab.class, currentTab().getClass());
		ListAdapter adapter = listOf(currentTab()).getAdapter();
		assertEquals(SmsData.mLoverSms.length, adapter.getCount());
		for (int row = 0; row < adapter.getCount(); row++) {
			System.out.println("心语: " + adapter.getItem(row)); // what the README's start shows
		}
		assertEquals(SmsData.mLoverSms[0], adapter.getItem(0));
	}

	@Test
	public void eachTabListsItsOwnArrayInTextRows() {
		for (int i = 0; i < TABS.length; i++) {
			// Switching tabs creates that tab's activity, so currentTab returns it on the next
			// line.
			main.getTabHost().setCurrentTab(i);
			assertEquals(TABS[i], currentTab().getClass());
			ListView list = listOf(currentTab());
			String[] shown = new String[list.getAdapter().getCount()];
			for (int row = 0; row < shown.length; row++) {
				// Casting to TextView assumes each row view is a plain TextView.
				shown[row] = ((TextView) list.getAdapter().getView(row, null, list)).getText()
						.toString();
			}
			assertArrayEquals(ARRAYS[i], shown);
		}
	}

	@Test
	public void tappingARowOffersFourChoicesAndCancelOnlyCloses() {
		AlertDialog dialog = tapFirstRow();
		assertEquals("请选择操作：", shadowOf(dialog).getTitle().toString());
		assertArrayEquals(new String[] { "转发", "编辑", "收藏", "取消" }, shadowOf(dialog).getItems());
		// Item 3 is 取消; the checks below show it only closes the dialog, with nothing started, no
		// toast and no favourite stored.
		shadowOf(dialog).clickOnItem(3);
		assertFalse(dialog.isShowing());
		assertNull(nextStarted());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(0, FavoritesManager.getFavoritesManager(main).getAllFavorites().getCount());
	}

	@Test
	public void favouriteStoresEachTabsRowOnceAndClosesItsCursors() throws Exception {
		for (int i = 0; i < TABS.length; i++) {
			main.getTabHost().setCurrentTab(i);
			// Called after switching tab and before the taps, so the cursors the two favourite
			// clicks open on this tab are collected in this list.
			List<Cursor> cursors = TestSupport.recordCursors(main);
			shadowOf(tapFirstRow()).clickOnItem(2);
			assertEquals("添加成功!", ShadowToast.getTextOfLatestToast());
			// Tapping 收藏 a second time on the same row must be refused rather than stored twice.
			shadowOf(tapFirstRow()).clickOnItem(2);
			assertEquals("已经收藏过！", ShadowToast.getTextOfLatestToast());
			for (Cursor cursor : cursors) {
				// The tab's name becomes the assertion message, so a failure shows which tab left
				// a cursor open.
				assertTrue(TABS[i].getSimpleName(), cursor.isClosed());
			}
		}
		Cursor all = FavoritesManager.getFavoritesManager(main).getAllFavorites();
		// Duplicates are refused, so one row per tab remains: 4 in all.
		assertEquals(TABS.length, all.getCount());
		for (int i = 0; i < TABS.length; i++) {
			// Relies on getAllFavorites returning rows in insertion order, so that position i
			// holds tab i's first message.
			all.moveToPosition(i);
			assertEquals(ARRAYS[i][0],
					all.getString(all.getColumnIndexOrThrow(DbAdapter.FAVORITES_MSGSTR)));
		}
	}

	/**
	 * Checks that the Intent targets SentSMS, runs SentSMS with it, and returns the SMS intent it
	 * starts. It also checks that SentSMS finishes itself straight away.
	 */
	private static Intent handedToSmsApp(Intent toSentSms) {
		assertEquals(SentSMS.class.getName(), toSentSms.getComponent().getClassName());
		SentSMS sent = Robolectric.buildActivity(SentSMS.class, toSentSms).setup().get();
		Intent sms = shadowOf(sent).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals(Uri.parse("smsto:"), sms.getData());
		assertTrue(sent.isFinishing());
		return sms;
	}

	@Test
	public void forwardHandsTheRowToTheSmsApp() {
		shadowOf(tapFirstRow()).clickOnItem(0);
		assertEquals(SmsData.mLoverSms[0], handedToSmsApp(nextStarted()).getStringExtra("sms_body"));
	}

	@Test
	public void editSendsTheChangedText() {
		// Item 1 is 编辑. Robolectric records the launch but does not run it, so the edit activity
		// is built by hand from the recorded Intent.
		shadowOf(tapFirstRow()).clickOnItem(1);
		Intent toEdit = nextStarted();
		assertEquals(EditMsgSent.class.getName(), toEdit.getComponent().getClassName());
		EditMsgSent edit = Robolectric.buildActivity(EditMsgSent.class, toEdit).setup().get();
		EditText text = edit.findViewById(R.id.msgEditText);
		assertEquals(SmsData.mLoverSms[0], text.getText().toString());
		// The text is replaced before the send button is clicked, so the assertion proves the
		// edited text is sent, not the row's original text.
		text.setText("changed");
		edit.findViewById(R.id.sendButton).performClick();
		Intent toSentSms = shadowOf(edit).getNextStartedActivity();
		assertEquals("changed", handedToSmsApp(toSentSms).getStringExtra("sms_body"));
	}
}
