package com.quavalia.newajia.classtype;

import android.util.Log;

import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.fragmentype.Fragmentzhineng;
import com.quavalia.newajia.typegriditem.QjGridItem;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * 场景数据解析 (= myda.getqjdata). Fills myda.mQjGridItem from the "datas" of a getScenes reply.
 * myda must be set before any parsing method. Trigger and Scene stay JSON text, because the scene
 * screens parse them again.
 */
public class Class_GetQj {
	private String Tag_GetQj="GetQj";
	private app_newajia myda;
	private Fragmentzhineng Fragment_zhin;
	public Class_GetQj() {
	}
	public void setmyda(app_newajia T_myda){
		this.myda=T_myda;
	}
	public void setFragment_zhin(Fragmentzhineng T_Fragment_zhin){
		this.Fragment_zhin=T_Fragment_zhin;
	}
	/**
	 * Empties the scene list and the Trigger/Scene parts of the scene being edited.
	 */
	public void setqjclear(){
		myda.mQjGridItem.clear();
		myda.mTriggerGridItem.clear();
		myda.mSceneGridItem.clear();
	}
	/********************************处理场景 数   据********************************/
	public void jiexiqjinfo(String datas) {
		// Any exception ends the whole method, so the list keeps the scenes added before it.
		try {
			String datasstr=datas;
			if (datasstr == null
					|| datasstr.toString().equals("")
					|| datasstr.toString().equals("{}")
					|| datasstr.toString().equals("[]")
					|| datasstr.toString().equals("[null]")) {
				return;
			}
			JSONArray harr = JSONArray.fromString(datasstr);
			if (harr == null || harr.length() <= 0) {
				return;
			}
			int len = harr.length();
			for (int i = 0; i <= len - 1; i++) {
				JSONObject c = harr.getJSONObject(i);
				String str_hid="";
				if (c.has("hid")) {
					str_hid=c.getString("hid");
				}
				long str_SceneId=0;
				if (c.has("SceneId")) {
					str_SceneId=c.getLong("SceneId");
				}
				String str_Name="";
				if (c.has("Name")) {
					str_Name=c.getString("Name");
				}
				String str_icon="";
				if (c.has("icon")) {
					str_icon=c.getString("icon");
				}
				String str_gwId="";
				if (c.has("gwId")) {
					str_gwId=c.getString("gwId");
				}
				String str_Type="0";
				if (c.has("Type")) {
					str_Type=c.getString("Type");
				}
				String str_common="0";
				if (c.has("common")) {
					str_common=c.getString("common");
				}
				// 触发条件 (JSON object text) and 执行任务 (JSON array text)
				String str_Trigger="{}";
				if (c.has("Trigger")) {
					str_Trigger=c.getString("Trigger");
				}
				String str_Scene="[]";
				if (c.has("Scene")) {
					str_Scene=c.getString("Scene");
				}
				Log.d(Tag_GetQj, "jiexiqjinfo...c= "+c);
				int headid=0;
				String headname="headname";
				int beiyongid=0;
				boolean ischeck=false;
				QjGridItem mQjGridItem=new QjGridItem(headid+"..."+i, headid+"..."+i, 0, i,
						headid, headname, str_hid, str_Trigger, str_Scene, str_SceneId, str_Name, str_icon,
						str_gwId, str_Type, str_common, beiyongid, ischeck);
				myda.mQjGridItem.add(mQjGridItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Shows the parsed scenes on the smart tab.
	 */
	public void setqj() {
		if (Fragment_zhin != null) {
			Fragment_zhin.initshowqj();
		}
	}
}
