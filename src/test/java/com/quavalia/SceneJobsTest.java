/*
 * Robolectric tests that drive the app's scene screens as a user would, then check both what the
 * screens show and the scenes stored by the backend reached through Screens. Each test first
 * builds a house through direct business calls: login, a gateway, three gateway devices, and
 * sometimes ready-made scenes. It then launches Main and walks its screens, taps views, and hands
 * each child activity's result back to its parent. Assertions read the toasts, the laid-out list
 * rows and the scene records in the admin state. The row and tap helpers search the view tree by
 * exact text, so a renamed label or device name breaks them.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.quavalia.newajia.Main;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.newsets.new_qj;
import com.quavalia.newajia.newsets.newlist_qj;
import com.quavalia.newajia.newsets.new_qjyjzx;
import com.quavalia.newajia.newsets.new_sbtrig;
import com.quavalia.newajia.newsets.new_sbscen;
import com.quavalia.newajia.newsets.new_qjds;
import com.quavalia.newajia.newsets.new_mycy;
import com.quavalia.newajia.newsets.new_cyqj;
import com.quavalia.newajia.newsets.new_rcsz;
import com.quavalia.newajia.newsets.new_allqj;
import com.quavalia.newajia.newsets.new_removeqj;
import com.quavalia.newajia.newsets.new_qjbjyj;
import com.quavalia.newajia.newsets.new_repeattime;
import com.amo.demo.wheelview.WheelView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: scenes — lists, create a linkage or timer scene, edit, delete, all scenes, move, favourites. */
@RunWith(RobolectricTestRunner.class)
public class SceneJobsTest {
	/**
	 * Login phone number for keepLogin; the business calls use the token that login returns.
	 */
	private static final String PHONE = "13800000007";
	private static final String GW = "GW7001";
	/**
	 * Set by house() along with hid, and JUnit builds a new instance for each test, so every
	 * helper that sends a request needs house() to have run first in the same test.
	 */
	private String token;
	private String hid;

	/**
	 * Sends a JSON request body to the business path through Screens.cloud and returns the parsed
	 * reply; every house, device and scene request in these tests goes through here.
	 */
	private JSONObject business(String json) throws Exception {
		return Screens.cloud("/v1/business", json);
	}

	/**
	 * Reads the backend's admin state with no body and parses it; the tests take the "scenes"
	 * object from it, keyed by scene id.
	 */
	private JSONObject state() throws Exception {
		return new JSONObject(Screens.admin(Screens.CLOUD + "/admin/state", null));
	}

	/**
	 * The running Application cast to the app's class, so tests can read its in-memory lists such
	 * as mSCDataGridItemList and mQjGridItem.
	 */
	private app_newajia app() {
		return (app_newajia) RuntimeEnvironment.getApplication();
	}

	/** A house with a gateway whose devices (switch 1101, dimmer 1105, curtain 1304) are loaded, as another device of the user did. */
	private void house() throws Exception {
		// Later requests carry this token, so login must come first.
		token = Screens.keepLogin(PHONE);
		// The hid of the new house is read from the reply and reused by every later house-scoped
		// request, including addScene.
		hid = business("{\"action\":\"addHouse\",\"token\":\"" + token + "\",\"houseName\":\"家7\",\"tid\":8012}").getString("hid");
		// Registers GW in the house as a gateway (isgw 1) before any devices are attached to it.
		business("{\"action\":\"deviceCl\",\"token\":\"" + token + "\",\"hid\":\"" + hid + "\",\"deviceId\":\"" + GW
				+ "\",\"productId\":\"1000\",\"deviceName\":\"网关\",\"isgw\":1,\"tid\":8020}");
		// Sets the three devices the gateway reports: SW1 as product 1101, DM1 as 1105, CL1 as
		// 1304; the device names here are the exact texts that tap() and row() look for.
		Screens.admin(Screens.CLOUD + "/admin/gateway-devices", "{\"gwId\":\"" + GW + "\",\"devices\":["
				+ "{\"deviceId\":\"SW1\",\"productId\":\"1101\",\"deviceName\":\"开关\"},"
				+ "{\"deviceId\":\"DM1\",\"productId\":\"1105\",\"deviceName\":\"调光\"},"
				+ "{\"deviceId\":\"CL1\",\"productId\":\"1304\",\"deviceName\":\"窗帘\"}]}");
		// Loads the gateway's devices; main() then waits until the app has at least three device
		// entries.
		business("{\"action\":\"gWDeviceLoad\",\"token\":\"" + token + "\",\"gwId\":\"" + GW + "\",\"tid\":8021}");
	}

	/** A scene stored at the stand-in as the app's create screens send it: trigger device (or a timer with icon 8), the switch SW1 as its action. */
	private long addScene(String name, String type, String trigger) throws Exception {
		// For a timer (type "3", empty trigger) DeviceType and EndpointId are empty and
		// Time/Repeat are "22:00" and "[1,2]"; for a device trigger such as ("0", "SW1") they are
		// "1101" and "1", with empty Time and Repeat.
		JSONObject trig = new JSONObject().put("Type", type).put("Address", trigger).put("DeviceType", trigger.isEmpty() ? "" : "1101")
				.put("EndpointId", trigger.isEmpty() ? "" : "1").put("State", "1").put("Time", type.equals("3") ? "22:00" : "")
				.put("Repeat", type.equals("3") ? "[1,2]" : "");
		// Two tasks for the one action: CommandType 0105 with State "1", then 012B with OnTime
		// "0"; editDialogSavedAsShown reads these as the first and second tasks of the first
		// action.
		org.json.JSONArray tasks = new org.json.JSONArray()
				.put(new JSONObject().put("CommandType", "0105").put("Command", new JSONObject().put("State", "1")))
				.put(new JSONObject().put("CommandType", "012B").put("Command", new JSONObject().put("OnTime", "0")));
		// A single action on SW1, endpoint 1, whose memo holds the text the create screens write
		// for an on switch with no delay.
		org.json.JSONArray acts = new org.json.JSONArray().put(new JSONObject().put("Address", "SW1").put("DeviceType", "1101")
				.put("EndpointId", "1").put("Performtasks", tasks).put("memo", "状态:开延时状态:0s"));
		// The icon is typeicon_str[8] for type "3" and typeicon_str[1] otherwise, matching the
		// icon checks in allScenes; Command "A" is the create request, unlike "D" in deleteScene.
		JSONObject data = new JSONObject().put("Trigger", trig).put("Scene", acts).put("Action", "Scene").put("eTime", "")
				.put("Command", "A").put("Name", name).put("icon", com.quavalia.common.Constant.typeicon_str[type.equals("3") ? 8 : 1]).put("GwId", GW);
		// Returns the reply's SceneId; getLong throws when the reply has none, so a refused create
		// fails the test here.
		return business(new JSONObject().put("action", "Scene").put("token", token).put("hid", hid).put("tid", 8045)
				.put("data", data).toString()).getLong("SceneId");
	}

	/**
	 * Launches the app on its main screen and switches to the tab that holds the My entries
	 * (mysets_ly_addqj, mysets_ly_rcsz) used by listOf, allScenes and favouriteScenes.
	 */
	private Main main() {
		Activity a = Screens.launch();
		assertTrue(a instanceof Main);
		// Waits until the three devices loaded in house() are in the app's device list, so the
		// device pickers later have rows to tap; the limit passed is 5000, above the 3000 used for
		// the other waits.
		assertTrue(Screens.waitFor(5000, () -> app().mSCDataGridItemList.size() >= 3));
		((TabLayout) a.findViewById(R.id.main_tablayout)).getTabAt(3).select();
		return (Main) a;
	}


	/** Lays a screen out tall enough that every grid row exists, as a scrolled screen shows them. */
	private static View layout(Activity a) {
		// Measures and lays out the whole window at 480 by 6000 exactly; list views only make
		// child views for rows that fit, so the tall height makes every row of the short test
		// lists exist for find() and Screens.texts.
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 6000);
		return root;
	}

	/** The grid row of a screen that shows text. */
	private static View row(Activity a, String text) {
		return row(a, android.R.id.content, text);
	}

	/** The row that shows text in the view id (a grid or the whole screen). */
	private static View row(Activity a, int id, String text) {
		// Layout must come before the search, or list rows not yet laid out would not be found.
		layout(a);
		View v = find(a.findViewById(id), text);
		// On a miss the message lists every text under the view, which shows what the screen did
		// contain.
		assertNotNull("no row " + text + " in " + Screens.texts(a.findViewById(id)), v);
		// Climbs from the matching TextView up to the direct child of its AbsListView, the row, so
		// callers can findViewById the row's own buttons; the text must sit inside a list item.
		while (!(v.getParent() instanceof android.widget.AbsListView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/**
	 * Depth-first search for a TextView (EditText and Button included) whose text equals the given
	 * string exactly; the first match in child order wins, and null means no match.
	 */
	private static View find(View v, String text) {
		if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = find(g.getChildAt(i), text);
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	/** Taps the row that shows text where the user would: the view of the row that takes taps. */
	private static void tap(Activity a, int id, String text) {
		// Rows often take their taps on an inner view, so the tap goes to the first view in the
		// row, the row itself included, that has a click listener.
		View v = clickable(row(a, id, text));
		assertNotNull(v);
		v.performClick();
	}

	private static View clickable(View v) {
		// Depth-first, the view itself before its children; returns null when no view in the
		// subtree has a click listener.
		if (v.hasOnClickListeners()) {
			return v;
		}
		if (v instanceof android.view.ViewGroup) {
			android.view.ViewGroup g = (android.view.ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				View f = clickable(g.getChildAt(i));
				if (f != null) {
					return f;
				}
			}
		}
		return null;
	}

	private static void tap(Activity a, String text) {
		tap(a, android.R.id.content, text);
	}

	/** Runs the screen that from started for a result until it finishes, then hands the result back. */
	private interface Job<T extends Activity> {
		/**
		 * The body a test runs on a child screen; it may throw so the body can build JSON and nest
		 * further child() calls.
		 */
		void run(T child) throws Exception;
	}

	/**
	 * Order matters: the parent's next started intent is read first, the child is followed and
	 * driven by job, the child must then be finishing, and only then is its result code and intent
	 * delivered to the parent as the reply to that same intent.
	 */
	private <T extends Activity> T child(Activity from, Job<T> job) throws Exception {
		android.content.Intent req = shadowOf(from).peekNextStartedActivity();
		T c = Screens.follow(from);
		assertNotNull(c);
		job.run(c);
		// A job that leaves the child open fails here, since the result is only handed back for a
		// finished child.
		assertTrue(c.isFinishing());
		shadowOf(from).receiveResult(req, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
		return c;
	}

	/**
	 * Text of the latest toast shown, or null if none since the last ShadowToast.reset; tests that
	 * expect the same text twice reset first so an older toast cannot pass the check.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Scans every stored scene and returns the first whose Name equals name, in key order; returns
	 * null when there is none, so callers then fail on their first read.
	 */
	private JSONObject scene(String name) throws Exception {
		JSONObject all = state().getJSONObject("scenes");
		for (java.util.Iterator<String> it = all.keys(); it.hasNext();) {
			JSONObject sc = all.getJSONObject(it.next());
			if (sc.getString("Name").equals(name)) {
				return sc;
			}
		}
		return null;
	}

	/** newlist_qj of one scene type, reached from the My tab's 添加场景. */
	private newlist_qj listOf(Main m, int row) {
		// Opens the add-scene entry on Main, then the scene-type row given: new_qj_ly_backyjzx
		// lists device-triggered scenes and new_qj_ly_backds timer scenes, as
		// sceneTypesListOneType asserts.
		m.findViewById(R.id.mysets_ly_addqj).performClick();
		new_qj qj = Screens.follow(m);
		qj.findViewById(row).performClick();
		newlist_qj list = Screens.follow(qj);
		assertNotNull(list);
		return list;
	}

	/** Job 1: 添加场景 → scene types → the scenes of one type (getScenes). */
	@Test
	public void sceneTypesListOneType() throws Exception {
		// Two stored scenes, one of each type: 离家 triggered by SW1 and the timer 晚安.
		house();
		addScene("离家", "0", "SW1");
		addScene("晚安", "3", "");
		Main m = main();
		newlist_qj list = listOf(m, R.id.new_qj_ly_backyjzx);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("离家")));
		// Each list shows only its own type, so the timer scene must be absent from the
		// device-triggered list.
		assertTrue(!Screens.texts(layout(list)).contains("晚安"));
		// The first list is closed before the add-scene entry is opened again for the timer list.
		list.findViewById(R.id.newlist_qj_ige_fanhui).performClick();
		newlist_qj timers = listOf(m, R.id.new_qj_ly_backds);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(timers)).contains("晚安")));
		assertTrue(!Screens.texts(layout(timers)).contains("离家"));
	}

	/** Job 2: a linkage scene; each action carries its own on/off choice and its own Performtasks. */
	@Test
	public void createLinkageScene() throws Exception {
		house();
		Main m = main();
		newlist_qj list = listOf(m, R.id.new_qj_ly_backyjzx);
		list.findViewById(R.id.newlist_qj_ige_add).performClick();
		child(list, (new_qjyjzx yj) -> {
			// Saving with nothing filled in is refused with the missing-information toast.
			yj.findViewById(R.id.new_qjyjzx_tv_save).performClick();
			assertEquals("请输入场景名称及相关信息！", toast());
			((android.widget.EditText) yj.findViewById(R.id.new_qjyjzx_et_qjname)).setText("回家");
			yj.findViewById(R.id.new_qjyjzx_ige_qjicon2).performClick();
			// Cleared because the next refusal shows the same text; without the reset the earlier
			// toast would satisfy the check.
			ShadowToast.reset();
			yj.findViewById(R.id.new_qjyjzx_tv_save).performClick();
			// A name and an icon alone still do not let the scene save; it also needs a trigger
			// and actions.
			assertEquals("请输入场景名称及相关信息！", toast());
			yj.findViewById(R.id.new_qjyjzx_ige_cfzxsbadd).performClick();
			// The trigger picker: one device is tapped and saved, and child() hands the choice
			// back to the create screen.
			child(yj, (new_sbtrig t) -> {
				tap(t, "开关");
				t.findViewById(R.id.new_sbtrig_tv_save).performClick();
			});
			yj.findViewById(R.id.new_qjyjzx_ige_zxrwadd).performClick();
			// The action picker: two devices are selected, each becoming its own row in the
			// actions grid.
			child(yj, (new_sbscen sc) -> {
				tap(sc, "开关");
				tap(sc, "调光");
				sc.findViewById(R.id.new_sbscen_tv_save).performClick();
			});
			// Each row carries its own on/off: trigger SW1 on, action SW1 on, action DM1 off; want
			// records the expected states below.
			row(yj, R.id.new_qjyjzx_sgv_cfzx, "开关").findViewById(R.id.gv_cfzx_tv_yjzxon).performClick();
			row(yj, R.id.new_qjyjzx_sgv_zxrw, "开关").findViewById(R.id.gv_zxrw_tv_yjzxon).performClick();
			row(yj, R.id.new_qjyjzx_sgv_zxrw, "调光").findViewById(R.id.gv_zxrw_tv_yjzxoff).performClick();
			yj.findViewById(R.id.new_qjyjzx_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "添加场景成功".equals(toast())));
			yj.findViewById(R.id.new_qjyjzx_ige_fanhui).performClick();
		});
		// The list must show the new scene after the create screen closes.
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("回家")));
		JSONObject sc = scene("回家");
		// qjicon2 was tapped, so the stored icon is typeicon_str[2], and the scene is tied to the
		// house's only gateway.
		assertEquals(com.quavalia.common.Constant.typeicon_str[2], sc.getString("icon"));
		assertEquals(GW, sc.getString("gwId"));
		JSONObject trig = new JSONObject(sc.getString("Trigger"));
		assertEquals("0", trig.getString("Type"));
		assertEquals("SW1", trig.getString("Address"));
		assertEquals("1", trig.getString("State"));
		org.json.JSONArray acts = new org.json.JSONArray(sc.getString("Scene"));
		assertEquals(2, acts.length());
		java.util.Map<String, String> want = new java.util.HashMap<>();
		want.put("SW1", "1");
		want.put("DM1", "0");
		// Actions are matched by Address, not by position, so the stored order does not matter.
		for (int i = 0; i < 2; i++) {
			JSONObject a = acts.getJSONObject(i);
			org.json.JSONArray tasks = a.getJSONArray("Performtasks");
			String st = want.get(a.getString("Address"));
			// The first task's Command.State is the row's choice: "1" for SW1 and "0" for DM1.
			assertEquals(a.toString(), st, tasks.getJSONObject(0).getJSONObject("Command").getString("State"));
			// The second task carries OnTime for an on action and OffWaitTime for an off one; with
			// SW1 at "1" it must hold OnTime and with DM1 at "0" OffWaitTime.
			assertTrue(a.toString(), tasks.getJSONObject(1).getJSONObject("Command").has(st.equals("1") ? "OnTime" : "OffWaitTime"));
		}
	}

	/** Job 3: a timer scene: time and days from the wheels and day boxes, Type 3. */
	@Test
	public void createTimerScene() throws Exception {
		house();
		Main m = main();
		newlist_qj list = listOf(m, R.id.new_qj_ly_backds);
		list.findViewById(R.id.newlist_qj_ige_add).performClick();
		child(list, (new_qjds ds) -> {
			((android.widget.EditText) ds.findViewById(R.id.new_qjds_et_qjdsname)).setText("起床");
			ds.findViewById(R.id.new_qjds_ige_qjicon8).performClick();
			ds.findViewById(R.id.new_qjds_tv_save).performClick();
			// A name and icon without time and actions are refused with the same toast.
			assertEquals("请输入场景名称及相关信息！", toast());
			ds.findViewById(R.id.new_qjds_lybacktime).performClick();
			// The wheels select hour 7 and minute 30 and the boxes select weeks 1 and 3; after
			// saving, the timer screen shows "07:30" and the days list.
			child(ds, (new_repeattime rt) -> {
				((WheelView) rt.findViewById(R.id.new_repeattime_w_hour)).setCurrentItem(7);
				((WheelView) rt.findViewById(R.id.new_repeattime_w_mins)).setCurrentItem(30);
				rt.findViewById(R.id.new_repeattime_ch_week1).performClick();
				rt.findViewById(R.id.new_repeattime_ch_week3).performClick();
				rt.findViewById(R.id.new_repeattime_tv_save).performClick();
			});
			assertEquals("07:30", ((android.widget.TextView) ds.findViewById(R.id.new_qjds_tv_dstime)).getText().toString());
			// The day text ends with a space after each day, two days here.
			assertEquals("周一 周三 ", ((android.widget.TextView) ds.findViewById(R.id.new_qjds_tv_dsweek)).getText().toString());
			ds.findViewById(R.id.new_qjds_ige_zxrwadd).performClick();
			child(ds, (new_sbscen sc) -> {
				tap(sc, "窗帘");
				tap(sc, "开关");
				sc.findViewById(R.id.new_sbscen_tv_save).performClick();
			});
			// Curtain on and switch off; the asserts below expect the stored on state of the
			// curtain to be "100" and the switch off to be "0".
			row(ds, R.id.new_qjds_sgv_zxrw, "窗帘").findViewById(R.id.gv_zxrw_tv_yjzxon).performClick();
			row(ds, R.id.new_qjds_sgv_zxrw, "开关").findViewById(R.id.gv_zxrw_tv_yjzxoff).performClick();
			ds.findViewById(R.id.new_qjds_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "添加场景成功".equals(toast())));
			ds.findViewById(R.id.new_qjds_ige_fanhui).performClick();
		});
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("起床")));
		JSONObject sc = scene("起床");
		// Both the scene and its trigger have Type "3", the icon is the qjicon8 choice, and a
		// timer trigger has an empty Address.
		assertEquals("3", sc.getString("Type"));
		assertEquals(com.quavalia.common.Constant.typeicon_str[8], sc.getString("icon"));
		JSONObject trig = new JSONObject(sc.getString("Trigger"));
		assertEquals("3", trig.getString("Type"));
		assertEquals("07:30", trig.getString("Time"));
		// Days 1 and 3 from the ticked boxes are stored as the Repeat text "[1,3]".
		assertEquals("[1,3]", trig.getString("Repeat"));
		assertEquals("", trig.getString("Address"));
		org.json.JSONArray acts = new org.json.JSONArray(sc.getString("Scene"));
		assertEquals(2, acts.length());
		// each action with the on/off chosen on its row
		java.util.Map<String, String> states = new java.util.HashMap<>();
		for (int i = 0; i < acts.length(); i++) {
			JSONObject a = acts.getJSONObject(i);
			states.put(a.getString("Address"), a.getJSONArray("Performtasks").getJSONObject(0).getJSONObject("Command").getString("State"));
		}
		assertEquals("100", states.get("CL1"));
		assertEquals("0", states.get("SW1"));
	}

	/** Job 4: edit name, icon, trigger, actions and the switch, dimmer and curtain dialogs → Scene "S". */
	@Test
	public void editScene() throws Exception {
		house();
		long id = addScene("看书", "0", "SW1");
		Main m = main();
		newlist_qj list = listOf(m, R.id.new_qj_ly_backyjzx);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("看书")));
		// The rename-and-edit area of the scene's row opens new_qjbjyj, which must be prefilled
		// with the stored name.
		row(list, "看书").findViewById(R.id.gv_qj_rl_xgmc).performClick();
		child(list, (new_qjbjyj bj) -> {
			android.widget.EditText name = bj.findViewById(R.id.new_qjbjyj_et_qjname);
			assertEquals("看书", name.getText().toString());
			name.setText("读书");
			bj.findViewById(R.id.new_qjbjyj_ige_qjicon5).performClick();
			// The trigger is replaced with DM1 and all three devices become actions, each then set
			// through its own dialog.
			bj.findViewById(R.id.new_qjbjyj_ige_cfzxsbadd).performClick();
			child(bj, (new_sbtrig t) -> {
				tap(t, "调光");
				t.findViewById(R.id.new_sbtrig_tv_save).performClick();
			});
			bj.findViewById(R.id.new_qjbjyj_ige_zxrwadd).performClick();
			child(bj, (new_sbscen sc) -> {
				tap(sc, "开关");
				tap(sc, "调光");
				tap(sc, "窗帘");
				sc.findViewById(R.id.new_sbscen_tv_save).performClick();
			});
			// Switch dialog: on, then the delay plus button three times, so the switch's delay
			// goes from 0 to 3 (expected as OnTime "3" below).
			row(bj, R.id.new_qjbjyj_sgv_zxrw, "开关").findViewById(R.id.gv_zxrw_rl_back).performClick();
			android.app.Dialog d = Screens.dialog();
			d.findViewById(R.id.dg_bjkg_tv_kg_on).performClick();
			for (int i = 0; i < 3; i++) {
				d.findViewById(R.id.dg_bjkg_tv_bjkg_jia_yssj).performClick();
			}
			d.findViewById(R.id.dg_bjkg_tv_bjkg_save).performClick();
			// Dimmer dialog: on, then two taps on its plus button, expected as TransitionTime "2".
			row(bj, R.id.new_qjbjyj_sgv_zxrw, "调光").findViewById(R.id.gv_zxrw_rl_back).performClick();
			d = Screens.dialog();
			d.findViewById(R.id.dg_bjtg_tv_tgon).performClick();
			d.findViewById(R.id.dg_bjtg_tv_bjtgjia_gdsj).performClick();
			d.findViewById(R.id.dg_bjtg_tv_bjtgjia_gdsj).performClick();
			d.findViewById(R.id.dg_bjtg_tv_bjtgsave).performClick();
			// Curtain dialog: on with one delay tap, expected as OnTime "1" and Operate "0".
			row(bj, R.id.new_qjbjyj_sgv_zxrw, "窗帘").findViewById(R.id.gv_zxrw_rl_back).performClick();
			d = Screens.dialog();
			d.findViewById(R.id.dg_bjcl_tv_cl_on).performClick();
			d.findViewById(R.id.dg_bjcl_tv_bjcl_jia_yssj).performClick();
			d.findViewById(R.id.dg_bjcl_tv_bjcl_save).performClick();
			bj.findViewById(R.id.new_qjbjyj_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "保存场景成功".equals(toast())));
			bj.findViewById(R.id.new_qjbjyj_ige_fanhui).performClick();
		});
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("读书")));
		// Looked up by the id from addScene, which shows the edit updated that scene and did not
		// make a new one.
		JSONObject sc = state().getJSONObject("scenes").getJSONObject("" + id);
		assertEquals("读书", sc.getString("Name"));
		assertEquals(com.quavalia.common.Constant.typeicon_str[5], sc.getString("icon"));
		assertEquals("DM1", new JSONObject(sc.getString("Trigger")).getString("Address"));
		java.util.Map<String, String> tasks = new java.util.HashMap<>();
		org.json.JSONArray acts = new org.json.JSONArray(sc.getString("Scene"));
		for (int i = 0; i < acts.length(); i++) {
			org.json.JSONArray t = acts.getJSONObject(i).getJSONArray("Performtasks");
			// Keys join Address and CommandType, so SW1 with 0106 becomes "SW10106"; a repeated
			// pair would keep only the last Command.
			for (int k = 0; k < t.length(); k++) {
				tasks.put(acts.getJSONObject(i).getString("Address") + t.getJSONObject(k).getString("CommandType"),
						t.getJSONObject(k).getJSONObject("Command").toString());
			}
		}
		// Three actions after the edit, and the edited scene is checked for command types
		// 0106/012C for the switch, 0109 for the dimmer and 012C/010D for the curtain.
		assertEquals(3, acts.length());
		assertEquals("{\"State\":\"1\"}", tasks.get("SW10106"));
		assertEquals("{\"OnTime\":\"3\"}", tasks.get("SW1012C"));
		assertEquals("2", new JSONObject(tasks.get("DM10109")).getString("TransitionTime"));
		assertEquals("{\"OnTime\":\"1\"}", tasks.get("CL1012C"));
		assertEquals("{\"Operate\":\"0\"}", tasks.get("CL1010D"));
	}

	/** Job 4: the switch dialog opened and saved as it shows (on, no delay) leaves the action on, and the scene saved so keeps it. */
	@Test
	public void editDialogSavedAsShown() throws Exception {
		house();
		long id = addScene("看书", "0", "SW1");
		Main m = main();
		newlist_qj list = listOf(m, R.id.new_qj_ly_backyjzx);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("看书")));
		row(list, "看书").findViewById(R.id.gv_qj_rl_xgmc).performClick();
		child(list, (new_qjbjyj bj) -> {
			row(bj, R.id.new_qjbjyj_sgv_zxrw, "开关").findViewById(R.id.gv_zxrw_rl_back).performClick();
			// The switch dialog is saved exactly as it opens.
			Screens.dialog().findViewById(R.id.dg_bjkg_tv_bjkg_save).performClick();
			bj.findViewById(R.id.new_qjbjyj_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "保存场景成功".equals(toast())));
			bj.findViewById(R.id.new_qjbjyj_ige_fanhui).performClick();
		});
		// addScene stores one action, so the first action's two tasks are read.
		org.json.JSONArray t = new org.json.JSONArray(state().getJSONObject("scenes").getJSONObject("" + id).getString("Scene"))
				.getJSONObject(0).getJSONArray("Performtasks");
		// The on state and zero delay from addScene must both come through the unchanged dialog
		// save.
		assertEquals("{\"State\":\"1\"}", t.getJSONObject(0).getJSONObject("Command").toString());
		assertEquals("{\"OnTime\":\"0\"}", t.getJSONObject(1).getJSONObject("Command").toString());
	}

	/** The on/off of a scene's trigger and of each action, and each action's memo. */
	private java.util.Map<String, String> states(String name) throws Exception {
		// Keys are "trigger", each action Address with its first task's State, and Address + "
		// memo" with that action's memo; comparing two such maps catches a change in any of them.
		JSONObject sc = scene(name);
		java.util.Map<String, String> m = new java.util.HashMap<>();
		m.put("trigger", new JSONObject(sc.getString("Trigger")).getString("State"));
		org.json.JSONArray acts = new org.json.JSONArray(sc.getString("Scene"));
		for (int i = 0; i < acts.length(); i++) {
			JSONObject a = acts.getJSONObject(i);
			// Only the first task's State is recorded per action, e.g. "100" for an on curtain and
			// "0" for an off switch.
			m.put(a.getString("Address"), a.getJSONArray("Performtasks").getJSONObject(0).getJSONObject("Command").getString("State"));
			m.put(a.getString("Address") + " memo", a.getString("memo"));
		}
		return m;
	}

	/** Opens a scene of the list in the editor, renames it only and saves it. */
	private void rename(newlist_qj list, String name, String to) throws Exception {
		// The list must show the scene before its row is looked up.
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains(name)));
		row(list, name).findViewById(R.id.gv_qj_rl_xgmc).performClick();
		child(list, (new_qjbjyj bj) -> {
			((android.widget.EditText) bj.findViewById(R.id.new_qjbjyj_et_qjname)).setText(to);
			// Cleared so the success check needs the toast from this save, not one left over from
			// an earlier save with the same text.
			ShadowToast.reset();
			bj.findViewById(R.id.new_qjbjyj_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "保存场景成功".equals(toast())));
			bj.findViewById(R.id.new_qjbjyj_ige_fanhui).performClick();
		});
	}

	/** Issue 13: a linkage and a timer scene made on the screens, renamed in the editor, keep their trigger and action states (the curtain's on, the trigger's own State though a later scene set that switch off); the memo of a curtain's on says 开. */
	@Test
	public void renameKeepsStates() throws Exception {
		house();
		Main m = main();
		newlist_qj links = listOf(m, R.id.new_qj_ly_backyjzx);
		links.findViewById(R.id.newlist_qj_ige_add).performClick();
		child(links, (new_qjyjzx yj) -> {
			((android.widget.EditText) yj.findViewById(R.id.new_qjyjzx_et_qjname)).setText("回家");
			yj.findViewById(R.id.new_qjyjzx_ige_cfzxsbadd).performClick();
			child(yj, (new_sbtrig t) -> {
				tap(t, "开关");
				t.findViewById(R.id.new_sbtrig_tv_save).performClick();
			});
			yj.findViewById(R.id.new_qjyjzx_ige_zxrwadd).performClick();
			child(yj, (new_sbscen sc) -> {
				tap(sc, "窗帘");
				tap(sc, "调光");
				sc.findViewById(R.id.new_sbscen_tv_save).performClick();
			});
			// Linkage scene: trigger SW1 on, curtain on, dimmer left as the screen sets it.
			row(yj, R.id.new_qjyjzx_sgv_cfzx, "开关").findViewById(R.id.gv_cfzx_tv_yjzxon).performClick();
			row(yj, R.id.new_qjyjzx_sgv_zxrw, "窗帘").findViewById(R.id.gv_zxrw_tv_yjzxon).performClick();
			yj.findViewById(R.id.new_qjyjzx_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "添加场景成功".equals(toast())));
			yj.findViewById(R.id.new_qjyjzx_ige_fanhui).performClick();
		});
		// The linkage list is closed before the timer list is opened from the add-scene entry.
		links.findViewById(R.id.newlist_qj_ige_fanhui).performClick();
		newlist_qj timers = listOf(m, R.id.new_qj_ly_backds);
		timers.findViewById(R.id.newlist_qj_ige_add).performClick();
		child(timers, (new_qjds ds) -> {
			((android.widget.EditText) ds.findViewById(R.id.new_qjds_et_qjdsname)).setText("起床");
			ds.findViewById(R.id.new_qjds_ige_zxrwadd).performClick();
			child(ds, (new_sbscen sc) -> {
				tap(sc, "窗帘");
				tap(sc, "开关");
				sc.findViewById(R.id.new_sbscen_tv_save).performClick();
			});
			// Timer scene: curtain on and switch off, so SW1 is off in this later scene while it
			// stays the linkage scene's trigger.
			row(ds, R.id.new_qjds_sgv_zxrw, "窗帘").findViewById(R.id.gv_zxrw_tv_yjzxon).performClick();
			row(ds, R.id.new_qjds_sgv_zxrw, "开关").findViewById(R.id.gv_zxrw_tv_yjzxoff).performClick();
			ShadowToast.reset();
			ds.findViewById(R.id.new_qjds_tv_save).performClick();
			assertTrue(Screens.waitFor(3000, () -> "添加场景成功".equals(toast())));
			ds.findViewById(R.id.new_qjds_ige_fanhui).performClick();
		});
		// States are taken before any rename, so the comparison below shows the editor save
		// changed none of them.
		java.util.Map<String, String> link = states("回家");
		java.util.Map<String, String> timer = states("起床");
		// The linkage trigger keeps its own "1" though the timer scene made after it set SW1 off.
		assertEquals("1", link.get("trigger"));
		assertEquals("100", link.get("CL1"));
		assertTrue(link.get("CL1 memo"), link.get("CL1 memo").startsWith("状态:开"));
		assertTrue(timer.get("CL1 memo"), timer.get("CL1 memo").startsWith("状态:开"));
		// The timer is renamed first, then its list is closed and the linkage scene is renamed
		// from a freshly opened linkage list.
		rename(timers, "起床", "早起");
		timers.findViewById(R.id.newlist_qj_ige_fanhui).performClick();
		rename(listOf(m, R.id.new_qj_ly_backyjzx), "回家", "到家");
		// Maps equal as a whole: trigger state, every action state and every memo are unchanged by
		// a rename alone.
		assertEquals(link, states("到家"));
		assertEquals(timer, states("早起"));
	}

	/** Job 5: delete with the confirm dialog → Scene "D", the list drops it; a refusal shows the server's message. */
	@Test
	public void deleteScene() throws Exception {
		house();
		long id = addScene("离家", "0", "SW1");
		long gone = addScene("回家", "0", "SW1");
		Main m = main();
		newlist_qj list = listOf(m, R.id.new_qj_ly_backyjzx);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(list)).contains("回家")));
		// another phone of the house deleted 回家 meanwhile: the stand-in's refusal is shown
		business(new JSONObject().put("action", "Scene").put("token", token).put("hid", hid).put("tid", 8045)
				.put("data", new JSONObject().put("Command", "D").put("SceneId", "" + gone)).toString());
		// 回家 is already gone on the server while its row is still shown, so the confirmed delete
		// must show the server's 场景不存在 message.
		row(list, "回家").findViewById(R.id.gv_qj_ige_delete).performClick();
		Screens.dialog().findViewById(R.id.dg_delqj_ry_sure).performClick();
		assertTrue(Screens.waitFor(3000, () -> "场景不存在".equals(toast())));
		row(list, "离家").findViewById(R.id.gv_qj_ige_delete).performClick();
		android.app.Dialog d = Screens.dialog();
		// The confirm dialog's question text must be shown before deleting.
		assertTrue(Screens.texts(d.getWindow().getDecorView()).contains("是否确定删除场景？"));
		d.findViewById(R.id.dg_delqj_ry_sure).performClick();
		assertTrue(Screens.waitFor(3000, () -> "删除场景成功".equals(toast())));
		assertTrue(Screens.waitFor(3000, () -> !Screens.texts(layout(list)).contains("离家")));
		// The list row is gone and the stored scene with that id is gone too.
		assertTrue(!state().getJSONObject("scenes").has("" + id));
	}

	/** 日常设置 → 场景设置: every scene of the house; its rows edit and delete. */
	private new_allqj allScenes(Main m) {
		// From Main's My tab: 日常设置 opens new_rcsz, whose 场景设置 row opens new_allqj.
		m.findViewById(R.id.mysets_ly_rcsz).performClick();
		new_rcsz rc = Screens.follow(m);
		assertNotNull(rc);
		rc.findViewById(R.id.new_rcsz_ly_qjsz).performClick();
		new_allqj all = Screens.follow(rc);
		assertNotNull(all);
		return all;
	}

	/** Job 6: 场景设置 shows every scene; edit (a timer keeps icon 8 and its time) and delete from there. */
	@Test
	public void allScenes() throws Exception {
		house();
		long id = addScene("离家", "0", "SW1");
		addScene("晚安", "3", "");
		Main m = main();
		new_allqj all = allScenes(m);
		// This screen lists both types together, unlike newlist_qj.
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(all)).containsAll(java.util.Arrays.asList("离家", "晚安"))));
		row(all, "晚安").findViewById(R.id.gv_allqj_rl_xgmc).performClick();
		// Followed directly rather than through child(), since no result is handed back; the
		// editor is closed with finish() once checked.
		new_qjbjyj bj = Screens.follow(all);
		assertEquals("晚安", ((android.widget.TextView) bj.findViewById(R.id.new_qjbjyj_et_qjname)).getText().toString());
		assertEquals("22:00", ((android.widget.TextView) bj.findViewById(R.id.new_qjbjyj_tv_dstime)).getText().toString());
		// saved untouched, the timer keeps its icon 8 and its time
		bj.findViewById(R.id.new_qjbjyj_tv_save).performClick();
		assertTrue(Screens.waitFor(3000, () -> "保存场景成功".equals(toast())));
		// The timer saved unchanged must keep icon 8, Type "3" and its 22:00 time.
		JSONObject kept = scene("晚安");
		assertEquals(com.quavalia.common.Constant.typeicon_str[8], kept.getString("icon"));
		assertEquals("3", kept.getString("Type"));
		assertEquals("22:00", new JSONObject(kept.getString("Trigger")).getString("Time"));
		bj.finish();
		// Deleting from this screen drops only 离家 and keeps 晚安 listed.
		row(all, "离家").findViewById(R.id.gv_allqj_ige_delete).performClick();
		Screens.dialog().findViewById(R.id.dg_delqj_ry_sure).performClick();
		assertTrue(Screens.waitFor(3000, () -> !Screens.texts(layout(all)).contains("离家")
				&& Screens.texts(layout(all)).contains("晚安")));
		assertTrue(!state().getJSONObject("scenes").has("" + id));
	}

	/** Job 7: move a scene to another gateway → Scene "S" with that GwId. */
	@Test
	public void moveScene() throws Exception {
		house();
		// A second gateway, GW7002, is registered in the house as the move target.
		business("{\"action\":\"deviceCl\",\"token\":\"" + token + "\",\"hid\":\"" + hid
				+ "\",\"deviceId\":\"GW7002\",\"productId\":\"1000\",\"deviceName\":\"二楼网关\",\"isgw\":1,\"tid\":8020}");
		long id = addScene("离家", "0", "SW1");
		Main m = main();
		new_allqj all = allScenes(m);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(all)).contains("离家")));
		row(all, "离家").findViewById(R.id.gv_allqj_rl_jt).performClick();
		child(all, (new_removeqj rq) -> {
			// Prints the move screen's texts to the test output.
			System.out.println("GWS " + Screens.texts(layout(rq)));
			// With no gateway checked the move is refused.
			rq.findViewById(R.id.new_removeqj_btn_qy).performClick();
			assertEquals("请先仅选中一个网关", toast());
			// Checking only GW7002 lets the move go through and save the scene.
			row(rq, "GW7002").findViewById(R.id.gv_qywg_rl_check).performClick();
			rq.findViewById(R.id.new_removeqj_btn_qy).performClick();
			assertTrue(Screens.waitFor(3000, () -> "保存场景成功".equals(toast())));
			rq.findViewById(R.id.new_removeqj_ige_fanhui).performClick();
		});
		JSONObject sc = state().getJSONObject("scenes").getJSONObject("" + id);
		// The scene's gwId becomes GW7002 while its trigger and its action keep SW1.
		assertEquals("GW7002", sc.getString("gwId"));
		assertEquals("SW1", new JSONObject(sc.getString("Trigger")).getString("Address"));
		assertEquals("SW1", new org.json.JSONArray(sc.getString("Scene")).getJSONObject(0).getString("Address"));
	}

	/** Job 7: with two gateways checked the move asks for only one and the scene stays where it is. */
	@Test
	public void moveSceneTwoGatewaysChecked() throws Exception {
		house();
		business("{\"action\":\"deviceCl\",\"token\":\"" + token + "\",\"hid\":\"" + hid
				+ "\",\"deviceId\":\"GW7002\",\"productId\":\"1000\",\"deviceName\":\"二楼网关\",\"isgw\":1,\"tid\":8020}");
		long id = addScene("离家", "0", "SW1");
		Main m = main();
		new_allqj all = allScenes(m);
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(all)).contains("离家")));
		row(all, "离家").findViewById(R.id.gv_allqj_rl_jt).performClick();
		child(all, (new_removeqj rq) -> {
			// Both gateways checked before pressing the move button.
			row(rq, "GW7002").findViewById(R.id.gv_qywg_rl_check).performClick();
			row(rq, GW).findViewById(R.id.gv_qywg_rl_check).performClick();
			// Cleared so the refusal check needs a toast from this press.
			ShadowToast.reset();
			rq.findViewById(R.id.new_removeqj_btn_qy).performClick();
			assertEquals("请先仅选中一个网关", toast());
			rq.findViewById(R.id.new_removeqj_ige_fanhui).performClick();
		});
		// The refused move leaves the scene on its first gateway.
		assertEquals(GW, state().getJSONObject("scenes").getJSONObject("" + id).getString("gwId"));
	}

	/** Job 8: mark and unmark favourites (setSceneCommon); the home tab shows the marked one on return. */
	@Test
	public void favouriteScenes() throws Exception {
		house();
		long id = addScene("离家", "0", "SW1");
		long off = addScene("晚安", "3", "");
		Main m = main();
		// 日常设置, then its cysz row to new_mycy, then its cyqj row to new_cyqj, where each tap on a
		// scene row marks or unmarks it.
		m.findViewById(R.id.mysets_ly_rcsz).performClick();
		new_rcsz rc = Screens.follow(m);
		rc.findViewById(R.id.new_rcsz_ly_cysz).performClick();
		new_mycy my = Screens.follow(rc);
		assertNotNull(my);
		my.findViewById(R.id.new_mycy_ly_cyqj).performClick();
		new_cyqj cy = Screens.follow(my);
		assertNotNull(cy);
		// Main is paused by hand here and resumed once the screens are closed, so the home tab
		// check at the end comes after Main's resume.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(m);
		tap(cy, "离家");
		assertTrue(Screens.waitFor(3000, () -> "设置成功".equals(toast())));
		ShadowToast.reset();
		// 晚安 is tapped twice: marked, then unmarked, so its stored common ends at "0" while 离家,
		// tapped once, ends at "1".
		tap(cy, "晚安");
		assertTrue(Screens.waitFor(3000, () -> "设置成功".equals(toast())));
		ShadowToast.reset();
		tap(cy, "晚安");
		assertTrue(Screens.waitFor(3000, () -> "设置成功".equals(toast())));
		assertEquals("1", state().getJSONObject("scenes").getJSONObject("" + id).getString("common"));
		assertEquals("0", state().getJSONObject("scenes").getJSONObject("" + off).getString("common"));

		// with the network down a tap is refused and undone
		java.net.ProxySelector was = java.net.ProxySelector.getDefault();
		// Replaces the default ProxySelector so that any http request that consults it fails with
		// an exception, while other schemes go direct.
		java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
			@Override
			public java.util.List<java.net.Proxy> select(java.net.URI uri) {
				if ("http".equals(uri.getScheme())) {
					throw new IllegalStateException("network down");
				}
				return java.util.Collections.singletonList(java.net.Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
			}
		});
		// The previous selector is put back in finally, so a failed assertion still restores the
		// network for the rest of the test and later tests.
		try {
			ShadowToast.reset();
			tap(cy, "离家");
			assertTrue(Screens.waitFor(3000, () -> "网络异常，设置失败".equals(toast())));
		} finally {
			java.net.ProxySelector.setDefault(was);
		}
		// After the failed tap the app's own scene list still has 离家 with common "1", so the
		// refused change was undone in memory.
		assertEquals("1", app().mQjGridItem.stream().filter(q -> q.getSceneId() == id).findFirst().get().getcommon());
		cy.findViewById(R.id.new_cyqj_ige_fanhui).performClick();
		my.findViewById(R.id.new_mycy_ige_fanhui).performClick();
		rc.findViewById(R.id.new_rcsz_ige_fanhui).performClick();
		// Resumed after the three screens are closed, then the first tab is selected, where only
		// the marked scene 离家 must appear.
		androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(m);
		((TabLayout) m.findViewById(R.id.main_tablayout)).getTabAt(0).select();
		assertTrue(Screens.waitFor(3000, () -> Screens.texts(layout(m)).contains("离家")));
		assertTrue(!Screens.texts(layout(m)).contains("晚安"));
	}
}
