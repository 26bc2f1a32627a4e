/*
 * Stand-in for the StartApp ad service's StartAppSDK: init does nothing, as no ad is shown.
 */
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/**
	 * Does nothing here, whereas StartApp's init sets up its SDK with these ids.
	 */
	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
