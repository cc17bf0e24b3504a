/*
 * Activity that lists the floors of one house in a sticky-header grid and lets the user add,
 * rename, delete (singly or by checked batch) and open a floor's rooms. Each user action builds a
 * JSON request with the stored token and a fixed tid, then starts a worker thread that posts it
 * through WebServiceHelper. Replies come back to mHandler on the UI thread and go to
 * Result_MSG_REVCEIDATA, which matches on action and tid. Add and delete replies trigger a fresh
 * getRoomGp query, and its data rebuilds the shared floor list held by the application object.
 * That list is shared with the grid adapter.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_LcTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.Dialog_TYEdit;
import com.quavalia.newajia.interfacetype.interface_lc_onclick;
import com.quavalia.newajia.typegriditem.LcGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class newlist_lc  extends  BaseSocketAPPActivity{

	private Context mContext;
	private Activity mActivity=null;
	
	/**
	 * Application object that owns mLcGridItemList, the list the adapter renders and every click
	 * handler indexes into.
	 */
	private app_newajia   myda;
	private String Tag_newlistlc="newlist_lc";
	private TextView   tv_title,tv_yxrw,tv_delwg;
	private ImageView  ige_fanhui,ige_add; 
	private StickyGridHeadersGridView sgv_view;
	private Adapter_LcTypeStickyGrid Adapter_LcStickyGrid_mDataAdapter;
	private String gwIdstr="gwId_str";
	private String hidstr="";
	private String housenamestr="";
	private int gpid_int=0;
	private String gpidnamestr="";
	private int type_id=1;
	/**
	 * Index in mLcGridItemList of the floor last chosen for rename, room management or single
	 * delete; -1 until one is chosen.
	 */
	private int curpostitonid=-1;
	private int delcount=0;
	private int deltatlecount=0;
	private String roomstr="";
	private String roomcounts="";
	private String send_postparam="";
	/**
	 * Rebuilt on every showNoticedgdellc call, so these listeners always act on the dialog
	 * currently shown.
	 */
	private Dialog  dg_dellc;
	private Dialog_TYEdit.Builder Dialog_tyedit=null;
	
	private OnClickListener but_dgdellccancel_click = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if(dg_dellc.isShowing()){
				dg_dellc.cancel();
				}
			}
		};
		
		private OnClickListener but_dgdellcsure_click = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(dg_dellc.isShowing()){
					dg_dellc.cancel();
					}
				// The dialog is closed before the request starts, and lcdel reads the floor from
				// curpostitonid set when the dialog opened.
				lcdel();
			}
		};
	
	   private OnClickListener ige_fanhui_onclick= new OnClickListener() {
         @Override
    		public void onClick(View view) { 
        	  finish();
    		}
      };
      
      private OnClickListener tv_title_onclick=new OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			
  		}
  	};
  	
  
  	private OnClickListener tv_yxrw_onclick=new OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  		
  		}
  	};
  	
  
  	private OnClickListener tv_delwg_onclick=new OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			
  			// Sends one delRoomGp request per checked floor, each on its own thread; e.g. three
  			// checked floors give three requests, and each success reply starts its own getRoomGp
  			// refresh.
  			if(myda.mLcGridItemList!=null){
  			  int size=myda.mLcGridItemList.size();
  			  for(int i=0;i<size;i++){
  				  
  				  boolean isdelcheck=myda.mLcGridItemList.get(i).geth_check();
  				  int gpid_str=myda.mLcGridItemList.get(i).getgpid();
  				  delcount=0;
  				  deltatlecount=0;
  				  if(isdelcheck){
  					  delcount++;
  					  socketsenddelRoomGp(gpid_str);
  					  }
  				  }
  			}
  		}
  	};
  	
  
  	private OnClickListener ige_add_onclick=new OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			// Type 2 makes the save button add a floor; the edit box is prefilled with the last
  			// selected floor name.
  			Note_youqing(2,"添加楼层",gpidnamestr);
  			}
  		};	


	/**
	 * 删除当前选中的楼层
	 */
 private void lcdel(){
	 if(myda.mLcGridItemList!=null){
		 int size=myda.mLcGridItemList.size();
		   if(size>0){
			   // Only guards the upper bound; the index comes from showNoticedgdellc, which
			   // callers bound-check first.
			   if(curpostitonid<size){
			       int gpid=myda.mLcGridItemList.get(curpostitonid).getgpid();
			       socketsenddelRoomGp(gpid);
			      }
			   }
		  }
	 }
	 
	 /**
		 * 弹出删除楼层对话框
		 */
private void showNoticedgdellc(int position){
	 curpostitonid=position;
	 RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dg_dellc, null); 
	 dg_dellc=new AlertDialog.Builder(this).create();
	 dg_dellc.setCancelable(false);
	 // The custom layout is installed after show(), once the dialog window exists, so it becomes
	 // the whole dialog content in place of the default alert layout.
	 dg_dellc.show();
	 dg_dellc.getWindow().setContentView(customlayout);
	 TextView tv_title=(TextView) customlayout.findViewById(R.id.dg_dellc_tv_title);
	 TextView tv_message=(TextView) customlayout.findViewById(R.id.dg_dellc_tv_message);
	 RelativeLayout ry_sure=(RelativeLayout) customlayout.findViewById(R.id.dg_dellc_ry_sure);
	 RelativeLayout ry_cancel=(RelativeLayout) customlayout.findViewById(R.id.dg_dellc_ry_cancel);
	 tv_title.setText("删除楼层");
	 tv_message.setText("是否确定删除楼层？");
	 ry_sure.setOnClickListener(but_dgdellcsure_click);
	 ry_cancel.setOnClickListener(but_dgdellccancel_click);
	 }	
	
	
	 /**
	 * 弹出楼层名称编辑对话框
	 */
	private void Note_youqing(int typeid,String titlestr,String messagestr) {
		// Stored in a field because the save listener runs later and reads it to choose rename (1)
		// or add (2).
		type_id=typeid;
		// The builder is kept across calls; title and message are reset below each time, so it
		// always shows the current request.
		if(Dialog_tyedit==null){
		Dialog_tyedit = new Dialog_TYEdit.Builder(mContext,titlestr,messagestr);
		}
		Dialog_tyedit.setTitle(titlestr);
		Dialog_tyedit.setMessage(messagestr);
		// The positive slot carries the cancel action and the negative slot carries the save
		// action, matching the labels passed.
		Dialog_tyedit.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface mmdialog, int which) {
						mmdialog.dismiss();
					}
				});

		Dialog_tyedit.setNegativeButton("保存", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface mmdialog, int which) {
						String messagestr=Dialog_tyedit.getMessage();
						// An empty name keeps the dialog open and only shows a toast; no request
						// is sent.
						if(!messagestr.equals("")){
						mmdialog.dismiss();
						gpidnamestr=messagestr;
						if(type_id==1){
						socketsendroomGpModify(gpid_int, gpidnamestr);
						}
						if(type_id==2){
					     socketsendaddRoomGp(gpidnamestr);
							}
						}else{
							Toast.makeText(mContext, "请输入楼层名称", Toast.LENGTH_SHORT).show();
							}
					}
				});
		
		Dialog_tyedit.create().show();
	  }	

    /**
     * Created during field initialization, so it binds to the thread that builds the activity and
     * handleMessage runs where toasts and views may be touched. It must stay above the MyRunnable
     * fields: initializers run in textual order, and they would otherwise receive a null handler.
     */
    protected Handler mHandler =new Handler(){
   	 @Override
   	 public void handleMessage(Message msg) {
   	  switch (msg.what) {
   	   // 101, 103 and 111 are the first codes passed to the modify/delete, query and add
   	   // runnables; their objects are treated as server replies. 102, 104 and 112 are ignored.
   	   case 101:
   		Result_MSG_REVCEIDATA(msg.obj.toString().trim());
   		 break;
     	 case 102:
     	 case 104:
          break;
      case 103:
      	Result_MSG_REVCEIDATA(msg.obj.toString().trim());
      	break;
      case 111:
      	Result_MSG_REVCEIDATA(msg.obj.toString().trim());
      	break;
      case 112:
     	 break;
     	// Connection success also sends a heartbeat through the application's socket runnable;
     	// every 99x code first closes any progress dialog via dissDilog.
     	case 990:
			 dissDilog();
		 Result_MSG_CONSUCCESS(msg.obj);
			 myda.MySocketRunnable.sendBeatData();
		 	break;
     	
		case 991:
			dissDilog();
			Result_MSG_CONNTFAILD(msg.obj);
			break;
		case 992:
			dissDilog();
			Result_MSG_DISCONNECT(msg.obj);
			break;
		case 993:
			dissDilog();
			Result_MSG_SENDFAIILD(msg.obj);
			break;
		case 994:
			dissDilog();
			Result_MSG_REVCEIDATA(msg.obj);
			break;
		case 995:
			dissDilog();
			Result_MSG_REVCFAIILD(msg.obj);
			break;
		case 996:
			dissDilog();
			Result_MSG_SOCKETERRO(msg.obj);
			break;

     	default:
            break;
     	   }
     	}
    };

    /**
     * The worker reads send_postparam when it runs, so every void_runnable_* method assigns that
     * field before starting its thread. Three requests share the one field; each delRoomGp
     * request carries its own body.
     */
    private final int Hanlder_roomGpModify_fial=101;
    private final int Hanlder_roomGpModify_runnable=102;
    /**
     * Built once and reused for every rename; it reads send_postparam only when its thread runs.
     */
    MyRunnable runnable_roomGpModify=new MyRunnable(Hanlder_roomGpModify_fial,Hanlder_roomGpModify_runnable,mHandler,new IThreadCallback(){
    @Override
    public Object doInThread() throws Exception {
    
          String  params=send_postparam;
          String result_data= WebServiceHelper.sendnewajiapost("", "roomGpModify", params.toString());
          return result_data;
    }
});
	
	/**
	 * Same codes as roomGpModify, so delete replies reach the same handler case; the action and
	 * tid inside the reply tell them apart.
	 */
	private final int Hanlder_delRoomGp_fial=101;
    private final int Hanlder_delRoomGp_runnable=102;

    private final int Hanlder_getRoomGp_fial=103;
    private final int Hanlder_getRoomGp_runnable=104;
    MyRunnable runnable_getRoomGp=new MyRunnable(Hanlder_getRoomGp_fial,Hanlder_getRoomGp_runnable,mHandler,new IThreadCallback(){
    @Override
    public Object doInThread() throws Exception {
        String  params=send_postparam;
        String result_data= WebServiceHelper.sendnewajiapost("", "getRoomGp", params.toString());
        return result_data;
    	}
    });
    
 	 
    
   private final int Hanlder_addRoomGp_fial=111;
   private final int Hanlder_addRoomGp_runnable=112;
   MyRunnable  runnable_addRoomGp=new MyRunnable(Hanlder_addRoomGp_fial,Hanlder_addRoomGp_runnable,mHandler,new IThreadCallback(){
   @Override
   public Object doInThread() throws Exception {
       String  params=send_postparam;
       String result_data= WebServiceHelper.sendnewajiapost("", "addRoomGp", params.toString());
       return result_data;
   	   }
   });
   
	 

	@Override
	public void  Result_MSG_CONSUCCESS(Object obj) {
		
	}

	@Override
	public void  Result_MSG_CONNTFAILD(Object obj) {
		
	}
	
	@Override
	public void  Result_MSG_DISCONNECT(Object obj) {
		
	}

	@Override
	public void  Result_MSG_SENDFAIILD(Object obj) {
		
	}


	@Override
	public void  Result_MSG_REVCEIDATA(Object msg) {
	/**
	 * 处理服务器返回的数据
	 */
	if(msg!=null){
	  String retstr=msg.toString();
	   // Empty bodies and the literal placeholders "{}", "[]" and "[null]" are dropped before
	   // parsing, because none of them is a JSON object with fields.
	   if(retstr.equals(""))return;
	if(msg!=null){
    try {
   	    	  
  	  if(msg.toString().equals(""))return;
  	  if(msg.toString().equals("{}"))return;
  	  if(msg.toString().equals("[]"))return;
  	  if(msg.toString().equals("[null]"))return;
  	  JSONObject json=JSONObject.fromString(msg.toString());
  		 
  	    String errorCode="";
  		// A reply without errorCode leaves it empty, so it matches neither the error list nor
  		// S0000 and is ignored.
  		if(json.has("errorCode")){
  			errorCode= json.getString("errorCode");
  			}
  		// Any of these codes shows the server's msg text as a toast, and the list is left
  		// untouched.
  		if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")
  			||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")
  			||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")
  			||errorCode.equals("E0010")||errorCode.equals("E9999")){
  			String msgstr= json.getString("msg");
  				Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
  		}
  		if(errorCode.equals("S0000")){
  			String actionstr=json.getString("action");
  			int tid=json.getInt("tid");
  				// Each success branch needs both the action name and the tid that its request
  				// sent, e.g. action "roomGpModify" with tid 8047.
  				if(actionstr.equals("roomGpModify")&&tid==8047) {
  					String msgstr= json.getString("msg");
  					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();	
  					int size=myda.mLcGridItemList.size();
  					// Updates only the local name; the list is not refetched. The adapter is set
  					// again so the grid redraws with the new name.
  					if(curpostitonid<size&&curpostitonid>=0){
  					myda.mLcGridItemList.get(curpostitonid).setgpidname(gpidnamestr);
  					Adapter_LcStickyGrid_mDataAdapter.setupdateData(myda.mLcGridItemList);	
  					sgv_view.setAdapter(Adapter_LcStickyGrid_mDataAdapter);
  					
  					}
  				}
  				
  				if(actionstr.equals("delRoomGp")&&tid==8048) {
  					String msgstr= json.getString("msg");
  					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();	
  					socketsendgetRoomGp();
  					}
  				if(actionstr.equals("getRoomGp")&&tid==8049) {
  					@SuppressWarnings("unused")
					String msgstr= json.getString("msg");
  					String datas_str="";
  					if(json.has("datas")){
  						datas_str=json.getString("datas");
  						}
  				    String	curhid=getSpStringForKey("hid");
  	               // Caches the raw floor array under the stored hid plus "gpiddata", e.g. hid
  	               // "12" gives key "12gpiddata", before rebuilding the list.
  	               setSharedPreferences(curhid+"gpiddata", datas_str);
  					DealGPData(datas_str);
  				}
  				if(actionstr.equals("addRoomGp")&&tid==8050) {
  					String msgstr= json.getString("msg");
  					Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
  				   socketsendgetRoomGp();
  					}
  				}
  			}catch(Exception e){
  				e.printStackTrace();
  				}
	   }
	}
	}

	@Override
	public void  Result_MSG_REVCFAIILD(Object obj) {
		
	}

	@Override
	public void  Result_MSG_SOCKETERRO(Object obj) {
		
	}
	
	@Override
	public void SuccessResult(Object obj) {
		
	}
		
    /**
	 * 解析楼层数据并刷新列表
	 * @param datastr
	 */
private void  DealGPData(String datastr) {
	        
	// Cleared first, so an empty or placeholder payload leaves an empty grid instead of stale
	// floors.
	myda.mLcGridItemList.clear();
	if(datastr!=null&&!datastr.toString().equals("")&&!datastr.toString().equals("{}")
	 &&!datastr.toString().equals("[]")&&!datastr.toString().equals("[null]")){
		 JSONArray harr=JSONArray.fromString(datastr);
		   if(harr!=null){
	        if(harr.length()>0){
		     int len=harr.length();
		     
			 for (int i = 0; i < len; i++) {
	 		    JSONObject  c=harr.getJSONObject(i);
			    String hid_str ="";
		    	int gpid_int=0;
		    	String gpName_str="";
			    if (c.has("hid"))hid_str=c.getString("hid");
			    if (c.has("gpid"))gpid_int=c.getInt("gpid");
			    if(c.has("gpName"))gpName_str=c.getString("gpName");	    	
				 // Entries without hid are skipped; gpid defaults to 0 and gpName to "" when
				 // absent.
				 if (!hid_str.equals("")){
				 	String headname="headname";
				 	boolean ischeck=false;
				 	int beiyongid=0;
			    	LcGridItem mLcGridItem;
			    	
			    	int headid=0;
			    	// Every item gets header id 0 and the same header name, so the grid shows one
			    	// section; ids are "0..." plus the array index, e.g. "0...3" for the fourth
			    	// entry.
			    	mLcGridItem = new LcGridItem(headid+"..."+i, headid+"..."+i,
							0, i, headid,headname,hid_str,gpid_int,gpName_str,
							beiyongid,ischeck);
			    	myda.mLcGridItemList.add(mLcGridItem);
			        }
               	}
            	}
		    }
	}
		// Only pushes the data to an existing adapter; before initlcinfo has run, just the list is
		// filled.
		if(Adapter_LcStickyGrid_mDataAdapter!=null){
		Adapter_LcStickyGrid_mDataAdapter.setupdateData(myda.mLcGridItemList);
		}
   }
/**
 * 修改楼层名称
 * @param gpid_int
 * @param gpidname_str
 */
private void socketsendroomGpModify(int gpid_int,String gpidname_str){
	JSONObject  params=new JSONObject();  
	String tokenstr=getSpStringForKey("token");
	String actionstr="roomGpModify";
    int gpid_ints=gpid_int;
    String gpidnamestr=gpidname_str;
    // Tid 8047 is echoed in the reply, where Result_MSG_REVCEIDATA checks it together with the
    // action.
    int tid=8047;
    
    params.put("action", actionstr);
    params.put("token", tokenstr);
    params.put("gpid", gpid_ints);
	params.put("gpName", gpidnamestr);
    params.put("tid", tid);
    void_runnable_roomGpModify(params);
  }

	private void void_runnable_roomGpModify(JSONObject str_params) {
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_roomGpModify);
		mThread.start();
	}

	
/**
 * 删除楼层
 * @param gpid_ints
 */
private  void socketsenddelRoomGp(int gpid_ints){
	 	JSONObject  params=new JSONObject();  
	 	String tokenstr=getSpStringForKey("token");
        String actionstr="delRoomGp";
        int gpid_int=gpid_ints;
        int tid=8048;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("gpid", gpid_int);
        params.put("tid", tid);
        
        void_runnable_delRoomGp(params);
    }
	

	private void void_runnable_delRoomGp(JSONObject str_params) {
		// One runnable per request with its own body: several floors are deleted at once.
		final String params=str_params.toString();
		mThread = new Thread(new MyRunnable(Hanlder_delRoomGp_fial,Hanlder_delRoomGp_runnable,mHandler,new IThreadCallback(){
			@Override
			public Object doInThread() throws Exception {
				return WebServiceHelper.sendnewajiapost("", "delRoomGp", params);
			}
		}));
		mThread.start();
	}

    	
	/**
	 * 房间管理
	 * @param gpid_int
	 * @param gpName_str
	 */
	private void fjgl(int gpid_int,String gpName_str){
	    Intent i=new Intent();
	    i.setClass(mContext,newlist_room.class);
        // The room screen gets the house id from this screen's intent, while the floor queries use
        // the hid stored in preferences.
        i.putExtra("hid", hidstr);
        i.putExtra("gpid", gpid_int);
        i.putExtra("gpName", gpName_str);
        i.putExtra("rooms", roomstr);
        i.putExtra("roomcounts", roomcounts);
        i.putExtra("houseName", housenamestr);
	    // The request code comes from the application object, so the result can be matched in the
	    // activity that receives it.
	    startActivityForResult(i,myda.AcitvityID_Newlistroom);
	    mActivity.overridePendingTransition(
				R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
	 /**
	 * 初始化楼层列表
	 */

 private  void  initlcinfo() {
	 // Created once and bound to it_lctype, which receives the grid's per-item clicks; later calls
	 // only refresh its data.
	 if(Adapter_LcStickyGrid_mDataAdapter==null){
	 Adapter_LcStickyGrid_mDataAdapter = new Adapter_LcTypeStickyGrid(mContext,myda,
			 myda.mLcGridItemList,it_lctype);
             }
	 Adapter_LcStickyGrid_mDataAdapter.setupdateData(myda.mLcGridItemList);
		sgv_view.setAdapter(Adapter_LcStickyGrid_mDataAdapter);
		}
	 
	 private interface_lc_onclick it_lctype=new interface_lc_onclick() {
			
		@Override
		public void OnZgbsbClick_room(boolean istrue,int position,int typeid) {
				
		}
	
		@Override
		public void OnSingleClick_room(boolean istrue,int position,int typeid) {
			 // Clicks with istrue false are ignored. typeid picks the action: 1 opens rooms, 2
			 // asks to delete, 3 toggles the batch-delete check, 4 renames.
			 if(istrue){
				if(typeid==1){//进入房间管理
			 if(myda.mLcGridItemList!=null){
				 int size=myda.mLcGridItemList.size();
				 if(position>=0&&position<size){
					 int gpid_str=myda.mLcGridItemList.get(position).getgpid();
					 String gpidname_str=myda.mLcGridItemList.get(position).getgpidname().toString().trim();
					 // Selection fields are set before fjgl so a later rename or modify reply
					 // applies to this floor.
					 curpostitonid=position; 
					 gpid_int = gpid_str;
					 gpidnamestr=gpidname_str;
					 fjgl(gpid_int,gpidname_str);
					}
				}	
			 }	
			if(typeid==2){
				 if(myda.mLcGridItemList!=null){
					 int size=myda.mLcGridItemList.size();
					 if(position>=0&&position<size){
					     int gpid_str=myda.mLcGridItemList.get(position).getgpid();//楼层id
					     // Only the position is kept; lcdel reads the floor id again from the list
					     // when the delete is confirmed.
					     showNoticedgdellc(position);
						}
					}	
				} 
			if(typeid==3){
				 if(myda.mLcGridItemList!=null){
					 int size=myda.mLcGridItemList.size();
					 if(position>=0&&position<size){
						boolean isdelcheck=myda.mLcGridItemList.get(position).geth_check();	
						if(isdelcheck==false){
						// Flips the flag that tv_delwg_onclick scans when deleting checked floors
						// in a batch.
						myda.mLcGridItemList.get(position).seth_check(true);
						}else{
						myda.mLcGridItemList.get(position).seth_check(false);
							}
						Adapter_LcStickyGrid_mDataAdapter.setupdateData(myda.mLcGridItemList);	
						}
					}
				} 
			if(typeid==4){//修改楼层名称
				 if(myda.mLcGridItemList!=null){
					 int size=myda.mLcGridItemList.size();
					 if(position>=0&&position<size){
						 int gpid_str=myda.mLcGridItemList.get(position).getgpid();
						 String gpidname_str=myda.mLcGridItemList.get(position).getgpidname().toString().trim();
						 curpostitonid=position; 
						 gpid_int = gpid_str;
						 gpidnamestr=gpidname_str;
						 // Type 1 makes the save button send roomGpModify for gpid_int, the floor
						 // just selected.
						 Note_youqing(1,"修改名称",gpidnamestr);
						 }
				}	
			   }
			}
		}

		@Override
		public void OnDoubleClick_room(boolean isdouble, int position) {
				
		}

	 };




		    @Override
		    protected void onCreate(Bundle savedInstanceState) {
		    	super.onCreate(savedInstanceState);
		    	// Must run before setContentView, or the window feature cannot be applied.
		    	requestWindowFeature(Window.FEATURE_NO_TITLE);
		    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,   
		    			             WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		    	setContentView(R.layout.newlist_lc);
		    	myda=(app_newajia) getApplication();
		        mContext=this;
		        mActivity=this;
			    // Publishes this activity on the application object; onDestroy clears it.
			    myda.AcitvityW_Newlistlc=this;
			    ige_fanhui=(ImageView) findViewById(R.id.newlist_lc_ige_fanhui);
				ige_add=(ImageView) findViewById(R.id.newlist_lc_ige_add);
				tv_title=(TextView) findViewById(R.id.newlist_lc_tv_title);
				sgv_view=(StickyGridHeadersGridView) findViewById(R.id.newlist_lc_sgv_view);
				tv_yxrw=(TextView) findViewById(R.id.newlist_lc_tv_yxrw);
			    tv_delwg=(TextView) findViewById(R.id.newlist_lc_tv_delwg);
				
			    ige_fanhui.setOnClickListener(ige_fanhui_onclick);
			    ige_add.setOnClickListener(ige_add_onclick);
				tv_yxrw.setOnClickListener(tv_yxrw_onclick);
				tv_delwg.setOnClickListener(tv_delwg_onclick);
				tv_title.setOnClickListener(tv_title_onclick);
				Intent i=this.getIntent();
				String hid_str=i.getStringExtra("hid");
				String roomscount_str=i.getStringExtra("roomcounts");
				String room_str=i.getStringExtra("rooms");
				String housename_str=i.getStringExtra("houseName");
				hidstr=hid_str;
				housenamestr=housename_str;
				roomstr=room_str;
				roomcounts=roomscount_str;
				gwIdstr=getSpStringForKey("gwId");
				delcount=0;
				deltatlecount=0;
				
			    // The adapter is attached before the query so the grid first shows whatever the
			    // shared list already holds, then refreshes when the reply arrives.
			    initlcinfo();
			    socketsendgetRoomGp();//查询楼层

				}
		    
		    @Override
		    public boolean onKeyDown(int keyCode, KeyEvent event) {
		        // Only the first back event finishes the activity; repeated key events go to the
		        // default handling.
		        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {

		        	finish();
		            return true;
		        }
		        return super.onKeyDown(keyCode, event);
		    }
		    
			@Override
			protected void onStop() {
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
				// Closes an open delete dialog so its window is not left attached to a destroyed
				// activity.
				if(dg_dellc!=null && dg_dellc.isShowing()){
					dg_dellc.dismiss();
				}
				super.onDestroy();
				if(myda.AcitvityW_Newlistlc!=null){
					myda.AcitvityW_Newlistlc=null;
				}
			}
		  

			/**
			 * 网路连接云端查询楼层
			 */
  private void socketsendgetRoomGp(){
	  	JSONObject  params=new JSONObject();
	  	String tokenstr=getSpStringForKey("token");
	    String actionstr="getRoomGp";
	    // Uses the hid stored in preferences, not the hid from the launching intent.
	    String hidstr=getSpStringForKey("hid");
	    int tid=8049;
	    params.put("action", actionstr);
	    params.put("token", tokenstr);
	    params.put("hid", hidstr);
		params.put("tid", tid);
		void_runnable_getRoomGp(params);
	 }

	
	private void void_runnable_getRoomGp(JSONObject str_params) {
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_getRoomGp);
		mThread.start();
	}

	/**
	 * 添加楼层
	 * @param gpName_str
	 */
	private void socketsendaddRoomGp(String gpName_str){
		JSONObject  params=new JSONObject();
	    String tokenstr=getSpStringForKey("token");
        String actionstr="addRoomGp";
        String hidstr=getSpStringForKey("hid");
        int tid=8050;
        params.put("action", actionstr);
     	params.put("token", tokenstr);
        params.put("hid", hidstr);
        // The name comes from the edit dialog, which has already rejected an empty one.
        params.put("gpName", gpName_str);
        params.put("tid", tid);
	    void_runnable_addRoomGp(params);
	  }
	
	private void void_runnable_addRoomGp(JSONObject str_params) {
		// The shared worker reads this field when it runs; a request started before it runs would
		// replace the body it sends.
		send_postparam = str_params.toString();
		mThread = new Thread(runnable_addRoomGp);
		mThread.start();
	}



}
