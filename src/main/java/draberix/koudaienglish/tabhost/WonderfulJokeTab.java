/*
 * Backs one list tab: onCreate attaches a banner ad view to R.id.layout, binds SmsData.mHaveFunSms
 * to myListView02, and opens the shared FavoritesManager; a row click then routes to showDialog.
 * The dialog's listener reads the stored row view's text and, by item index, starts SentSMS with
 * it as EXTRA_TEXT, starts EditMsgSent with it under "msgstr", or inserts it into the favorites
 * table unless an equal string is already stored.
 */
package draberix.koudaienglish.tabhost;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import draberix.koudaienglish.EditMsgSent;
import draberix.koudaienglish.R;
import draberix.koudaienglish.SentSMS;
import draberix.koudaienglish.database.DbAdapter;
import draberix.koudaienglish.database.FavoritesManager;

import cn.domob.android.ads.DomobAdView;

/**
 * Lists SmsData.mHaveFunSms. Tapping a message opens a dialog that sends it, edits it or stores it
 * as a favorite.
 */
public class WonderfulJokeTab extends Activity implements
		Animation.AnimationListener {
	private ListView mListView;
	private ArrayAdapter<String> adapter;
	private TextView theMsgTextView;

	//banner广告
	RelativeLayout layout;
	DomobAdView mAdview320x50;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.joke_list);
		layout = findViewById(R.id.layout);
		mAdview320x50 = new DomobAdView(this, "YOUR_DOMOB_PUBLISHER_ID", "320x50");
		mAdview320x50.setKeyword("game");
		mAdview320x50.setUserGender("male");
		mAdview320x50.setUserBirthdayStr("2000-08-08");
		mAdview320x50.setUserPostcode("123456");
		layout.addView(mAdview320x50);
		
		mListView = findViewById(R.id.myListView02);
		mListView.setScrollingCacheEnabled(false);
		adapter = new ArrayAdapter<String>(this, R.layout.raw_list,
				SmsData.mHaveFunSms);
		mListView.setAdapter(adapter);

		favoritesManager = FavoritesManager.getFavoritesManager(this);
		// The store branch depends on this open(); without it the manager's database field is
		// still unset when queried or inserted into.
		favoritesManager.open();

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				WonderfulJokeTab.this.showDialog(id, view);
				// Runs right after the dialog is shown, since show() does not wait for a choice.
				Log.i("msgaddPavorites", ((TextView) view).getText()
						.toString());

			}

		});

	}

	public void showDialog(final long id, final View view) {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		// Saved in a field because the anonymous listener below fires only when the user picks an
		// item.
		this.theMsgTextView = (TextView) view;
		alert.setIcon(R.drawable.icon)
				.setTitle("请选择操作：")
				.setItems(new String[] { "转发", "编辑", "收藏", "取消" },
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = new Intent();
								Log.i("dialog", "int which  is  " + which);
								// A new Intent is built for every pick; items 0 and 1 each launch
								// an activity with the message text, while item 3 hits no case and
								// does nothing beyond closing the dialog.
								switch (which) {
								
								case 0:
									intent.setClass(WonderfulJokeTab.this,
											SentSMS.class);
									intent.putExtra(Intent.EXTRA_TEXT,
											theMsgTextView.getText().toString());
									startActivity(intent);
									break;
								case 1:
									intent.setClass(WonderfulJokeTab.this,
											EditMsgSent.class);
									intent.putExtra("msgstr",
											theMsgTextView.getText().toString());
									startActivity(intent);
									break;
								case 2:
									boolean alreadyStored = false;
									Cursor cursor = favoritesManager
											.getAllFavorites();
									// Example: with stored texts "a" and "b" and a tapped row
									// reading "b", i = 1 matches, the first toast shows, and
									// alreadyStored being true stops the insert.
									for (int i = 0; i < cursor.getCount(); i++) {
										cursor.moveToPosition(i);
										if (theMsgTextView.getText().toString()
												.equals(cursor.getString(cursor
														.getColumnIndexOrThrow(DbAdapter.FAVORITES_MSGSTR)))) {
											Toast.makeText(
													WonderfulJokeTab.this,
													"已经收藏过！", Toast.LENGTH_LONG)
													.show();

											alreadyStored = true;
											break;
										}

									}
									cursor.close();
									// Reached with alreadyStored false only when no row matched,
									// which includes the case of an empty table.
									if (!alreadyStored) {
										favoritesManager
												.addFavorite(theMsgTextView
														.getText().toString());
										Toast.makeText(WonderfulJokeTab.this,
												"添加成功!", Toast.LENGTH_LONG)
												.show();
									}
									break;

								}
							}
						}).show();

	}
	private FavoritesManager favoritesManager;
	public void onReceiveAd(Object ad) {
	}

	public void onPlayFinish() {
	}

	public void onFailedToReceiveAd(Object ad) {
	}

	/**
	 * These three listener callbacks have empty bodies.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
	}

}
