/* Stand-in for the Cauly ad SDK's close ad, which the app only declares a field of. */
package com.fsn.cauly;

public class CaulyCloseAd {
}
