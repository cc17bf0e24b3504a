/*
 * An Android screen that shows the user's homes in a sticky-header grid, taken from the
 * mHomeGridItemList kept on the shared app_newajia object (myda). Tapping an entry either toggles
 * its check flag or, for the home saved under the "hid" key, opens the new_sethome screen. When
 * new_home or new_sethome returns, socketsendgetHouses posts a getHouses request on a background
 * thread. The reply comes back through mHandler to Result_MSG_REVCEIDATA, which passes the houses
 * array to getHouse so that new homes are merged into the shared lists. onCreate must set myda and
 * find the grid view before inithomeinfo builds the adapter, because every later refresh reuses
 * that adapter.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_HomeTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_home_onclick;
import com.quavalia.newajia.typegriditem.HomeGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * The Result_MSG_* methods and SuccessResult override callbacks declared by BaseSocketAPPActivity,
 * and mHandler forwards its socket message codes to them.
 */
public class newlist_home extends BaseSocketAPPActivity {

	private String Tag_newlisthome="newlist_home";
	private Activity mActivity=null;
	private Context mContext=null;
	private app_newajia myda=null;
	/**
	 * void_runnable_getHouses writes the request body here just before starting the thread, and
	 * runnable_getHouses reads it on that thread, so a second request started first replaces the
	 * body.
	 */
	private String send_postparam="";
	private ImageView ige_fanhui=null;		//返回
	private ImageView ige_add=null;		//添加
	private StickyGridHeadersGridView sgvview_home=null;
	/**
	 * Created once in inithomeinfo and reused afterwards; getHouse and the click callback call it
	 * without a null check, so they rely on onCreate having already run.
	 */
	private Adapter_HomeTypeStickyGrid Adapter_HomeStickyGrid_mDataAdapter=null;
	private Button btn_delhouse=null;
	
	private LinearLayout ly_mysb =null;
	private LinearLayout ly_myqj =null;
	private LinearLayout ly_mycy =null;
	
	/**
	 * Created as a field initializer, so it is bound to the thread that builds the activity and
	 * handleMessage runs there; codes 990 to 996 dismiss the dialog first, but 101 does not.
	 */
	protected Handler mHandler = new Handler()
    {
        public void handleMessage(Message msg)
        {
        	//异步处理UI操作
        	int state=msg.what;
            switch(state)
            {
	        	case 101:
            		// msg.obj must be non-null, because toString runs here before
            		// Result_MSG_REVCEIDATA gets to check for null.
            		Result_MSG_REVCEIDATA(msg.obj.toString().trim());
	        		break;
	        	case 102:
            		break;
	        	case 10001:
	        		dissDilog();
	        		break;
	        	case 990:
            		dissDilog();
            		Result_MSG_CONSUCCESS(msg.obj.toString().trim());
            		// After the (empty) connect-success callback, the shared socket runnable is
            		// asked to send beat data.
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
            }
        }
    };
    
	
	//我的设备
	private View.OnClickListener ly_mysb_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0){ show_mysb(); }
	};
	
	private View.OnClickListener ly_myqj_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0){ new_qj(); }
	};
	
	private View.OnClickListener ly_mycy_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0){ new_mycy(); }
	};
	
	//返回
	private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0){ finish(); }
	};
	
	//添加家
	private View.OnClickListener ige_add_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0) { new_home(); }
	};
	
	private View.OnClickListener btn_delhouse_onclick = new View.OnClickListener()
	{
		@Override
		public void onClick(View arg0)
		{
		}
	};
	
	/**
	 * The adapter calls this back on taps: typeid 0 toggles the entry's check flag, typeid 1 opens
	 * its details, and any other typeid does nothing.
	 */
	private interface_home_onclick it_hometype=new interface_home_onclick()
	{
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid)
		{
			if(istrue==false)
			{
				return;
			}
			if(typeid==0)
			{
				if(myda.mHomeGridItemList!=null)
				{
					int size=myda.mHomeGridItemList.size();
					// The position is checked against the list's current size, since the list may
					// have changed after the adapter reported the tap.
					if(position>=0&&position<size)
					{
						boolean ischeck=myda.mHomeGridItemList.get(position).geth_check();
						if(!ischeck)
						{
							myda.mHomeGridItemList.get(position).seth_check(true);
						}
						else
						{
							myda.mHomeGridItemList.get(position).seth_check(false);
						}
						// The whole list is handed back so the grid redraws the flipped check
						// state.
						Adapter_HomeStickyGrid_mDataAdapter.setupdateData(myda.mHomeGridItemList);
					}
				}
			}
			if(typeid==1)
			{
				if(myda.mHomeGridItemList!=null)
				{
					int size=myda.mHomeGridItemList.size();
					if(position>=0&&position<size)
					{
						
						String hid_str=myda.mHomeGridItemList.get(position).gethid().toString().trim();
						String house_namestr=myda.mHomeGridItemList.get(position).gethouse_name().toString().trim();
						String rooms=myda.mHomeGridItemList.get(position).getrooms().toString().trim();
						String epnrArr=myda.mHomeGridItemList.get(position).getnrArr().toString().trim();
						String roomscount="0";
						String curhidstr=getSpStringForKey("hid");
						// Details open only for the home whose hid matches the saved "hid" value;
						// for any other home a toast is shown instead.
						if(hid_str.equals(curhidstr))
						{
							// Rooms are counted only when the string is not one of the empty
							// markers; for example, a two-element array gives roomscount "2",
							// while "[]" leaves it at "0".
							if(rooms!=null&&!rooms.equals("")&&!rooms.equals("{}")&&
				   					 !rooms.equals("[]")&&!rooms.equals("[null]"))
							 {
								JSONArray roomsarry=JSONArray.fromString(rooms);
								int rcount=roomsarry.length();
								roomscount=""+rcount;
							 }
							Intent i=new Intent();
							i.setClass(mContext, new_sethome.class);
				   			i.putExtra("hid", hid_str);
				   			i.putExtra("houseName", house_namestr);
				   			i.putExtra("roomcounts", roomscount);
				   			i.putExtra("rooms", rooms);
				   			i.putExtra("epnrArr", epnrArr);
				   			// onActivityResult refreshes the house list whenever this request code
				   			// returns, whatever the result code.
				   			startActivityForResult(i, myda.AcitvityID_NewSethome);
				   			mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
						}
						else
						{
							Toast.makeText(mContext,"请切换到常用首页进行切换当前“家”后，方可进入查阅详情。",Toast.LENGTH_LONG).show();
						}
					}
				}
			}
		}
		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {
		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
		}
	};
	
	private void new_home()
	{
		Intent i=new Intent();
		i.setClass(mContext, new_home.class);
		// The extra holds the request ID joined with myda.AYun_Kong_Str as a string, not as an
		// int.
		i.putExtra("AcitvityID_Newhome", myda.AcitvityID_Newhome+myda.AYun_Kong_Str);
		startActivityForResult(i, myda.AcitvityID_Newhome);
		mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
	//跳转我的设备
	private void show_mysb(){
		 // 赋值
		 int roomsize=myda.mRoomGridItemList.size();
		 String hidstr=getSpStringForKey("hid");
		 String roomstr=getSpStringForKey("rooms");
		 // The room count comes from the size of the shared mRoomGridItemList, while the other
		 // values are read from the saved keys.
		 String roomcounts1=""+roomsize;
		 String housenamestr=getSpStringForKey("houseName");
		 String gwId_str= getSpStringForKey("gwId");
		 new_mysb(hidstr, roomstr, roomcounts1, housenamestr, gwId_str);
	}
	
	private void new_mysb(String hidstr,String roomstr,String roomcounts,String housenamestr,
			String gwId_str){
		 Intent i=new Intent();
	     i.setClass(mContext,new_mysb.class);
	     i.putExtra("hid", hidstr);
	     i.putExtra("rooms",  roomstr);
	     i.putExtra("roomcounts", roomcounts);
	     i.putExtra("houseName", housenamestr);
	     i.putExtra("gwId", gwId_str);
	     // onActivityResult handles no branch for this request code, so returning from new_mysb
	     // triggers no refresh.
	     startActivityForResult(i, myda.AcitvityID_Newmysb);
	     mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
	private void new_qj(){
		Intent intent = new Intent();  
	    intent.setClass(mContext, new_qj.class);  
	    // It is started without a result, so returning from it does not reload the houses.
	    startActivity(intent);  
	    // 跳转动画  
	    mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200); 
	}
	
	private void new_mycy(){
		Intent intent = new Intent();  
	    intent.setClass(mContext, new_mycy.class);  
	    startActivity(intent);  
	    // 跳转动画  
	    mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200); 
	}
		
	/**
	 * Builds a JSON body with action "getHouses", the saved token and tid 8013;
	 * Result_MSG_REVCEIDATA accepts the reply only when it carries the same action and tid.
	 */
	private void socketsendgetHouses()
    {
    	String getHousesaction=""; 
    	String tokenstr="";
    	int tid=8013;
    	JSONObject params=new JSONObject();
		
    	tokenstr=getSpStringForKey("token");
    	getHousesaction="getHouses";
    	params.put("action", getHousesaction);
    	params.put("token", tokenstr);
    	params.put("tid",tid);
    	void_runnable_getHouses(params);
    }
	
	/**
	 * Each call starts a new Thread and stores it in the inherited mThread; an earlier thread is
	 * not stopped.
	 */
	private void void_runnable_getHouses(JSONObject params)
    {
    	send_postparam=params.toString();
    	mThread = new Thread(runnable_getHouses);
		mThread.start();
    }
	
	/**
	 * Built with codes 101 and 102 and with mHandler; mHandler parses 101 as a reply and ignores
	 * 102.
	 */
	MyRunnable runnable_getHouses = new MyRunnable(101,102,mHandler,
			new IThreadCallback()
	{
		@Override
		public Object doInThread() throws Exception
		{
			String action="getHouses";
			String param_json=send_postparam;
			return WebServiceHelper.sendnewajiapost("", action, param_json.toString());
		}
	});
	
	//回退监听
	@Override
 	public boolean onKeyDown(int keyCode, KeyEvent event)
 	{
		// Only the first back press finishes the screen; repeats from a held key go to the
		// superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount() == 0)
		{
			finish();
			 return true;
		}
		 return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
	};
	
	@Override
	protected void onStart()
	{
		super.onStart();
	}
	
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Clears the reference that onCreate put on the application object, so it no longer points
		// at a destroyed activity.
		if(myda.AcitvityW_Newlisthome!=null)
		{
			myda.AcitvityW_Newlisthome = null;
		}
	}
	
	@Override
	public void SuccessResult(Object obj)
	{
	}

	@Override
	public void Result_MSG_CONSUCCESS(Object obj)
	{
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object obj)
	{
	}

	@Override
	public void Result_MSG_DISCONNECT(Object obj)
	{
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object obj)
	{
	}

	/**
	 * Builds the adapter on the first call only, with the shared list and it_hometype as the tap
	 * callback, and then always pushes the current list and attaches it to the grid.
	 */
	private void inithomeinfo()
	{
		if(Adapter_HomeStickyGrid_mDataAdapter==null)
		{
			Adapter_HomeStickyGrid_mDataAdapter=new Adapter_HomeTypeStickyGrid(mContext, myda, myda.mHomeGridItemList, it_hometype);
		}
		Adapter_HomeStickyGrid_mDataAdapter.setupdateData(myda.mHomeGridItemList);
		sgvview_home.setAdapter(Adapter_HomeStickyGrid_mDataAdapter);
	}
	
	/**
	 * Parses a JSON array of homes. mHomeAddGridItemList is rebuilt with every entry that has a
	 * usable hid, while mHomeGridItemList only gains hids it does not already hold. Any parse
	 * error is printed and ends the loop early, which can leave the lists partly updated.
	 */
	public void getHouse(String hstr)
	{
		String Chouses=hstr;
		if(Chouses!=null)
		{
			try {
					if(Chouses!=null&&!Chouses.equals("")&&!Chouses.equals("{}")&&
							 !Chouses.equals("[]")&&!Chouses.equals("[null]"))
					{
						 JSONArray harr=JSONArray.fromString(Chouses);
						 if(harr!=null&&harr.length()>0)
						 {
							int len=harr.length();
							JSONObject c;
							// The clear runs only after a non-empty array has parsed, so an empty
							// reply or "[]" keeps the previous contents.
							myda.mHomeAddGridItemList.clear();
							for(int i=0;i<=len-1;i++)
							{
								c=harr.getJSONObject(i);
								// These defaults are used when a key is missing from the entry.
								String houseName=myda.AYun_Kong_Str;
								String hid=myda.AYun_Kong_Str;
								String rooms=myda.AYun_DaKuahua_LRStr;
								String nrArr=myda.AYun_DaKuahua_LRStr;
								if(c.has("houseName"))
								{
									houseName=c.getString("houseName");	
								}
								if(c.has("hid"))
								{
									hid=c.getString("hid");	
								}
								if(c.has("rooms"))
								{
									rooms=c.getString("rooms");	
								}
								if(c.has("nrArr"))
								{
									nrArr=c.getString("nrArr");	
								}
								// Entries whose hid is empty or one of the empty markers are
								// skipped entirely and added to neither list.
								if(hid!=null&&!hid.toString().equals("")&&!hid.toString().equals("{}")&&
										!hid.toString().equals("[]")&&!hid.toString().equals("[null]"))
								{
									int headid=0;
									String headname="headname";
									// For example, headid 0 and i 3 give "0...3", which is passed
									// as both of the first two constructor arguments.
									String punkey=headid+"..."+i;
									boolean ischeck=false;
									int beiyongid=0;
									// The same instance goes into both lists, so a later change to
									// its check flag shows up in each of them.
									HomeGridItem mHomeGridItem=new HomeGridItem(punkey, punkey, beiyongid,
											i, headid, headname, hid, houseName,
											rooms, nrArr, beiyongid, ischeck);
									myda.mHomeAddGridItemList.add(mHomeGridItem);
									
									// 已在列表中的家不再重复添加
									boolean isfalse=false;
									if(myda.mHomeGridItemList!=null)
									{
										int size=myda.mHomeGridItemList.size();
										for(int j=0;j<size;j++)
										{
											// The stored hid is trimmed but the incoming hid is
											// not, so the two match only when the incoming one has
											// no surrounding spaces.
											if(myda.mHomeGridItemList.get(j).gethid().toString().trim().equals(hid))
											{
												isfalse=true;
												break;
											}
										}
									}
									
									if(!isfalse)
									{
										myda.mHomeGridItemList.add(mHomeGridItem);
									}
								}
							}
							// The adapter is refreshed once after the loop, not for each entry.
							Adapter_HomeStickyGrid_mDataAdapter.setupdateData(myda.mHomeGridItemList);
							sgvview_home.setAdapter(Adapter_HomeStickyGrid_mDataAdapter);
						 }
						 		
					}
			  }
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }
		}
	}
	
	/**
	 * Parses the reply as a JSON object. Error codes E0001 to E0010 and E9999 show the server's
	 * msg as a toast; S0000 with action getHouses and tid 8013 goes on to getHouse; any other
	 * code, or a missing errorCode, does nothing.
	 */
	@Override
	public void Result_MSG_REVCEIDATA(Object obj)
	{
		if(obj==null)
		{
			return;
		}
		if(obj.toString().equals(""))
		{
			return;
		}
		if(obj!=null)
		{
			try {
					String errorCode="";
					if(obj.toString().equals(""))
					{
						return;
					}
					if(!obj.toString().equals("")&&!obj.toString().equals("{}")&&
							 !obj.toString().equals("[]")&&!obj.toString().equals("[null]"))
					{
						 JSONObject json=JSONObject.fromString(obj.toString());
						 if(json.has("errorCode"))
						 {
							 errorCode=json.getString("errorCode");	
						 }
						 if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")
								 ||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")
								 ||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")
								 ||errorCode.equals("E0010")||errorCode.equals("E9999"))
						 {
							 // getString throws if msg is absent; the catch below then prints the
							 // error and no toast is shown.
							 String msgstr=json.getString("msg");	
							 Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
						 }
						 if(errorCode.equals("S0000"))
						 {
							 String actionstr="";
							 String housestr="";
							 int tid=0;
							 actionstr=json.getString("action");	
							 // getInt throws when tid is missing, so that reply is dropped by the
							 // catch.
							 tid=json.getInt("tid");	
							 if(actionstr.equals("getHouses")
									 &&tid==8013)
							 {
								 housestr=json.getString("houses");	
								getHouse(housestr);
							 }
						 }
					}
			  }
			 catch(Exception e)
			 {
				 e.printStackTrace();
			 }
		}
	}
	
	@Override
	public void Result_MSG_REVCFAIILD(Object obj)
	{
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj)
	{
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {  
        super.onActivityResult(requestCode, resultCode, data); 
        try
        {
        	// Both request codes lead to the same refresh, and resultCode is ignored, so a
        	// cancelled child screen still reloads the houses.
        	if(requestCode==myda.AcitvityID_NewSethome)
        	{
        		socketsendgetHouses();
        	}
        	else if(requestCode==myda.AcitvityID_Newhome)
        	{
        		socketsendgetHouses();
        	}
        	
        }catch(Exception e){
        	e.printStackTrace();
        }
	}
	
	//加载页面
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
		                      WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保存屏幕常亮，即屏幕不自动休眠。
		setContentView(R.layout.newlist_home);
		myda=(app_newajia)getApplication();
		mContext =this;
		mActivity=this;
		// Registers this screen on the application object; onDestroy clears it again.
		myda.AcitvityW_Newlisthome=this;
		
		ige_fanhui = (ImageView) findViewById(R.id.newlist_home_ige_fanhui);
		ige_add = (ImageView) findViewById(R.id.newlist_home_ige_add);
		sgvview_home=(StickyGridHeadersGridView)findViewById(R.id.newlist_home_sgvview_home);
		btn_delhouse=(Button)findViewById(R.id.newlist_home_btn_delhouse);
		
		ly_mysb=(LinearLayout)findViewById(R.id.newlist_home_ly_mysb);
		ly_myqj=(LinearLayout)findViewById(R.id.newlist_home_ly_myqj);
		ly_mycy=(LinearLayout)findViewById(R.id.newlist_home_ly_mycy);
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_add.setOnClickListener(ige_add_onclick);
		btn_delhouse.setOnClickListener(btn_delhouse_onclick);
		
		ly_mysb.setOnClickListener(ly_mysb_onclick);
		ly_myqj.setOnClickListener(ly_myqj_onclick);
		ly_mycy.setOnClickListener(ly_mycy_onclick);
		
		// Runs last because it needs both myda and sgvview_home to be set.
		inithomeinfo();
	}
}
