/*
 * Runs the house, floor, room and member jobs from the launcher through the house settings screens
 * under Robolectric. Each test seeds the account through business requests (signIn, seed), then
 * drives the screens. It checks what they show after a forced layout and what the cloud holds,
 * read through the admin state endpoint. open() records each started screen's intent in the
 * started map so back() can return a cancelled result to the parent with that intent, which makes
 * the parent reload. signIn must run first because it sets the token that seed and business use.
 */
package com.quavalia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.newajia.Main;
import com.quavalia.newajia.R;
import com.quavalia.newajia.newsets.new_home;
import com.quavalia.newajia.newsets.new_sethome;
import com.quavalia.newajia.newsets.new_zyqx;
import com.quavalia.newajia.newsets.newlist_home;
import com.quavalia.newajia.newsets.newlist_lc;
import com.quavalia.newajia.newsets.newlist_room;
import com.quavalia.newajia.newsets.newlist_user;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 5: houses, floors, rooms, members and the transfer of ownership, from the launcher on. */
@RunWith(RobolectricTestRunner.class)
public class HouseJobsTest {
	/**
	 * The signed-in account; it is also the house head in the member tests and appears in the
	 * head-delete toast.
	 */
	private static final String PHONE = "13800000005";
	private String token;

	// ---- helpers ----

	/** The screen from started last, launched; its request intent is kept for the way back. */
	private final java.util.Map<Activity, Intent> started = new java.util.HashMap<>();

	private <T extends Activity> T open(Activity from) {
		// Peeked before Screens.follow takes the intent, so it can still be recorded.
		Intent req = shadowOf(from).peekNextStartedActivity();
		T next = Screens.follow(from);
		assertNotNull(next);
		started.put(next, req);
		return next;
	}

	/** Closes child as the back icon does and hands the result to parent as the system would. */
	private void back(Activity parent, Activity child) {
		child.finish();
		// A cancelled result with no data, as the back icon gives. The parent's onActivityResult
		// reloads its list on it.
		shadowOf(parent).receiveResult(started.get(child), Activity.RESULT_CANCELED, null);
	}

	private static String toast() {
		// Reads the latest toast without waiting, so it only suits toasts shown synchronously.
		return ShadowToast.getTextOfLatestToast();
	}

	private static boolean toastIs(String text) {
		return text.equals(ShadowToast.getTextOfLatestToast());
	}

	private static boolean shows(Activity a, String text) {
		return Screens.texts(layout(a)).contains(text);
	}

	/** Types text into the edit dialog in front and taps 保存 (its negative button). */
	private static void saveEdit(String text) {
		Dialog d = Screens.dialog();
		((EditText) d.findViewById(R.id.dialog_tyedit_et_message)).setText(text);
		d.findViewById(R.id.dialog_tyedit_negativeButton).performClick();
	}

	private JSONObject business(String json) throws Exception {
		// Unlike seed, does not check errorCode.
		return Screens.cloud("/v1/business", json);
	}

	private JSONObject state() throws Exception {
		return new JSONObject(Screens.admin(Screens.CLOUD + "/admin/state", null));
	}

	/** Signs in and stores houses (name, rooms) at the stand-in as another device of the user did. */
	private void signIn(String... houses) throws Exception {
		token = Screens.keepLogin(PHONE);
		for (String h : houses) {
			// Each house is created with one room; later counts and room lists depend on it.
			business("{\"action\":\"addHouse\",\"token\":\"" + token + "\",\"houseName\":\"" + h
					+ "\",\"address\":\"路1号\",\"rooms\":[{\"roomName\":\"客厅\"}],\"tid\":8012}");
		}
	}

	private String hidOf(String name) throws Exception {
		JSONObject hs = state().getJSONObject("houses");
		// Returns the first house with that name in key order, or null when there is none.
		for (java.util.Iterator<String> it = hs.keys(); it.hasNext();) {
			String k = it.next();
			if (hs.getJSONObject(k).getString("houseName").equals(name)) {
				return k;
			}
		}
		return null;
	}

	/** Launcher → Main with its houses loaded → My tab → 房屋设置 → newlist_home. */
	private newlist_home houseList() {
		Main main = (Main) Screens.launch();
		// A non-empty current house id shows that Main has loaded the houses.
		Screens.waitFor(4000, () -> !sp("hid").equals(""));
		((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(3).select();
		// The never-true condition runs the looper for about 100 ms so the tab switch settles.
		Screens.waitFor(100, () -> false);
		main.findViewById(R.id.mysets_ly_gcsz).performClick();
		return open(main);
	}

	/** The house list, then a tap on the current (first) house: its settings. */
	private new_sethome houseSettings() {
		newlist_home list = houseList();
		// Row 0 is the current house, the only one whose settings open.
		views(list, R.id.gridview_home_ly_back).get(0).performClick();
		return open(list);
	}

	private String hid() throws Exception {
		return hidOf("海景房");
	}

	/** Something the user set up earlier on another phone, straight at the stand-in. */
	private JSONObject seed(String action, String fields) throws Exception {
		// tid is a fixed 1 here; an error reply fails the test.
		JSONObject r = business("{\"action\":\"" + action + "\",\"token\":\"" + token + "\",\"tid\":1," + fields + "}");
		assertEquals(r.toString(), "S0000", r.getString("errorCode"));
		return r;
	}

	/** The values of key in the stand-in's table whose rows have field == value. */
	private List<String> column(String table, String field, String value, String key) throws Exception {
		JSONObject t = state().getJSONObject(table);
		List<String> out = new ArrayList<>();
		for (java.util.Iterator<String> it = t.keys(); it.hasNext();) {
			JSONObject row = t.getJSONObject(it.next());
			// Values are compared as strings, so an int field such as gpid matches "" + gpid.
			if (String.valueOf(row.get(field)).equals(value)) {
				out.add(String.valueOf(row.get(key)));
			}
		}
		// Sorted so the server's key order doesn't matter. Chinese names sort by code point, as in
		// the floors test.
		java.util.Collections.sort(out);
		return out;
	}

	private JSONArray members(String hid) throws Exception {
		// Array order is the order the members were added in, with the head first; tests index
		// into it.
		return state().getJSONObject("houses").getJSONObject(hid).getJSONArray("members");
	}

	static String sp(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("account", Context.MODE_PRIVATE)
				.getString(key, "");
	}

	/** Lays the screen out so that its grids make their rows, then the views with id, in order. */
	static List<View> views(Activity a, int id) {
		// Found depth-first in view order, so index n is the nth visible row's view.
		View root = layout(a);
		List<View> out = new ArrayList<>();
		find(root, id, out);
		return out;
	}

	private static View layout(Activity a) {
		View root = a.getWindow().getDecorView();
		Screens.waitFor(0, () -> true);
		// A fixed 720 by 4000 layout is tall enough for the grids to create a row for every item;
		// views of rows never made could not be found.
		root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 720, 4000);
		return root;
	}

	private static void find(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				find(g.getChildAt(i), id, out);
			}
		}
	}

	// ---- jobs ----

	@Test
	public void houseListOpensCurrentHouseAndHintsForAnother() throws Exception {
		signIn("海景房", "山间别墅");
		newlist_home list = houseList();
		assertTrue(shows(list, "海景房") && shows(list, "山间别墅"));
		String cur = sp("hid");
		assertEquals(hidOf("海景房"), cur);
		views(list, R.id.gridview_home_ly_back).get(1).performClick();
		// The second house is not current, so the tap only shows a hint and starts nothing.
		assertEquals("请切换到常用首页进行切换当前“家”后，方可进入查阅详情。", toast());
		assertNull(shadowOf(list).peekNextStartedActivity());
		views(list, R.id.gridview_home_ly_back).get(0).performClick();
		new_sethome set = open(list);
		// Settings receive the current house's id as the "hid" extra.
		assertEquals(cur, set.getIntent().getStringExtra("hid"));
		assertEquals("海景房", ((TextView) set.findViewById(R.id.new_sethome_tv_jtmcname)).getText().toString());
	}

	@Test
	public void addHouseSendsTheRenamedRoomsAndTheListShowsIt() throws Exception {
		signIn("海景房");
		newlist_home list = houseList();
		list.findViewById(R.id.newlist_home_ige_add).performClick();
		new_home add = open(list);
		add.findViewById(R.id.newhome_btn_addfj).performClick();
		// Saving with name and address empty is refused.
		assertEquals("请输入完整信息!", toast());
		((EditText) add.findViewById(R.id.newhome_et_jt)).setText("湖畔小屋");
		((EditText) add.findViewById(R.id.newhome_et_address)).setText("湖滨路8号");
		add.findViewById(R.id.newhome_ly_fj2).performClick();
		saveEdit("");
		assertEquals("请输入家庭名称", toast());
		// After the empty-name refusal the dialog stays open for the next try.
		assertTrue(Screens.dialog().isShowing());
		saveEdit("儿童房");
		assertEquals("儿童房", ((TextView) add.findViewById(R.id.newhome_tv_fjname2)).getText().toString());
		add.findViewById(R.id.newhome_ly_fj6).performClick();
		saveEdit("衣帽间");
		add.findViewById(R.id.newhome_btn_addfj).performClick();
		assertTrue(Screens.waitFor(4000, add::isFinishing));
		assertEquals("添加家庭成功", toast());
		String hid = hidOf("湖畔小屋");
		assertEquals("湖滨路8号", state().getJSONObject("houses").getJSONObject(hid).getString("address"));
		// The six preset rooms, second and sixth renamed; sorted to match column().
		List<String> want = new ArrayList<>(java.util.Arrays.asList("客厅", "儿童房", "次卧", "餐厅", "厨房", "衣帽间"));
		java.util.Collections.sort(want);
		assertEquals(want, column("rooms", "hid", hid, "roomName"));
		// The cancelled result makes the list reload and show the new house.
		back(list, add);
		assertTrue(Screens.waitFor(4000, () -> shows(list, "湖畔小屋")));
		assertTrue(shows(list, "海景房"));
	}

	@Test
	public void houseSettingsRenameCountsAndDelete() throws Exception {
		signIn("海景房");
		String hid = hid();
		// One gateway and one device under it, so the settings show one of each, plus the room
		// from signIn and no floors.
		seed("deviceCl", "\"hid\":\"" + hid + "\",\"deviceId\":\"00AA11BB22CC\",\"deviceName\":\"网关\",\"productId\":\"00AA11BB22CC\",\"isgw\":1,\"gwId\":\"\"");
		seed("deviceCl", "\"hid\":\"" + hid + "\",\"deviceId\":\"D0D0D0D0\",\"deviceName\":\"台灯\",\"productId\":\"1001\",\"isgw\":0,\"gwId\":\"00AA11BB22CC\"");
		new_sethome set = houseSettings();
		assertTrue(shows(set, "1个房间"));
		assertTrue(shows(set, "1个网关") && shows(set, "1个设备") && shows(set, "0个楼层"));

		set.findViewById(R.id.new_sethome_ly_jtmc).performClick();
		// The rename dialog opens prefilled with the current name.
		assertEquals("海景房", ((EditText) Screens.dialog().findViewById(R.id.dialog_tyedit_et_message)).getText().toString());
		saveEdit("");
		assertEquals("请输入家庭名称", toast());
		saveEdit("海景新房");
		assertTrue(Screens.waitFor(4000, () -> toastIs("修改成功")));
		assertEquals("海景新房", ((TextView) set.findViewById(R.id.new_sethome_tv_jtmcname)).getText().toString());
		assertEquals("海景新房", state().getJSONObject("houses").getJSONObject(hid).getString("houseName"));

		set.findViewById(R.id.new_sethome_btn_del).performClick();
		Dialog d = Screens.dialog();
		assertEquals("是否确定删除住宅？", ((TextView) d.findViewById(R.id.dialog_delhouse_tv_message)).getText().toString());
		d.findViewById(R.id.dialog_delhouse_ry_sure).performClick();
		assertTrue(Screens.waitFor(4000, set::isFinishing));
		assertEquals("删除成功", toast());
		assertFalse(state().getJSONObject("houses").has(hid));
	}

	@Test
	public void renamingTheCurrentSecondHouseKeepsItCurrentUnderTheNewName() throws Exception {
		signIn("海景房", "山间别墅");
		// Launched by hand instead of Screens.launch to keep the controller for the resume at the
		// end.
		Activity splash = Robolectric.buildActivity(com.quavalia.newajia.welcome.class).setup().get();
		Screens.waitFor(4000, () -> shadowOf(splash).peekNextStartedActivity() != null);
		ActivityController<Main> mc = Robolectric.buildActivity(Main.class, shadowOf(splash).getNextStartedActivity()).setup();
		Main main = mc.get();
		Screens.waitFor(4000, () -> !sp("hid").equals(""));
		String hid = hidOf("山间别墅");
		TextView title = main.findViewById(R.id.home_tv_gpstitle);
		title.performClick();
		// Tapping the title switches to the other house, which then becomes current in both the
		// preference and the title.
		assertTrue(Screens.waitFor(4000, () -> sp("hid").equals(hid) && "山间别墅".equals(title.getText().toString())));
		((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.main_tablayout)).getTabAt(3).select();
		main.findViewById(R.id.mysets_ly_gcsz).performClick();
		newlist_home list = open(main);
		// Row 1, the second house, is now current, so its settings open.
		views(list, R.id.gridview_home_ly_back).get(1).performClick();
		new_sethome set = open(list);
		set.findViewById(R.id.new_sethome_ly_jtmc).performClick();
		saveEdit("山间小屋");
		assertTrue(Screens.waitFor(4000, () -> toastIs("修改成功")));
		back(list, set);
		assertTrue(Screens.waitFor(4000, () -> shows(list, "山间小屋")));
		assertTrue(shows(list, "海景房") && !shows(list, "山间别墅"));
		list.finish();
		// Resuming Main refreshes its title. The current house must keep its id and show the new
		// name.
		mc.pause().resume();
		assertTrue(Screens.waitFor(4000, () -> "山间小屋".equals(title.getText().toString())));
		assertEquals(hid, sp("hid"));
	}

	@Test
	public void floorsListAddRenameAndDeleteOneOrTheChecked() throws Exception {
		signIn("海景房");
		String hid = hid();
		for (String f : new String[] { "一楼", "二楼", "三楼", "四楼" }) {
			seed("addRoomGp", "\"hid\":\"" + hid + "\",\"gpName\":\"" + f + "\"");
		}
		new_sethome set = houseSettings();
		set.findViewById(R.id.new_sethome_ly_lcgl).performClick();
		newlist_lc lc = open(set);
		assertTrue(Screens.waitFor(4000, () -> shows(lc, "四楼")));

		lc.findViewById(R.id.newlist_lc_ige_add).performClick();
		saveEdit("");
		assertEquals("请输入楼层名称", toast());
		saveEdit("阁楼");
		assertTrue(Screens.waitFor(4000, () -> shows(lc, "阁楼")));
		assertEquals("添加楼层成功", toast());

		views(lc, R.id.gv_lc_rl_xgmc).get(0).performClick();
		saveEdit("一层");
		assertTrue(Screens.waitFor(4000, () -> toastIs("修改成功")));
		assertTrue(shows(lc, "一层"));
		// Sorted by code point, not by floor order.
		assertEquals(java.util.Arrays.asList("一层", "三楼", "二楼", "四楼", "阁楼"), column("floors", "hid", hid, "gpName"));

		// Rows follow creation order, so row 1 is 二楼.
		views(lc, R.id.gv_lc_rl_delete).get(1).performClick();
		assertEquals("是否确定删除楼层？", ((TextView) Screens.dialog().findViewById(R.id.dg_dellc_tv_message)).getText().toString());
		Screens.dialog().findViewById(R.id.dg_dellc_ry_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> !shows(lc, "二楼")));

		// 三楼, 四楼 and 阁楼 checked: each request names its own floor
		views(lc, R.id.gv_lc_rl_check).get(1).performClick();
		views(lc, R.id.gv_lc_rl_check).get(2).performClick();
		views(lc, R.id.gv_lc_rl_check).get(3).performClick();
		lc.findViewById(R.id.newlist_lc_tv_delwg).performClick();
		assertTrue(Screens.waitFor(4000, () -> {
			try {
				return column("floors", "hid", hid, "gpName").size() == 1;
			} catch (Exception e) {
				return false;
			}
		}));
		assertEquals(java.util.Arrays.asList("一层"), column("floors", "hid", hid, "gpName"));
		assertTrue(Screens.waitFor(4000, () -> !shows(lc, "阁楼") && !shows(lc, "三楼") && !shows(lc, "四楼")));
		assertTrue(shows(lc, "一层"));
		back(set, lc);
		assertTrue(shows(set, "1个楼层"));

		// the last floor deleted: the reply without floors empties the list and the count
		set.findViewById(R.id.new_sethome_ly_lcgl).performClick();
		newlist_lc last = open(set);
		assertTrue(Screens.waitFor(4000, () -> shows(last, "一层")));
		views(last, R.id.gv_lc_rl_delete).get(0).performClick();
		Screens.dialog().findViewById(R.id.dg_dellc_ry_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> !shows(last, "一层")));
		back(set, last);
		assertTrue(shows(set, "0个楼层"));
	}

	@Test
	public void roomsOfAFloorListAddRenameAndDeleteTheChecked() throws Exception {
		signIn("海景房");
		String hid = hid();
		// The floor's gpid comes from the addRoomGp reply and places each room in that floor.
		int gpid = seed("addRoomGp", "\"hid\":\"" + hid + "\",\"gpName\":\"一楼\"").getInt("gpid");
		for (String r : new String[] { "主卧", "书房", "厨房", "餐厅" }) {
			seed("addRoom", "\"hid\":\"" + hid + "\",\"roomName\":\"" + r + "\",\"gpid\":" + gpid);
		}
		new_sethome set = houseSettings();
		set.findViewById(R.id.new_sethome_ly_lcgl).performClick();
		newlist_lc lc = open(set);
		assertTrue(Screens.waitFor(4000, () -> shows(lc, "一楼")));
		views(lc, R.id.gv_lc_rl_jt).get(0).performClick();
		newlist_room room = open(lc);
		assertEquals(gpid, room.getIntent().getIntExtra("gpid", 0));
		assertTrue(Screens.waitFor(4000, () -> shows(room, "厨房")));
		// The room from signIn belongs to no floor, so it is absent here.
		assertTrue(shows(room, "主卧") && shows(room, "书房") && !shows(room, "客厅"));

		room.findViewById(R.id.newlist_room_btn_delfj).performClick();
		// Deleting with nothing checked is refused.
		assertEquals("请先选中一个房间", toast());

		room.findViewById(R.id.newlist_room_ige_add).performClick();
		saveEdit("阳台");
		assertTrue(Screens.waitFor(4000, () -> shows(room, "阳台")));
		assertEquals("添加房间成功", toast());

		views(room, R.id.gridview_room_rl_back).get(0).performClick();
		// The rename dialog is prefilled with the room's current name.
		assertEquals("主卧", ((EditText) Screens.dialog().findViewById(R.id.dialog_tyedit_et_message)).getText().toString());
		saveEdit("主卧室");
		assertTrue(Screens.waitFor(4000, () -> shows(room, "主卧室")));
		assertEquals(java.util.Arrays.asList("主卧室", "书房", "厨房", "阳台", "餐厅"), column("rooms", "gpid", "" + gpid, "roomName"));

		// 书房, 厨房 and 餐厅 checked: each request names its own room
		views(room, R.id.gridview_room_ige_delete).get(1).performClick();
		views(room, R.id.gridview_room_ige_delete).get(2).performClick();
		views(room, R.id.gridview_room_ige_delete).get(3).performClick();
		room.findViewById(R.id.newlist_room_btn_delfj).performClick();
		Screens.dialog().findViewById(R.id.dg_delroom_ry_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> !shows(room, "书房") && !shows(room, "厨房") && !shows(room, "餐厅")));
		assertEquals(java.util.Arrays.asList("主卧室", "阳台"), column("rooms", "gpid", "" + gpid, "roomName"));
	}

	@Test
	public void membersListAddRenameDeleteAndHandOver() throws Exception {
		signIn("海景房");
		String hid = hid();
		for (String[] m : new String[][] { { "13900000001", "妈妈" }, { "13900000002", "爸爸" }, { "13900000003", "哥哥" } }) {
			seed("addHomeUser", "\"hid\":\"" + hid + "\",\"haccount\":\"" + m[0] + "\",\"hname\":\"" + m[1] + "\"");
		}
		new_sethome set = houseSettings();
		set.findViewById(R.id.new_sethome_ly_cygl).performClick();
		newlist_user users = open(set);
		assertTrue(Screens.waitFor(4000, () -> shows(users, "哥哥")));
		assertTrue(shows(users, PHONE) && shows(users, "妈妈") && shows(users, "13900000002") && shows(users, "管理员"));

		users.findViewById(R.id.newlist_user_ige_add).performClick();
		Dialog d = Screens.dialog();
		((EditText) d.findViewById(R.id.dg_adduser_et_account)).setText("13900000004");
		d.findViewById(R.id.dg_adduser_btn_sure).performClick();
		// Saving with the name empty is refused.
		assertEquals("请输入完整信息", toast());
		users.findViewById(R.id.newlist_user_ige_add).performClick();
		d = Screens.dialog();
		((EditText) d.findViewById(R.id.dg_adduser_et_account)).setText("13900000004");
		((EditText) d.findViewById(R.id.dg_adduser_et_hname)).setText("妹妹");
		d.findViewById(R.id.dg_adduser_btn_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> shows(users, "妹妹")));
		assertEquals("添加成员成功", toast());

		// Row 1 is 妈妈. Editing keeps the account fixed and changes only the name.
		views(users, R.id.gv_user_ige_jt).get(1).performClick();
		d = Screens.dialog();
		assertEquals("13900000001", ((EditText) d.findViewById(R.id.dg_adduser_et_account)).getText().toString());
		assertFalse(d.findViewById(R.id.dg_adduser_et_account).isEnabled());
		((EditText) d.findViewById(R.id.dg_adduser_et_hname)).setText("老妈");
		d.findViewById(R.id.dg_adduser_btn_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> shows(users, "老妈")));
		// Index 1 in the stored members is the same member.
		assertEquals("老妈", members(hid).getJSONObject(1).getString("hname"));

		// the head, 爸爸 and 哥哥 checked: the head stays, each other one goes with its own request
		views(users, R.id.gv_user_ige_delete).get(0).performClick();
		views(users, R.id.gv_user_ige_delete).get(2).performClick();
		views(users, R.id.gv_user_ige_delete).get(3).performClick();
		users.findViewById(R.id.newlist_user_btn_deluser).performClick();
		Screens.dialog().findViewById(R.id.dg_deluser_ry_sure).performClick();
		// The head's deletion is refused with this toast; the other checked members still go.
		assertEquals(PHONE + "此号是管理员，删除不了。", toast());
		assertTrue(Screens.waitFor(4000, () -> !shows(users, "哥哥") && !shows(users, "爸爸")));
		JSONArray ms = members(hid);
		assertEquals(3, ms.length());
		assertEquals(PHONE, ms.getJSONObject(0).getString("account"));
		assertEquals("13900000001", ms.getJSONObject(1).getString("account"));
		assertEquals("13900000004", ms.getJSONObject(2).getString("account"));

		// Row 2 is now 13900000004, after 老妈, since 爸爸 and 哥哥 are gone.
		views(users, R.id.gv_user_ige_yijiao).get(2).performClick();
		d = Screens.dialog();
		assertEquals("交付移交", ((TextView) d.findViewById(R.id.dg_yjuser_tv_title)).getText().toString());
		d.findViewById(R.id.dg_yjuser_ry_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> toastIs("转移成功")));
		ms = members(hid);
		assertEquals(0, ms.getJSONObject(0).getInt("ishead"));
		// The head flag moves from the account at index 0 to the picked member.
		assertEquals(1, ms.getJSONObject(2).getInt("ishead"));
	}

	@Test
	public void transferOwnershipToThePickedMember() throws Exception {
		signIn("海景房");
		String hid = hid();
		new_sethome set = houseSettings();
		set.findViewById(R.id.new_sethome_ly_zyqx).performClick();
		new_zyqx alone = open(set);
		// Gives the empty member list about 1 s to load before tapping.
		Screens.waitFor(1000, () -> false);
		alone.findViewById(R.id.new_zyqx_btn_yjuser).performClick();
		assertEquals("请到成员列表先添加成员在转移权限", toast());
		back(set, alone);

		seed("addHomeUser", "\"hid\":\"" + hid + "\",\"haccount\":\"13900000001\",\"hname\":\"妈妈\"");
		seed("addHomeUser", "\"hid\":\"" + hid + "\",\"haccount\":\"13900000002\",\"hname\":\"爸爸\"");
		set.findViewById(R.id.new_sethome_ly_zyqx).performClick();
		new_zyqx zy = open(set);
		assertTrue(Screens.waitFor(4000, () -> shows(zy, "爸爸")));
		// The head is not offered as a target.
		assertFalse(shows(zy, PHONE));
		zy.findViewById(R.id.new_zyqx_btn_yjuser).performClick();
		assertEquals("请先选中想转移权限的成员", toast());
		// Row 1 is 爸爸, stored at index 2 after the head and 妈妈.
		views(zy, R.id.gv_zyuser_ige_delete).get(1).performClick();
		zy.findViewById(R.id.new_zyqx_btn_yjuser).performClick();
		Screens.dialog().findViewById(R.id.dg_yjuser_ry_sure).performClick();
		assertTrue(Screens.waitFor(4000, () -> toastIs("转移成功")));
		JSONArray ms = members(hid);
		assertEquals(0, ms.getJSONObject(0).getInt("ishead"));
		assertEquals(0, ms.getJSONObject(1).getInt("ishead"));
		assertEquals(1, ms.getJSONObject(2).getInt("ishead"));
	}
}
