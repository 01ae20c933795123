/* Stand-in for AdMob's start-up: there is nothing to start, so the listener hears at once that it is done. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
	public static void initialize(Context context, OnInitializationCompleteListener listener) {
		// Called back before initialize returns; AdMob calls back later.
		listener.onInitializationComplete(new InitializationStatus() {
		});
	}
}
