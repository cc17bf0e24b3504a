package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.Constant;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CfzxStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import net.sf.json.JSONObject;

/**
 * Screen for editing a scene: a name field, nine selectable scene icons, and two sticky-header
 * grids backed by lists held on the shared app_newajia object.
 */
public class new_qjbjyj extends BaseSocketAPPActivity {
	/** 控件的定义*/ 
	private ImageView ige_fanhui;
	
	private EditText et_qjname;
	private ImageView ige_qjbjyjdel; 	
	private ImageView ige_cfzxsbadd; 
	private ImageView ige_zxrwadd; 
	private TextView tv_save; 
	
	/**
	 * Both adapters show myda's lists directly. onoff and clonoff change items in those lists and
	 * then push the list back.
	 */
	private Adapter_CfzxStickyGrid  Adapter_cfzxStickyGrid_mDataAdapter;
	private Adapter_ZxrwStickyGrid  Adapter_zxrwStickyGrid_mDataAdapter;
	
	private ImageView ige_qjicon0;
	private ImageView ige_qjicon1;
	private ImageView ige_qjicon2;
	private ImageView ige_qjicon3;
	private ImageView ige_qjicon4;
	private ImageView ige_qjicon5;
	private ImageView ige_qjicon6;
	private ImageView ige_qjicon7;
	private ImageView ige_qjicon8;
	
	private LinearLayout ly_cfsbback;
    private LinearLayout lybacktime;
    private StickyGridHeadersGridView sgv_cfzx;
	private StickyGridHeadersGridView sgv_zxrw; 
	
	private TextView tv_dsweek;
	private TextView tv_dstime;
	/** 默认选中第0个场景图标*/ 
	private int typeiconid = 0;
	private Context mContext;
	private Activity mActivity;
	private app_newajia myda;
	/**
	 * Replaced by Constant.typeicon_str[0] as soon as initview runs qjswitchimage(0), so this
	 * literal holds only before that.
	 */
	private String nameicon = "tingni_qj0zj";
	/**
	 * Empty unless set elsewhere, and sent unchanged as the scene id when saving.
	 */
	private String SceneIdstr="";
	/**
	 * Written by void_runnable_Scene and read from the background thread it starts.
	 */
	private String send_postparam = "";
	/**
	 * "0" and "3" are the only values saveeditsaveqj acts on.
	 */
	private String Typestr = "0";
	private void initview(){
		ige_fanhui=(ImageView) findViewById(R.id.new_qjbjyj_ige_fanhui);
		lybacktime=(LinearLayout) findViewById(R.id.new_qjbjyj_lybacktime);
		tv_dsweek= (TextView) findViewById(R.id.new_qjbjyj_tv_dsweek);
		tv_dstime= (TextView) findViewById(R.id.new_qjbjyj_tv_dstime);
		
		et_qjname= (EditText) findViewById(R.id.new_qjbjyj_et_qjname);
		
		ige_qjbjyjdel = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjbjyjdel);
	 
		ige_cfzxsbadd = (ImageView) findViewById(R.id.new_qjbjyj_ige_cfzxsbadd);
		ige_zxrwadd = (ImageView) findViewById(R.id.new_qjbjyj_ige_zxrwadd);
		tv_save = (TextView) findViewById(R.id.new_qjbjyj_tv_save);
	
		
		
		ly_cfsbback = (LinearLayout) findViewById(R.id.new_qjbjyj_ly_cfsbback);
	  
        sgv_cfzx = (StickyGridHeadersGridView) findViewById(R.id.new_qjbjyj_sgv_cfzx);
		sgv_zxrw = (StickyGridHeadersGridView) findViewById(R.id.new_qjbjyj_sgv_zxrw); 
		
		
		

		ige_qjicon0 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon0);
		ige_qjicon1 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon1);
		ige_qjicon2 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon2);
		ige_qjicon3 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon3);
		ige_qjicon4 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon4);
		ige_qjicon5 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon5);
		ige_qjicon6 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon6);
		ige_qjicon7 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon7);
		ige_qjicon8 = (ImageView) findViewById(R.id.new_qjbjyj_ige_qjicon8);
		
		
		ige_qjicon0.setOnClickListener(ige_qjicon0_onclick);
		ige_qjicon1.setOnClickListener(ige_qjicon1_onclick);
		ige_qjicon2.setOnClickListener(ige_qjicon2_onclick);
		ige_qjicon3.setOnClickListener(ige_qjicon3_onclick);
		ige_qjicon4.setOnClickListener(ige_qjicon4_onclick);
		ige_qjicon5.setOnClickListener(ige_qjicon5_onclick);
		ige_qjicon6.setOnClickListener(ige_qjicon6_onclick);
		ige_qjicon7.setOnClickListener(ige_qjicon7_onclick);
		ige_qjicon8.setOnClickListener(ige_qjicon8_onclick);
		
		// Must run after all nine icon views are looked up, because every case sets a background
		// on all of them.
		qjswitchimage(0);
	
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_qjbjyjdel.setOnClickListener(ige_qjbjyjdel_onclick);
	 
		ige_cfzxsbadd.setOnClickListener(ige_cfzxsbadd_onclick);
		ige_zxrwadd.setOnClickListener(ige_zxrwadd_onclick);
		tv_save.setOnClickListener(tv_save_onclick);
		lybacktime.setOnClickListener(lybacktime_onclick);
	}
	
	/**
	 * Records the index, then gives exactly one of the nine icons its "_down" drawable and the
	 * rest their normal ones. For an id outside 0..8, typeiconid still changes, but nameicon and
	 * the drawables stay as they were.
	 */
	private void qjswitchimage(int id){
		typeiconid = id;
		switch(id){
		case 0: 
			nameicon = Constant.typeicon_str[0];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj_down);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 1: 
			nameicon = Constant.typeicon_str[1];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj_down);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 2: 
			nameicon = Constant.typeicon_str[2];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm_down);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 3: 
			nameicon = Constant.typeicon_str[3];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh_down);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 4: 
			nameicon = Constant.typeicon_str[4];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx_down);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 5: 
			nameicon = Constant.typeicon_str[5];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy_down);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 6: 
			nameicon = Constant.typeicon_str[6];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg_down);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 7: 
			nameicon = Constant.typeicon_str[7];		
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd_down);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz);
		break;
		case 8: 
			nameicon = Constant.typeicon_str[8];
			ige_qjicon0.setBackgroundResource(R.drawable.tingni_qj0zj);
			ige_qjicon1.setBackgroundResource(R.drawable.tingni_qj1lj);
			ige_qjicon2.setBackgroundResource(R.drawable.tingni_qj2sm);
			ige_qjicon3.setBackgroundResource(R.drawable.tingni_qj3wh);
			ige_qjicon4.setBackgroundResource(R.drawable.tingni_qj4xx);
			ige_qjicon5.setBackgroundResource(R.drawable.tingni_qj5yy);
			ige_qjicon6.setBackgroundResource(R.drawable.tingni_qj6yg);
			ige_qjicon7.setBackgroundResource(R.drawable.tingni_qj7yd);
			ige_qjicon8.setBackgroundResource(R.drawable.tingni_qj8gz_down);
		break;
		}
	}
	
	@Override 
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
       switch (keyCode) { 
        // Only the first BACK event finishes the screen. Auto-repeat events from a held key fall
        // through to the default handling.
        case KeyEvent.KEYCODE_BACK: 
        	if (event.getRepeatCount() == 0) { 
                // 按下的如果是BACK，同时没有重复 
            	finish(); 
                return true; 
            } 
        break; 
        }
        return super.onKeyDown(keyCode, event); 
    } 
 
    private View.OnClickListener ige_cfzxsbadd_onclick;
	
	private View.OnClickListener ige_zxrwadd_onclick;
	
	/**
	 * Declared void, so this is an ordinary method that shares the class name, not a constructor.
	 */
	private void new_qjbjyj(){
		  Intent i = new Intent();
	      i.setClass(mContext, new_sbtrig.class);
	      // The request code lets the returning result be told apart from the other screens opened
	      // here.
	      startActivityForResult(i,myda.AcitvityID_Newsbtrig);
	
	      // Replaces the default transition for the activity just started, so it has to follow the
	      // start call directly.
	      mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
	private void new_qjzxrw(){
		Intent i = new Intent();
	    i.setClass(mContext, new_sbscen.class);
	    startActivityForResult(i,myda.AcitvityID_Newsbscen);
	
	    mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
    private View.OnClickListener lybacktime_onclick;
    
    private void  new_timerepeat(){
    	Intent i = new Intent();
	    i.setClass(mContext, new_repeattime.class);
	    startActivityForResult(i,myda.AcitvityID_repeattime);
	
	    mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
    
	/**
	 * typeid 1 sets state 1; any other value sets 0. fenleiid 1 updates the trigger grid, 2 the
	 * task grid, and any other value changes nothing. position must be a valid index into the
	 * chosen list, or get() throws.
	 */
	private void onoff(final int position,final int typeid,final int fenleiid){
    	int stateid = 0;
		if(typeid==1){
			stateid = 1;
		}
		if(typeid==0){
			stateid = 0;
		}
		if(fenleiid==1){
			myda.mcfsbDataGridItemList.get(position).setstate_id(stateid);
			// The adapter is handed the whole shared list again after each single-item change.
			Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		}
		if(fenleiid==2){
			myda.mzxsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	
	/**
	 * Same rules as onoff.
	 */
	private void clonoff(final int position,final int typeid,final int fenleiid){
		int stateid = 0;
		 
		if(typeid==1){
			stateid = 1;
		}
		if(typeid==0){
			stateid = 0;
		}
		
		if(fenleiid==1){
			myda.mcfsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		}
		if(fenleiid==2){
			myda.mzxsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	    
	/*
	* 选择情景场景
	**/
	private View.OnClickListener ige_qjicon0_onclick;
	private View.OnClickListener ige_qjicon1_onclick;
	private View.OnClickListener ige_qjicon2_onclick;
	private View.OnClickListener ige_qjicon3_onclick;
	private View.OnClickListener ige_qjicon4_onclick;
	private View.OnClickListener ige_qjicon5_onclick;
	private View.OnClickListener ige_qjicon6_onclick;
	private View.OnClickListener ige_qjicon7_onclick;
	private View.OnClickListener ige_qjicon8_onclick;
	/**
	 * Maps an icon name back to its index and highlights that icon. Only entries 0 to 7 of
	 * Constant.typeicon_str are compared, so any other name returns 0 and leaves the highlight
	 * unchanged. A null name throws a NullPointerException.
	 */
	private int qjiconid(String name){
		int qjid = 0;
		if(name.equals(Constant.typeicon_str[0])){
			qjid = 0;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[1])){
			qjid = 1;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[2])){
			qjid = 2;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[3])){
			qjid = 3;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[4])){
			qjid = 4;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[5])){
			qjid = 5;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[6])){
			qjid = 6;
			qjswitchimage(qjid);
		}
		if(name.equals(Constant.typeicon_str[7])){
			qjid = 7;
			qjswitchimage(qjid);
		}
		return qjid;
	}
	

	private View.OnClickListener ige_fanhui_onclick;
	private View.OnClickListener ige_qjbjyjdel_onclick;
	
	@Override 
	protected void onStop(){ 
		super.onStop();   
	}
	
	@Override 
	protected void onPause() {
		super.onPause();
	}
	@Override 
	protected void onResume() {
		super.onResume(); 
		 
	}
	@Override 
	protected void onStart() {
		super.onStart();
		 
	}
	@Override 
	protected void onDestroy() {
		super.onDestroy();
		// Drops the reference kept on the shared app object so it no longer points at a destroyed
		// activity.
		if (myda.AcitvityW_Newqjbjyj != null) {
			myda.AcitvityW_Newqjbjyj = null;
		}
	}
//*************************************************数据交互部分****************************************************************************//
	@Override 
	public void SuccessResult(Object obj) { }
	
	MyRunnable runnable_Scene;
    
    /**
     * send_postparam is set before the thread starts so runnable_Scene sees the current request. A
     * call made while an earlier thread is still running overwrites it and replaces mThread.
     */
    private void void_runnable_Scene(JSONObject params){
    	send_postparam = params.toString();
    	mThread = new Thread(runnable_Scene);
    	mThread.start();
	}
    
    /**
     * Saves only when the name field is non-empty. With Typestr "0" both lists must hold items;
     * with "3" the trigger list must be empty and the task list non-empty. Any other Typestr does
     * nothing and shows no message.
     */
    private void saveeditsaveqj(){
		int len  = et_qjname.length();
		String namestr = et_qjname.getText().toString().trim();
		if(len>0){
			
			// The request always marks an add (isaddqj true) with command "S", the current
			// SceneIdstr and nameicon, and the gateway id read from the "gwId" key.
			if(Typestr.equals("0")){
				int cfsb_size = myda.mcfsbDataGridItemList.size();
				int zxsb_size = myda.mzxsbDataGridItemList.size();
				
				if(cfsb_size>0&&zxsb_size>0){	
					boolean isaddqj = true;
					String str_SceneId = SceneIdstr;
					String str_Command = "S";
					String str_Name = namestr;
					String str_icon = nameicon;
					String str_gwId = getSpStringForKey("gwId");
					triggerandscene(isaddqj,str_gwId,str_icon,str_SceneId,str_Command,str_Name);						
				}else{
					Toast.makeText(mContext, "请输入场景名称及相关信息！", Toast.LENGTH_SHORT).show();
				}			
			}
			if(Typestr.equals("3")){
				int cfsb_size = myda.mcfsbDataGridItemList.size();
				int zxsb_size = myda.mzxsbDataGridItemList.size();
				
				if(cfsb_size==0&&zxsb_size>0){	
					boolean isaddqj = true;
					String str_SceneId = SceneIdstr;
					String str_Command = "S";
					String str_Name = namestr;
					String str_icon = nameicon;
					String str_gwId = getSpStringForKey("gwId");
					triggerandscene(isaddqj,str_gwId,str_icon,str_SceneId,str_Command,str_Name);
					
				}else{
					Toast.makeText(mContext, "请输入场景名称及相关信息！", Toast.LENGTH_SHORT).show();
				}
			}
		}else{
			Toast.makeText(mContext, "请输入场景名称及相关信息！", Toast.LENGTH_SHORT).show();
		}
	}
	private View.OnClickListener tv_save_onclick; 
	
}
