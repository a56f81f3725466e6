/*
 * Stand-in for Google Mobile Ads' entry point: the ad service is not rebuilt, so there is nothing
 * to initialise.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

	public static void initialize(Context context, String applicationId) {
	}
}
