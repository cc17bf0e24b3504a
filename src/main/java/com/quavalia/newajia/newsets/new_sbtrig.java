/*
 * Lets the user pick one trigger device from the devices that belong to the logged-in hid.
 * onCreate stores the hid first, and then initcfsb rebuilds the shared list
 * myda.mCfrwDataGridItemList from myda.mTRDataGridItemList. initcfsbinfo binds that list to the
 * sticky grid, whose adapter reports taps back through it_xzsbtype, where a tap toggles an
 * exclusive check flag on the list items. Save copies the first checked item into
 * myda.mcfsbDataGridItemList before closing, while the back arrow and back key empty that list
 * before closing, so the caller reads an empty list on cancel. The activity registers itself in
 * myda.AcitvityW_Newsbtrig while it lives.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_XzsbTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_xzsb_onclick;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

//设备--选择触发
public class new_sbtrig extends  BaseSocketAPPActivity {

	private String Tag_newsbtrig = "new_sbtrig";
	private Activity mActivity = null;
	private Context mContext;
	private app_newajia myda;
	
	private ImageView 	ige_fanhui;
	private StickyGridHeadersGridView 	sgv_view;
	private TextView	       tv_save;
	/**
	 * Created lazily in initcfsbinfo and reused after that; the click callbacks push list changes
	 * into it.
	 */
	private Adapter_XzsbTypeStickyGrid Adapter_XzsbStickyGrid_mDataAdapter;
	
	private	 String	gwIdstr = "";   //目标网关信息：
	/**
	 * Filled in onCreate before initcfsb runs; initcfsb keeps only devices whose hid equals it.
	 */
	private	 String hidstr = "";
	
	private	 String	housenamestr = "";												//户型名称
	private	 String	roomstr = "";													//总厅室
	private	 String	roomcounts = "";	
	
	//界面类型中转
	private  interface_xzsb_onclick it_xzsbtype = new  interface_xzsb_onclick() {
		
		@Override
		public void OnZgbsbClick_room(boolean isO, int positionS, int typeid){     //单击厅室信息
			if(isO){
				    if(typeid == 3){
				    	if(myda.mCfrwDataGridItemList != null){
							   int size = myda.mCfrwDataGridItemList.size();
							   if(positionS >= 0  &&  positionS <  size){
								    boolean ischeck  = myda.mCfrwDataGridItemList.get(positionS).geth_check();
								    // Exclusive choice: with items 0..2 and item 1 checked,
								    // tapping 2 checks 2 and clears 0 and 1; tapping 2 again
								    // clears it, leaving nothing checked.
								    if(ischeck == false ){													//设备位置排他设置
									    	   myda.mCfrwDataGridItemList.get(positionS).seth_check(true);
									    	   for(int i = 0 ; i < size ; i++){
									    		   if(positionS !=  i){
									    			   myda.mCfrwDataGridItemList.get(i).seth_check(false);
									    		   }
									    	   } 
									}else{
										myda.mCfrwDataGridItemList.get(positionS).seth_check(false);
									}
								    
								    // Hands the changed list back to the adapter so the grid
								    // redraws the new check states.
								    Adapter_XzsbStickyGrid_mDataAdapter.setupdateData(myda.mCfrwDataGridItemList);
							   }
						}
				    }
			}
		}
		
		@Override
		public void OnSingleClick_room(boolean isO, int positionS, int typeid) {
			
		}
		
		@Override
		public void OnDoubleClick_room(boolean isO, int positionD) {
			
		}
		
	};
	
	
	/**
	 * Builds the adapter only on the first call, then refreshes its data and attaches it to the
	 * grid; it needs sgv_view and the filtered list from initcfsb to be ready.
	 */
	private  void   initcfsbinfo(){
		if(Adapter_XzsbStickyGrid_mDataAdapter == null){
			 Adapter_XzsbStickyGrid_mDataAdapter = new Adapter_XzsbTypeStickyGrid(mContext, myda, myda.mCfrwDataGridItemList, it_xzsbtype);
		}
		Adapter_XzsbStickyGrid_mDataAdapter.setupdateData(myda.mCfrwDataGridItemList);
	    sgv_view.setAdapter(Adapter_XzsbStickyGrid_mDataAdapter); 	    
	}
	
	   /**
	    * Maps socket message codes 990 to 996 onto the matching Result_MSG_* callbacks, passing
	    * the trimmed text of msg.obj, so msg.obj must be non-null for those codes. Each case
	    * dismisses the dialog first, 990 also sends a beat through myda.MySocketRunnable, and any
	    * other code is dropped.
	    */
	   protected Handler  mHandler = new Handler() {
			public void handleMessage(Message msg) {
				 switch (msg.what) {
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
		            default:
		            	 break;
				 }
			}	
		};
	
	private View.OnClickListener  tv_save_onclick =  new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			int          issaveid = 0;
			// Starts the result list empty so an earlier selection never survives into this save.
			myda.mcfsbDataGridItemList.clear();
			if(myda.mCfrwDataGridItemList != null){
				 int	    size = myda.mCfrwDataGridItemList.size();
				 for(int i = 0 ; i < size ; i++){
					 boolean   isdelcheck	= myda.mCfrwDataGridItemList.get(i).geth_check();		//循环找到一个设备
					 if(isdelcheck){
						 issaveid++;
						 myda.mcfsbDataGridItemList.add(myda.mCfrwDataGridItemList.get(i));
						 // Stops at the first checked item, so at most one device is copied and
						 // issaveid ends as 0 or 1.
						 break;
					 }
				 }
				 // The toast shows only when devices exist but none is checked; the screen still
				 // closes, leaving the result list empty.
				 if(issaveid == 0){
					 if(size > 0){
						 Toast.makeText(mContext, "请选中一个触发执行设备？", Toast.LENGTH_LONG).show();
					 }
				 }
			}
			finish();
		}
	};
	
	
	private View.OnClickListener ige_fanhui_onclick =  new  View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			// Clearing the result list tells the caller that nothing was chosen.
			myda.mcfsbDataGridItemList.clear();
			finish();
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { 
		// Only the first press of back is handled here, and repeat events fall through to the base
		// class; like the back arrow, it clears the result list.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { 
			 myda.mcfsbDataGridItemList.clear();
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
		// Drops the application's reference to this activity once it is destroyed.
		if(myda.AcitvityW_Newsbtrig != null)
			myda.AcitvityW_Newsbtrig = null;
	}

	@Override
	public void SuccessResult(Object result) {
		
	}
	

	@Override
	public void Result_MSG_CONSUCCESS(Object result) {
		
	}

	@Override
	public void Result_MSG_CONNTFAILD(Object result) {
		
	}

	@Override
	public void Result_MSG_DISCONNECT(Object result) {
		
	}

	@Override
	public void Result_MSG_SENDFAIILD(Object result) {
		
	}

	@Override
	public void Result_MSG_REVCEIDATA(Object result) {
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object result) {
		
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object result) {
		
	}

	@Override
	protected  void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);  
		setContentView(R.layout.new_sbtrig);
		myda =  (app_newajia) getApplication();
		mContext = this;
		mActivity = this;
		// Publishes this instance on the application object until onDestroy clears it.
		myda.AcitvityW_Newsbtrig  =  this;
		ige_fanhui  		    =   (ImageView)  findViewById(R.id.new_sbtrig_ige_fanhui);
		sgv_view				=	(StickyGridHeadersGridView)	findViewById(R.id.new_sbtrig_sgv_view);
		tv_save					=	(TextView)	 				findViewById(R.id.new_sbtrig_tv_save);
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		tv_save.setOnClickListener(tv_save_onclick);
		// Must run before initcfsb, because the filter there compares each device hid against
		// hidstr.
		hidstr = getSpStringForKey("hid");   //登陆hid号
		
		// Filtering comes first so the adapter is built over the filtered list.
		initcfsb();
		initcfsbinfo();
	}
	
	 private void initcfsb() {
		 	// The list is rebuilt from scratch on every create, so entries from an earlier visit
		 	// are removed.
		 	myda.mCfrwDataGridItemList.clear();
			if(myda.mTRDataGridItemList != null)
			{
				int    size = myda.mTRDataGridItemList.size();
				for(int  i = 0;  i < size;  i++)
				{
					String str_hid = myda.mTRDataGridItemList.get(i).gethid().toString().trim();
					int    isgwid  = myda.mTRDataGridItemList.get(i).getisGw();
					// Keeps an entry only when its trimmed hid equals hidstr and getisGw returns
					// 0.
					if(str_hid.equals(hidstr) && isgwid == 0)
					{
						myda.mCfrwDataGridItemList.add(myda.mTRDataGridItemList.get(i));
					}		
				}	
		   }
			// Clears every check flag so the screen always opens with nothing selected.
			int   size = myda.mCfrwDataGridItemList.size();
			if(size > 0 ){
			   for(int i = 0 ; i < size ; i++){
				   myda.mCfrwDataGridItemList.get(i).seth_check(false);
			   }
			}
			
	 }
}
