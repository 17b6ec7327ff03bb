/*
 * Builds the start screen as a TabHost of four tabs, each running its own list activity inside
 * this one. Each tab has a tag, a Chinese label and an Intent naming the activity that fills it.
 */
package draberix.koudaienglish;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TabHost;

import draberix.koudaienglish.tabhost.WonderfulAdviceTab;
import draberix.koudaienglish.tabhost.WonderfulEnglishTab;
import draberix.koudaienglish.tabhost.WonderfulJokeTab;
import draberix.koudaienglish.tabhost.WonderfulXinyuTab;

/**
 * The start: one tab for each message list. The first tab, 心语, runs the update check.
 */
public class MainTabActivity extends TabActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The order of the addTab calls fixes the tab indices 0 to 3, and index 0 is current when
		// the screen opens. Reordering these calls changes which list appears first.
		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost.newTabSpec("xinyu").setIndicator("心语")
				.setContent(new Intent(this, WonderfulXinyuTab.class)));
		tabHost.addTab(tabHost.newTabSpec("english").setIndicator("英语")
				.setContent(new Intent(this, WonderfulEnglishTab.class)));
		tabHost.addTab(tabHost.newTabSpec("joke").setIndicator("笑话")
				.setContent(new Intent(this, WonderfulJokeTab.class)));
		tabHost.addTab(tabHost.newTabSpec("advice").setIndicator("忠告")
				.setContent(new Intent(this, WonderfulAdviceTab.class)));
	}
}
