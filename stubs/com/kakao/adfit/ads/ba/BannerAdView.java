/* Stand-in for Kakao AdFit's banner view: a plain View; no ad ever loads, and every load tells the listener it failed. */
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.view.View;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends View {
	private AdListener listener;

	public BannerAdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setClientId(String clientId) {
	}

	public void setRequestInterval(int seconds) {
	}

	public void loadAd() {
		if (listener != null) {
			listener.onAdFailed(302);
		}
	}

	public void destroy() {
		listener = null;
	}
}
