// Stand-in for the Umeng push SDK's com.umeng.message.UmengNotificationClickHandler (not served by
// any registry): opening a push message. handleMessage picks the action from msg.after_open
// ("go_app", "go_url", "go_activity", "go_custom") like the SDK does on a notification click.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public void handleMessage(Context context, UMessage msg) {
		if ("go_url".equals(msg.after_open)) {
			openUrl(context, msg);
		} else if ("go_activity".equals(msg.after_open)) {
			openActivity(context, msg);
		} else if ("go_custom".equals(msg.after_open)) {
			dealWithCustomAction(context, msg);
		} else {
			launchApp(context, msg);
		}
	}

	/** starts the app's launcher activity */
	public void launchApp(Context context, UMessage msg) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** opens msg.url in a browser */
	public void openUrl(Context context, UMessage msg) {
		if (msg.url != null && !msg.url.equals("")) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(msg.url));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** starts the activity of the app named by msg.activity (a class name) */
	public void openActivity(Context context, UMessage msg) {
		if (msg.activity != null && !msg.activity.equals("")) {
			Intent intent = new Intent();
			intent.setClassName(context, msg.activity);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/** after_open "go_custom": the app decides; nothing by default */
	public void dealWithCustomAction(Context context, UMessage msg) {
	}
}
