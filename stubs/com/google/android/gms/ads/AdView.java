/* Stand-in for AdMob's banner view: a plain View; no ad ever loads, and every load tells the listener it failed. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdListener listener;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		if (listener != null) {
			// Fails at once, inside loadAd; AdMob reports load results later.
			listener.onAdFailedToLoad(new LoadAdError(3, "No fill"));
		}
	}

	public void destroy() {
		listener = null;
	}
}
