/* Stand-in for the Cauly ad SDK's banner listener: told when a banner failed to load. */
package com.fsn.cauly;

public interface CaulyAdViewListener {
	void onFailedToReceiveAd(CaulyAdView adView, int errorCode, String errorMsg);
}
