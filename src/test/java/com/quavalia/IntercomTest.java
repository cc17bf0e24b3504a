/*
 * Drives the cloud intercom screens end to end under Robolectric while a local relay server,
 * reached over HTTP at RELAY, answers the phone's datagrams and records them. Each test resets the
 * relay, feeds the microphone a tone and listens to the speaker, then walks from the launcher
 * through the screens by clicking views and following the intents each screen starts. Assertions
 * poll the relay's state JSON for the frames the phone sent, matched by cmd and sub1, and read the
 * app's public fields, toasts and view text. tearDown has to end the engine's threads before the
 * next test, because they share process-wide sockets and flags on the single application object.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quavalia.aka.yun.Appinit;
import com.quavalia.aka.yun.BaseGridView;
import com.quavalia.aka.yun.CloudComBroad;
import com.quavalia.aka.yun.UdpAudioBroad;
import com.quavalia.aka.yun.UdpVideoBroad;
import com.quavalia.aka.yun.ayun_fkly;
import com.quavalia.aka.yun.ayun_glzxhjpage;
import com.quavalia.aka.yun.ayun_hjglzx;
import com.quavalia.aka.yun.ayun_hjjl;
import com.quavalia.aka.yun.ayun_hjpage;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.aka.yun.ayun_saveparams;
import com.quavalia.aka.yun.ayun_sets;
import com.quavalia.aka.yun.ayun_watch;
import com.quavalia.aka.yun.ayunshowimage;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Cloud intercom (issue 8): from Main's My tab 可视对讲 against the relay stand-in stubs/relay.py. */
@RunWith(RobolectricTestRunner.class)
public class IntercomTest {
	/**
	 * Base URL of the relay's admin interface; the tests post to its reset, state, silence, call
	 * and answer-centre paths.
	 */
	private static final String RELAY = "http://127.0.0.1:7380";

	/**
	 * The shared application object; tests write its timeouts and intervals and read its flags,
	 * decoder and config directly.
	 */
	private app_newajia app;
	/**
	 * Every controller built by open or by hand is added here so tearDown can pause, stop and
	 * destroy it.
	 */
	private final List<ActivityController<?>> opened = new ArrayList<>();
	/** the loudest sample the phone's speaker has been given */
	private final AtomicInteger played = new AtomicInteger();
	/**
	 * Decodes each byte pair as a little-endian signed 16-bit sample and keeps the largest
	 * magnitude; e.g. bytes 0x90, 0xE8 give 0xE890, which as a short is -6000, so 6000 is kept.
	 * Tests treat played > 4000 as heard voice.
	 */
	private final ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, pcm, format) -> {
		for (int i = 0; i + 1 < pcm.length; i += 2) {
			// The mask keeps the low byte's sign from spreading into the high bits, and the short
			// cast drops the high byte's sign extension above bit 15.
			played.accumulateAndGet(Math.abs((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8))), Math::max);
		}
	};

	@Before
	public void setUp() throws Exception {
		// Clears the relay's records so every count below reflects only this test's traffic.
		Screens.admin(RELAY + "/reset", "{}");
		app = (app_newajia) RuntimeEnvironment.getApplication();
		// Registered before any screen opens, so the first AudioTrack write is already seen.
		ShadowAudioTrack.addAudioDataListener(speaker);
		// The tests that count voiceIn need the app to record, which on Android requires this
		// permission.
		shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
		// the phone's ring tone and microphone: Robolectric has no real audio
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Each sample is 6000·sin(i·π/20) with i stepping by 2 bytes, so one period spans 40
		// bytes, or 20 samples, a 400 Hz tone at 8 kHz peaking near 6000.
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] buf, int off, int len, boolean blocking) {
				try {
					Thread.sleep(len / 16);  // 8 kHz, 16 bit: len bytes last len/16 ms
				} catch (InterruptedException e) {
					// Returning 0 on interrupt lets a recording thread that is being stopped leave
					// the read at once.
					return 0;
				}
				// The bound i + 1 < len leaves a trailing odd byte untouched.
				for (int i = 0; i + 1 < len; i += 2) {
					int s = (int) (6000 * Math.sin(i * Math.PI / 20));
					// Low byte first, then high byte: the same little-endian order the speaker
					// listener decodes.
					buf[off + i] = (byte) s;
					buf[off + i + 1] = (byte) (s >> 8);
				}
				// Reports the whole request as filled, so each read yields len bytes after len/16
				// ms; e.g. 640 bytes take 40 ms.
				return len;
			}
		});
		// the intervals are the app's settings; shortened so the jobs run in seconds (the pages'
		// timeouts are shortened only where a test waits for them: elsewhere a slow machine must
		// not turn an answer into a timeout)
		app.AYun_Default_HeartTime_Int = 2;
		// The heartbeat test's 4 s wait for the next heartbeat relies on this 2 s interval.
		app.AYun_HeartTime_Int = 2;
	}

	@After
	public void tearDown() throws Exception {
		// Both the tone source and the speaker listener are static, so they are removed here to
		// keep them out of the next test.
		ShadowAudioRecord.clearSource();
		ShadowAudioTrack.removeAudioDataListener(speaker);
		// Controllers are torn down in the order opened; one that its test already finished or
		// destroyed may throw, which is ignored.
		for (ActivityController<?> c : opened) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		// stop the engine's threads of this test: they share the process-wide sockets
		if (app.AYun_RequestVideoData != null) {
			// this$0 is the field through which an inner class instance holds its enclosing
			// object, whose public boolean fields keep the four socket-reading loops running.
			Field outer = app.AYun_RequestVideoData.getClass().getDeclaredField("this$0");
			outer.setAccessible(true);
			Object appinit = outer.get(app.AYun_RequestVideoData);
			for (String f : new String[] { "udpaudiolisterread_socket", "udpvideolisterread_socket",
					"cloudcomlisterread_socket", "heartcomlisterread_socket" }) {
				// getField finds only public fields; setting each flag false lets its loop end.
				appinit.getClass().getField(f).setBoolean(appinit, false);
			}
		}
		// Together with the socket flags, these are the conditions the engine's loops check after
		// they sleep.
		app.ayun_isnettrue = false;
		app.ayun_isexitthread = true;
		app.AYun_Time_Count = 0;  // the talk screen's timer ends at its next tick
		// the engine's loops end on these flags after their sleep (the network check's is 4 s), the
		// pages' timers and the one-shot threads (hole punching, stream requests) within seconds;
		// until then they may still send, post or reopen a shared socket for this test's app: wait
		// for them, so none reads the next test's datagrams or hangs up its call
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Only threads whose class is one of the engine's my_socket_ inner classes are
			// interrupted.
			if (t.getClass().getName().startsWith(Appinit.class.getName() + "$my_socket_")) {
				t.interrupt();  // wakes the loops from their sleep to see the flags
			}
		}
		// Waits at most 15 s in total, which covers the 4 s network-check sleep plus the page
		// timers, then closes the sockets anyway.
		long end = System.currentTimeMillis() + 15000;
		boolean alive = true;
		while (alive && System.currentTimeMillis() < end) {
			alive = false;
			// Closing on every pass, not once, catches a socket that a lingering thread has
			// reopened since the previous pass.
			CloudComBroad.stopCommUtil();
			UdpAudioBroad.stopCommUtil();
			UdpVideoBroad.stopCommUtil();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				// Any live thread whose class lies in the app's packages keeps the loop going;
				// each is joined for up to 100 ms before the next pass.
				if (t.getClass().getName().startsWith("com.quavalia.") && t.isAlive()) {
					alive = true;
					t.join(100);
				}
			}
		}
		// One more close after the loop, whether it ended with no live thread or after the 15 s
		// ran out.
		CloudComBroad.stopCommUtil();
		UdpAudioBroad.stopCommUtil();
		UdpVideoBroad.stopCommUtil();
	}

	// ---- helpers ----

	private JSONObject relay() throws Exception {
		// Fetches the relay's state JSON; the tests read its received frames, counters, phones,
		// monitor, centreCall and unlocks entries.
		return new JSONObject(Screens.admin(RELAY + "/state", null));
	}

	/** the frames the phone sent with this command (and sub1 when >= 0) */
	private int received(int cmd, int sub1) throws Exception {
		// Each entry is one frame with its cmd and sub1; sub1 of -1 matches any, so received(0x01,
		// -1) counts every heartbeat.
		JSONArray r = relay().getJSONArray("received");
		int n = 0;
		for (int i = 0; i < r.length(); i++) {
			JSONObject f = r.getJSONObject(i);
			if (f.getInt("cmd") == cmd && (sub1 < 0 || f.getInt("sub1") == sub1)) {
				n++;
			}
		}
		return n;
	}

	/**
	 * Turns errors into false so it can be polled inside waitFor while the relay is busy or a
	 * field is absent.
	 */
	private boolean relayHas(int cmd, int sub1) {
		try {
			return received(cmd, sub1) > 0;
		} catch (Exception e) {
			return false;
		}
	}

	/** the 512-byte voice packets the relay got from the phone */
	private int voiceIn() {
		// The -1 on error keeps a failed fetch from passing a > 0 check or matching an expected 0.
		try {
			return relay().getInt("audioIn");
		} catch (Exception e) {
			return -1;
		}
	}

	/** the phone asked the relay for its video channel (0xA3 on the video port 7301) */
	private boolean videoHoleAsked() {
		try {
			JSONArray r = relay().getJSONArray("received");
			for (int i = 0; i < r.length(); i++) {
				// The frame must also have arrived on the video port; an 0xA3 on another port does
				// not count.
				if (r.getJSONObject(i).getInt("cmd") == 0xA3 && r.getJSONObject(i).getInt("port") == 7301) {
					return true;
				}
			}
		} catch (Exception e) {
			// not yet
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	private <T extends Activity> T open(Intent next) throws Exception {
		assertNotNull("a screen was started", next);
		// The class comes from the intent's component, so the generic T is unchecked; a wrong T
		// fails at the caller's assignment.
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		// setup runs the activity through create, start and resume, so its views and timers are
		// live before the test clicks.
		ActivityController<T> c = Robolectric.buildActivity(cls, next).setup();
		opened.add(c);
		return c.get();
	}

	private <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity takes the intent off the queue, so each started screen is
		// followed once.
		return open(shadowOf(from).getNextStartedActivity());
	}

	private <T extends Activity> T waitAndFollow(Activity from, long ms) throws Exception {
		Screens.waitFor(ms, () -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from);
	}

	private void click(Activity a, int id) {
		// performClick returns false when no click listener is attached, so this asserts the view
		// is wired.
		assertTrue(a.findViewById(id).performClick());
	}

	/** launcher → Main → My tab → 可视对讲 */
	private ayun_main intercomHome() throws Exception {
		Screens.keepLogin("13900000008");
		Activity main = Screens.launch();
		TabLayout tabs = main.findViewById(R.id.main_tablayout);
		// Index 3 is the My tab; the following pause, a wait on a condition that never holds,
		// gives its page time to build before the entry is clicked.
		tabs.getTabAt(3).select();
		Screens.waitFor(200, () -> false);
		click(main, R.id.mysets_ly_ksdj);
		ayun_main home = follow(main);
		// the engine registers with the relay
		assertTrue(Screens.waitFor(3000, () -> relayHas(0x01, -1)));
		return home;
	}

	private static void finishInto(Activity parent, Activity child, Intent started) {
		// Delivers the child's result code and intent to the parent so the parent's result
		// handling runs; started must be the intent that launched the child so the request
		// matches.
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	// ---- job 1 ----

	@Test
	public void heartIconBlinksWhileRelayAnswersHeartbeat() throws Exception {
		ayun_main home = intercomHome();
		ImageView heart = home.findViewById(R.id.ayun_newmainayun_ige_heart);
		Set<Integer> shown = new HashSet<>();
		// Records the heart icon's drawable resource on each poll until both the up and down
		// images have appeared or 5 s pass.
		Screens.waitFor(5000, () -> {
			shown.add(shadowOf(heart.getBackground()).getCreatedFromResId());
			return shown.contains(R.mipmap.newiconydj_heart_down) && shown.contains(R.mipmap.newiconydj_heart);
		});
		assertTrue("blinks: " + shown, shown.contains(R.mipmap.newiconydj_heart_down));
		JSONObject st = relay();
		assertTrue(st.getInt("heartReplies") > 0);
		JSONObject phone = st.getJSONObject("phones").getJSONObject("1-1-1-1-0");  // default address 1-1-101, fj 0
		assertEquals(1, phone.getInt("area"));

		// From here the relay stops answering heartbeats.
		Screens.admin(RELAY + "/silence", "{\"heart\":true}");
		// Count taken before the wait, so the next 0x01 frame is known to have been sent after
		// silencing.
		int sent = received(0x01, -1);
		assertTrue(Screens.waitFor(4000, () -> {
			try {
				return received(0x01, -1) > sent;  // the next heartbeat goes unanswered
			} catch (Exception e) {
				return false;
			}
		}));
		// A short pause lets a blink already under way finish before sampling.
		Screens.waitFor(300, () -> false);
		shown.clear();
		Screens.waitFor(1500, () -> {
			shown.add(shadowOf(heart.getBackground()).getCreatedFromResId());
			return false;
		});
		// Over 1.5 s only the steady image may appear; a single down frame fails the test.
		assertEquals("steady", Set.of(R.mipmap.newiconydj_heart), shown);
	}

	// ---- job 2 ----

	@Test
	public void monitorEntranceStationStreamsToPlayerAndDecoder() throws Exception {
		ayun_main home = intercomHome();
		click(home, R.id.ayun_newmainayun_igebtn_kstalk);
		ayun_watch watch = follow(home);
		click(watch, R.id.ayun_watchayun_rlxqrkj);  // 小区入口机
		click(watch, R.id.ayun_watchayun_rltwo);    // number 2
		// The chosen number 2 is stored under Watch_TypeID before the page opens.
		assertEquals("2", app.AYun_rw_config.get_str("Watch_TypeID"));
		click(watch, R.id.ayun_watchwatchjs_back);
		// Peeked, not taken, so finishInto can pass the same intent while follow still takes it
		// off the queue.
		Intent toJs = shadowOf(watch).peekNextStartedActivity();
		ayun_jspage js = follow(watch);
		// When the js page finishes, its result leads watch to start the talk screen.
		assertTrue("the station answers", Screens.waitFor(10000, () -> js.isFinishing()));
		finishInto(watch, js, toJs);
		ayunshowimage show = follow(watch);
		// The relay's monitor record shows type 2 and index 2, matching the station kind and
		// number picked.
		JSONObject mon = relay().getJSONObject("monitor");
		assertEquals(2, mon.getInt("type"));
		assertEquals(2, mon.getInt("index"));
		// pictures reach the decoder
		assertTrue("video decoded", Screens.waitFor(8000, () -> app.AYun_mDecoder.getFramesIn() > 0));
		// two photos of the picture (the shipped decoder stand-in's) are kept for 访客留言
		for (int i = 0; i < 2; i++) {
			// Each photo must finish, with AYun_IsPhotoPictureing back to false, before the next
			// click; these two photos are what fkly counts at the end.
			click(show, R.id.ayunshowimage_ayun_ige_pz);
			assertTrue("photo saved", Screens.waitFor(3000, () -> !app.AYun_IsPhotoPictureing));
		}
		// the station's voice (a tone) is decoded and played
		assertTrue("voice played", Screens.waitFor(3000, () -> played.get() > 4000));
		// the microphone goes to the station only after talk
		assertEquals(0, voiceIn());
		// The talk button starts sending microphone packets.
		click(show, R.id.ayunshowimage_ayun_rl_setyyth);
		assertTrue("voice sent", Screens.waitFor(3000, () -> voiceIn() > 0));
		click(show, R.id.ayunshowimage_ayun_ige_ath);
		// 0x2C with sub1 3 is the frame the tests expect after each hang-up.
		assertTrue(Screens.waitFor(2000, () -> relayHas(0x2C, 3)));
		click(home, R.id.ayun_newmainayun_igebtn_fkly);
		ayun_fkly fkly = follow(home);
		// The two photos taken above give two grid items.
		assertEquals(2, ((BaseGridView) fkly.findViewById(R.id.ayun_fklyayun_gv_view_pic)).getAdapter().getCount());
	}

	@Test
	public void monitorTimesOutOrIsCancelledWithHangUp() throws Exception {
		ayun_main home = intercomHome();
		Screens.admin(RELAY + "/silence", "{\"stations\":true}");
		// A 4 s timeout, inside the 7 s wait below.
		app.AYun_JSOvertime = 4;
		click(home, R.id.ayun_newmainayun_igebtn_kstalk);
		ayun_watch watch = follow(home);
		click(watch, R.id.ayun_watchayun_rlmkj);  // 门口机
		click(watch, R.id.ayun_watchayun_hostrlone);
		click(watch, R.id.ayun_watchwatchjs_back);
		ayun_jspage js = follow(watch);
		assertTrue(Screens.waitFor(7000, () -> js.isFinishing()));
		assertEquals("监视超时!", ShadowToast.getTextOfLatestToast());
		// A timeout sends 0x2D with sub1 0 but, unlike a user hang-up, no 0x2C with sub1 3.
		assertTrue(relayHas(0x2D, 0));
		assertFalse(relayHas(0x2C, 3));

		// again, cancelled by the user: the station is told
		shadowOf(watch).getNextStartedActivity();
		click(watch, R.id.ayun_watchwatchjs_back);
		ayun_jspage js2 = follow(watch);
		Screens.waitFor(1500, () -> false);
		click(js2, R.id.ayun_jspageayun_ige_ath);
		// The hang-up button finishes the page at once; the station is told shortly after.
		assertTrue(js2.isFinishing());
		assertTrue(Screens.waitFor(2000, () -> relayHas(0x2C, 3)));
	}

	@Test
	public void monitorPageTurnedStillTimesOut() throws Exception {
		ayun_main home = intercomHome();
		Screens.admin(RELAY + "/silence", "{\"stations\":true}");
		app.AYun_JSOvertime = 4;
		click(home, R.id.ayun_newmainayun_igebtn_kstalk);
		ayun_watch watch = follow(home);
		click(watch, R.id.ayun_watchayun_rlmkj);
		click(watch, R.id.ayun_watchayun_hostrlone);
		click(watch, R.id.ayun_watchwatchjs_back);
		// Built by hand rather than through follow, to keep the controller for recreate.
		ActivityController<ayun_jspage> c = Robolectric.buildActivity(ayun_jspage.class,
				shadowOf(watch).getNextStartedActivity()).setup();
		opened.add(c);
		Screens.waitFor(1500, () -> false);
		c.recreate();  // the phone is turned while the page waits
		// recreate replaces the instance, so the page is taken again from the controller.
		ayun_jspage js = c.get();
		// The 8 s wait covers the 4 s timeout even if the countdown restarts with the new instance
		// at 1.5 s: 1.5 + 4 = 5.5 s.
		assertTrue("the turned page times out", Screens.waitFor(8000, () -> js.isFinishing()));
		assertEquals("监视超时!", ShadowToast.getTextOfLatestToast());
	}

	// ---- job 3 ----

	@Test
	public void incomingCallRingsAnswersTalksUnlocksAndHangsUp() throws Exception {
		ayun_main home = intercomHome();
		// first a monitor, hung up as it asks for its video channel (within 2 s): the call after it
		// still gets video
		click(home, R.id.ayun_newmainayun_igebtn_kstalk);
		ayun_watch watch = follow(home);
		click(watch, R.id.ayun_watchayun_rlmkj);
		click(watch, R.id.ayun_watchayun_hostrlone);
		click(watch, R.id.ayun_watchwatchjs_back);
		Intent toJs = shadowOf(watch).peekNextStartedActivity();
		ayun_jspage js = follow(watch);
		assertTrue(Screens.waitFor(10000, () -> js.isFinishing()));
		finishInto(watch, js, toJs);
		ayunshowimage watched = follow(watch);
		// Waits until the phone asks for the video channel, then hangs up at that moment.
		assertTrue(Screens.waitFor(4000, this::videoHoleAsked));
		click(watched, R.id.ayunshowimage_ayun_ige_ath);
		opened.get(opened.size() - 1).pause().stop();  // as the system stops the finished screen
		Screens.waitFor(1000, () -> false);  // its last answers come in
		// The relay places a call from station type 0, index 0.
		Screens.admin(RELAY + "/call", "{\"type\":0,\"index\":0}");
		assertTrue(Screens.waitFor(3000, () -> shadowOf(home).peekNextStartedActivity() != null));
		ayun_hjpage ring = follow(home);
		assertTrue("rings", app.AYun_IsPlaySystemRing);
		assertTrue(Screens.waitFor(2000, () -> relayHas(0x2E, 0)));  // the phone acknowledges the call
		click(ring, R.id.ayun_hjpageayun_ige_ata);
		// Answering stops the ring tone before the talk screen opens.
		assertFalse(app.AYun_IsPlaySystemRing);
		ayunshowimage show = follow(ring);
		// answering starts the talk: the station opens its channels, voice flows
		assertTrue(Screens.waitFor(3000, () -> relayHas(0x2C, 7)));
		assertTrue("voice played", Screens.waitFor(3000, () -> played.get() > 4000));
		assertTrue("voice sent", Screens.waitFor(3000, () -> voiceIn() > 0));
		// The video button makes the station's pictures reach the decoder.
		click(show, R.id.ayunshowimage_ayun_rl_setvideo);
		assertTrue("video decoded", Screens.waitFor(8000, () -> app.AYun_mDecoder.getFramesIn() > 0));
		click(show, R.id.ayunshowimage_ayun_rl_setmttt);
		assertEquals("免提打开", ShadowToast.getTextOfLatestToast());
		click(show, R.id.ayunshowimage_ayun_ige_lock);
		// The note line shows the unlock text at once; the relay's unlocks list fills shortly
		// after.
		assertEquals("开锁ok.", ((TextView) show.findViewById(R.id.ayunshowimage_ayun_tv_shownote)).getText().toString());
		assertTrue(Screens.waitFor(2000, () -> {
			try {
				return relay().getJSONArray("unlocks").length() > 0;
			} catch (Exception e) {
				return false;
			}
		}));
		click(show, R.id.ayunshowimage_ayun_ige_ath);
		assertTrue(Screens.waitFor(2000, () -> relayHas(0x2C, 3) && show.isFinishing()));
	}

	@Test
	public void incomingCallUnansweredEnds() throws Exception {
		ayun_main home = intercomHome();
		// A 3 s timeout, inside the 6 s wait below.
		app.AYun_HJOvertime = 3;
		Screens.admin(RELAY + "/call", "{\"type\":0,\"index\":0}");
		assertTrue(Screens.waitFor(3000, () -> shadowOf(home).peekNextStartedActivity() != null));
		ayun_hjpage ring = follow(home);
		// nobody answers
		assertTrue(Screens.waitFor(6000, () -> ring.isFinishing()));
		assertEquals("呼叫结束.", ShadowToast.getTextOfLatestToast());
		// An unanswered call also ends with 0x2C sub1 3, and the ring stops.
		assertTrue(Screens.waitFor(2000, () -> relayHas(0x2C, 3)));
		assertFalse(app.AYun_IsPlaySystemRing);
	}

	@Test
	public void incomingCallAnsweredInItsLastSecondStaysAnswered() throws Exception {
		ayun_main home = intercomHome();
		// With a 2 s countdown, answering at 1.5 s falls in its last second; the second 1.5 s wait
		// runs to 3 s, past where the countdown would have ended.
		app.AYun_HJOvertime = 2;
		Screens.admin(RELAY + "/call", "{\"type\":0,\"index\":0}");
		assertTrue(Screens.waitFor(3000, () -> shadowOf(home).peekNextStartedActivity() != null));
		ayun_hjpage ring = follow(home);
		Screens.waitFor(1500, () -> false);  // within its last second
		click(ring, R.id.ayun_hjpageayun_ige_ata);
		Screens.waitFor(1500, () -> false);  // past the end of its countdown
		assertFalse("呼叫结束.".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse("the answered call is not hung up", relayHas(0x2C, 3));
		// The page's result bundle carries state 2 for this answered call.
		assertEquals(2, shadowOf(ring).getResultIntent().getBundleExtra(app.Bundle_HJ_extra).getInt(app.Bundle_HJ_state));
	}

	// ---- job 4 ----

	@Test
	public void callCentreAnsweredOpensTalkOrTimesOut() throws Exception {
		ayun_main home = intercomHome();
		click(home, R.id.ayun_newmainayun_igebtn_hjjl);
		ayun_hjjl hjjl = follow(home);
		click(hjjl, R.id.ayun_hjjlayun_rlglzx);
		ayun_hjglzx glzx = follow(hjjl);
		click(glzx, R.id.ayun_hjglzxayun_rlthree);
		click(glzx, R.id.ayun_hjglzxhjglzx_back);
		ayun_glzxhjpage calling = follow(glzx);
		// 0x1D frames carry the centre call; the relay records index 3 from the third button.
		assertTrue(Screens.waitFor(3000, () -> relayHas(0x1D, -1)));
		assertEquals(3, relay().getJSONObject("centreCall").getInt("index"));
		Screens.admin(RELAY + "/answer-centre", "{}");
		assertTrue(Screens.waitFor(8000, () -> calling.isFinishing()));
		// The talk screen is started from home, not from the calling page.
		ayunshowimage show = follow(home);
		// A centre call's talk is opened with 0x2C sub1 8.
		assertTrue(relayHas(0x2C, 8));
		assertTrue("voice played", Screens.waitFor(3000, () -> played.get() > 4000));
		assertTrue("voice sent", Screens.waitFor(3000, () -> voiceIn() > 0));
		assertTrue("video decoded", Screens.waitFor(8000, () -> app.AYun_mDecoder.getFramesIn() > 0));
		click(show, R.id.ayunshowimage_ayun_ige_ath);
		assertTrue(Screens.waitFor(2000, () -> relayHas(0x2C, 3)));
		// A pause so the ended talk's last frames pass before the next call.
		Screens.waitFor(800, () -> false);

		// unanswered: the page gives up
		app.AYun_GLZXHJOvertime = 3;
		click(glzx, R.id.ayun_hjglzxhjglzx_back);
		ayun_glzxhjpage calling2 = follow(glzx);
		// A 3 s timeout inside a 6 s wait; no answer-centre is posted this time.
		assertTrue(Screens.waitFor(6000, () -> calling2.isFinishing()));
		assertEquals("呼叫超时!", ShadowToast.getTextOfLatestToast());

		// the dispatcher button on the calling page opens the talk screen
		click(glzx, R.id.ayun_hjglzxhjglzx_back);
		Intent toCall = shadowOf(glzx).peekNextStartedActivity();
		ayun_glzxhjpage calling3 = follow(glzx);
		click(calling3, R.id.ayun_glzxhjpageayun_ige_ata);
		// The calling page's result makes glzx start the talk screen, checked by the class of the
		// next started intent.
		finishInto(glzx, calling3, toCall);
		Intent next = shadowOf(glzx).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ayunshowimage.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void centreCallAnsweredInItsLastSecondOpensTalk() throws Exception {
		ayun_main home = intercomHome();
		click(home, R.id.ayun_newmainayun_igebtn_hjjl);
		ayun_hjjl hjjl = follow(home);
		click(hjjl, R.id.ayun_hjjlayun_rlglzx);
		ayun_hjglzx glzx = follow(hjjl);
		click(glzx, R.id.ayun_hjglzxayun_rlthree);
		// Set after the pick and before the call: a 2 s countdown that the answer at 1.5 s beats.
		app.AYun_GLZXHJOvertime = 2;
		click(glzx, R.id.ayun_hjglzxhjglzx_back);
		Intent toCall = shadowOf(glzx).peekNextStartedActivity();
		ayun_glzxhjpage calling = follow(glzx);
		Screens.waitFor(1500, () -> false);  // within its last second
		click(calling, R.id.ayun_glzxhjpageayun_ige_ata);
		Screens.waitFor(1500, () -> false);  // past the end of its countdown
		assertFalse("呼叫超时!".equals(ShadowToast.getTextOfLatestToast()));
		finishInto(glzx, calling, toCall);
		Intent next = shadowOf(glzx).getNextStartedActivity();
		assertNotNull(next);
		assertEquals(ayunshowimage.class.getName(), next.getComponent().getClassName());
	}

	// ---- job 5 ----

	@Test
	public void callHouseholdByAddressOnKeypad() throws Exception {
		ayun_main home = intercomHome();
		click(home, R.id.ayun_newmainayun_igebtn_hjjl);
		ayun_hjjl hjjl = follow(home);
		TextView input = hjjl.findViewById(R.id.ayun_hjjlayun_tv_input);
		click(hjjl, R.id.ayun_hjjlayun_rlclear);
		click(hjjl, R.id.ayun_hjjlayun_rlone);
		click(hjjl, R.id.ayun_hjjlayun_rltwo);
		// Pressed after only two digits, the separator key shows AYun_DoorNameOverTime.
		click(hjjl, R.id.ayun_hjjlayun_rlhjfj);
		assertEquals(app.AYun_DoorNameOverTime, ShadowToast.getTextOfLatestToast());
		for (int id : new int[] { R.id.ayun_hjjlayun_rlthree, R.id.ayun_hjjlayun_rlone, R.id.ayun_hjjlayun_rlzero,
				R.id.ayun_hjjlayun_rlone }) {
			click(hjjl, id);
		}
		// Trace: 1, 2, separator, then 3, 1, 0, 1 gives 12-3-101.
		assertEquals("12-3-101", input.getText().toString());
		click(hjjl, R.id.ayun_hjjlayun_rldel);
		// Delete drops the last digit; pressing 2 next makes 12-3-102.
		assertEquals("12-3-10", input.getText().toString());
		click(hjjl, R.id.ayun_hjjlayun_rltwo);
		// Counts only frames other than heartbeats, so heartbeats arriving during the wait do not
		// change the comparison.
		int before = relay().getJSONArray("received").length() - received(0x01, -1);
		click(hjjl, R.id.ayun_hjjlayun_rlhjfj);
		// the first commit places no household call: after 2 s it reports the call timed out
		assertTrue(Screens.waitFor(3500, () -> app.AYun_CallNameOverTime.equals(ShadowToast.getTextOfLatestToast())));
		// Equal counts mean the commit sent the relay nothing but heartbeats.
		assertEquals(before, relay().getJSONArray("received").length() - received(0x01, -1));
	}

	// ---- job 6 ----

	@Test
	public void settingsSwitchAndAddress() throws Exception {
		ayun_main home = intercomHome();
		click(home, R.id.ayun_newmainayun_ige_sets);
		ayun_sets sets = follow(home);
		TextView state = sets.findViewById(R.id.ayun_sets_ayun_tv_set);
		// The switch starts in the open state.
		assertEquals(app.AYun_Name_YunOpenState, state.getText().toString());
		click(sets, R.id.ayun_sets_ayun_set_onoff);
		assertEquals(app.AYun_Name_YunCloseState, state.getText().toString());
		// Once turned off, the stored switch id is 0.
		assertEquals(0, app.get_switchsetid());
		// A fresh instance reads the stored state, showing it persisted beyond the first page.
		ayun_sets again = open(new Intent(app, ayun_sets.class));
		assertEquals(app.AYun_Name_YunCloseState,
				((TextView) again.findViewById(R.id.ayun_sets_ayun_tv_set)).getText().toString());

		click(sets, R.id.ayun_sets_ayun_show_addr);
		Intent toParams = shadowOf(sets).peekNextStartedActivity();
		ayun_saveparams params = follow(sets);
		// Fields in order: xqbh, dd, tt, ft, door, fj; index 4 is the door number.
		int[] ids = { R.id.ayun_saveparams_ayun_et_xqbh, R.id.ayun_saveparams_ayun_et_dd, R.id.ayun_saveparams_ayun_et_tt,
				R.id.ayun_saveparams_ayun_et_ft, R.id.ayun_saveparams_ayun_et_door, R.id.ayun_saveparams_ayun_et_fj };
		String[] values = { "7", "3", "2", "0", "1203", "1" };
		// The door is left blank first to reach the incomplete-address check.
		for (int i = 0; i < ids.length; i++) {
			((EditText) params.findViewById(ids[i])).setText(i == 4 ? "" : values[i]);
		}
		click(params, R.id.ayun_saveparams_ayun_back_saveinfo);
		assertEquals("请输入完整的地址.", ShadowToast.getTextOfLatestToast());
		((EditText) params.findViewById(ids[4])).setText("12a");
		// A non-numeric door is rejected and the page stays open.
		click(params, R.id.ayun_saveparams_ayun_back_saveinfo);
		assertEquals("地址错误.", ShadowToast.getTextOfLatestToast());
		assertFalse(params.isFinishing());
		((EditText) params.findViewById(ids[4])).setText(values[4]);
		click(params, R.id.ayun_saveparams_ayun_back_saveinfo);
		assertTrue(params.isFinishing());
		// Returns the saved page's result so sets refreshes its address line.
		finishInto(sets, params, toParams);
		String shown = ((TextView) sets.findViewById(R.id.ayun_sets_ayun_tv_addr)).getText().toString();
		assertTrue(shown, shown.contains("1203"));
		// The door 1203 is stored as entered; the test expects 12 in ComCC and 3 in ComFF.
		assertEquals("1203", app.AYun_rw_config.get_str(app.AYun_Params_ComTene));
		assertEquals(12, app.AYun_Local_ComCC);
		assertEquals(3, app.AYun_Local_ComFF);
		ayun_sets reopened = open(new Intent(app, ayun_sets.class));
		String again2 = ((TextView) reopened.findViewById(R.id.ayun_sets_ayun_tv_addr)).getText().toString();
		// A fresh page shows the saved dd, tt and door as 3-2-1203.
		assertTrue(again2, again2.contains("3-2-1203"));
	}
}
