/*
 * Receives Google Cloud Messaging callbacks for deleted, received, sent and failed messages and
 * does nothing with any of them except log it.
 */
package kr.co.welsavan.ShiftWork;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

public class GcmIntentService extends GcmListenerService implements
		ShiftWorkConstants {
	
	@Override
	public void onDeletedMessages() 
	{
		logMessage("Deleted messages on server");
	}

	@Override
	public void onMessageReceived(String from, Bundle messageData) 
	{
		logMessage("Received GCM Message: " + messageData.toString());
	}

	@Override
	public void onMessageSent(String messageId) 
	{
		logMessage("Upstream message sent. Id=" + messageId);
	}

	@Override
	public void onSendError(String messageId, String error) 
	{
		logMessage("Upstream message send error. Id=" + messageId + ", error" + error);
	}

	/**
	 * Every callback funnels through here, which passes the fixed tag "mylog" and a prefixed
	 * message to ShiftWorkActivity2.log.
	 */
	private void logMessage(String message)
	{
		String logTag = "mylog";
		ShiftWorkActivity2.log(logTag, "ShiftWork GcmIntentSrevice sendNotification..msg:" + message);
	}
}
