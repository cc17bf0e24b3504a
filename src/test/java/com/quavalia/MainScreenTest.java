/*
 * Checks the main screen against a local cloud that the Screens helpers reach. Most tests first
 * build a house on the cloud with house(), which goes through biz(). They then start the launcher,
 * let it hand over to Main, and wait until Main has filled the "account" preferences and the
 * application's lists. Each tab's grids are read by laying out the window and walking its view
 * tree into maps from name to tap target. Taps are then checked through toasts, the started
 * intents and the cloud's admin state. The per-test fields token, hid and ids are set by house()
 * and read by the tests and by scene().
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.quavalia.newajia.Main;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.newlogin;
import com.quavalia.newajia.welcome;
import com.quavalia.newajia.newsets.new_tssz;
import com.quavalia.newajia.newsets.newsets_ver;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main screen: the current house on the tabs, the tiles, the My tab, logout, back and reload. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * The account every test logs in with; keepLogin and the login screen both use it, and the
	 * delete-account test checks that the cloud drops it.
	 */
	private static final String PHONE = "13800000004";
	/**
	 * Set by house() from keepLogin and by addHouse; the tests splice them into later business
	 * requests and compare them with what Main stores and passes on.
	 */
	private String token;
	private String hid;
	/**
	 * Device name to deviceId, in the order house() binds them, so the tests can find a tile by
	 * its name and then look up its cloud state by id.
	 */
	private final Map<String, String> ids = new LinkedHashMap<>();

	/**
	 * Sends one business request and fails the test at that step unless errorCode is S0000; the
	 * whole reply becomes the failure message. All setup on the cloud goes through here, so later
	 * steps only run on a cloud that accepted the earlier ones.
	 */
	private static JSONObject biz(String json) throws Exception {
		JSONObject r = Screens.cloud("/v1/business", json);
		assertEquals(r.toString(), "S0000", r.getString("errorCode"));
		return r;
	}

	/** A house as the house, device and scene screens would leave it: a room, a lamp in it, a lock, an air conditioner; two scenes. The lamp and 回家 are favourites. */
	private void house() throws Exception {
		// keepLogin returns the session token; every request below carries it.
		token = Screens.keepLogin(PHONE);
		String t = "\"token\":\"" + token + "\"";
		// One house with one room at gpid 0; the reply's hid identifies the house in every later
		// call.
		hid = biz("{\"action\":\"addHouse\"," + t + ",\"houseName\":\"我的家\",\"rooms\":[{\"roomName\":\"客厅\",\"gpid\":0}]}").getString("hid");
		// Token plus hid as a JSON fragment, spliced into requests that need both.
		String h = t + ",\"hid\":\"" + hid + "\"";
		String[][] devs = {{"00158d0000000001", "1101", "客厅灯"}, {"00158d0000000002", "1203", "门锁"}, {"00158d0000000003", "1307", "空调"}};
		// Binds each device to the house by id, product and name, and records its id under its
		// name.
		for (String[] d : devs) {
			biz("{\"action\":\"deviceCl\"," + h + ",\"deviceId\":\"" + d[0] + "\",\"productId\":\"" + d[1] + "\",\"deviceName\":\"" + d[2] + "\"}");
			ids.put(d[2], d[0]);
		}
		// Reads the room's rid back from the cloud; index 0 of houses and of rooms, because this
		// account has just the one house with the one room.
		String rid = biz("{\"action\":\"getHouses\"," + t + ",\"tid\":8013}").getJSONArray("houses").getJSONObject(0)
				.getJSONArray("rooms").getJSONObject(0).getString("rid");
		// Puts the lamp, endpoint 1, into that room.
		biz("{\"action\":\"roomDeviceModify\"," + t + ",\"deviceId\":\"" + ids.get("客厅灯") + "\",\"rid\":\"" + rid + "\",\"EndpointId\":\"1\"}");
		// Makes the lamp a favourite device, so it is the one device tile on the home tab.
		biz("{\"action\":\"setDeviceCommon\"," + t + ",\"deviceId\":\"" + ids.get("客厅灯") + "\",\"common\":\"1\",\"EndpointId\":\"1\"}");
		// One switch task on the lamp with the State left open: formatted with "1" for 回家 and "0"
		// for 离家.
		String task = "[{\"Address\":\"" + ids.get("客厅灯") + "\",\"DeviceType\":\"1101\",\"EndpointId\":\"1\",\"Performtasks\":[{\"CommandType\":\"0105\",\"Command\":{\"State\":\"%s\"}}]}]";
		long home = scene(h, "回家", String.format(task, "1"));
		scene(h, "离家", String.format(task, "0"));
		// Makes only 回家 a favourite scene, so the home tab shows one scene and tab 1 shows both.
		biz("{\"action\":\"setSceneCommon\"," + t + ",\"SceneId\":" + home + ",\"common\":\"1\"}");
	}

	/**
	 * Adds a scene with Command "A", no trigger and the given task list, and returns the SceneId
	 * the cloud assigned; setSceneCommon and the reload test use it.
	 */
	private long scene(String h, String name, String tasks) throws Exception {
		return biz("{\"action\":\"Scene\"," + h + ",\"tid\":8045,\"data\":{\"Action\":\"Scene\",\"Command\":\"A\",\"Name\":\"" + name
				+ "\",\"icon\":\"\",\"GwId\":\"\",\"Trigger\":{},\"Scene\":" + tasks + "}}").getLong("SceneId");
	}

	/**
	 * Snapshot of the cloud's admin state: its devices, the commands it received, its accounts and
	 * houses.
	 */
	private static JSONObject state() throws Exception {
		return new JSONObject(Screens.admin(Screens.CLOUD + "/admin/state", null));
	}

	/**
	 * The value of the first attribute on endpoint 1 of a device in that snapshot; after a switch
	 * the tests expect "1" for on and "0" for off.
	 */
	private static String lampState(JSONObject st, String deviceId) throws Exception {
		JSONArray attrs = st.getJSONObject("devices").getJSONObject(deviceId).getJSONObject("eps").getJSONObject("1").getJSONArray("attrs");
		return attrs.getJSONObject(0).getString("attrValue");
	}

	private static app_newajia app() {
		return (app_newajia) RuntimeEnvironment.getApplication();
	}

	/** The launcher, as Screens.launch, keeping Main's controller for pause and resume. */
	private static ActivityController<Main> launchMain() {
		// The splash screen decides where to go after a delay, so the test polls up to 4000 ms for
		// the activity it starts.
		Activity splash = Robolectric.buildActivity(welcome.class).setup().get();
		Screens.waitFor(4000, () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Main.class.getName(), next.getComponent().getClassName());
		// Main is built from the splash's own intent so it sees the same extras. The controller is
		// returned so that returningAfterAChangeReloads can pause and resume it.
		return Robolectric.buildActivity(Main.class, next).setup();
	}

	/**
	 * Main loads the house asynchronously. This waits up to 5000 ms until the stored hid is
	 * non-empty and, when withFavourites is set, until both favourite lists hold something. The
	 * result is not asserted for Main itself, only through the waiting condition.
	 */
	private static Main loaded(boolean withFavourites) {
		Main main = launchMain().get();
		assertTrue(Screens.waitFor(5000, () -> !app().getSharedPreferences("account", Context.MODE_PRIVATE).getString("hid", "").isEmpty()
				&& (!withFavourites || (app().mCySbnrArrarGridItemList.size() > 0 && app().mCyQjGridItem.size() > 0))));
		return main;
	}

	/**
	 * Measures and lays out the window at an exact 360 x 2000 px, so that the grids lay out their
	 * item views before the tree is walked.
	 */
	private static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 360, 2000);
	}

	/**
	 * Selecting the tab only posts the switch; idling the main looper runs it before the caller
	 * looks at the views.
	 */
	private static void tab(Main main, int i) {
		((TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(i).select();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/** The tiles shown in a grid: name → the view that takes the tap. */
	private static Map<String, View> tiles(Activity a, int gridId, int backId, int nameId) {
		layout(a);
		Map<String, View> out = new LinkedHashMap<>();
		collect(a.findViewById(gridId), backId, nameId, out);
		return out;
	}

	/**
	 * Depth-first walk that skips any subtree that is not VISIBLE. A view with backId counts as
	 * one tile, keyed by the text of its nameId child, and the walk does not go inside it. Two
	 * tiles with the same name keep the first one's position but the later view.
	 */
	private static void collect(View v, int backId, int nameId, Map<String, View> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v.getId() == backId) {
			out.put(((TextView) v.findViewById(nameId)).getText().toString(), v);
			return;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), backId, nameId, out);
			}
		}
	}

	/**
	 * Device tiles: the back view with the device-name text.
	 */
	private static Map<String, View> deviceTiles(Activity a, int gridId) {
		return tiles(a, gridId, R.id.gv_item_ly_back, R.id.gv_item_tv_sbname);
	}

	/**
	 * Scene tiles: the back view with the scene-name text.
	 */
	private static Map<String, View> sceneTiles(Activity a, int gridId) {
		return tiles(a, gridId, R.id.gv_syqj_ly_back, R.id.gv_syqj_tv_name);
	}

	/**
	 * Walks from the view up to the decor view and reports false as soon as any view on the way is
	 * not VISIBLE. This is how a section hidden by one of its parents is detected.
	 */
	private static boolean shown(Activity a, int id) {
		for (View v = a.findViewById(id); v != null && v != a.getWindow().getDecorView(); v = (View) v.getParent()) {
			if (v.getVisibility() != View.VISIBLE) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Resets the shadow toasts first so an older toast cannot be mistaken for this tap's toast. It
	 * then waits up to 4000 ms and returns the latest text, which is null if no toast came.
	 */
	private static String toastAfter(Runnable tap) {
		ShadowToast.reset();
		tap.run();
		Screens.waitFor(4000, () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	private static SharedPreferences prefs() {
		return app().getSharedPreferences("account", Context.MODE_PRIVATE);
	}

	@Test
	public void loadsTheCurrentHouseOntoTheTabs() throws Exception {
		house();
		Main main = loaded(true);
		assertEquals(hid, prefs().getString("hid", ""));
		assertEquals("我的家", prefs().getString("houseName", ""));
		assertTrue(prefs().getString("rooms", "").contains("客厅"));
		assertEquals("我的家", ((TextView) main.findViewById(R.id.home_tv_gpstitle)).getText().toString());
		assertEquals("[客厅灯]", deviceTiles(main, R.id.home_sgv_cysbview).keySet().toString());
		assertEquals("[回家]", sceneTiles(main, R.id.home_sgv_qjlist).keySet().toString());
		tab(main, 1);
		assertEquals("我的家", ((TextView) main.findViewById(R.id.zhineng_tv_title)).getText().toString());
		assertEquals(3, deviceTiles(main, R.id.zhineng_sgv_view).size());
		assertTrue(deviceTiles(main, R.id.zhineng_sgv_view).keySet().containsAll(ids.keySet()));
		assertEquals("[回家, 离家]", sceneTiles(main, R.id.zhineng_sgv_qjlist).keySet().toString());
	}

	/** Issue 12: a favourite second channel of a two-way light shows under its own name. */
	@Test
	public void favouriteSecondChannelShowsItsName() throws Exception {
		// Adds a gateway GW1 to the house and seeds the cloud with a two-channel device D2 behind
		// it. gWDeviceLoad brings D2 into the house, and only its second endpoint is made a
		// favourite.
		house();
		String t = "\"token\":\"" + token + "\"";
		biz("{\"action\":\"deviceCl\"," + t + ",\"hid\":\"" + hid + "\",\"deviceId\":\"GW1\",\"productId\":\"GW1\",\"isgw\":1}");
		Screens.admin(Screens.CLOUD + "/admin/gateway-devices", "{\"gwId\":\"GW1\",\"devices\":[{\"deviceId\":\"D2\",\"productId\":\"0101\","
				+ "\"switchNums\":2,\"switchNames\":{\"EndpointId_1\":\"灯一\",\"EndpointId_2\":\"灯二\"}}]}");
		biz("{\"action\":\"gWDeviceLoad\"," + t + ",\"gwId\":\"GW1\"}");
		biz("{\"action\":\"setDeviceCommon\"," + t + ",\"deviceId\":\"D2\",\"common\":\"1\",\"EndpointId\":\"2\"}");
		Main main = loaded(true);
		// Two favourites, the lamp and D2's second endpoint; the tile must carry 灯二, the name
		// given for EndpointId_2.
		assertTrue(Screens.waitFor(3000, () -> app().mCySbnrArrarGridItemList.size() == 2));
		assertEquals("[客厅灯, 灯二]", deviceTiles(main, R.id.home_sgv_cysbview).keySet().toString());
	}

	@Test
	public void accountWithoutHouseShowsEmptyTabs() throws Exception {
		// Logged in but with no house created, so Main has nothing to load.
		Screens.keepLogin(PHONE);
		Main main = launchMain().get();
		// A condition that is never true turns waitFor into a plain 1500 ms wait, giving Main time
		// to finish loading.
		Screens.waitFor(1500, () -> false);
		assertFalse(main.isFinishing());
		// The default "x" shows that Main wrote an empty hid rather than leaving the key unset.
		assertEquals("", prefs().getString("hid", "x"));
		assertEquals("", ((TextView) main.findViewById(R.id.home_tv_gpstitle)).getText().toString());
		assertFalse(shown(main, R.id.home_ly_backcysb));
		assertFalse(shown(main, R.id.home_ly_qjlist));
		tab(main, 1);
		assertTrue(deviceTiles(main, R.id.zhineng_sgv_view).isEmpty());
		assertFalse(shown(main, R.id.zhineng_ly_qjlist));
	}

	@Test
	public void deviceTileSwitchesOrOpensItsPage() throws Exception {
		// A tap on a switchable device sends a command and toasts its result; a tap on any other
		// kind opens that device's own page.
		house();
		Main main = loaded(true);
		String lamp = ids.get("客厅灯");
		// First tap: the lamp goes on, and the first recorded command names its address, endpoint
		// 1 and State "1".
		assertEquals("已打开", toastAfter(() -> deviceTiles(main, R.id.home_sgv_cysbview).get("客厅灯").performClick()));
		JSONObject st = state();
		assertEquals("1", lampState(st, lamp));
		JSONObject data = st.getJSONArray("commands").getJSONObject(0).getJSONObject("data");
		assertEquals(lamp, data.getString("Address"));
		assertEquals("1", data.getString("EndpointId"));
		assertEquals("1", data.getJSONObject("Command").getString("State"));
		tab(main, 1);
		// The same lamp tapped on tab 1 now goes off, so the tile works from its current state.
		assertEquals("已关闭", toastAfter(() -> deviceTiles(main, R.id.zhineng_sgv_view).get("客厅灯").performClick()));
		assertEquals("0", lampState(state(), lamp));
		deviceTiles(main, R.id.zhineng_sgv_view).get("门锁").performClick();
		assertEquals("com.quavalia.newajia.newsets.new_lock", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		deviceTiles(main, R.id.zhineng_sgv_view).get("空调").performClick();
		assertEquals("com.quavalia.newajia.newsets.new_hwkt", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Only the two switch taps reached the cloud; opening the lock and air conditioner pages
		// sent nothing.
		assertEquals(2, state().getJSONArray("commands").length());
	}

	@Test
	public void sceneTileRunsTheScene() throws Exception {
		// A scene tile runs the scene: the cloud gets Command "E" with the scene's name, and its
		// task switches the lamp.
		house();
		Main main = loaded(true);
		assertEquals("场景已执行", toastAfter(() -> sceneTiles(main, R.id.home_sgv_qjlist).get("回家").performClick()));
		JSONObject st = state();
		JSONObject data = st.getJSONArray("commands").getJSONObject(0).getJSONObject("data");
		assertEquals("E", data.getString("Command"));
		assertEquals("回家", data.getString("Name"));
		assertEquals("1", lampState(st, ids.get("客厅灯")));
		tab(main, 1);
		// 离家 carries the State "0" task, so running it turns the lamp back off.
		assertEquals("场景已执行", toastAfter(() -> sceneTiles(main, R.id.zhineng_sgv_qjlist).get("离家").performClick()));
		assertEquals("0", lampState(state(), ids.get("客厅灯")));
	}

	/** A switch command names the house's gateway as GwId, the gateway the device was loaded from. */
	@Test
	public void switchCommandGoesToTheHousesGateway() throws Exception {
		house();
		String t = "\"token\":\"" + token + "\"";
		// The lamp D3 is bound through gateway GW1 rather than directly; its switch command must
		// name GW1 as GwId.
		biz("{\"action\":\"deviceCl\"," + t + ",\"hid\":\"" + hid + "\",\"deviceId\":\"GW1\",\"productId\":\"GW1\",\"isgw\":1}");
		Screens.admin(Screens.CLOUD + "/admin/gateway-devices", "{\"gwId\":\"GW1\",\"devices\":[{\"deviceId\":\"D3\",\"productId\":\"1101\",\"deviceName\":\"台灯\"}]}");
		biz("{\"action\":\"gWDeviceLoad\"," + t + ",\"gwId\":\"GW1\"}");
		Main main = loaded(true);
		tab(main, 1);
		assertEquals("已打开", toastAfter(() -> deviceTiles(main, R.id.zhineng_sgv_view).get("台灯").performClick()));
		JSONObject data = state().getJSONArray("commands").getJSONObject(0).getJSONObject("data");
		assertEquals("D3", data.getString("Address"));
		assertEquals("GW1", data.getString("GwId"));
	}

	/**
	 * The state Main's all-device list shows for a device: the first item with that deviceId, or
	 * null if none has it.
	 */
	private static String shownState(String deviceId) {
		for (com.quavalia.newajia.typegriditem.nrArrarGridItem it : app().mnrArrarGridItemList) {
			if (it.getdeviceId().equals(deviceId)) {
				return it.getIsStates();
			}
		}
		return null;
	}

	/** Two devices switched one right after the other: each reply shows on its own device. */
	@Test
	public void twoDevicesSwitchedTogetherEachShowTheirState() throws Exception {
		// Adds a second switchable lamp, so tab 1 has two devices that can be switched.
		house();
		biz("{\"action\":\"deviceCl\",\"token\":\"" + token + "\",\"hid\":\"" + hid
				+ "\",\"deviceId\":\"00158d0000000004\",\"productId\":\"1101\",\"deviceName\":\"台灯\"}");
		Main main = loaded(true);
		tab(main, 1);
		Map<String, View> t = deviceTiles(main, R.id.zhineng_sgv_view);
		// The two taps come back to back without waiting for the first reply. Both list items, and
		// both devices on the cloud, must end up at "1".
		t.get("客厅灯").performClick();
		t.get("台灯").performClick();
		assertTrue(Screens.waitFor(4000, () -> "1".equals(shownState("00158d0000000004")) && "1".equals(shownState(ids.get("客厅灯")))));
		assertEquals("1", lampState(state(), ids.get("客厅灯")));
		assertEquals("1", lampState(state(), "00158d0000000004"));
	}

	/**
	 * Taps a row and returns what it started: the action for an intent without a component (the
	 * dial row), otherwise the short class name. That name starts with "." for a class under the
	 * package's own namespace and is the full name for one outside it, as with ayun_main.
	 */
	private static String opens(Main main, int rowId) {
		main.findViewById(rowId).performClick();
		Intent i = shadowOf(main).getNextStartedActivity();
		assertNotNull(i);
		return i.getComponent() == null ? i.getAction() : i.getComponent().getShortClassName();
	}

	@Test
	public void myTabRowsOpenTheirScreens() throws Exception {
		// The favourites are not needed here, so loaded(false) only waits for the hid.
		house();
		Main main = loaded(false);
		tab(main, 3);
		assertEquals(".newsets.newlist_home", opens(main, R.id.mysets_ly_gcsz));
		assertEquals(".newsets.new_rcsz", opens(main, R.id.mysets_ly_rcsz));
		assertEquals(".newsets.new_tssz", opens(main, R.id.mysets_ly_tssz));
		assertEquals("com.quavalia.aka.yun.ayun_main", opens(main, R.id.mysets_ly_ksdj));
		assertEquals(".newsets.new_qj", opens(main, R.id.mysets_ly_addqj));
		assertEquals(".newsets.newsets_ver", opens(main, R.id.mysets_ly_version));
		assertEquals(Intent.ACTION_DIAL, opens(main, R.id.mysets_ly_kfdh));
		// This row passes the house on: its hid, its name and, as a string, its room count of 1.
		main.findViewById(R.id.mysets_ly_mysb).performClick();
		Intent mysb = shadowOf(main).getNextStartedActivity();
		assertEquals(".newsets.new_mysb", mysb.getComponent().getShortClassName());
		assertEquals(hid, mysb.getStringExtra("hid"));
		assertEquals("我的家", mysb.getStringExtra("houseName"));
		assertEquals("1", mysb.getStringExtra("roomcounts"));
		main.findViewById(R.id.mysets_ly_addjr).performClick();
		Intent user = shadowOf(main).getNextStartedActivity();
		assertEquals(".newsets.newlist_user", user.getComponent().getShortClassName());
		assertEquals(hid, user.getStringExtra("hid"));
		// 添加房间: no floor of this house known yet, so the floor list opens first; once it has
		// shown the house's floors, the room list of the first floor opens
		long gpid = biz("{\"action\":\"addRoomGp\",\"token\":\"" + token + "\",\"hid\":\"" + hid + "\",\"gpName\":\"一楼\"}").getLong("gpid");
		main.findViewById(R.id.mysets_ly_addfj).performClick();
		Activity lc = Screens.follow(main);
		assertEquals("newlist_lc", lc.getClass().getSimpleName());
		// The floor list has shown once the application's floor list holds the one floor.
		assertTrue(Screens.waitFor(4000, () -> app().mLcGridItemList.size() == 1));
		lc.finish();
		main.findViewById(R.id.mysets_ly_addfj).performClick();
		Intent room = shadowOf(main).getNextStartedActivity();
		assertEquals(".newsets.newlist_room", room.getComponent().getShortClassName());
		// Compared as strings because the extra may be stored as an int or a long.
		assertEquals(String.valueOf(gpid), String.valueOf(room.getExtras().get("gpid")));
		assertEquals(hid, room.getStringExtra("hid"));
	}

	@Test
	public void logoutAndDeleteAccountReturnToLogin() throws Exception {
		house();
		Main main = loaded(false);
		tab(main, 3);
		// Logout opens the login screen, finishes Main, empties the stored token and clears the
		// ischeckpass setting.
		main.findViewById(R.id.mysets_ly_tcdl).performClick();
		assertEquals(newlogin.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
		assertEquals("", prefs().getString("token", "x"));
		assertFalse(app().AYun_rw_config.get_bool("ischeckpass"));

		// Logs in again and rebuilds the house, so a fresh Main can delete the account.
		house();
		Main again = loaded(false);
		tab(again, 3);
		assertEquals("账号已注销", toastAfter(() -> again.findViewById(R.id.mysets_ly_zhzx).performClick()));
		assertEquals(newlogin.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
		assertTrue(again.isFinishing());
		JSONObject st = state();
		// Deleting the account removes both the account and its house from the cloud.
		assertFalse(st.getJSONObject("accounts").has(PHONE));
		assertFalse(st.getJSONObject("houses").has(hid));
	}

	@Test
	public void versionPageShowsVersionAndOpensItsLinks() throws Exception {
		house();
		Main main = loaded(false);
		tab(main, 3);
		main.findViewById(R.id.mysets_ly_version).performClick();
		// The version page shows its version text, and its two links open new_web with a title and
		// an https URL.
		newsets_ver ver = Screens.follow(main);
		assertEquals("Version 1.0", ((TextView) ver.findViewById(R.id.newsets_ver_about_v)).getText().toString());
		ver.findViewById(R.id.newsets_ver_tv_yhxy).performClick();
		Intent web = shadowOf(ver).getNextStartedActivity();
		assertEquals(".newsets.new_web", web.getComponent().getShortClassName());
		assertEquals("用户协议", web.getStringExtra("title"));
		ver.findViewById(R.id.newsets_ver_tv_yszc).performClick();
		web = shadowOf(ver).getNextStartedActivity();
		assertEquals("隐私政策", web.getStringExtra("title"));
		assertTrue(web.getStringExtra("url").startsWith("https://"));
	}

	@Test
	public void pushSwitchIsKeptAndShownAgain() throws Exception {
		house();
		Main main = loaded(false);
		tab(main, 3);
		main.findViewById(R.id.mysets_ly_tssz).performClick();
		new_tssz tssz = Screens.follow(main);
		TextView set = tssz.findViewById(R.id.new_tssz_tv_set);
		assertEquals(app().AYun_Name_YunCloseState, set.getText().toString());
		tssz.findViewById(R.id.new_tssz_ige_setonoff).performClick();
		assertEquals(app().AYun_Name_YunOpenState, set.getText().toString());
		assertEquals("1", prefs().getString("Tsonoff", ""));
		tssz.findViewById(R.id.new_tssz_ige_fanhui).performClick();
		assertTrue(tssz.isFinishing());
		main.findViewById(R.id.mysets_ly_tssz).performClick();
		new_tssz again = Screens.follow(main);
		assertEquals(app().AYun_Name_YunOpenState, ((TextView) again.findViewById(R.id.new_tssz_tv_set)).getText().toString());
	}

	@Test
	public void backOnMainLeavesTheProgram() throws Exception {
		// Starts from an empty cloud. With firstlogin stored as "1", the splash goes to the login
		// screen instead of Main.
		Screens.admin(Screens.CLOUD + "/admin/reset", "{}");
		app().getSharedPreferences("account", Context.MODE_PRIVATE).edit().putString("firstlogin", "1").commit();
		Activity splash = Robolectric.buildActivity(welcome.class).setup().get();
		newlogin login = Screens.waitAndFollow(splash, 4000);
		assertNotNull(login);
		// The verification code comes from the cloud's getVcode reply, so the login goes through
		// the real code path.
		String code = Screens.cloud("/v1/api", "{\"action\":\"getVcode\",\"account\":\"" + PHONE + "\"}").getString("data");
		((EditText) login.findViewById(R.id.newlogin_et_phone)).setText(PHONE);
		((EditText) login.findViewById(R.id.newlogin_et_yzm)).setText(code);
		((CheckBox) login.findViewById(R.id.newlogin_chb_argee)).setChecked(true);
		login.findViewById(R.id.newlogin_btn_login).performClick();
		Main main = Screens.waitAndFollow(login, 5000);
		assertNotNull(main);
		// Back on Main finishes Main and also the login screen that opened it, so nothing of the
		// program is left on the stack.
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertTrue(login.isFinishing());
	}

	@Test
	public void returningAfterAChangeReloads() throws Exception {
		house();
		ActivityController<Main> c = launchMain();
		// Before any change there are two scenes and one favourite device.
		assertTrue(Screens.waitFor(5000, () -> app().mQjGridItem.size() == 2 && app().mCySbnrArrarGridItemList.size() == 1));
		String h = "\"token\":\"" + token + "\",\"hid\":\"" + hid + "\"";
		// another screen binds a device and raises its flag
		c.pause();
		biz("{\"action\":\"deviceCl\"," + h + ",\"deviceId\":\"00158d0000000009\",\"productId\":\"1001\",\"deviceName\":\"插座\"}");
		// Each flag is set while Main is paused, as a screen opened from Main would set it. Main
		// must reload on resume: here the device list grows from 3 to 4.
		app().IsNewWgesb = true;
		c.resume();
		assertTrue(Screens.waitFor(5000, () -> app().mnrArrarGridItemList.size() == 4));
		tab(c.get(), 1);
		assertTrue(deviceTiles(c.get(), R.id.zhineng_sgv_view).containsKey("插座"));
		// a scene screen saved a scene
		c.pause();
		scene(h, "起床", "[]");
		// A new scene with an empty task list; the scene list must go from 2 to 3.
		app().IsAppendQj = true;
		c.resume();
		assertTrue(Screens.waitFor(5000, () -> app().mQjGridItem.size() == 3));
		assertTrue(sceneTiles(c.get(), R.id.zhineng_sgv_qjlist).containsKey("起床"));
		// the favourites screen changed the favourite devices
		c.pause();
		biz("{\"action\":\"setDeviceCommon\",\"token\":\"" + token + "\",\"deviceId\":\"00158d0000000009\",\"common\":\"1\",\"EndpointId\":\"1\"}");
		// The socket is made a favourite, so the favourites go from 1 to 2 and the socket shows on
		// the home tab.
		app().IsCySbChange = true;
		c.resume();
		assertTrue(Screens.waitFor(5000, () -> app().mCySbnrArrarGridItemList.size() == 2));
		tab(c.get(), 0);
		assertTrue(deviceTiles(c.get(), R.id.home_sgv_cysbview).containsKey("插座"));
		// Main clears each flag once it has reloaded, so a later resume does not reload again.
		assertFalse(app().IsNewWgesb || app().IsAppendQj || app().IsCySbChange);
	}
}
