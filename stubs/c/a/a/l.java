/* Stand-in for the Cauly ad SDK's ad info builder (obfuscated name l): the options are taken and dropped. */
package c.a.a;

public class l {
	public l(String appCode) {
	}

	public l g(String effect) {
		return this;
	}

	public l j(int reloadInterval) {
		return this;
	}

	public k e() {
		return new k();
	}
}
