/*
 * Reads the notification SDK's configured icon and passes it with the context to
 * android.support.v4.content.b_2.a, then hands the broadcast to the superclass handler. If reading
 * or applying that icon throws, an icon loaded by NotificationIconProvider is written into the
 * notification preferences first.
 */
package com.lorrebex.app.itv7.silverpop;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.c.b_2;
import com.ibm.mce.sdk.api.MceSdk;
import com.ibm.mce.sdk.api.notification.NotificationsClient;

public final class SilverpopGcmBroadcastReceiver extends b_2 {

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			NotificationsClient notificationsClient = MceSdk.getNotificationsClient();
			android.support.v4.content.b_2.a(context, notificationsClient.getNotificationsPreference().getIcon(context));
		} catch (Exception ex) {
			// The configured notification icon could not be resolved, so a fallback icon is set
			NotificationIconProvider provider = new NotificationIconProvider();
			provider.load(context);

			NotificationsClient notificationsClient = MceSdk.getNotificationsClient();
			// Writes the fallback into the same notification preferences that the try block reads
			// from.
			notificationsClient.getNotificationsPreference().setIcon(context, provider.getIcon());
		}

		// This runs after either branch, so the broadcast is forwarded whether or not the
		// configured icon worked, as long as the fallback itself does not throw.
		super.onReceive(context, intent);
	}
}
