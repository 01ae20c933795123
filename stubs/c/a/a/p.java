/* Stand-in for a Cauly ad SDK type (obfuscated name p) that the app only declares a field of. */
package c.a.a;

public class p {
}
