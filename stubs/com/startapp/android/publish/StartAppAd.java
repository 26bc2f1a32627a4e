/*
 * Stand-in for the StartApp ad service's StartAppAd: only the members that the activities call.
 * It shows no ad and loads nothing.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	public StartAppAd(Context context) {
	}

	/**
	 * Does nothing in this stub, whereas StartApp's showAd displays an ad.
	 */
	public void showAd() {
	}

	public void loadAd() {
	}

	public void onPause() {
	}

	public void onResume() {
	}

	public void onBackPressed() {
	}
}
