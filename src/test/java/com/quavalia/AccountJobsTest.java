/*
 * Drives the account flows end to end under Robolectric. Each test starts from the launcher screen
 * or from an activity it builds, types into fields, and clicks views by id. It then checks toasts,
 * message boxes, started intents and stored preferences against the JSON state that the test cloud
 * server reports. resetCloud empties that server before each test. The helpers read the server
 * state, register accounts straight through its API, and wait with time limits for replies that
 * arrive after a click has already returned.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.newajia.Main;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.login;
import com.quavalia.newajia.newlogin;
import com.quavalia.newajia.newsets.new_web;
import com.quavalia.newajia.register;
import com.quavalia.newajia.resetpsw;
import com.quavalia.newajia.welcome;
import com.quavalia.newajia.welcome1;
import com.quavalia.newajia.welcome2;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 3: the account jobs, from the launcher against the cloud stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

	@Before
	public void resetCloud() throws Exception {
		// Runs before every test, so no account, token or SMS code from one test is left on the
		// server for the next.
		Screens.admin(Screens.CLOUD + "/admin/reset", "{}");
	}

	// ------------------------------------------------------------ helpers

	private static JSONObject state() {
		// Any network or parse failure becomes an AssertionError, so the calling test fails at
		// that point and does not need to declare the checked exception.
		try {
			return new JSONObject(Screens.admin(Screens.CLOUD + "/admin/state", null));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private static app_newajia app() {
		// The cast holds only while the test application object is an app_newajia.
		return (app_newajia) RuntimeEnvironment.getApplication();
	}

	private static SharedPreferences prefs() {
		// The same preference file that the screens use for token, account and password, which the
		// assertions read back.
		return app().getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	/** A horizontal swipe from fromX to toX over the screen, as the finger sends it. */
	private static void fling(Activity a, float fromX, float toX) {
		// One time base for every event; the later events are offset in 10 ms steps, so the whole
		// swipe lasts 40 ms.
		long t = android.os.SystemClock.uptimeMillis();
		a.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		for (int i = 1; i <= 3; i++) {
			// Three moves at quarter steps with y fixed at 400; for example, 300 to 50 passes
			// x=237.5, 175 and 112.5 before lifting at 50, about 6250 px/s.
			a.onTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 4, 400, 0));
		}
		a.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, 400, 0));
	}

	/**
	 * setText replaces any earlier text, so typing into a field again overwrites it.
	 */
	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static void click(Activity a, int id) {
		// performClick returns false when the view has no click listener, so clicking an unwired
		// view fails the test here.
		assertTrue(a.findViewById(id).performClick());
	}

	private static String toast() {
		// Only the latest toast can be read, so checks on replies that arrive later poll until
		// this exact text appears.
		return ShadowToast.getTextOfLatestToast();
	}

	/** The message of the showing message box, closed with its button. */
	private static String messageBox() {
		// Reads the CustomDialog message, then presses 确定 and checks that the box closed, so the
		// next step starts with no box open.
		Dialog d = Screens.dialog();
		assertTrue(d.isShowing());
		String msg = ((TextView) d.findViewById(R.id.customdialog_tv_message)).getText().toString();
		d.findViewById(R.id.customdialog_btn_ok).performClick();
		assertFalse(d.isShowing());
		return msg;
	}

	private static Intent waitStarted(Activity a, long ms) {
		// peek leaves the intent queued for the get below; after a timeout the get returns null.
		Screens.waitFor(ms, () -> shadowOf(a).peekNextStartedActivity() != null);
		return shadowOf(a).getNextStartedActivity();
	}

	/** First run: the launcher, 同意, the intro flings and welcome2's image lead to newlogin. */
	private static newlogin newloginFromLauncher() {
		// Each step depends on the one before it: 同意 closes the agreement dialog before the first
		// fling, and each follow reaches the screen that the previous one started.
		welcome w = Robolectric.buildActivity(welcome.class).setup().get();
		Screens.dialog().findViewById(R.id.dg_first_btn_positive).performClick();
		fling(w, 300, 50);
		welcome1 w1 = Screens.follow(w);
		fling(w1, 300, 50);
		welcome2 w2 = Screens.follow(w1);
		click(w2, R.id.welcome2_ige_lgoin);
		return Screens.follow(w2);
	}

	/** Waits until the stand-in has sent an SMS code to phone and returns it (what the user reads). */
	private static String smsCode(String phone) {
		final String[] code = new String[1];
		// Polls the server state until vcodes holds a code under this phone; optString with a null
		// default keeps the loop going, and the assignment keeps the value that was read.
		Screens.waitFor(6000, () -> (code[0] = state().optJSONObject("vcodes").optString(phone, null)) != null);
		assertNotNull("no SMS code sent to " + phone, code[0]);
		return code[0];
	}

	/** An account with password abc123, registered with the SMS code the stand-in sent. */
	private static void registered(String phone) throws Exception {
		// Calls the server API directly, skipping the screens; the data field of the getVcode
		// reply is the code that register needs.
		String code = Screens.cloud("/v1/api", "{\"action\":\"getVcode\",\"account\":\"" + phone + "\"}").getString("data");
		Screens.cloud("/v1/api", "{\"action\":\"register\",\"account\":\"" + phone + "\",\"vcode\":\"" + code
				+ "\",\"psw\":\"abc123\"}");
	}

	// ------------------------------------------------------------ jobs

	/** Job 1: the agreement dialog on first run, its two links, 同意 and 不同意. */
	@Test
	public void firstRunAgreement() {
		welcome w = Robolectric.buildActivity(welcome.class).setup().get();
		Dialog d = Screens.dialog();
		assertTrue(d.isShowing());
		assertEquals("a家服务协议与隐私政策", ((TextView) d.findViewById(R.id.dg_first_tv_title)).getText().toString());
		assertEquals("同意", ((TextView) d.findViewById(R.id.dg_first_btn_positive)).getText().toString());
		assertEquals("不同意", ((TextView) d.findViewById(R.id.dg_first_btn_negative)).getText().toString());

		TextView msg = (TextView) d.findViewById(R.id.dg_first_tv_message);
		Spanned text = (Spanned) msg.getText();
		ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
		// Exactly two links, found in text order, with the 用户协议 link first.
		assertEquals(2, links.length);
		String[][] want = { { "《用户协议》", "用户协议", "https://app.example/terms.html" },
				{ "《隐私政策》", "隐私政策", "https://app.example/privacy.html" } };
		for (int i = 0; i < 2; i++) {
			assertEquals(want[i][0], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
			// Clicking a link starts new_web with the link's url and name as extras; the opened
			// page's title and loaded url are then checked.
			links[i].onClick(msg);
			Intent web = shadowOf(w).peekNextStartedActivity();
			assertEquals(want[i][2], web.getStringExtra("url"));
			new_web page = Screens.follow(w);
			assertEquals(want[i][1], ((TextView) page.findViewById(R.id.new_web_tv_title)).getText().toString());
			assertEquals(want[i][2], shadowOf((android.webkit.WebView) page.findViewById(R.id.new_web_wv)).getLastLoadedUrl());
		}

		// 同意 closes the dialog but keeps welcome running, while 不同意 below finishes it.
		d.findViewById(R.id.dg_first_btn_positive).performClick();
		assertFalse(d.isShowing());
		assertFalse(w.isFinishing());

		// A fresh welcome is built so that 不同意 is tested on a dialog of its own.
		welcome again = Robolectric.buildActivity(welcome.class).setup().get();
		Dialog d2 = Screens.dialog();
		assertTrue(d2.isShowing());
		d2.findViewById(R.id.dg_first_btn_negative).performClick();
		assertFalse(d2.isShowing());
		assertTrue(again.isFinishing());
	}

	/** Job 2: welcome → welcome1 → welcome2 → newlogin by left flings (and welcome2's image); right flings go back. */
	@Test
	public void introFlings() {
		welcome w = Robolectric.buildActivity(welcome.class).setup().get();
		Screens.dialog().findViewById(R.id.dg_first_btn_positive).performClick();
		// A right-to-left fling (x falls from 300 to 50) finishes welcome and starts welcome1.
		fling(w, 300, 50);
		assertTrue(w.isFinishing());
		welcome1 w1 = Screens.follow(w);
		assertNotNull(w1);

		// A left-to-right fling goes back to welcome, which shows the agreement dialog again; it
		// is accepted before going on.
		fling(w1, 50, 300);
		assertTrue(w1.isFinishing());
		welcome back = Screens.follow(w1);
		assertNotNull(back);
		Screens.dialog().findViewById(R.id.dg_first_btn_positive).performClick();
		fling(back, 300, 50);
		welcome1 w1b = Screens.follow(back);
		fling(w1b, 300, 50);
		welcome2 w2 = Screens.follow(w1b);
		assertNotNull(w2);

		// The same backward fling from welcome2 returns to welcome1.
		fling(w2, 50, 300);
		assertTrue(w2.isFinishing());
		welcome1 w1c = Screens.follow(w2);
		assertNotNull(w1c);
		fling(w1c, 300, 50);
		welcome2 w2b = Screens.follow(w1c);
		// On welcome2 a right-to-left fling, like its image, leads to newlogin.
		fling(w2b, 300, 50);
		assertTrue(w2b.isFinishing());
		assertTrue(Screens.follow(w2b) instanceof newlogin);
	}

	/** Job 3: an SMS code for an 11-digit number starts the countdown; a shorter number is refused. */
	@Test
	public void smsCodeRequest() throws Exception {
		newlogin nl = newloginFromLauncher();
		// Seven digits are refused with a toast before any request, as the single vcodes entry at
		// the end confirms.
		type(nl, R.id.newlogin_et_phone, "1380013");
		click(nl, R.id.newlogin_tv_hqyzm);
		assertEquals("请输入手机号码", toast());

		type(nl, R.id.newlogin_et_phone, "13800138001");
		click(nl, R.id.newlogin_tv_hqyzm);
		smsCode("13800138001");
		assertTrue(Screens.waitFor(2000, () -> "验证码已发送".equals(toast())));
		String label = ((TextView) nl.findViewById(R.id.newlogin_tv_hqyzm)).getText().toString();
		// The label must read 验证码 with a number from 110 to 119 in brackets, for example 验证码(118).
		assertTrue(label, label.matches("验证码\\(11\\d\\)"));
		assertEquals(1, state().getJSONObject("vcodes").length());
	}

	/** Job 4: SMS-code login stores token and account and opens Main; the checks before it and a server error. */
	@Test
	public void smsCodeLogin() throws Exception {
		String phone = "13800138002";
		newlogin nl = newloginFromLauncher();
		// The checks come in order: first the agreement box (a toast), then the empty phone and
		// empty code (message boxes).
		click(nl, R.id.newlogin_btn_login);
		assertEquals("请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》”。", toast());

		((CheckBox) nl.findViewById(R.id.newlogin_chb_argee)).setChecked(true);
		click(nl, R.id.newlogin_btn_login);
		assertEquals("请输入手机号!", messageBox());
		type(nl, R.id.newlogin_et_phone, phone);
		click(nl, R.id.newlogin_btn_login);
		assertEquals("请输入验证码!", messageBox());

		// A wrong code brings the server's error as a toast, opens no message box, and creates no
		// token.
		type(nl, R.id.newlogin_et_yzm, "0");
		click(nl, R.id.newlogin_btn_login);
		assertTrue(Screens.waitFor(4000, () -> "验证码错误".equals(toast())));
		assertFalse(Screens.dialog().isShowing());
		assertEquals(0, state().getJSONObject("tokens").length());

		click(nl, R.id.newlogin_tv_hqyzm);
		type(nl, R.id.newlogin_et_yzm, smsCode(phone));
		click(nl, R.id.newlogin_btn_login);
		Intent main = waitStarted(nl, 4000);
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		// After an SMS login, Main gets the firstlogin extra "1".
		assertEquals("1", main.getStringExtra("firstlogin"));
		assertTrue(nl.isFinishing());
		assertEquals("登录成功", toast());

		String token = prefs().getString("token", "");
		JSONObject s = state();
		assertEquals(phone, s.getJSONObject("tokens").getString(token));
		assertEquals("android", s.getJSONObject("accounts").getJSONObject(phone).getString("os"));
		assertEquals(phone, prefs().getString("account", ""));
		// SMS login writes the account to preferences but leaves ischeckpass false.
		assertFalse(app().AYun_rw_config.get_bool("ischeckpass"));

		// without 记住密码 the next launch leads to the login screen, with the number filled in
		Activity next = Screens.launch();
		assertTrue(next instanceof newlogin);
		assertEquals(phone, ((EditText) next.findViewById(R.id.newlogin_et_phone)).getText().toString());
	}

	/** Job 5: password login on login (from newlogin's 密码登录) with the same checks and result. */
	@Test
	public void passwordLogin() throws Exception {
		String phone = "13800138003";
		registered(phone);
		newlogin nl = newloginFromLauncher();
		click(nl, R.id.newlogin_tv_mmdl);
		login lg = Screens.follow(nl);

		// The password screen's agreement toast has an extra space before the closing quote,
		// unlike newlogin's.
		click(lg, R.id.login_btn_login);
		assertEquals("请先打勾“ 我已阅读并同意《用户协议》、《隐私政策》 ”。", toast());
		((CheckBox) lg.findViewById(R.id.login_chb_argee)).setChecked(true);
		click(lg, R.id.login_btn_login);
		assertEquals("请输入手机号!", messageBox());
		type(lg, R.id.login_et_phone, phone);
		click(lg, R.id.login_btn_login);
		assertEquals("请输入密码!", messageBox());

		// The token count is taken before the wrong password, so the check after it shows that a
		// refused login adds no token.
		int tokens = state().getJSONObject("tokens").length();
		type(lg, R.id.login_et_psw, "wrong");
		click(lg, R.id.login_btn_login);
		assertTrue(Screens.waitFor(4000, () -> "密码错误".equals(toast())));
		assertEquals(tokens, state().getJSONObject("tokens").length());

		type(lg, R.id.login_et_psw, "abc123");
		click(lg, R.id.login_btn_login);
		Intent main = waitStarted(lg, 4000);
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
		assertTrue(lg.isFinishing());
		assertEquals("登录成功", toast());
		assertEquals(phone, state().getJSONObject("tokens").getString(prefs().getString("token", "")));
		assertEquals(phone, prefs().getString("account", ""));
	}

	/** Job 6: register from newlogin; incomplete input, mismatched passwords, success and a server error. */
	@Test
	public void registerAccount() throws Exception {
		String phone = "13800138004";
		newlogin nl = newloginFromLauncher();
		click(nl, R.id.newlogin_btn_zhuche);
		register rg = Screens.follow(nl);

		// A short phone number with no code typed brings the incomplete-input toast.
		type(rg, R.id.register_et_phone, "1380013");
		type(rg, R.id.register_et_psw, "pw1");
		type(rg, R.id.register_et_surepsw, "pw1");
		click(rg, R.id.register_btn_zhuche);
		assertEquals("请输入完整信息", toast());

		type(rg, R.id.register_et_phone, phone);
		// Mismatched passwords are refused before any server call, and the account list stays
		// empty.
		type(rg, R.id.register_et_surepsw, "pw2");
		click(rg, R.id.register_btn_zhuche);
		assertEquals("两次输入密码不一致", toast());
		assertEquals(0, state().getJSONObject("accounts").length());

		type(rg, R.id.register_et_surepsw, "pw1");
		click(rg, R.id.register_tv_hqyzm);
		String code = smsCode(phone);
		// Picks a code that is sure to differ from the real one: 4321 if the server sent 1234,
		// otherwise 1234.
		type(rg, R.id.register_et_yzm, code.equals("1234") ? "4321" : "1234");
		click(rg, R.id.register_btn_zhuche);
		assertTrue(Screens.waitFor(4000, () -> "验证码错误".equals(toast())));
		assertEquals(0, state().getJSONObject("accounts").length());

		type(rg, R.id.register_et_yzm, code);
		click(rg, R.id.register_btn_zhuche);
		assertTrue(Screens.waitFor(4000, () -> "注册成功".equals(toast())));
		assertEquals("pw1", state().getJSONObject("accounts").getJSONObject(phone).getString("psw"));
		assertEquals(phone, state().getJSONObject("tokens").getString(prefs().getString("token", "")));

		// Submitting the same number again is refused by the server as already registered.
		click(rg, R.id.register_btn_zhuche);
		assertTrue(Screens.waitFor(4000, () -> "账号已注册".equals(toast())));
	}

	/** Job 7: 忘记密码 gets a code for the stored account; its confirm sets the typed password, which logs in where the old one is refused. */
	@Test
	public void resetPassword() throws Exception {
		// no account stored yet: resetpsw refuses to ask for a code
		newlogin first = newloginFromLauncher();
		// With no account stored in preferences yet, resetpsw refuses to ask for a code.
		click(first, R.id.newlogin_tv_wjmm);
		resetpsw none = Screens.follow(first);
		click(none, R.id.resetpsw_tv_hqyzm);
		assertEquals("手机号码请先注册", toast());

		// a former login without 记住密码 stored the account
		String phone = "13800138005";
		registered(phone);
		String token = Screens.cloud("/v1/api", "{\"action\":\"plogin\",\"account\":\"" + phone + "\",\"psw\":\"abc123\"}")
				.getString("token");
		// Writes the preferences and flags that the following launch reads, so that it opens
		// newlogin for this account.
		prefs().edit().putString("account", phone).putString("token", token).putString("firstlogin", "1").commit();
		app().AYun_rw_config.write_bool("isfirstlogingou", true);
		app().AYun_rw_config.write_bool("ischeckpass", false);

		Activity nl = Screens.launch();
		assertTrue(nl instanceof newlogin);
		click(nl, R.id.newlogin_tv_wjmm);
		resetpsw rp = Screens.follow(nl);
		click(rp, R.id.resetpsw_tv_hqyzm);
		// Code 0 is refused before the real code is read.
		type(rp, R.id.resetpsw_et_yzm, "0");
		type(rp, R.id.resetpsw_et_newpsw, "new456");
		click(rp, R.id.resetpsw_btn_sure);
		assertTrue(Screens.waitFor(4000, () -> "验证码错误".equals(toast())));
		// smsCode returns the code that the 获取验证码 click above requested.
		type(rp, R.id.resetpsw_et_yzm, smsCode(phone));
		click(rp, R.id.resetpsw_btn_sure);
		assertTrue(Screens.waitFor(4000, () -> "密码已重置".equals(toast())));

		// The old password abc123 is then refused and new456 accepted, which shows that the reset
		// reached the server.
		click(nl, R.id.newlogin_tv_mmdl);
		login lg = Screens.follow(nl);
		((CheckBox) lg.findViewById(R.id.login_chb_argee)).setChecked(true);
		type(lg, R.id.login_et_phone, phone);
		type(lg, R.id.login_et_psw, "abc123");
		click(lg, R.id.login_btn_login);
		assertTrue(Screens.waitFor(4000, () -> "密码错误".equals(toast())));
		type(lg, R.id.login_et_psw, "new456");
		click(lg, R.id.login_btn_login);
		assertEquals(Main.class.getName(), waitStarted(lg, 4000).getComponent().getClassName());
	}

	/** Job 8: after a login with 记住密码 the next launch goes from the splash to Main. */
	@Test
	public void secondLaunchRemembered() throws Exception {
		String phone = "13800138006";
		registered(phone);
		newlogin nl = newloginFromLauncher();
		click(nl, R.id.newlogin_tv_mmdl);
		login lg = Screens.follow(nl);
		type(lg, R.id.login_et_phone, phone);
		type(lg, R.id.login_et_psw, "abc123");
		((CheckBox) lg.findViewById(R.id.login_chb_argee)).setChecked(true);
		((CheckBox) lg.findViewById(R.id.login_ch_savepsd)).setChecked(true);
		click(lg, R.id.login_btn_login);
		assertEquals(Main.class.getName(), waitStarted(lg, 4000).getComponent().getClassName());
		// With 记住密码 ticked, ischeckpass is set, and the next launch goes straight to Main.
		assertTrue(app().AYun_rw_config.get_bool("ischeckpass"));

		Activity next = Screens.launch();
		assertTrue(String.valueOf(next), next instanceof Main);

		// the password stays filled in until a login with 记住密码 unticked removes it
		login again = Robolectric.buildActivity(login.class).setup().get();
		// A fresh login screen fills the stored password back in.
		assertEquals("abc123", ((EditText) again.findViewById(R.id.login_et_psw)).getText().toString());
		((CheckBox) again.findViewById(R.id.login_chb_argee)).setChecked(true);
		((CheckBox) again.findViewById(R.id.login_ch_savepsd)).setChecked(false);
		// Logging in with 记住密码 unticked clears the stored passwsd to an empty string.
		click(again, R.id.login_btn_login);
		assertEquals(Main.class.getName(), waitStarted(again, 4000).getComponent().getClassName());
		assertEquals("", prefs().getString("passwsd", ""));
	}
}
