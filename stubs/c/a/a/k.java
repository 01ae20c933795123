/* Stand-in for the Cauly ad SDK's ad info (obfuscated name k): no ad is ever loaded. */
package c.a.a;

public class k {
}
