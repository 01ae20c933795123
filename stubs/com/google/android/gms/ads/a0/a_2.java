/* Stand-in for AdMob's full-screen ad (obfuscated name a0.a_2), which the app only declares a field of. */
package com.google.android.gms.ads.a0;

public class a_2 {
}
