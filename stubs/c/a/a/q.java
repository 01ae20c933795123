/* Stand-in for the Cauly ad SDK's logger (obfuscated name q): the log level is taken and dropped. */
package c.a.a;

public class q {
	public enum b_2 { Info }

	public static void a(b_2 level) {
	}
}
