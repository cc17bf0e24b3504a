/*
 * Tests three parts of the intercom side: visitor photos, the call page opened by a push, and the
 * LAN intercom engine. For photos, takePhotos drives the talk screen's photo button and feeds one
 * frame through video_data, which must clear AYun_IsPhotoPictureing before the next shot. The
 * photo-list screen then opens from the cloud-intercom home that intercomHome reaches. push()
 * hands a message to a local push service, catches the newydj_js intent the application starts and
 * builds that page. The LAN test sets up sys_config, drives calls with sys_work, and checks both
 * the Ui callback log and the door-station simulator's admin state at DOOR.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quavalia.a7_user.run_interface;
import com.quavalia.a7_user.sys_config;
import com.quavalia.a7_user.sys_work;
import com.quavalia.a7_user.video_data;
import com.quavalia.aka.newydj_js;
import com.quavalia.aka.yun.BaseGridView;
import com.quavalia.aka.yun.ayun_fkly;
import com.quavalia.aka.yun.ayun_jspage;
import com.quavalia.aka.yun.ayun_main;
import com.quavalia.aka.yun.ayun_singlefkly;
import com.quavalia.aka.yun.ayunshowimage;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Visitor photos (ayun_fkly), the intercom push (newydj_js) and the LAN intercom engine a7_user. */
@RunWith(RobolectricTestRunner.class)
public class PhotoPushLanTest {

	/**
	 * Admin address of the door-station simulator; the tests use its /state, /reset and /call
	 * paths.
	 */
	static final String DOOR = "http://127.0.0.1:8170";

	static app_newajia app() {
		return (app_newajia) RuntimeEnvironment.getApplication();
	}

	/** The launcher, Main, the My tab, 可视对讲: the cloud-intercom home. */
	static ayun_main intercomHome() throws Exception {
		// Logs in, starts the program and takes the My tab, where the 可视对讲 row opens ayun_main.
		Screens.keepLogin("13900000009");
		Activity main = Screens.launch();
		TabLayout tabs = main.findViewById(R.id.main_tablayout);
		tabs.getTabAt(3).select();
		// A 200 ms wait, since the condition is never true, so the tab switch can take effect
		// before the row is tapped.
		Screens.waitFor(200, () -> false);
		main.findViewById(R.id.mysets_ly_ksdj).performClick();
		ayun_main home = Screens.follow(main);
		assertNotNull(home);
		return home;
	}

	/** The talk screen with a frame on screen; the photo button saves it (the shipped decoder stand-in's picture). */
	static ayunshowimage takePhotos(int n) {
		// Each pass taps the photo button, which must report "拍照ok.", then sets both frame flags
		// and passes one 16-byte frame to read_video. The photo is saved from that frame, and
		// AYun_IsPhotoPictureing must be false before the next tap.
		app_newajia app = app();
		ayunshowimage show = Robolectric.buildActivity(ayunshowimage.class).setup().get();
		for (int k = 0; k < n; k++) {
			show.findViewById(R.id.ayunshowimage_ayun_ige_pz).performClick();
			assertTrue(Screens.texts(show.getWindow().getDecorView()).contains("拍照ok."));
			app.AYun_IsRightFrameVideoData = true;
			app.AYun_UDPYUVShowImageCreateOK = true;
			try {
				video_data.AYun_video_read.read_video(new byte[16], 16);
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			assertFalse(app.AYun_IsPhotoPictureing);
		}
		// The screen is finished but returned, because the caller reads its address and host texts
		// afterwards.
		show.finish();
		return show;
	}

	/**
	 * Lays the grid out at 720 px wide and at most 4000 px high, so it has child views, then
	 * returns the tap target inside its i-th child.
	 */
	static View row(BaseGridView grid, int i) {
		grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
		grid.layout(0, 0, 720, grid.getMeasuredHeight());
		return grid.getChildAt(i).findViewById(R.id.adapter_fkly_viewrl_back_left1);
	}

	/**
	 * The number of entries in the directory; a directory that list() returns null for counts as
	 * 0.
	 */
	static int files(File dir) {
		String[] l = dir.list();
		return l == null ? 0 : l.length;
	}

	/**
	 * Checks the message of the latest dialog, presses its positive button and waits 100 ms so the
	 * deletion can finish.
	 */
	static void confirm(String message) {
		android.app.AlertDialog d = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(message, shadowOf(d).getMessage().toString());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.waitFor(100, () -> false);
	}

	@Test
	public void visitorPhotosListOpenSelectAndDelete() throws Exception {
		// Three photos leave three files in AYun_PZ_Addr_path, and the list shows three rows.
		ayunshowimage show = takePhotos(3);
		String addr = ((TextView) show.findViewById(R.id.ayunshowimage_ayun_tv_addrname)).getText().toString();
		String host = ((TextView) show.findViewById(R.id.ayunshowimage_ayun_tv_hostname)).getText().toString();
		File dir = app().AYun_PZ_Addr_path;
		assertEquals(3, files(dir));

		ayun_main home = intercomHome();
		home.findViewById(R.id.ayun_newmainayun_igebtn_fkly).performClick();
		ayun_fkly fkly = Screens.follow(home);
		BaseGridView grid = fkly.findViewById(R.id.ayun_fklyayun_gv_view_pic);
		assertEquals(3, grid.getAdapter().getCount());

		// a tap opens the photo with its texts
		row(grid, 0).performClick();
		ayun_singlefkly single = Screens.follow(fkly);
		List<String> t = Screens.texts(single.getWindow().getDecorView());
		// The single-photo page shows AYun_APPSource_Name followed by the address text of the talk
		// screen the photo came from.
		assertTrue(t.toString(), t.contains(app().AYun_APPSource_Name + addr));

		// long press selects one; delete it
		row(grid, 0).performLongClick();
		assertEquals("共3张,已选中1张",
				((TextView) fkly.findViewById(R.id.ayun_fklyayun_tv_xuanxiang)).getText().toString());
		fkly.findViewById(R.id.ayun_fklyayun_rldel).performClick();
		confirm("确定要删除选中项目吗？");
		assertEquals("删除成功.", ShadowToast.getTextOfLatestToast());
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals(2, files(dir));

		// select all, then delete: the list, the table and the files are empty
		row(grid, 1).performLongClick();
		fkly.findViewById(R.id.ayun_fklyayun_rlquanxuan).performClick();
		assertEquals("共2张,已选中2张",
				((TextView) fkly.findViewById(R.id.ayun_fklyayun_tv_xuanxiang)).getText().toString());
		// Laid out again so the rows show the marks set by select-all.
		row(grid, 0);
		for (int i = 0; i < 2; i++) {
			assertEquals(View.VISIBLE, grid.getChildAt(i).findViewById(R.id.adapter_fkly_viewayun_ige_gouleft).getVisibility());
		}
		fkly.findViewById(R.id.ayun_fklyayun_rldel).performClick();
		confirm("确定要删除选中项目吗？");
		assertEquals("删除成功.", ShadowToast.getTextOfLatestToast());
		assertEquals(0, grid.getAdapter().getCount());
		// Deleting removes the rows and the files together.
		assertEquals(0, files(dir));

		// the list comes from pz_table: a new screen finds it empty too
		fkly.finish();
		home.findViewById(R.id.ayun_newmainayun_igebtn_fkly).performClick();
		ayun_fkly again = Screens.follow(home);
		assertEquals(0, ((BaseGridView) again.findViewById(R.id.ayun_fklyayun_gv_view_pic)).getAdapter().getCount());
	}

	static newydj_js push(String deviceType) throws Exception {
		// The actime and the address fields are fixed. Only deviceType changes, and it decides the
		// source name on the page: "0" for 门口机, "2" for 小区入口机, "3" for 中心机.
		JSONObject extra = new JSONObject().put("deviceType", deviceType).put("actime", "20240101120000")
				.put("cno", "1").put("bno", "2").put("ano", "3").put("fj", "1").put("hno", "101")
				.put("uid", "1").put("account", "13900000009").put("ip", "127.0.0.1");
		JSONObject msg = new JSONObject().put("msg_id", "m1").put("after_open", "go_custom")
				.put("ticker", "云对讲").put("title", "云对讲").put("text", "来电").put("extra", extra);
		// the program registered with the push service at its start; the service forwards the message
		assertTrue(Screens.waitFor(3000, () -> {
			try {
				return new JSONObject(Screens.admin("http://127.0.0.1:7071/send", msg.toString())).getInt("clients") > 0;
			} catch (Exception e) {
				return false;
			}
		}));
		final Intent[] seen = new Intent[1];
		// Polls the activities the application has started until one is newydj_js; each poll
		// consumes one intent, so others started on the way are skipped.
		Screens.waitFor(3000, () -> (seen[0] = shadowOf(app()).getNextStartedActivity()) != null
				&& seen[0].getComponent() != null
				&& seen[0].getComponent().getClassName().equals(newydj_js.class.getName()));
		assertNotNull("push did not open newydj_js", seen[0]);
		return Robolectric.buildActivity(newydj_js.class, seen[0]).setup().get();
	}

	@Test
	public void intercomPushAnswerRejectAndNoAnswer() throws Exception {
		ayun_main home = intercomHome();
		// The community name stored here is the prefix of the source line on the call page.
		app().getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("PushcommunityNoName", "幸福小区").commit();
		// answer: the monitor page, then (its state 2) the talk screen
		newydj_js js = push("0");
		assertTrue(Screens.texts(js.getWindow().getDecorView()).contains("来源: 幸福小区---门口机"));
		js.findViewById(R.id.newydj_jsayun_ige_ata).performClick();
		Intent watch = shadowOf(js).getNextStartedActivity();
		assertEquals(ayun_jspage.class.getName(), watch.getComponent().getClassName());
		Bundle bd = watch.getBundleExtra(app().Bundle_JS_extra);
		assertTrue(bd.getString(app().Bundle_JS_addr).startsWith("监视: "));
		// Answering sets AYun_Local_ComDD to 2 and opens the monitor page with its bundle.
		assertEquals(2, app().AYun_Local_ComDD);
		Bundle res = new Bundle();
		res.putInt(app().Bundle_JS_state, 2);
		// The monitor page's result is fed back under request code Bundle_YunJS_Stateindex. State
		// 2 makes the call page start the talk screen and finish.
		shadowOf(js).receiveResult(watch, app().Bundle_YunJS_Stateindex,
				new Intent().putExtra(app().Bundle_JS_extra, res));
		assertEquals(ayunshowimage.class.getName(), shadowOf(js).getNextStartedActivity().getComponent().getClassName());
		assertTrue("the answered call's page ends", js.isFinishing());

		// reject closes; a push from a centre reads as the centre
		newydj_js js2 = push("3");
		assertTrue(((TextView) js2.findViewById(R.id.newydj_jsayun_tv_setaddr)).getText().toString().startsWith("来源: 幸福小区---中心机"));
		js2.findViewById(R.id.newydj_jsayun_ige_ath).performClick();
		assertTrue(js2.isFinishing());

		// no answer: the code's message after AYun_NewHJOvertime seconds
		app().AYun_NewHJOvertime = 1;
		newydj_js js3 = push("2");
		assertTrue(((TextView) js3.findViewById(R.id.newydj_jsayun_tv_setaddr)).getText().toString().startsWith("来源: 幸福小区---小区入口机"));
		assertTrue(Screens.waitFor(4000, js3::isFinishing));
		assertEquals("无人接听或云对讲超时或设备忙!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPushRightAfterARejectedOneStaysForItsAnswer() throws Exception {
		intercomHome();
		newydj_js first = push("0");
		first.findViewById(R.id.newydj_jsayun_ige_ath).performClick();
		assertTrue(first.isFinishing());
		// the next call comes in while the rejected page is still going away
		newydj_js second = push("0");
		assertFalse(Screens.waitFor(2500, second::isFinishing));
		second.findViewById(R.id.newydj_jsayun_ige_ath).performClick();
		assertTrue(second.isFinishing());
	}

	/** The UI side of the engine: records the callbacks. */
	static class Ui implements run_interface {
		/**
		 * The names of the callbacks in the order they came; the test only checks which ones are
		 * present. Only On_jszj_timeout adds its error code to the name.
		 */
		final List<String> calls = new ArrayList<>();

		void on(String s) {
			calls.add(s);
		}

		public void On_zjhj_call(byte vt) { on("zjhj_call"); }
		public void On_zjhj_cancel() { on("zjhj_cancel"); }
		public void On_zjhj_speek() { on("zjhj_speek"); }
		public void On_jszj_timeout(byte err) { on("jszj_timeout" + err); }
		public void On_jszj_ok() { on("jszj_ok"); }
		public void On_jszj_cancel() { on("jszj_cancel"); }
		public void On_rkhj_call() { on("rkhj_call"); }
		public void On_rkhj_Cancel() { on("rkhj_cancel"); }
		public void On_rkhj_speek() { on("rkhj_speek"); }
		public void On_jsrk_timeout(byte err) { on("jsrk_timeout"); }
		public void On_jsrk_ok() { on("jsrk_ok"); }
		public void On_jsrk_cancel() { on("jsrk_cancel"); }
		public void On_zxhj_call() { on("zxhj_call"); }
		public void On_zxhj_cancel() { on("zxhj_cancel"); }
		public void On_zxhj_speek() { on("zxhj_speek"); }
		public void On_hjzx_timeout(byte err) { on("hjzx_timeout"); }
		public void On_hjzx_ok() { on("hjzx_ok"); }
		public void On_hjzx_speek() { on("hjzx_speek"); }
		public void On_hjzx_cancel() { on("hjzx_cancel"); }
		public void On_zhhj_call(byte vt) { on("zhhj_call"); }
		public void On_zhhj_speek() { on("zhhj_speek"); }
		public void On_zhhj_cancel() { on("zhhj_cancel"); }
		public void On_hjzh_ok() { on("hjzh_ok"); }
		public void On_hjzh_speek() { on("hjzh_speek"); }
		public void On_hjzh_cancel() { on("hjzh_cancel"); }
	}

	static JSONObject door() throws Exception {
		return new JSONObject(Screens.admin(DOOR + "/state", null));
	}

	/**
	 * True if any command the simulator recorded has this c2 value.
	 */
	static boolean doorSaw(int c2) throws Exception {
		org.json.JSONArray a = door().getJSONArray("commands");
		for (int i = 0; i < a.length(); i++) {
			if (a.getJSONObject(i).getInt("c2") == c2) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Like Screens.waitFor, but for checks that read the simulator: an exception, such as a failed
	 * request, counts as not yet and the check is retried.
	 */
	static boolean until(long ms, java.util.concurrent.Callable<Boolean> c) {
		return Screens.waitFor(ms, () -> {
			try {
				return c.call();
			} catch (Exception e) {
				return false;
			}
		});
	}

	@Test
	public void lanEngineCallsAnswersTalksAndEnds() throws Exception {
		// Clears the simulator's call state and its command log, so doorSaw only sees this test's
		// commands.
		Screens.admin(DOOR + "/reset", "{}");
		// the microphone: 20 ms of a 3000-amplitude square wave per 320 bytes
		ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInByteArray(byte[] buf, int off, int size, boolean blocking) {
				try {
					// Sleeps size / 16 ms, which is 20 ms for 320 bytes, so the engine reads in
					// real time.
					Thread.sleep(size / 16);
				} catch (InterruptedException e) {
				}
				for (int i = 0; i + 1 < size; i += 2) {
					// Sample index / 8 changes parity every 8 samples, giving a ±3000 square wave
					// whose mean absolute value is exactly 3000.
					short s = (short) (((i / 2) / 8) % 2 == 0 ? 3000 : -3000);
					buf[off + i] = (byte) s;
					buf[off + i + 1] = (byte) (s >> 8);
				}
				return size;
			}
		});
		final int[] heard = new int[2];
		// Decodes what the engine plays as 16-bit little-endian samples. For each 320-byte buffer
		// it counts one more buffer and keeps that buffer's mean absolute level: the sum over 160
		// samples divided by 160.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
			long sum = 0;
			for (int i = 0; i + 1 < data.length; i += 2) {
				sum += Math.abs((short) ((data[i] & 0xFF) | (data[i + 1] << 8)));
			}
			if (data.length == 320) {
				heard[0]++;
				heard[1] = (int) (sum / 160);
			}
		});

		// the engine on this machine's loopback, as household 1-1-1-1 extension 1
		Ui ui = new Ui();
		// The engine runs on loopback as household 1-1-1-1, extension 1, and reports to ui. It is
		// set up in this order before any sys_work call.
		sys_config.Init_sysip("127.0.0.1", "255.255.255.0");
		sys_config.Set_user_address((byte) 1, (byte) 1, (byte) 1, (byte) 1, (byte) 1);
		sys_config.Init_Decode_command(ui, null);
		sys_config.Init_audio_net();

		// place a call to door station 1 (monitor): accepted, its audio plays, talk, end
		sys_work.jszj_begin((byte) 1);
		assertTrue(until(4000, () -> ui.calls.contains("jszj_ok")));
		// Once the door station accepts, the engine is in work state 2. It must play more than 5
		// buffers at a level within 200 of 4000.
		assertEquals(2, sys_work.work_zt);
		assertTrue(until(3000, () -> heard[0] > 5));
		assertTrue("played level " + heard[1], Math.abs(heard[1] - 4000) < 200);
		sys_work.jszj_speek();
		assertTrue(until(3000, () -> door().getInt("audio_in") > 10));
		int level = door().getInt("audio_in_level");
		// While talking, the simulator must get more than 10 audio packets at a level within 150
		// of the microphone's 3000.
		assertTrue("sent level " + level, Math.abs(level - 3000) < 150);
		sys_work.jszj_end((byte) 1);
		assertTrue(until(2000, () -> door().getString("state").equals("idle")));
		assertTrue(doorSaw(0x04));
		// Ending the call returns the door station to idle, leaves a command with c2 0x04 in its
		// log and puts the engine back in state 0.
		assertEquals(0, sys_work.work_zt);

		// answer a call from the door station: ring, answer, talk, hang up
		Screens.admin(DOOR + "/call", "{\"dd\":1,\"tt\":1,\"cc\":1,\"ff\":1,\"video\":0}");
		assertTrue(until(4000, () -> ui.calls.contains("zjhj_call")));
		sys_work.zjhj_ok();
		assertTrue(until(2000, () -> door().getString("state").equals("answered")));
		// The packet count before talking, so only audio sent after zjhj_speek counts.
		int before = door().getInt("audio_in");
		sys_work.zjhj_speek();
		assertTrue(until(4000, () -> ui.calls.contains("zjhj_speek")));
		assertTrue(until(3000, () -> door().getInt("audio_in") > before + 10));
		sys_work.zjhj_end((byte) 1);
		assertTrue(until(2000, () -> door().getString("state").equals("idle")));
		assertTrue(doorSaw(0x06));

		// a centre-to-household call (state 7) that times out ends as zhhj: 22/E5 to the peer
		sys_work.work_ip = "127.0.0.2";
		sys_work.zhhj_ok();
		sys_work.work_time = 1;
		assertTrue(until(3000, () -> ui.calls.contains("zhhj_cancel")));
		assertTrue(until(2000, () -> doorSaw(0xE5)));
		assertFalse(doorSaw(0x77));
		assertFalse(ui.calls.contains("hjzx_cancel"));
	}
}
