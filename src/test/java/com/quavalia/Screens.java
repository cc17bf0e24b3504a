package com.quavalia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the tests and the start example do as the host: run the looper, follow started screens, read and draw the screen. */
public final class Screens {
	private Screens() {
	}

	/** Lets background threads work for up to ms while the main looper runs, until done says so. */
	public static boolean waitFor(long ms, java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return false;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}

	/** Launches the screen that from started last, as the system would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			return null;
		}
		try {
			Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
			return Robolectric.buildActivity(cls, next).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Waits until from starts another screen, then launches it. */
	public static <T extends Activity> T waitAndFollow(Activity from, long ms) {
		final Intent[] seen = new Intent[1];
		waitFor(ms, () -> (seen[0] = shadowOf(from).peekNextStartedActivity()) != null);
		return follow(from);
	}

	public static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** The visible texts of a view tree, in order. */
	public static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** Draws the activity and, on top, a showing dialog into a PNG file. */
	public static File savePng(Activity a, Dialog d, String name) throws Exception {
		View root = a.getWindow().getDecorView();
		int w = 360, h = 640;
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);
		c.drawColor(Color.WHITE);
		root.draw(c);
		if (d != null && d.isShowing()) {
			View dv = d.getWindow().getDecorView();
			measure(dv, w - 40, h - 80);
			c.save();
			c.translate(20, (h - dv.getHeight()) / 2f);
			dv.draw(c);
			c.restore();
		}
		File f = new File("target", name);
		f.getParentFile().mkdirs();
		try (OutputStream o = new FileOutputStream(f)) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, o);
		}
		return f;
	}

	private static void measure(View v, int w, int h) {
		v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST));
		v.layout(0, 0, w, v.getMeasuredHeight());
	}

	/** Talks to the admin side of a stand-in of stubs/ (its memory, a reset, a device to report). */
	public static String admin(String url, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestMethod("POST");
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	public static final String CLOUD = "http://cloudhub.example";

	/** Sends one request to the cloud stand-in as the program does and returns its reply. */
	public static org.json.JSONObject cloud(String path, String json) throws Exception {
		return new org.json.JSONObject(admin(CLOUD + path, json));
	}

	/**
	 * Signs phone in at the cloud stand-in (SMS code, then login) and keeps the login on this
	 * device as a former run with 记住密码 did, so that the launcher leads to Main. Returns the token.
	 */
	public static String keepLogin(String phone) throws Exception {
		admin(CLOUD + "/admin/reset", "{}");
		String code = cloud("/v1/api", "{\"action\":\"getVcode\",\"account\":\"" + phone + "\"}").getString("data");
		String token = cloud("/v1/api", "{\"action\":\"login\",\"account\":\"" + phone + "\",\"vcode\":\"" + code
				+ "\"}").getString("token");
		com.quavalia.newajia.app_newajia app = (com.quavalia.newajia.app_newajia) org.robolectric.RuntimeEnvironment.getApplication();
		app.getSharedPreferences("account", android.content.Context.MODE_PRIVATE).edit().putString("account", phone)
				.putString("token", token).putString("firstlogin", "1").commit();
		app.AYun_rw_config.write_bool("isfirstlogingou", true);
		app.AYun_rw_config.write_bool("ischeckpass", true);
		app.MySocketRunnable.settoken(token);
		return token;
	}

	/** Launches the launcher and follows the splash to the screen it routes to. */
	public static Activity launch() {
		Activity splash = Robolectric.buildActivity(com.quavalia.newajia.welcome.class).setup().get();
		return waitAndFollow(splash, 4000);
	}
}
