/*
 * Shows the app-wide scene list in a sticky-header grid and lets the user mark or unmark each
 * scene as common, sending each change to the server on a background thread. A tap reported
 * through itface_cyqj flips the common and h_check fields on the item in myda.mQjGridItem and on
 * the matching entry in myda.mCyQjGridItem, refreshes the adapter, then builds a setSceneCommon
 * request. The worker thread reports to mHandler. Code 101 hands the reply to
 * Result_MSG_CONSUCCESS, and code 102 reverts the flip through undosetSceneCommon using the
 * parameters kept in send_postparam. The activity registers itself in myda while alive and clears
 * that reference in onDestroy.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CyQjTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_cyqj_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONObject;

public class new_cyqj extends BaseSocketAPPActivity {
	private String Tag_newcyqj = "new_cyqj";
	private app_newajia myda;
	private Context mContext;
	private Activity mActivity;
	private LinearLayout ly_cyqjlist;
	private StickyGridHeadersGridView sgv_cyqjlist;
	private ImageView ige_fanhui;
	private Adapter_CyQjTypeStickyGrid Adapter_CyQjStickyGrid_mDataAdapter;
	/**
	 * Holds the JSON text of the latest request sent; the failure branch of mHandler reads it to
	 * know which scene and value to revert.
	 */
	private String send_postparam="";
	/**
	 * Runs on the main thread, so the Toasts and adapter updates it triggers touch the UI safely
	 * from here; every code that calls a Result method needs a non-null msg.obj.
	 */
	protected  Handler mHandler = new Handler(){ 

		@Override 
		public void handleMessage(Message msg) { 
			switch(msg.what){ 	
			// 101 and 102 are the success and failure codes given to MyRunnable in
			// void_runnable_setSceneCommon.
			case 101:
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				break;
			case 102:
				Toast.makeText(mContext, "网络异常，设置失败", Toast.LENGTH_SHORT).show();
				// Only the scene named in send_postparam is reverted, which is the one in the most
				// recently sent request.
				undosetSceneCommon(send_postparam);
				break;
			case 440:
				break;
			case 550:
				break;
			// Codes 990 to 996 come from the socket path and each first dismisses the progress
			// dialog; a socket success reply is parsed like the HTTP one and then the app's shared
			// socket runnable sends a heartbeat.
			case 990:
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				myda.MySocketRunnable.sendBeatData();
				break;
			case 991:
				dissDilog();
				Result_MSG_CONNTFAILD(msg.obj.toString().trim());
				break;
			case 992:
				dissDilog();
				Result_MSG_DISCONNECT(msg.obj.toString().trim());
				break;
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj.toString().trim());
				break;
			case 994:
				dissDilog();
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 995:
				dissDilog();
				Result_MSG_REVCFAIILD(msg.obj.toString().trim());
				break;
			case 996:
				dissDilog();
				Result_MSG_SOCKETERRO(msg.obj.toString().trim());
				break;
			case 10001:
				dissDilog();
				break;
			default:
				break;
			} 

		} 
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android refuses window feature requests once
		// content has been added; the keep-screen-on flag holds while this window is shown.
		requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏   
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); 
		setContentView(R.layout.new_cyqj);
		myda = (app_newajia) getApplication();
		mContext=this;
		mActivity=this;
		// Exposes this activity through the application object until onDestroy clears the
		// reference.
		myda.AcitvityW_cyqj=this;
		ige_fanhui=(ImageView) findViewById(R.id.new_cyqj_ige_fanhui);;
		ly_cyqjlist=(LinearLayout) findViewById(R.id.new_cyqj_ly_cyqjlist);
		sgv_cyqjlist=(StickyGridHeadersGridView) findViewById(R.id.new_cyqj_sgv_cyqjlist);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		// Called only after the views are bound, since it attaches the adapter to sgv_cyqjlist.
		initqjlistinfo();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back key event finishes the screen; auto-repeated events from a held key
		// go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	protected void onStop() {
		super.onStop();
	}

	protected void onPause() {
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
	}

	protected void onStart() {
		super.onStart();
	}

	protected void onDestroy() {
		super.onDestroy();
		if(myda.AcitvityW_cyqj!=null){
			myda.AcitvityW_cyqj=null;
		}
	}
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener(){
		@Override
		public void onClick(View arg0) {
			finish();	
		}	  
	};
	MyRunnable runnable_setSceneCommon= new MyRunnable(101,102,this.mHandler,
			new IThreadCallback() {

		@Override		
		public Object doInThread() throws Exception {
			String params=send_postparam;
			String retObj =WebServiceHelper.sendnewajiapost("", "setSceneCommon",params.toString());
			return retObj;
		}

	});
	/**
	 * Packs one toggle into a setSceneCommon request with the token stored under "token"; tid 8055
	 * is the value Result_MSG_CONSUCCESS requires in a success reply before it shows the server
	 * message.
	 */
	private void socketsendsetSceneCommon(String hid_str,String SceneId_str,String common_id) {
		String hidstr=hid_str;
		String SceneIdstr=SceneId_str;
		String commonid=common_id;

		JSONObject params = new JSONObject();
		String tokenstr=getSpStringForKey("token");
		String actionstr="setSceneCommon";
		int tid=8055;
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("SceneId", SceneIdstr);
		params.put("hid", hidstr);
		params.put("common", commonid);
		params.put("tid", tid);
		void_runnable_setSceneCommon(params);
	}

	private void void_runnable_setSceneCommon(JSONObject params){
		// Each request keeps its own copy of the parameters, so a later request cannot replace them.
		send_postparam=params.toString();
		final String postparam=send_postparam;
		mThread = new Thread(new MyRunnable(101,102,this.mHandler,
				new IThreadCallback() {

			@Override
			public Object doInThread() throws Exception {
				String retObj =WebServiceHelper.sendnewajiapost("", "setSceneCommon",postparam);
				// An HTTPERROR reply is thrown instead of returned, so it is not passed on as a
				// normal result.
				if ("HTTPERROR".equals(retObj))
					throw new Exception(retObj);
				return retObj;
			}

		}));
		mThread.start();
	}

	/**
	 * A request that failed puts the scene's flag back as it was before the tap, in both scene
	 * lists.
	 */
	private void undosetSceneCommon(String postparam) {
		// The sent common value is inverted to get the previous one: "1" becomes "0" and anything
		// else becomes "1". Example: a request with SceneId 12 and common "0" restores "1" and
		// h_check true on every item whose SceneId, as text, equals "12".
		JSONObject sent = JSONObject.fromString(postparam);
		String SceneIdstr = sent.getString("SceneId");
		String commonid = sent.getString("common").equals("1") ? "0" : "1";
		for (int i = 0; i < myda.mQjGridItem.size(); i++) {
			if ((myda.mQjGridItem.get(i).getSceneId() + "").equals(SceneIdstr)) {
				myda.mQjGridItem.get(i).setcommon(commonid);
				myda.mQjGridItem.get(i).seth_check(commonid.equals("1"));
			}
		}
		for (int k = 0; k < myda.mCyQjGridItem.size(); k++) {
			if ((myda.mCyQjGridItem.get(k).getSceneId() + "").equals(SceneIdstr)) {
				myda.mCyQjGridItem.get(k).setcommon(commonid);
			}
		}
		// Only the full scene list is redrawn; mCyQjGridItem is changed in memory alone.
		Adapter_CyQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
	}

	@Override
	public void SuccessResult(Object obj) {

	}
	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {
		Log.d(Tag_newcyqj, "obj= "+obj.toString().trim());
		if(obj!=null){
			String datastr=obj.toString();
			if(datastr.equals("")){
				return;
			}else{
				if(obj!=null){
					try {
						if(obj.toString().equals("")
								||obj.toString().equals("{}")
								||obj.toString().equals("[]")
								||obj.toString().equals("[null]")){
							return;
						}
						String datas_str="";
						String errorCodestr="";
						String actionstr="";
						String msgstr="";
						int tid = 0;	
						JSONObject json = JSONObject.fromString(obj.toString());
						if(json.has("errorCode")){
							errorCodestr=json.getString("errorCode");
						}
						if(errorCodestr.equals("E0001")
								||errorCodestr.equals("E0002")
								||errorCodestr.equals("E0003")
								||errorCodestr.equals("E0004")
								||errorCodestr.equals("E0005")
								||errorCodestr.equals("E0006")
								||errorCodestr.equals("E0007")
								||errorCodestr.equals("E0008")
								||errorCodestr.equals("E0009")
								||errorCodestr.equals("E0010")
								||errorCodestr.equals("E9999")){
							msgstr=json.getString("msg");
							Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();					
						}
						if(errorCodestr.equals("S0000")){
							actionstr=json.getString("action");
							tid = json.getInt("tid");	
							if(actionstr.equals("setSceneCommon")&&tid == 8055){
								msgstr ="";
								if(json.has("msg")){
									msgstr=json.getString("msg");
								}
								if(json.has("datas")){
									datas_str=json.getString("datas");
								}
								Toast.makeText(mContext, msgstr,Toast.LENGTH_LONG ).show();
								if(datas_str.equals("[]")){

								}

							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}else{
			return;
		}

	}
	@Override
	public void Result_MSG_CONNTFAILD(Object obj) {

	}
	@Override
	public void Result_MSG_DISCONNECT(Object obj) {

	}
	@Override
	public void Result_MSG_SENDFAIILD(Object obj) {

	}
	@Override
	public void Result_MSG_REVCEIDATA(Object obj) {

	}
	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {

	}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {

	}
	interface_cyqj_onclick itface_cyqj=new interface_cyqj_onclick(){
		@Override
		public void OnSingleClick_room(boolean istrue, int objint, int typeid) {

		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int objint) {

		}

		// Acts only when istrue, typeid is 3 and objint indexes mQjGridItem. Example: a scene with
		// common "1" becomes "0" with h_check false and a request with common "0" goes out; any
		// other value becomes "1" with h_check true. The local state changes before the server
		// answers.
		@Override
		public void OnZgbsbClick_room(boolean istrue, int objint, int typeid) {
			String str_hid="";
			if(istrue){
				if(typeid==3){
					String strcommon="";
					if(myda.mQjGridItem==null){
						return;
					}else{
						int sizeint=myda.mQjGridItem.size();
						if(sizeint>0&&objint<sizeint){	
							boolean b_check=myda.mQjGridItem.get(objint).geth_check();
							strcommon=myda.mQjGridItem.get(objint).getcommon().toString().trim();
							str_hid=myda.mQjGridItem.get(objint).gethid().toString().trim();
							long leSceneId=myda.mQjGridItem.get(objint).getSceneId();
							String str_SceneId=leSceneId+"";
							if(strcommon.equals("1")){
								b_check=false;
								myda.mQjGridItem.get(objint).seth_check(b_check);
								strcommon="0";
								myda.mQjGridItem.get(objint).setcommon(strcommon);
								socketsendsetSceneCommon(str_hid, str_SceneId, strcommon);
							}else{
								b_check=true;
								myda.mQjGridItem.get(objint).seth_check(b_check);
								strcommon="1";
								myda.mQjGridItem.get(objint).setcommon(strcommon);
								socketsendsetSceneCommon(str_hid, str_SceneId, strcommon);
							}
							// Marks the common-scene selection as changed in the application
							// object.
							myda.IsCyQjChange=true;
							Adapter_CyQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
							// keep the matching entry of the common scene list in sync
							int recvsizeint=myda.mCyQjGridItem.size();
							// Stops at the first matching SceneId, so at most one entry in
							// mCyQjGridItem is updated.
							for(int k=0;k<recvsizeint;k++){
								long lesceneId=myda.mCyQjGridItem.get(k).getSceneId();
								if(lesceneId==leSceneId){
									myda.mCyQjGridItem.get(k).setcommon(strcommon);
									return;
								}
							}

						}else{
							return;
						}
					}
				}
			}
		}

	};
	/**
	 * Creates the adapter only once, bound to the shared mQjGridItem list and this screen's click
	 * handler; each call then pushes the current list and reattaches the adapter to the grid.
	 */
	private void initqjlistinfo() {

		if(Adapter_CyQjStickyGrid_mDataAdapter==null){
			Adapter_CyQjStickyGrid_mDataAdapter= new Adapter_CyQjTypeStickyGrid(mContext,myda,myda.mQjGridItem,itface_cyqj);   

		}
		Adapter_CyQjStickyGrid_mDataAdapter.setupdateData(myda.mQjGridItem);
		sgv_cyqjlist.setAdapter(Adapter_CyQjStickyGrid_mDataAdapter);
	}
}
