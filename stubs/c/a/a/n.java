/* Stand-in for the Cauly ad SDK's banner listener (obfuscated name n): told when a banner failed to load. */
package c.a.a;

public interface n {
	void a(m adView, int errorCode, String errorMessage);
}
