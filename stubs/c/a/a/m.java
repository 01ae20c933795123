/* Stand-in for the Cauly ad SDK's banner view (obfuscated name m): a plain View; no ad ever loads, and once the
   view is on screen its listener is told that the load failed. */
package c.a.a;

import android.content.Context;
import android.view.View;

public class m extends View {
	private n listener;

	public m(Context context) {
		super(context);
	}

	public void setAdInfo(k adInfo) {
	}

	public void setAdViewListener(n listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.a(this, -100, "no ad");
		}
	}
}
