/* Stand-in for AdMob's ad listener: the callbacks the app overrides, doing nothing by default. */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(LoadAdError error) {
	}

	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}
}
