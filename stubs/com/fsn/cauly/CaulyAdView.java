/* Stand-in for the Cauly ad SDK's banner view: a plain View; no ad ever loads, and once the
   view is on screen its listener is told that the load failed. */
package com.fsn.cauly;

import android.content.Context;
import android.view.View;

public class CaulyAdView extends View {
	private CaulyAdViewListener listener;

	public CaulyAdView(Context context) {
		super(context);
	}

	public void setAdInfo(CaulyAdInfo adInfo) {
	}

	public void setAdViewListener(CaulyAdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onFailedToReceiveAd(this, -100, "no ad");
		}
	}
}
