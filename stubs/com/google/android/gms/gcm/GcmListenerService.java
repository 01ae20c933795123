/* Stand-in for GCM's push listener service: a plain Service; no push message ever arrives. */
package com.google.android.gms.gcm;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public abstract class GcmListenerService extends Service {
	public void onDeletedMessages() {
	}

	public void onMessageReceived(String from, Bundle data) {
	}

	public void onMessageSent(String messageId) {
	}

	public void onSendError(String messageId, String error) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
