/*
 * Collects a new home's name, address and six editable room names, then posts an "addHouse"
 * request and closes when the server confirms it. Tapping a room row opens a shared edit dialog
 * whose saved text is written into both mrooms and that row's label. The add button validates the
 * inputs, copies them into homename and addrname, and builds the JSON body. void_runnable_addHouse
 * then hands that body to a worker thread through send_postparam. Replies return on mHandler and
 * are handled in Result_MSG_REVCEIDATA, which toasts the server message and finishes the activity
 * on success.
 */
package com.quavalia.newajia.newsets;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.Dialog_TYEdit;
import com.quavalia.util.WebServiceHelper;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_home extends BaseSocketAPPActivity{
	private String Tag_newhome="new_home";
	private Context mContext;
	private app_newajia myda;
	private String homename="";
	private String addrname="";
	/**
	 * Default room names sent in the request. Index i holds the name of row i+1; Note_youqing
	 * overwrites an entry when the user saves a new name.
	 */
	private String mrooms[]={"客厅","主卧","次卧","餐厅","厨房","书房"};
	/**
	 * JSON body for the worker thread. It is written on the UI thread in void_runnable_addHouse
	 * right before the thread starts, and read once in doInThread.
	 */
	private String send_postparam="";
	/**
	 * Built on the first room tap and then reused. Each later call to Note_youqing only resets its
	 * tag, title, message and buttons.
	 */
	private Dialog_TYEdit.Builder Dialogbuilder=null;
	private ImageView ige_jtdel,ige_addressdel,ige_citydel;
	private ImageView ige_fanhui;
	private TextView tv_fjname1,tv_fjname2,tv_fjname3,tv_fjname4,tv_fjname5,tv_fjname6;
	private LinearLayout ly_fj1,ly_fj2,ly_fj3,ly_fj4,ly_fj5,ly_fj6;
	private Button btn_addjt;
	private EditText et_jt,et_city,et_address;
	/**
	 * Created while the activity is being constructed, so messages are handled on that thread's
	 * looper. Every socket status code dismisses the progress dialog before calling its Result_
	 * callback. Only 990 also sends a beat packet.
	 */
	protected Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 990:
				// 成功连接
				dissDilog();
				Result_MSG_CONSUCCESS(msg.obj.toString().trim());
				// 心跳包
				myda.MySocketRunnable.sendBeatData();
				break;
			case 991:
				dissDilog();
				// 连接不到服务器
				Result_MSG_CONNTFAILD(msg.obj.toString().trim());
				break;
			case 996:
				dissDilog();
				// 连接服务器错误
				Result_MSG_SOCKETERRO(msg.obj.toString().trim());
				break;
			case 994:
				// 接收到数据
				dissDilog();
				Result_MSG_REVCEIDATA(msg.obj.toString().trim());
				break;
			case 995:
				dissDilog();
				// 接收失败
				Result_MSG_REVCFAIILD(msg.obj.toString().trim());
				break;
			case 993:
				dissDilog();
				Result_MSG_SENDFAIILD(msg.obj.toString().trim());
				// 数据发送失败
				break;
			case 992:
				dissDilog();
				// 断开连接
				Result_MSG_DISCONNECT(msg.obj.toString().trim());
				break;

			// 101 and 102 are the codes runnable_addHouse is built with. A 101 message carries the
			// reply string, which takes the same path as socket data. 102 is ignored.
			case 101:
				String whatindex101 = msg.obj.toString().trim();
				Result_MSG_REVCEIDATA(whatindex101);
				break;
			case 102:
				break;

			case 440:
				dissDilog();
				break;
			case 550:
				dissDilog();
				break;
			default:
				break;
			}
		}
	};	
	MyRunnable runnable_addHouse=new MyRunnable(101, 102,mHandler, new IThreadCallback() {
		public Object doInThread() throws Exception {
			// Reads the body stored by void_runnable_addHouse. Starting a new thread before the
			// previous one reads this field would replace the body it sends.
			String param=send_postparam;
			return WebServiceHelper
					.sendnewajiapost("", "addHouse", param.toString());
		}
	});

	@Override
	public void SuccessResult(Object obj) {
		
	}
	/**
	 * Each of the six row listeners passes its row number as both the tag and the initial message.
	 * For example, row 3 passes tag 3 and text "3", so the dialog opens with "3" rather than the
	 * current room name.
	 */
	private View.OnClickListener ly_fj1_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	Note_youqing(1,"修改名称","1");
        }
    };
    private View.OnClickListener ly_fj2_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	Note_youqing(2,"修改名称","2");
        }
    };
    private View.OnClickListener ly_fj3_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	Note_youqing(3,"修改名称","3");
        }
    };
    private View.OnClickListener ly_fj4_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	Note_youqing(4,"修改名称","4");
        }
    };
    private View.OnClickListener ly_fj5_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	Note_youqing(5,"修改名称","5");
        }
    };
    private View.OnClickListener ly_fj6_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	Note_youqing(6,"修改名称","6");
        }
    };
 
    /**
     * The add button starts validation and, when that passes, the request.
     */
    private View.OnClickListener btn_addjt_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	sendaddHouse();
        }
    };
    private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	finish();
        }
    };
    private View.OnClickListener ige_jtdel_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	jtclear();
        }
    };
    private View.OnClickListener ige_citydel_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	cityclear();
        }
    };
    private View.OnClickListener ige_addressdel_onclick=new View.OnClickListener() {
        public void onClick(View arg0) {
        	addressclear();
        }
    };

	/**
	 * Builds the addHouse body from the stored fields. It holds the token from shared preferences,
	 * homename, addrname, a rooms array of six {"roomName": ...} objects in mrooms order, fixed
	 * lgt and lat of 0.01, and tid 8012. The city field is not read here.
	 */
	private void socketsendaddHouse() {
		JSONObject params = new JSONObject();
		String tokenstr = getSpStringForKey("token");
		String actionstr = "addHouse";
		String houseNamestr = homename;
		Double lgt = 0.01;
		Double lat = 0.01;
		String addressstr = addrname;
		int tid = 8012;

		JSONArray rooms_params = new JSONArray();
		JSONObject params2 = new JSONObject();
		params2.put("roomName", mrooms[0]);
		rooms_params.put(params2);
		params2 = new JSONObject();
		params2.put("roomName", mrooms[1]);
		rooms_params.put(params2);

		params2 = new JSONObject();
		params2.put("roomName", mrooms[2]);
		rooms_params.put(params2);
		
		params2 = new JSONObject();
		params2.put("roomName", mrooms[3]);
		rooms_params.put(params2);
		
		params2 = new JSONObject();
		params2.put("roomName", mrooms[4]);
		rooms_params.put(params2);
		
		params2 = new JSONObject();
		params2.put("roomName", mrooms[5]);
		rooms_params.put(params2);
		
		params.put("action", actionstr);
		params.put("token", tokenstr);
		params.put("houseName", houseNamestr);

		params.put("lgt", lgt);
		params.put("lat", lat);
		params.put("address", addressstr);
		params.put("rooms", rooms_params);
		params.put("tid", tid);

		void_runnable_addHouse(params);
	}

	/**
	 * Serialises the body into send_postparam first, so the worker thread sees it when it starts.
	 */
	private void void_runnable_addHouse(JSONObject params) {
		send_postparam = params.toString();
		mThread = new Thread(runnable_addHouse);
		mThread.start();
	}

	/**
	 * 清空家庭名称
	 * */
	private void jtclear() {
		// Resets the field to the application's AYun_Kong_Str value. It then moves focus to the
		// field and toggles the soft keyboard so the user can type again at once. cityclear and
		// addressclear follow the same steps for their own fields.
		et_jt.setText(myda.AYun_Kong_Str);
		// 获取焦点并弹出输入法
		et_jt.setFocusable(true);
		et_jt.setFocusableInTouchMode(true);
		et_jt.requestFocus();
		et_jt.findFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);

	}

	/**
	 * 清空城市
	 * */
	private void cityclear() {
		et_city.setText(myda.AYun_Kong_Str);
		// 获取焦点并弹出输入法
		et_city.setFocusable(true);
		et_city.setFocusableInTouchMode(true);
		et_city.requestFocus();
		et_city.findFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * 清空地址
	 * */
	private void addressclear() {
		et_address.setText(myda.AYun_Kong_Str);
		// 获取焦点并弹出输入法
		et_address.setFocusable(true);
		et_address.setFocusableInTouchMode(true);
		et_address.requestFocus();
		et_address.findFocus();
		InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * A first press of the back key is consumed and does nothing, so this screen closes only
	 * through the back image or a successful add.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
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

	/**
	 * Clears the reference that onCreate registered on the application object, so nothing keeps
	 * pointing at a destroyed activity.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (myda.AcitvityW_Newhome != null) {
			myda.AcitvityW_Newhome = null;
		}
	}
	/**
	 * Both the trimmed home name and the trimmed address must be non-empty and must not equal
	 * "null". For example, a name of "  " trims to "" and shows the please-input toast without
	 * sending anything. Only when both pass are they stored and the request sent.
	 */
	private void sendaddHouse(){
		String housename_str=et_jt.getText().toString().trim();
		String devaddr_str=et_address.getText().toString().trim();
		int len_hous=et_jt.length();
		int len_addr=et_address.length();
		if(!housename_str.equals("") && housename_str!=null && !housename_str.equals("null") && len_hous>0
				&& !devaddr_str.equals("") && devaddr_str!=null && !devaddr_str.equals("null") && len_addr>0){
			homename=housename_str;
			addrname=devaddr_str;
			socketsendaddHouse();
		}else{
	        Toast.makeText(mContext, myda.NoteName_PleaseInputInfo,Toast.LENGTH_SHORT).show();
		}
		
	}
	@Override
	public void Result_MSG_CONSUCCESS(Object obj) {
		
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
		// The reply is skipped when it is empty or is "{}", "[]" or "[null]". Otherwise it is
		// parsed as a JSON object. A missing errorCode key throws, and the catch block only prints
		// the stack trace.
		if (obj != null && !obj.toString().equals("") && obj!=null) {
			try {
				if (!obj.toString().equals("")
						&& !obj.toString().equals("{}")
						&& !obj.toString().equals("[]")
						&& !obj.toString().equals("[null]")) {
					JSONObject json = JSONObject.fromString(obj.toString());
					String errorCode = json.getString("errorCode");
					
					// For any of the listed error codes, the server's msg text is shown as a short
					// toast (duration 0 is LENGTH_SHORT) and the screen stays open.
					if (errorCode.equals("E0001")
							|| errorCode.equals("E0002")
							|| errorCode.equals("E0003")
							|| errorCode.equals("E0004")
							|| errorCode.equals("E0005")
							|| errorCode.equals("E0006")
							|| errorCode.equals("E0007")
							|| errorCode.equals("E0008")
							|| errorCode.equals("E0009")
							|| errorCode.equals("E0010")
							|| errorCode.equals("E9999")) {
						String msgstr = json.getString("msg");
				        Toast.makeText(mContext, msgstr, 0).show();
					}
					if (errorCode.equals("S0000")) {
						String actionstr=json.getString("action");
						int tid=json.getInt("tid");
						// A reply counts as success only if it repeats the action and tid sent by
						// socketsendaddHouse. In that case it sets the application's IsAddHouse
						// flag and closes the screen.
						if (actionstr.equals("addHouse") && tid==8012) {			
							String msgstr = json.getString("msg");
					        Toast.makeText(mContext, msgstr, 0).show();
							myda.IsAddHouse=true;
					        finish();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {
		
	}

	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {
		
	}
  
  
	/**
	 * tagid must be 1 to 6, because it selects both mrooms[tagid-1] and the matching label. The
	 * positive button is labelled cancel and only dismisses the dialog. The negative button is
	 * labelled save.
	 */
	private void Note_youqing(int tagid,String titlestr,String messagestr){
		if (Dialogbuilder == null) {
			Dialogbuilder = new Dialog_TYEdit.Builder(mContext,titlestr,messagestr);
		}
	    Dialogbuilder.setTag(tagid);
	    Dialogbuilder.setTitle(titlestr);
	    Dialogbuilder.setMessage(messagestr);
	    Dialogbuilder.setPositiveButton("取消",new android.content.DialogInterface.OnClickListener() {
	           public void onClick(DialogInterface mmdialog, int which) { 
	        	   mmdialog.dismiss(); 
	           }
	      });
	           
	    Dialogbuilder.setNegativeButton("保存",new android.content.DialogInterface.OnClickListener() {
  	           public void onClick(DialogInterface mmdialog, int which) {
	        	   // The tag is read back from the builder rather than from the outer tagid, so
	        	   // the value applied is the one set by the latest call.
	        	   String messagestr=Dialogbuilder.getMessage();
	       		// An empty name keeps the dialog open and shows a toast. A non-empty name
	       		// dismisses it, updates mrooms for the next request, and relabels the row.
	       		if(!messagestr.equals("")){
	       			mmdialog.dismiss(); 
	           		int tagid=Dialogbuilder.getTag();
	           		mrooms[tagid-1]=messagestr;
	           		switch(tagid){
		        		case 1:
		         			tv_fjname1.setText(messagestr);
		         			break;
		         		case 2:
		         			tv_fjname2.setText(messagestr);
		         			break;
		         		case 3:
		         			tv_fjname3.setText(messagestr);
		         			break;
		         		case 4:
		         			tv_fjname4.setText(messagestr);
		         			break;
		         		case 5:
		         			tv_fjname5.setText(messagestr);
		         			break;
		         		case 6:
		         			tv_fjname6.setText(messagestr);
		         			break;
	         		}
	        	} else {
	            	Toast.makeText(mContext, "请输入家庭名称",Toast.LENGTH_SHORT).show();
	        	}
  	           }
   	    });
	    Dialogbuilder.create().show();
	}

	/**
	 * Sets a title-less window that keeps the screen on, and registers this activity on the
	 * application object (cleared again in onDestroy). It then looks up the views and wires all
	 * click listeners.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_home);
		myda = (app_newajia) getApplication();
		mContext = this;
		myda.AcitvityW_Newhome = this;
		
		ige_jtdel=(ImageView)findViewById(R.id.newhome_ige_jtdel);
		ige_citydel=(ImageView)findViewById(R.id.newhome_ige_citydel);
		ige_addressdel=(ImageView)findViewById(R.id.newhome_ige_addressdel);
		
		ige_fanhui=(ImageView)findViewById(R.id.newhome_ige_fanhui);
		btn_addjt=(Button)findViewById(R.id.newhome_btn_addfj);
		et_jt=(EditText)findViewById(R.id.newhome_et_jt);
		et_city=(EditText)findViewById(R.id.newhome_et_city);
		et_address=(EditText)findViewById(R.id.newhome_et_address);
		ly_fj1=(LinearLayout)findViewById(R.id.newhome_ly_fj1);
		ly_fj2=(LinearLayout)findViewById(R.id.newhome_ly_fj2);
		ly_fj3=(LinearLayout)findViewById(R.id.newhome_ly_fj3);
		ly_fj4=(LinearLayout)findViewById(R.id.newhome_ly_fj4);
		ly_fj5=(LinearLayout)findViewById(R.id.newhome_ly_fj5);
		ly_fj6=(LinearLayout)findViewById(R.id.newhome_ly_fj6);
		
		tv_fjname1=(TextView)findViewById(R.id.newhome_tv_fjname1);
		tv_fjname2=(TextView)findViewById(R.id.newhome_tv_fjname2);
		tv_fjname3=(TextView)findViewById(R.id.newhome_tv_fjname3);
		tv_fjname4=(TextView)findViewById(R.id.newhome_tv_fjname4);
		tv_fjname5=(TextView)findViewById(R.id.newhome_tv_fjname5);
		tv_fjname6=(TextView)findViewById(R.id.newhome_tv_fjname6);
        
		
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		btn_addjt.setOnClickListener(btn_addjt_onclick);
		ly_fj1.setOnClickListener(ly_fj1_onclick);
		ly_fj2.setOnClickListener(ly_fj2_onclick);
		ly_fj3.setOnClickListener(ly_fj3_onclick);
		ly_fj4.setOnClickListener(ly_fj4_onclick);
		ly_fj5.setOnClickListener(ly_fj5_onclick);
		ly_fj6.setOnClickListener(ly_fj6_onclick);
		ige_jtdel.setOnClickListener(ige_jtdel_onclick);
		ige_citydel.setOnClickListener(ige_citydel_onclick);
		ige_addressdel.setOnClickListener(ige_addressdel_onclick);
	}

}
