/*
 * Each test marks a former run by storing firstlogin as "1" in the account preferences, builds the
 * welcome splash with Robolectric and checks through Screens.waitAndFollow which screen, if any,
 * the splash starts.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import org.robolectric.RuntimeEnvironment;

import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.newlogin;
import com.quavalia.newajia.welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: the launcher routes by what a former run stored. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashRoutesToLoginWhenNotFirstRun() {
		app_newajia app = (app_newajia) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("firstlogin", "1").commit();
		Activity splash = Robolectric.buildActivity(welcome.class).setup().get();
		// waitAndFollow idles the main looper for up to 3000 ms until a started intent is queued,
		// then launches it; a null result fails the instanceof check.
		Activity next = Screens.waitAndFollow(splash, 3000);
		assertTrue(next instanceof newlogin);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void splashLeftWithBackOpensNothingAfterwards() {
		app_newajia app = (app_newajia) RuntimeEnvironment.getApplication();
		app.getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("firstlogin", "1").commit();
		Activity splash = Robolectric.buildActivity(welcome.class).setup().get();
		// Back goes to onKeyDown right after setup, before the looper is idled again;
		// waitAndFollow must then find no started intent within 2500 ms and return null.
		splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(splash.isFinishing());
		assertNull(Screens.waitAndFollow(splash, 2500));
	}
}
