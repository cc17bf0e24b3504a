// Stand-in for the Umeng push SDK's com.umeng.message.PushAgent (not served by any registry).
// Instead of Umeng's cloud it is the client of a small local push service: register() starts a
// background thread that keeps a TCP connection to HOST:PORT (push.example:7070), retrying every
// second while not connected. The service sends one JSON object per line with the UMessage
// fields ("extra" is a JSON object of strings). For each line, on the main looper, the message
// handler's getNotification is called (its notification is shown) and then the click handler's
// handleMessage opens it by after_open (launchApp / openUrl / openActivity / dealWithCustomAction).
package com.umeng.message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;

import org.json.JSONObject;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.entity.UMessage;

public class PushAgent {

	private static final String TAG = "PushAgent";

	public static String HOST = "push.example";
	public static int PORT = 7070;

	private static PushAgent instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private volatile UmengMessageHandler messageHandler;
	private volatile UmengNotificationClickHandler notificationClickHandler;
	private Thread thread;
	private int notifyId = 0;

	private PushAgent(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent(context);
		}
		return instance;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		messageHandler = handler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		notificationClickHandler = handler;
	}

	/** connects to the push service (once; later calls do nothing) */
	public synchronized void register() {
		if (thread != null) {
			return;
		}
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				receiveLoop();
			}
		}, "PushAgent");
		thread.setDaemon(true);
		thread.start();
	}

	private void receiveLoop() {
		while (true) {
			Socket socket = new Socket();
			try {
				socket.connect(new InetSocketAddress(HOST, PORT), 1000);
				BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
				String line;
				while ((line = in.readLine()) != null) {
					if (line.trim().equals("")) {
						continue;
					}
					try {
						final UMessage msg = new UMessage(new JSONObject(line));
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								deliver(msg);
							}
						});
					} catch (Exception e) {
						Log.w(TAG, "bad push line: " + line, e);
					}
				}
			} catch (Exception e) {
				Log.d(TAG, "push service " + HOST + ":" + PORT + ": " + e);
			} finally {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	private void deliver(UMessage msg) {
		UmengMessageHandler mh = messageHandler;
		if (mh != null) {
			Notification n = mh.getNotification(context, msg);
			if (n != null) {
				NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
				nm.notify(++notifyId, n);
			}
		}
		UmengNotificationClickHandler ch = notificationClickHandler;
		if (ch != null) {
			ch.handleMessage(context, msg);
		}
	}
}
