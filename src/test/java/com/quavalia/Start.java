package com.quavalia;

import android.app.Activity;
import android.app.Dialog;

import com.quavalia.newajia.welcome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: launches the launcher screen under Robolectric (the host), lets the splash route,
 * prints the screen in front with its visible texts and saves a PNG of it as target/start.png.
 * Run it inside the local network with the stand-ins: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void start() throws Exception {
		Activity front = Robolectric.buildActivity(welcome.class).setup().get();
		// the splash waits up to three seconds before it routes
		Activity next = Screens.waitAndFollow(front, 4000);
		if (next != null) {
			front = next;
			Screens.waitFor(1500, () -> false);
		}
		Dialog d = Screens.dialog();
		System.out.println("Screen in front: " + front.getClass().getName());
		System.out.println("Texts: " + Screens.texts(front.getWindow().getDecorView()));
		if (d != null && d.isShowing()) {
			System.out.println("Dialog: " + Screens.texts(d.getWindow().getDecorView()));
		}
		System.out.println("Picture: " + Screens.savePng(front, d, "start.png").getAbsolutePath());
	}
}
