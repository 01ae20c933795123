/* Stand-in for AdMob's full-screen ad, which the app only declares a field of. */
package com.google.android.gms.ads.interstitial;

public class InterstitialAd {
}
