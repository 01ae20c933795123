/* Stand-in for the support library's permission check (obfuscated name b.h.e.a_2): hands on to the platform. */
package b.h.e;

import android.content.Context;
import android.os.Process;

public class a_2 {
	public static int a(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
