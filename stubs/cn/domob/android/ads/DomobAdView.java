/*
 * Stand-in for the banner view of the Domob ad SDK, which no registry serves. An ad service is not
 * rebuilt here: this view fetches and shows no ad, takes no room, and ignores the targeting it is
 * given.
 */
package cn.domob.android.ads;

import android.content.Context;
import android.view.View;

public class DomobAdView extends View {

	public DomobAdView(Context context, String publisherId, String adSize) {
		super(context);
		setVisibility(View.GONE);
	}

	public void setKeyword(String keyword) {
	}

	public void setUserGender(String gender) {
	}

	public void setUserBirthdayStr(String birthday) {
	}

	public void setUserPostcode(String postcode) {
	}
}
