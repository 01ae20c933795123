/* Stand-in for Kakao AdFit's banner listener. */
package com.kakao.adfit.ads;

public interface AdListener {
	void onAdClicked();

	void onAdFailed(int errorCode);

	void onAdLoaded();
}
