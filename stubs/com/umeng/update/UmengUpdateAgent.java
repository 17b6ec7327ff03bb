/*
 * Stand-in for Umeng's update SDK, which no registry serves: no server is asked, and no update is
 * offered.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void update(Context context) {
	}
}
