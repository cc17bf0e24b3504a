// Stand-in for the Umeng push SDK's com.umeng.message.UmengMessageHandler (not served by any
// registry): PushAgent hands each arriving message to getNotification; the notification it
// returns (if any) is shown.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	static final String CHANNEL_ID = "umeng_push";

	/** the notification to show for msg: by default its ticker, title and text with the app's icon */
	public Notification getNotification(Context context, UMessage msg) {
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setTicker(msg.ticker)
				.setContentTitle(msg.title)
				.setContentText(msg.text)
				.setAutoCancel(true);
		return builder.build();
	}
}
