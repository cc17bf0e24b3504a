/*
 * Runs the gateway and device jobs end to end under Robolectric and checks two things: what the
 * screens show (toasts, dialogs, the application's grid lists) and what the cloud records, read
 * back through the admin state endpoint. Each test first calls house() to sign in and build a
 * house with a floor and a room. Some tests then bind gateways with gateway(). Next, main()
 * launches welcome into Main, and the test walks to the screen under test with Screens.follow and
 * tap. house() fills token and hid, and gateway() and the requests inside tests depend on them, so
 * house() must run first. main() fills mainc, which a test uses to pause and resume Main.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.zxing.CaptureActivity;
import com.quavalia.newajia.Main;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.newsets.new_cysb;
import com.quavalia.newajia.newsets.new_hwkt;
import com.quavalia.newajia.newsets.new_lock;
import com.quavalia.newajia.newsets.new_mysb;
import com.quavalia.newajia.newsets.new_remove;
import com.quavalia.newajia.newsets.new_wg;
import com.quavalia.newajia.newsets.newlist_qylc;
import com.quavalia.newajia.newsets.newlist_sb;
import com.quavalia.newajia.newsets.newlist_wg;
import com.quavalia.newajia.welcome;

import java.lang.reflect.Field;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Gateways and devices (issue 6): each job from the launcher through the house screens, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
	/**
	 * Used only by the broadcast-binding test, where it is compared with both the shown address
	 * and the application's WG_CooAddress.
	 */
	static final String GW = "00124B0001ABCDEF"; // what stubs/gateway.py answers to Claiming

	/**
	 * Session token from Screens.keepLogin, spliced into every business request; stays null until
	 * house() runs.
	 */
	String token;
	/**
	 * Id of the house created in house(). It is the prefix of the "gwId" preference key.
	 */
	String hid;
	/**
	 * Kept so a test can pause and resume Main, which makes it reload its lists.
	 */
	ActivityController<Main> mainc;

	/**
	 * The screens keep their loaded lists on the application object, so tests read progress from
	 * here.
	 */
	app_newajia app() {
		return (app_newajia) RuntimeEnvironment.getApplication();
	}

	/**
	 * Fails the test on any errorCode other than S0000 and uses the whole reply as the message.
	 * The reply is returned so callers can pull ids out of it.
	 */
	JSONObject biz(String json) throws Exception {
		JSONObject r = Screens.cloud("/v1/business", json);
		assertEquals(r.toString(), "S0000", r.getString("errorCode"));
		return r;
	}

	/**
	 * Fetched fresh on every call, so polling lambdas see each change the app makes.
	 */
	JSONObject state() throws Exception {
		return new JSONObject(Screens.admin(Screens.CLOUD + "/admin/state", null));
	}

	/** A signed-in user with one house (and floor "一楼" with room "客厅"). */
	void house() throws Exception {
		token = Screens.keepLogin("13800000006");
		biz("{\"action\":\"addHouse\",\"token\":\"" + token + "\",\"houseName\":\"我家\",\"address\":\"路1号\",\"lgt\":0.01,\"lat\":0.01,\"rooms\":[],\"tid\":8012}");
		// Index 0 is the house just added, because this account was only signed in and its one
		// house was created above.
		hid = biz("{\"action\":\"getHouses\",\"token\":\"" + token + "\",\"tid\":8013}").getJSONArray("houses").getJSONObject(0).getString("hid");
		biz("{\"action\":\"addRoomGp\",\"token\":\"" + token + "\",\"hid\":\"" + hid + "\",\"gpName\":\"一楼\",\"tid\":8050}");
		// The new floor's gpid is read back so the room below is created inside that floor.
		int gpid = biz("{\"action\":\"getRoomGp\",\"token\":\"" + token + "\",\"hid\":\"" + hid + "\",\"tid\":8049}").getJSONArray("datas").getJSONObject(0).getInt("gpid");
		biz("{\"action\":\"addRoom\",\"token\":\"" + token + "\",\"hid\":\"" + hid + "\",\"roomName\":\"客厅\",\"gpid\":" + gpid + ",\"tid\":8016}");
	}

	/** A gateway bound to the house, reporting the given devices, all loaded into the house. */
	void gateway(String gw, String devices) throws Exception {
		// Binds the id as a gateway (isgw 1, no parent gwId) to the house.
		biz("{\"action\":\"deviceCl\",\"token\":\"" + token + "\",\"hid\":\"" + hid + "\",\"deviceId\":\"" + gw + "\",\"deviceName\":\"我家\",\"productId\":\"" + gw + "\",\"isgw\":1,\"gwId\":\"\",\"tid\":8008}");
		Thread.sleep(5);
		// Sets what the gateway reports before gWDeviceLoad runs. Without this order the load
		// would bring in nothing.
		Screens.admin(Screens.CLOUD + "/admin/gateway-devices", "{\"gwId\":\"" + gw + "\",\"devices\":" + devices + "}");
		biz("{\"action\":\"gWDeviceLoad\",\"token\":\"" + token + "\",\"gwId\":\"" + gw + "\",\"tid\":8009}");
		Thread.sleep(5);
	}

	/** The launcher, routed to Main, with the house loaded. */
	Main main() throws Exception {
		// Only the intent welcome starts is used, so Main receives whatever extras the launcher
		// passes along.
		Activity splash = Robolectric.buildActivity(welcome.class).setup().get();
		Screens.waitFor(4000, () -> shadowOf(splash).peekNextStartedActivity() != null);
		Intent next = shadowOf(splash).getNextStartedActivity();
		mainc = Robolectric.buildActivity(Main.class, next).setup();
		Main m = mainc.get();
		// A non-empty home grid shows the house has loaded. The test fails if that takes over 5 s.
		assertTrue(Screens.waitFor(5000, () -> app().mHomeGridItemList.size() > 0));
		return m;
	}

	/** The house's gateway list: My tab 房屋设置 → newlist_home → house settings → 网关管理. */
	newlist_wg gateways(Main m) throws Exception {
		m.findViewById(R.id.mysets_ly_gcsz).performClick();
		Activity homes = Screens.follow(m);
		// Row 0 of the house list is the current house; only that row opens its settings.
		tap(homes, homes, 0, R.id.gridview_home_ly_back);
		Activity sethome = Screens.follow(homes);
		sethome.findViewById(R.id.new_sethome_ly_wggl).performClick();
		return Screens.follow(sethome);
	}

	/** Taps the view id of row pos of the screen's (or fragment's) grid adapter, as the user would. */
	static void tap(Activity a, Object owner, int pos, int id) throws Exception {
		// Takes the first non-null field whose type is an Adapter and whose name starts with
		// "Adapter_"; fragments work too, since owner is searched, not the activity.
		Adapter ad = null;
		for (Field f : owner.getClass().getDeclaredFields()) {
			if (Adapter.class.isAssignableFrom(f.getType()) && f.getName().startsWith("Adapter_")) {
				f.setAccessible(true);
				ad = (Adapter) f.get(owner);
				if (ad != null) {
					break;
				}
			}
		}
		assertNotNull("no adapter on " + owner, ad);
		// A null convertView makes the adapter build a fresh row for pos with its own click
		// listeners. The FrameLayout only serves as the parent for inflation.
		View row = ad.getView(pos, null, new FrameLayout(a));
		// performClick returns false when the view has no listener, so a row that ignores the tap
		// fails here.
		assertTrue(row.findViewById(id).performClick());
	}

	/**
	 * getDeclaredField looks only at the object's own class, not superclasses. Tests call this
	 * before setup() when onCreate has to read the new value.
	 */
	static void set(Object o, String field, Object v) throws Exception {
		Field f = o.getClass().getDeclaredField(field);
		f.setAccessible(true);
		f.set(o, v);
	}

	static boolean toast(String text) {
		// Polls up to 6 s and compares only the latest toast, so an earlier toast with the same
		// text already satisfies it.
		return Screens.waitFor(6000, () -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	static View inDialog(Dialog d, int id) {
		// Dialog views sit in the dialog's own window, not the activity's.
		return d.getWindow().getDecorView().findViewById(id);
	}

	/** Returns a finished child's result to its parent, as the system does. */
	static void back(Activity parent, Activity child, int requestCode) {
		child.finish();
		// Passes along the result code and data the child set before finishing, the way
		// onActivityResult would receive them.
		shadowOf(parent).receiveResult(new Intent(parent, child.getClass()), shadowOf(child).getResultCode(),
				shadowOf(child).getResultIntent());
	}

	JSONObject device(String id) throws Exception {
		JSONObject d = state().getJSONObject("devices");
		// Returns null when the state has no such device, which is how the tests prove a deletion.
		return d.has(id) ? d.getJSONObject(id) : null;
	}

	JSONObject lastCommand() throws Exception {
		JSONArray c = state().getJSONArray("commands");
		// Throws when no command has been recorded yet (index -1), so polling lambdas catch it and
		// return false.
		return c.getJSONObject(c.length() - 1);
	}

	// ---------------------------------------------------------------- 1. bind a gateway

	@Test
	public void bindGatewayByBroadcastAndByScanThenPermitJoin() throws Exception {
		house();
		newlist_wg list = gateways(main());
		list.findViewById(R.id.newlist_wg_ige_add).performClick();
		Intent i = shadowOf(list).getNextStartedActivity();
		assertEquals(new_wg.class.getName(), i.getComponent().getClassName());
		assertEquals("0", i.getStringExtra("wgtypeid"));
		// Built but not set up, so the field can be changed before onCreate reads it.
		ActivityController<new_wg> c = Robolectric.buildActivity(new_wg.class, i);
		set(c.get(), "udpovertasktime", 300); // six Claiming broadcasts, 0.3 s apart instead of 5 s
		new_wg wg = c.setup().get();
		TextView mac = wg.findViewById(R.id.new_wg_tv_wgdeviceId);

		// nothing known yet
		wg.findViewById(R.id.new_wg_btn_wgrl).performClick();
		// With no address yet, the toast comes right away, so no waiting is needed.
		assertEquals("请先获取到网关mac", ShadowToast.getTextOfLatestToast());

		// the gateway answers the broadcast; after the broadcasts its address is shown
		assertTrue(Screens.waitFor(8000, () -> GW.equals(mac.getText().toString())));
		assertEquals(GW, app().WG_CooAddress);
		wg.findViewById(R.id.new_wg_btn_wgrl).performClick();
		assertTrue(toast("允许设备入网成功"));
		JSONObject gw = device(GW);
		assertEquals(1, gw.getInt("isGw"));
		assertEquals(hid, gw.getString("hid"));
		JSONObject cmd = lastCommand();
		assertEquals("CommandNet", cmd.getString("action"));
		assertEquals(GW, cmd.getString("Address"));
		// The bound gateway is stored in the "account" preferences under the house id followed by
		// "gwId".
		assertEquals(GW, wg.getSharedPreferences("account", Context.MODE_PRIVATE).getString(hid + "gwId", ""));

		// by QR scan
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		// Set before the capture screen starts so that screen returns this text as its scan
		// result.
		CaptureActivity.scanText = "00124B00000SCAN2";
		wg.findViewById(R.id.new_wg_ige_saoyisao).performClick();
		Intent scan = shadowOf(wg).getNextStartedActivity();
		assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
		Activity cap = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// Returns the capture screen's result to new_wg as the system would, which puts the
		// scanned address into the text view.
		shadowOf(wg).receiveResult(scan, shadowOf(cap).getResultCode(), shadowOf(cap).getResultIntent());
		assertEquals("00124B00000SCAN2", mac.getText().toString());
		wg.findViewById(R.id.new_wg_btn_wgrl).performClick();
		// The latest toast already reads the success text from the first join, so toast() alone
		// would pass at once. Waiting until the last command carries the scanned address proves a
		// second request went out.
		assertTrue(Screens.waitFor(6000, () -> {
			try {
				return "00124B00000SCAN2".equals(lastCommand().optString("Address"));
			} catch (Exception e) {
				return false;
			}
		}));
		assertTrue(toast("允许设备入网成功"));

		// back in the list, both gateways are listed
		back(list, wg, app().AcitvityID_Newwg);
		// Two gateways: the one found by broadcast and the one scanned.
		assertTrue(Screens.waitFor(5000, () -> app().mWgnrArrarGridItemList.size() == 2));
	}

	// ---------------------------------------------------------------- 2. replace a gateway

	@Test
	public void replaceGateway() throws Exception {
		house();
		gateway("00124B00000OLD01", "[{\"deviceId\":\"D100\",\"deviceName\":\"灯\",\"productId\":\"0101\"}]");
		newlist_wg list = gateways(main());
		assertEquals(1, app().mWgnrArrarGridItemList.size());
		// The sets button of the only gateway row opens new_wg for that gateway, with no address
		// shown yet.
		tap(list, list, 0, R.id.gv_wg_rl_sets);
		new_wg wg = Screens.follow(list);
		TextView mac = wg.findViewById(R.id.new_wg_tv_wgdeviceId);
		assertEquals("", mac.getText().toString());
		wg.findViewById(R.id.new_wg_btn_wgrl).performClick();
		assertEquals("请先获取到网关mac", ShadowToast.getTextOfLatestToast());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		CaptureActivity.scanText = "00124B00000NEW02";
		wg.findViewById(R.id.new_wg_ige_saoyisao).performClick();
		Intent scan = shadowOf(wg).getNextStartedActivity();
		Activity cap = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		shadowOf(wg).receiveResult(scan, shadowOf(cap).getResultCode(), shadowOf(cap).getResultIntent());
		wg.findViewById(R.id.new_wg_btn_wgrl).performClick();
		assertTrue(toast("替换成功"));
		// Replacing removes the old gateway record, and D100, once under it, now points at the new
		// one.
		assertEquals(null, device("00124B00000OLD01"));
		assertEquals("00124B00000NEW02", device("D100").getString("gwId"));
		assertEquals(1, device("00124B00000NEW02").getInt("isGw"));
	}

	@Test
	public void replaceGatewayKeepsTheScannedAddressWhenTheBroadcastsEnd() throws Exception {
		house();
		gateway("00124B00000OLD01", "[]");
		newlist_wg list = gateways(main());
		tap(list, list, 0, R.id.gv_wg_rl_sets);
		// The started intent is built by hand instead of through Screens.follow, so the broadcast
		// interval can be shortened before setup.
		ActivityController<new_wg> c = Robolectric.buildActivity(new_wg.class, shadowOf(list).getNextStartedActivity());
		set(c.get(), "udpovertasktime", 300);
		new_wg wg = c.setup().get();
		TextView mac = wg.findViewById(R.id.new_wg_tv_wgdeviceId);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		CaptureActivity.scanText = "00124B00000NEW02";
		wg.findViewById(R.id.new_wg_ige_saoyisao).performClick();
		Intent scan = shadowOf(wg).getNextStartedActivity();
		Activity cap = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		shadowOf(wg).receiveResult(scan, shadowOf(cap).getResultCode(), shadowOf(cap).getResultIntent());
		// the six broadcasts end (0.3 s apart) while the scanned address is shown
		Screens.waitFor(3000, () -> false);
		// Once the broadcasts end, the shown address must still be the scanned one.
		assertEquals("00124B00000NEW02", mac.getText().toString());
		wg.findViewById(R.id.new_wg_btn_wgrl).performClick();
		assertTrue(toast("替换成功"));
		assertEquals(1, device("00124B00000NEW02").getInt("isGw"));
	}

	// ---------------------------------------------------------------- 3. rename and delete a gateway

	@Test
	public void renameGatewayRenamesOnlyItThenDeleteIt() throws Exception {
		house();
		gateway("00124B0000000GWA", "[{\"deviceId\":\"DA1\",\"deviceName\":\"灯A\",\"productId\":\"0101\"}]");
		gateway("00124B0000000GWB", "[]");
		newlist_wg list = gateways(main());
		// List rows follow the order the gateways were bound in, so row 1 is GWB.
		assertEquals("00124B0000000GWB", app().mWgnrArrarGridItemList.get(1).getdeviceId());
		tap(list, list, 1, R.id.gv_wg_rl_xgmc);
		Dialog d = Screens.dialog();
		((EditText) inDialog(d, R.id.dialog_tyedit_et_message)).setText("");
		inDialog(d, R.id.dialog_tyedit_negativeButton).performClick();
		// An empty name is rejected with a toast, and the dialog stays so it can be filled in.
		assertEquals("请输入房间名称", ShadowToast.getTextOfLatestToast());
		((EditText) inDialog(d, R.id.dialog_tyedit_et_message)).setText("书房网关");
		inDialog(d, R.id.dialog_tyedit_negativeButton).performClick();
		assertTrue(toast("修改成功"));
		assertEquals("书房网关", device("00124B0000000GWB").getString("deviceName"));
		// the other lists got the name at the gateway's own entries only
		for (com.quavalia.newajia.typegriditem.SbDataGridItem it : app().mSbDataGridItemList) {
			if (it.getdeviceId().equals("00124B0000000GWB")) {
				assertEquals("书房网关", it.getdevicenameinfo());
			} else {
				assertFalse(it.getdeviceId(), "书房网关".equals(it.getdevicenameinfo()));
			}
		}

		tap(list, list, 1, R.id.gv_wg_rl_delete);
		Dialog del = Screens.dialog();
		assertTrue(Screens.texts(del.getWindow().getDecorView()).contains("是否确定删除网关？"));
		inDialog(del, R.id.dg_delwg_ry_sure).performClick();
		// showedToast looks at every toast shown, not just the latest.
		assertTrue(Screens.waitFor(6000, () -> ShadowToast.showedToast("删除成功")));
		assertEquals(null, device("00124B0000000GWB"));
		assertTrue(Screens.waitFor(5000, () -> app().mWgnrArrarGridItemList.size() == 1));
	}

	// ---------------------------------------------------------------- 4. devices of a gateway

	@Test
	public void gatewayDevicesLoadPermitJoinDelete() throws Exception {
		house();
		String g = "00124B0000000GWC";
		gateway(g, "[]");
		// Reported after gateway() already loaded, so the app's device list starts empty until the
		// get-all button loads them.
		Screens.admin(Screens.CLOUD + "/admin/gateway-devices", "{\"gwId\":\"" + g + "\",\"devices\":["
				+ "{\"deviceId\":\"DC1\",\"deviceName\":\"灯1\",\"productId\":\"0101\"},"
				+ "{\"deviceId\":\"DC2\",\"deviceName\":\"灯2\",\"productId\":\"0101\"}]}");
		newlist_wg list = gateways(main());
		tap(list, list, 0, R.id.gv_wg_rl_jt);
		newlist_sb sb = Screens.follow(list);
		assertEquals(0, app().mMySbDataGridItemList.size());
		sb.findViewById(R.id.newlist_sb_ige_del).performClick();
		// Deleting with an empty list is refused before any selection check.
		assertEquals("请先添加设备入网...", ShadowToast.getTextOfLatestToast());

		sb.findViewById(R.id.newlist_sb_tv_getallsb).performClick();
		assertTrue(Screens.waitFor(6000, () -> app().mMySbDataGridItemList.size() == 2));
		assertTrue(device("DC1") != null && device("DC2") != null);

		// permit join: progress, then a reload whose spinner goes away with the reply
		set(sb, "overtasktime", 500);
		sb.findViewById(R.id.newlist_sb_tv_yxrw).performClick();
		Dialog joining = Screens.dialog();
		assertTrue(joining.isShowing());
		JSONObject cmd = lastCommand();
		assertEquals("CommandNet", cmd.getString("action"));
		assertEquals(g, cmd.getString("Address"));
		// The join dialog is replaced by the reload's spinner, which must close once the reply
		// arrives.
		assertTrue(Screens.waitFor(5000, () -> Screens.dialog() != joining));
		Dialog reloading = Screens.dialog();
		assertTrue(Screens.waitFor(6000, () -> !reloading.isShowing()));
		assertFalse(joining.isShowing());

		sb.findViewById(R.id.newlist_sb_ige_del).performClick();
		assertEquals("请先选中一个设备", ShadowToast.getTextOfLatestToast());
		// Checks both rows; the delete request then has to remove both devices.
		tap(sb, sb, 0, R.id.gv_mysb_rl_check);
		tap(sb, sb, 1, R.id.gv_mysb_rl_check);
		sb.findViewById(R.id.newlist_sb_ige_del).performClick();
		inDialog(Screens.dialog(), R.id.dg_delsb_ry_sure).performClick();
		assertTrue(Screens.waitFor(6000, () -> {
			try {
				return device("DC1") == null && device("DC2") == null;
			} catch (Exception e) {
				return false;
			}
		}));
		assertTrue(toast("删除成功"));
	}

	@Test
	public void leavingWhilePermittingJoinReloadsNothingAfterwards() throws Exception {
		house();
		gateway("00124B0000000GWH", "[]");
		newlist_wg list = gateways(main());
		tap(list, list, 0, R.id.gv_wg_rl_jt);
		ActivityController<newlist_sb> c = Robolectric.buildActivity(newlist_sb.class, shadowOf(list).getNextStartedActivity());
		newlist_sb sb = c.setup().get();
		set(sb, "overtasktime", 500);
		sb.findViewById(R.id.newlist_sb_tv_yxrw).performClick();
		Dialog joining = Screens.dialog();
		assertTrue(joining.isShowing());
		// Destroys the screen while the join dialog shows.
		c.pause().stop().destroy();
		// Waits past the 500 ms join time; if a reload had started, a new dialog would now be in
		// front.
		Screens.waitFor(1500, () -> false);
		assertTrue(Screens.dialog() == joining);
	}

	// ---------------------------------------------------------------- 5. my devices

	int row(String deviceId) {
		// Looked up every time because the list is reloaded after each change and rows can move.
		for (int i = 0; i < app().mMySbDataGridItemList.size(); i++) {
			if (app().mMySbDataGridItemList.get(i).getdeviceId().equals(deviceId)) {
				return i;
			}
		}
		// An absent device fails the test with its id in the message.
		throw new AssertionError(deviceId + " not listed");
	}

	@Test
	public void myDevicesRenameDelayLockDelete() throws Exception {
		house();
		gateway("00124B0000000GWD", "[{\"deviceId\":\"DD1\",\"deviceName\":\"灯\",\"productId\":\"0101\"},"
				+ "{\"deviceId\":\"DL1\",\"deviceName\":\"门锁\",\"productId\":\"1203\"},"
				+ "{\"deviceId\":\"DD2\",\"deviceName\":\"灯2\",\"productId\":\"0101\"}]");
		Main m = main();
		m.findViewById(R.id.mysets_ly_mysb).performClick();
		new_mysb my = Screens.follow(m);
		assertEquals(3, app().mMySbDataGridItemList.size());

		// rename an endpoint
		tap(my, my, row("DD1"), R.id.gridview_sbdata_rl_xgmc);
		Dialog d = Screens.dialog();
		assertTrue(d.isShowing());
		EditText name = d.findViewById(R.id.dg_xgmc_et_name);
		name.setText("");
		d.findViewById(R.id.dg_xgmc_btn_save).performClick();
		assertEquals("请输入要修改名称", ShadowToast.getTextOfLatestToast());
		tap(my, my, row("DD1"), R.id.gridview_sbdata_rl_xgmc);
		name.setText("台灯");
		d.findViewById(R.id.dg_xgmc_btn_save).performClick();
		assertTrue(toast("修改成功"));
		// The new name is stored as switchName on endpoint "1" of the device.
		assertEquals("台灯", device("DD1").getJSONObject("eps").getJSONObject("1").getString("switchName"));
		assertEquals("台灯", app().mMySbDataGridItemList.get(row("DD1")).getdevicenameinfo());

		// delay on/off: kept with the device, which is not switched
		String before = device("DD1").getJSONObject("eps").getJSONObject("1").getJSONArray("attrs").toString();
		tap(my, my, row("DD1"), R.id.gridview_sbdata_rl_setys);
		Dialog s = Screens.dialog();
		s.findViewById(R.id.dg_sleep_btn_save).performClick();
		// With both time fields empty, saving is refused.
		assertEquals("请输入要设置时间", ShadowToast.getTextOfLatestToast());
		tap(my, my, row("DD1"), R.id.gridview_sbdata_rl_setys);
		((EditText) s.findViewById(R.id.dg_sleep_et_ontime)).setText("30");
		((EditText) s.findViewById(R.id.dg_sleep_et_offtime)).setText("60");
		s.findViewById(R.id.dg_sleep_btn_save).performClick();
		assertTrue(Screens.waitFor(6000, () -> {
			try {
				return lastCommand().getJSONObject("data").getString("CommandType").equals("012C");
			} catch (Exception e) {
				return false;
			}
		}));
		JSONObject data = lastCommand().getJSONObject("data");
		assertEquals("DD1", data.getString("Address"));
		// The times go out as strings inside the command's Command object.
		assertEquals("30", data.getJSONObject("Command").getString("OnTime"));
		assertEquals("60", data.getJSONObject("Command").getString("OffWaitTime"));
		assertTrue(toast("延时设置已保存"));
		JSONObject ep = device("DD1").getJSONObject("eps").getJSONObject("1");
		// The attributes are unchanged; only the endpoint's settings hold the delay.
		assertEquals(before, ep.getJSONArray("attrs").toString());
		assertEquals("60", ep.getJSONObject("settings").getString("OffWaitTime"));

		// lock settings over the TCP channel
		tap(my, my, row("DL1"), R.id.gridview_sbdata_rl_setys);
		Dialog l = Screens.dialog();
		View lock = l.getWindow().getDecorView();
		((EditText) lock.findViewById(R.id.dg_setlock_et_sstime)).setText("300");
		((EditText) lock.findViewById(R.id.dg_setlock_et_sjtime)).setText("5");
		lock.findViewById(R.id.dg_setlock_btn_save).performClick();
		// A relock time of 300 is rejected. The value 10 below is accepted together with volume 5.
		assertEquals("请先输入正确的信息", ShadowToast.getTextOfLatestToast());
		((EditText) lock.findViewById(R.id.dg_setlock_et_sstime)).setText("10");
		lock.findViewById(R.id.dg_setlock_btn_save).performClick();
		// The progress toast shows right away. The saved toast comes only after the commands go
		// out.
		assertEquals("开始设置中...", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.waitFor(8000, () -> {
			try {
				JSONArray c = state().getJSONArray("commands");
				int n = 0;
				for (int k = 0; k < c.length(); k++) {
					JSONObject dd = c.getJSONObject(k).optJSONObject("data");
					if (dd != null && "010B".equals(dd.optString("CommandType")) && "DL1".equals(dd.optString("Address"))) {
						n++;
					}
				}
				// Waits until exactly two commands of that type addressed to DL1 have been
				// recorded.
				return n == 2;
			} catch (Exception e) {
				return false;
			}
		}));
		assertTrue(toast("门锁设置已保存"));
		JSONObject lockEp = device("DL1").getJSONObject("eps").getJSONObject("1");
		assertEquals("0", lockEp.getJSONArray("attrs").getJSONObject(0).getString("attrValue"));
		assertEquals("10", lockEp.getJSONObject("settings").getString("AutoRelockTime"));
		assertEquals("5", lockEp.getJSONObject("settings").getString("SoundVolume"));

		// delete the checked ones; the screen closes when all are gone
		my.findViewById(R.id.new_mysb_btn_delsb).performClick();
		// Deleting with nothing checked is refused.
		assertEquals("请先选中一个设备", ShadowToast.getTextOfLatestToast());
		tap(my, my, row("DD1"), R.id.gridview_sbdata_rl_check);
		tap(my, my, row("DD2"), R.id.gridview_sbdata_rl_check);
		my.findViewById(R.id.new_mysb_btn_delsb).performClick();
		inDialog(Screens.dialog(), R.id.dg_delsb_ry_sure).performClick();
		assertTrue(Screens.waitFor(6000, my::isFinishing));
		assertEquals(null, device("DD1"));
		assertEquals(null, device("DD2"));
		// The lock was not checked, so it survives.
		assertNotNull(device("DL1"));
	}

	// ---------------------------------------------------------------- 6. move a device

	@Test
	public void moveDeviceToRoom() throws Exception {
		house();
		gateway("00124B0000000GWE", "[{\"deviceId\":\"DE1\",\"deviceName\":\"灯\",\"productId\":\"0101\"}]");
		Main m = main();
		m.findViewById(R.id.mysets_ly_mysb).performClick();
		new_mysb my = Screens.follow(m);
		tap(my, my, row("DE1"), R.id.gridview_sbdata_rl_jt);
		newlist_qylc floors = Screens.follow(my);
		// Exactly one floor, the one house() created.
		assertTrue(Screens.waitFor(5000, () -> app().mLcGridItemList.size() == 1));
		tap(floors, floors, 0, R.id.gv_qylc_rl_jt);
		new_remove rooms = Screens.follow(floors);
		rooms.findViewById(R.id.new_remove_btn_qy).performClick();
		assertEquals("请先选中一个房间", ShadowToast.getTextOfLatestToast());
		assertTrue(Screens.waitFor(5000, () -> app().mLCFJGridItemList.size() == 1));
		// Inside this room grid, that view selects the room; it does not delete it.
		tap(rooms, rooms, 0, R.id.gridview_room_ige_delete);
		rooms.findViewById(R.id.new_remove_btn_qy).performClick();
		assertTrue(toast("修改成功"));
		String rid = app().mLCFJGridItemList.get(0).getrid();
		// The device's endpoint now carries the rid of the room that was picked.
		assertEquals(rid, device("DE1").getJSONObject("eps").getJSONObject("1").getString("rid"));
		assertTrue(app().IsQysbroom);
	}

	// ---------------------------------------------------------------- 7. favourites, 8. device pages

	@Test
	public void favouriteDevicesShowOnHomeTab() throws Exception {
		house();
		gateway("00124B0000000GWF", "[{\"deviceId\":\"DF1\",\"deviceName\":\"灯\",\"productId\":\"0101\"}]");
		Main m = main();
		// No favourites before the job.
		assertEquals(0, app().mCySbnrArrarGridItemList.size());
		m.findViewById(R.id.mysets_ly_rcsz).performClick();
		Activity rcsz = Screens.follow(m);
		rcsz.findViewById(R.id.new_rcsz_ly_cysz).performClick();
		Activity mycy = Screens.follow(rcsz);
		mycy.findViewById(R.id.new_mycy_ly_cysb).performClick();
		new_cysb cysb = Screens.follow(mycy);
		// Tapping row 0, the only device, marks it favourite on the server.
		tap(cysb, cysb, 0, R.id.gv_cysb_rl_back);
		assertTrue(toast("设置成功"));
		assertEquals("1", device("DF1").getJSONObject("eps").getJSONObject("1").getString("common"));
		cysb.finish();
		mycy.finish();
		rcsz.finish();
		// Closes the three settings screens, then pauses and resumes Main so the home tab reloads
		// its favourites.
		mainc.pause().resume();
		assertTrue(Screens.waitFor(5000, () -> app().mCySbnrArrarGridItemList.size() == 1));
		assertEquals("DF1", app().mCySbnrArrarGridItemList.get(0).getdeviceId());
	}

	@Test
	public void lockAndAirConditionerPagesOpenFromHomeTiles() throws Exception {
		house();
		gateway("00124B0000000GWG", "[{\"deviceId\":\"DG1\",\"deviceName\":\"门锁\",\"productId\":\"1203\"},"
				+ "{\"deviceId\":\"DG2\",\"deviceName\":\"空调\",\"productId\":\"1307\"}]");
		for (String id : new String[] {"DG1", "DG2"}) {
			// Marks both devices favourite directly on the server, so the home tab lists them as
			// tiles.
			biz("{\"action\":\"setDeviceCommon\",\"token\":\"" + token + "\",\"deviceId\":\"" + id + "\",\"hid\":\"" + hid
					+ "\",\"common\":\"1\",\"EndpointId\":\"1\",\"tid\":8054}");
		}
		Main m = main();
		assertTrue(Screens.waitFor(5000, () -> app().mCySbnrArrarGridItemList.size() == 2));
		// The home tiles' adapter belongs to this private fragment, which tap needs as the owner.
		Field f = Main.class.getDeclaredField("Fragment_home");
		f.setAccessible(true);
		Object home = f.get(m);
		// The order of the two tiles is not assumed; the lock's index is read from the list.
		int lockAt = app().mCySbnrArrarGridItemList.get(0).getdeviceId().equals("DG1") ? 0 : 1;
		tap(m, home, lockAt, R.id.gv_item_ly_back);
		Activity lock = Screens.follow(m);
		assertTrue(lock instanceof new_lock);
		lock.findViewById(R.id.new_lock_ige_fanhui).performClick();
		assertTrue(lock.isFinishing());
		tap(m, home, 1 - lockAt, R.id.gv_item_ly_back);
		Activity kt = Screens.follow(m);
		assertTrue(kt instanceof new_hwkt);
		kt.findViewById(R.id.new_hwkt_ly_zl).performClick();
		// That control acts inside the air conditioner page without closing it.
		assertFalse(kt.isFinishing());
		kt.findViewById(R.id.new_hwkt_ige_fanhui).performClick();
		assertTrue(kt.isFinishing());
	}
}
