/*
 * Builds one scene from a name, one of nine icons, trigger devices and task devices, then posts it
 * as a JSON request. onCreate empties the two device lists held on the shared application object
 * (myda), then wires the views and one grid adapter per list. The two add buttons open sub-screens
 * for a result, and onActivityResult re-reads the lists into the grids. Taps in the grids set each
 * device's state through onoff or clonoff. Save checks the input, triggerandscene builds the
 * request, and runnable_Scene posts it on a new thread. Replies and socket events come back
 * through mHandler by message code.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.Constant;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CfzxStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class new_qjyjzx extends BaseSocketAPPActivity  {



    private String Tag_newqjyjzx="new_qjyjzx";

    /**
     * Hands the request text from void_runnable_Scene to the worker thread. It is written just
     * before the thread starts and read inside doInThread, so it holds the body of the most recent
     * save.
     */
    private String send_postparam="";

    private Context mContext;
    private Activity mActivity;
    /**
     * Application object shared with the sub-screens. It owns both device lists, the request
     * codes, the gateway address and the socket runnable this screen uses.
     */
    private app_newajia myda;

    private ImageView ige_fanhui;//返回键
    private EditText et_qjname;//情景模式命名
    private ImageView ige_qjyjzxdel;//情景模式命名清空键
    private TextView tv_save;//保存按钮

    /**
     * The nine icon choices, in the same order as Constant.typeicon_str; qjswitchimage gives
     * exactly one of them its "_down" drawable.
     */
    private ImageView ige_qjicon0,ige_qjicon1,ige_qjicon2,ige_qjicon3,ige_qjicon4,ige_qjicon5,ige_qjicon6,ige_qjicon7,ige_qjicon8;



    private StickyGridHeadersGridView sgv_cfzx;//触发执行的设备
    private ImageView ige_cfzxsbadd;//触发执行的设备  增加按钮
    private StickyGridHeadersGridView sgv_zxrw;//执行任务的设备
    private ImageView ige_zxrwadd;//执行任务的设备 增加按钮





    /**
     * Both adapters are created once in initcfsbinfo and initzxrwinfo and then refreshed with
     * setupdateData each time the shared lists change.
     */
    private Adapter_CfzxStickyGrid Adapter_cfzxStickyGrid_mDataAdapter;//触发执行的设备    适配器
    private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter;//执行任务的设备    适配器





    /**
     * Index 0–8 of the last icon passed to qjswitchimage.
     */
    private int typeiconid=0;
    /**
     * Sent as "icon" in the request. initview calls qjswitchimage(0), so this starting value is
     * replaced by Constant.typeicon_str[0] before the user can save.
     */
    private String nameicon="tingni_qj0zj";

    /**
     * Filled from the "hid" preference in onCreate; triggerandscene reads "hid" again into a local
     * of the same name when it builds the request.
     */
    private String hidstr="";
    /**
     * Sent as the trigger's "Type". onCreate replaces the "0" default with the "qjtype" intent
     * extra, which getStringExtra returns as null when the extra was not supplied.
     */
    private String Typestr="0";


    /**
     * Type codes that onoff and clonoff take to pick a list: 1 selects the trigger list and its
     * adapter, 2 selects the task list and its adapter.
     */
    private int cfsbid=1;
    private int zxrwid=2;


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show toasts. Every case except 101 closes the progress dialog first.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 101 and 102 are the success and failure codes given to runnable_Scene, so this
                // pair carries the scene request's reply or its failure.
                case 101:
                    Deal_Scene(msg.obj.toString().trim());
                    break;
                case 102:
                    dissDilog();
                    Toast.makeText(mContext, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
                    break;
                case 10001:
                    dissDilog();
                    break;
                // 990–996 are socket events. Each one is passed as trimmed text to the matching
                // Result_MSG_ method.
                case 990:
                    dissDilog();
                    Result_MSG_CONSUCCESS( msg.obj.toString().trim() );
                    // After a successful connection, the handler sends a heartbeat itself, so the
                    // empty Result_MSG_CONSUCCESS override has nothing to do.
                    myda.MySocketRunnable.sendBeatData();
                    break;
                case 994:
                    dissDilog();
                    Result_MSG_REVCEIDATA( msg.obj.toString().trim() );
                    break;
                case 991:
                    dissDilog();
                    Result_MSG_CONNTFAILD( msg.obj.toString().trim() );
                    break;
                case 993:
                    dissDilog();
                    Result_MSG_SENDFAIILD( msg.obj.toString().trim() );
                    break;
                case 995:
                    dissDilog();
                    Result_MSG_REVCFAIILD( msg.obj.toString().trim() );
                    break;
                case 992:
                    dissDilog();
                    Result_MSG_DISCONNECT( msg.obj.toString().trim() );
                    break;
                case 996:
                    dissDilog();
                    Result_MSG_SOCKETERRO( msg.obj.toString().trim() );
                    break;

            }
        }
    };


    @Override
    public void Result_MSG_CONSUCCESS(Object resultobj) {

    }
    @Override
    public void Result_MSG_CONNTFAILD(Object resultobj) {

    }
    @Override
    public void Result_MSG_DISCONNECT(Object resultobj) {

    }

    @Override
    public void Result_MSG_SENDFAIILD(Object resultobj) {

    }


    /**
     * Handles text pushed over the socket, using the same checks as Deal_Scene. Listed error codes
     * show the server's "msg" briefly. An S0000 reply for action "Scene" with tid 8045 shows "msg"
     * for longer. Any other payload shows nothing.
     */
    @Override
    public void Result_MSG_REVCEIDATA(Object resultobj) {
        if(resultobj!=null)
        {
            String resultStr = resultobj.toString();
            if (!resultStr.equals("") && resultobj != null) {
                JSONObject jsonobject;
                String resultnamestr = "";
                try {
                    // The comparison is exact, so only these four literal strings are skipped.
                    // Anything else goes to the parser, and a parse failure is caught below and
                    // printed.
                    if (!resultobj.toString().equals("") && !resultobj.toString().equals("{}") && !resultobj.toString().equals("[]") && !resultobj.toString().equals("[null]") ) {
                        jsonobject = JSONObject.fromString(resultobj.toString());

                        // With no errorCode key, resultnamestr stays "". Neither branch below
                        // matches, and nothing is shown.
                        if (jsonobject.has("errorCode")) {
                            resultnamestr = jsonobject.getString("errorCode");
                        }

                        // Only E0001–E0010 and E9999 produce a toast; any other E code is ignored
                        // silently.
                        if (resultnamestr.equals("E0001") || resultnamestr.equals("E0002") || resultnamestr.equals("E0003") ||
                                resultnamestr.equals("E0004") ||
                                resultnamestr.equals("E0005") || resultnamestr.equals("E0006") || resultnamestr.equals("E0007") || resultnamestr.equals("E0008") || resultnamestr.equals("E0009") ||
                                resultnamestr.equals("E0010") || resultnamestr.equals("E9999")) {

                            String msgstr = jsonobject.getString("msg");
                            Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                        }

                        if (resultnamestr.equals("S0000"))//成功返回的信息
                        {
                            String actionstr = jsonobject.getString("action");
                            // getInt throws if "tid" is missing or not a number. That exception
                            // lands in the catch below, so no toast appears.
                            int tidstr = jsonobject.getInt("tid");
                            // 8045 is the tid that triggerandscene puts in its request, so only
                            // replies to this screen's scene save raise this toast.
                            if(actionstr.equals("Scene")&&tidstr==8045)
                            {
                                String msgstr = jsonobject.getString("msg");
                                Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
    @Override
    public void Result_MSG_REVCFAIILD(Object resultobj) {



    }

    @Override
    public void Result_MSG_SOCKETERRO(Object resultobj) {

    }


    @Override
    public void SuccessResult(Object resultobj) {

    }


    /**
     * Handles the HTTP reply that mHandler passes in under code 101. It applies the same
     * empty-text, errorCode and S0000/action/tid checks as Result_MSG_REVCEIDATA, so both channels
     * report a scene save the same way.
     */
    private void Deal_Scene(Object resultobj) {
        if (resultobj != null ) {
            String resultStr = resultobj.toString();


            if (!resultStr.equals("") && resultobj != null) {
                String resultnamestr = "";
                try {
                    if (!resultobj.toString().equals("") && !resultobj.toString().equals("{}") && !resultobj.toString().equals("[]") && !resultobj.toString().equals("[null]") ) {
                        JSONObject jsonobject = JSONObject.fromString(resultobj.toString());

                        if (jsonobject.has("errorCode")) {
                            resultnamestr = jsonobject.getString("errorCode");
                        }

                        // Error replies show the server's "msg" text. An error reply without "msg"
                        // throws in getString and is only printed.
                        if (resultnamestr.equals("E0001") || resultnamestr.equals("E0002") || resultnamestr.equals("E0003") ||
                                resultnamestr.equals("E0004") ||
                                resultnamestr.equals("E0005") || resultnamestr.equals("E0006") || resultnamestr.equals("E0007") || resultnamestr.equals("E0008") || resultnamestr.equals("E0009") ||
                                resultnamestr.equals("E0010") || resultnamestr.equals("E9999")) {

                            String msgstr = jsonobject.getString("msg");
                            Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                        }

                        if (resultnamestr.equals("S0000"))//成功返回的信息
                        {

                            String actionstr = jsonobject.getString("action");
                            int tidstr = jsonobject.getInt("tid");
                            // A success reply is announced only when it echoes action "Scene" and
                            // tid 8045; other S0000 replies pass without a message.
                            if(actionstr.equals("Scene")&&tidstr==8045)
                            {
                                String msgstr = jsonobject.getString("msg");
                                Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
                            }

                        }






                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }
    /**
     * Builds {"action":"Scene","token","hid","tid":8045,"data":{...}} from the two shared device
     * lists and the given values, then starts the post. "data" carries Trigger, Scene, Action,
     * eTime, Command, Name, icon and GwId, plus SceneId when isaddqj is true.
     */
    private void triggerandscene(boolean isaddqj,String gwId_paras_str,String icon_paras_str,String SceneId_paras_str,String Command_paras_str,String Name_paras_str)
    {
        String str_deviceId="";
        String str_productId="";
        String str_EndpointIdNums="";
        String str_State="";
        String str_Time="";
        String str_Repeat="";
        // Both sizes are read once. The loops below index the shared lists up to these counts.
        int cfsb_size= myda.mcfsbDataGridItemList.size();
        int zxsb_size= myda.mzxsbDataGridItemList.size();


        JSONObject params = new JSONObject();

        JSONObject data_params = new JSONObject();

        // From saveaddqj both lists are non-empty, so the "" fallbacks for Trigger and Scene are
        // not reached on that path.
        if(cfsb_size>0)
        {

            for (int cn = 0; cn <cfsb_size; cn++) {
                str_deviceId=myda.mcfsbDataGridItemList.get(cn).getdeviceId().toString().trim();
                str_productId=myda.mcfsbDataGridItemList.get(cn).getproductId().toString().trim();
                str_EndpointIdNums=myda.mcfsbDataGridItemList.get(cn).getEndpointIdNums().toString().trim();
                int w_stateid= myda.mcfsbDataGridItemList.get(cn).getstate_id();
                // The numeric state becomes text. A switch set to on gives "1", and a curtain set
                // to open gives "100".
                str_State=w_stateid+"";
                str_Time="";
                str_Repeat="";
            }

            // only the last trigger device ends up in the request
            JSONObject Trigger_params = new JSONObject();
            // Time and Repeat are always sent as empty strings for the trigger.
            Trigger_params.put("Type",Typestr);
            Trigger_params.put("Address",str_deviceId);
            Trigger_params.put("DeviceType", str_productId);
            Trigger_params.put("EndpointId",str_EndpointIdNums);
            Trigger_params.put("State",str_State);
            Trigger_params.put("Time",str_Time);
            Trigger_params.put("Repeat",str_Repeat);
            data_params.put("Trigger",Trigger_params);

        }
        else
        {
            data_params.put("Trigger","");
        }
        // The same locals are reused for the task devices, so they are cleared before that loop.
        str_deviceId="";
        str_productId="";
        str_EndpointIdNums="";
        String str_states="";
        if(zxsb_size>0)
        {
            // One Scene entry per task device, stored at the device's own index cn.
            JSONArray Arr_Scene=new JSONArray();
            // Position inside the current device's Performtasks. The 0105 command goes to 0 and
            // the 012B command to 1, and the value is reset to 0 at the end of each device.
            int cz_indexid=0 ;
            for (int cn = 0; cn <zxsb_size; cn++) {
                // Each device gets a fresh Performtasks array, so commands from earlier devices
                // never leak into later ones.
                JSONArray Arr_Performtasks=new JSONArray();


                str_deviceId=myda.mzxsbDataGridItemList.get(cn).getdeviceId().toString().trim();
                str_productId=myda.mzxsbDataGridItemList.get(cn).getproductId().toString().trim();
                str_EndpointIdNums=myda.mzxsbDataGridItemList.get(cn).getEndpointIdNums().toString().trim();
                str_states=""+myda.mzxsbDataGridItemList.get(cn).getstate_id();

                //{"CommandType":"0105","Command":{"State":"0"}}
                JSONObject ComType0105_params = new JSONObject();
                // The 0105 command carries the device state exactly as stored, for example "1",
                // "0" or "100".
                String str_cz_CommandType="0105";
                ComType0105_params.put("CommandType",str_cz_CommandType);
                JSONObject Com010X_state = new JSONObject();
                str_State=str_states;
                Com010X_state.put("State",str_State);
                ComType0105_params.put("Command",Com010X_state);
                Arr_Performtasks.put(cz_indexid,ComType0105_params);
                cz_indexid=cz_indexid+1;




                //{"CommandType":"012B","Command":{"OffWaitTime":"0"}}
                JSONObject ComType012B_params = new JSONObject();
                String str_cz_CommandType1="012B";
                ComType012B_params.put("CommandType",str_cz_CommandType1);
                String str_onofftime="0";
                String onofftime=str_onofftime;
                String statename=str_states.equals("100")?"开":"关";
                JSONObject Com012B_onoff = new JSONObject();
                // Only "1" and "0" fill the 012B command: "1" gives OnTime and "0" gives
                // OffWaitTime, both "0". Any other state leaves Command as {}; the memo label
                // is "开" for a curtain's "100", else "关".
                if(str_states.equals("1"))
                {
                    statename="开";
                    onofftime=str_onofftime;
                    // str_onofftime is always "0", so OnTime and OffWaitTime are always sent as
                    // "0", and the memo always ends in "0s".
                    Com012B_onoff.put("OnTime",str_onofftime);
                }
                if(str_states.equals("0"))
                {
                    statename="关";
                    onofftime=str_onofftime;
                    Com012B_onoff.put("OffWaitTime",str_onofftime);
                }
                ComType012B_params.put("Command",Com012B_onoff);
                Arr_Performtasks.put(cz_indexid,ComType012B_params);


                // Resets the command index for the next device. Without this, that device's
                // commands would start at index 2.
                cz_indexid=0;
                // Worked example for state "1": Performtasks becomes
                // [{"CommandType":"0105","Command":{"State":"1"}},{"CommandType":"012B","Command":{"OnTime":"0"}}]
                // and the memo reads "状态:开延时状态:0s".
                String str_memo="状态:"+statename
                        +"延时状态:"+onofftime+"s";

                JSONObject Scene_params = new JSONObject();
                Scene_params.put("Address",str_deviceId);
                Scene_params.put("DeviceType", str_productId);
                Scene_params.put("EndpointId",str_EndpointIdNums);
                Scene_params.put("Performtasks",Arr_Performtasks);
                Scene_params.put("memo",str_memo);
                Arr_Scene.put(cn,Scene_params);
            }
            data_params.put("Scene",Arr_Scene);
        }
        else
        {
            data_params.put("Scene","");
        }

        String actionstr="Scene";
        // Token and hid are read from preferences each time a request is built, so the latest
        // stored values are sent.
        String tokenstr= getSpStringForKey("token");
        String hidstr= getSpStringForKey("hid");
        // Reply handlers match on this tid, and on action "Scene", to recognise the answer to this
        // request.
        int tid=8045;


        data_params.put("Action","Scene");
        // eTime is the current time as supplied by the application object.
        data_params.put("eTime",myda.getappcurtime());
        // saveaddqj passes false, so on that path the request carries no SceneId key even though
        // "1" is passed in.
        if(isaddqj==true)
        {
            data_params.put("SceneId",SceneId_paras_str);
        }
        data_params.put("Command",Command_paras_str);
        data_params.put("Name",Name_paras_str);
        data_params.put("icon",icon_paras_str);
        data_params.put("GwId",gwId_paras_str);



        params.put("action",actionstr);
        params.put("token",tokenstr);
        params.put("hid",hidstr);
        params.put("tid",tid);
        params.put("data",data_params);

        // Network work leaves the main thread here. The reply comes back through mHandler as
        // message 101 or 102.
        void_runnable_Scene(params);
    }

    /**
     * Built in an instance initializer that runs after the field initializers above it. mHandler
     * is therefore already assigned when it is handed to MyRunnable; moving this block above
     * mHandler would pass null.
     */
    MyRunnable runnable_Scene;
    {
        runnable_Scene = new MyRunnable(101, 102, mHandler, new IThreadCallback() {
            @Override
            public Object doInThread() throws Exception {
                String posturl = "";
                posturl = send_postparam;
                String ResultDATA = "";
                String information="Scene";
                // Posts the request text with "Scene" as the information argument, and returns the
                // raw reply string that handler case 101 receives.
                ResultDATA = WebServiceHelper.sendnewajiapost("",information, posturl.toString());
                return ResultDATA;
            }
        });
    }
    /**
     * Each save wraps the same runnable in a new Thread stored in the base-class field mThread.
     * send_postparam must be written before start so the thread reads this request.
     */
    private void void_runnable_Scene(JSONObject paramsobj) {
        send_postparam=paramsobj.toString();
        mThread = new Thread(runnable_Scene);
        mThread.start();
    }



    private View.OnClickListener tv_save_onclick = new View.OnClickListener() {
        public void onClick(View v) {

            saveaddqj();
        }
    };

    /**
     * Validates and then saves. An empty name gives the same message as an empty trigger or task
     * list, and nothing is sent in either case.
     */
    private void saveaddqj() {
        // The length is measured after trimming, so a name of only spaces fails this check.
        int namelen= et_qjname.getText().toString().trim().length();
        // The name is sent trimmed, so leading and trailing spaces are dropped from the scene
        // name.
        String namestr= et_qjname.getText().toString().trim();

        if(namelen<=0)
        {
            Toast.makeText(mContext, "请输入场景名称及相关信息！", Toast.LENGTH_SHORT).show();
        }
        else
        {

            int cfsb_size= myda.mcfsbDataGridItemList.size();
            int zxsb_size= myda.mzxsbDataGridItemList.size();
            if(cfsb_size>0 && zxsb_size>0)
            {



                // isaddqj false means no SceneId is sent, and "A" is always the Command for a save
                // from this screen.
                boolean isaddqj=false;
                String SceneId_paras_str="1";
                String Command_paras_str="A";


                String Name_paras_str=namestr;
                String icon_paras_str=nameicon;
                // A gwId preference stored as "" falls back to the gateway address held on myda.
                String gwId_paras_str= getSpStringForKey("gwId");
                if(gwId_paras_str.equals(""))
                {
                    gwId_paras_str=myda.WG_CooAddress;
                }
                triggerandscene(isaddqj,gwId_paras_str,icon_paras_str,SceneId_paras_str,Command_paras_str,Name_paras_str);
            }
            else
            {
                Toast.makeText(mContext, "请输入场景名称及相关信息！", Toast.LENGTH_SHORT).show();
            }
        }
    }





    //触发执行的设备  添加按钮
    private View.OnClickListener ige_cfzxsbadd_onclick = new View.OnClickListener() {
        // Opens the trigger-device picker.
        public void onClick(View v) {

         new_qjyjzx();
        }
    };
    /**
     * Starts new_sbtrig with request code AcitvityID_Newsbtrig; onActivityResult matches this code
     * to refresh the trigger grid. The transition animation is set right after
     * startActivityForResult, where it takes effect.
     */
    private void new_qjyjzx() {
        Intent i = new Intent();
        i.setClass(mContext, new_sbtrig.class);
        startActivityForResult(i, myda.AcitvityID_Newsbtrig);
        mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }
    //执行任务设备  添加按钮
    private View.OnClickListener ige_zxrwadd_onclick = new View.OnClickListener() {
        public void onClick(View v) {

            new_qjzxrw();
        }
    };
    /**
     * Same as new_qjyjzx but for the task-device picker new_sbscen; its code AcitvityID_Newsbscen
     * refreshes the task grid on return.
     */
    private void new_qjzxrw() {
        Intent i = new Intent();
        i.setClass(mContext, new_sbscen.class);
        startActivityForResult(i, myda.AcitvityID_Newsbscen);
        mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
    }
    private View.OnClickListener ige_qjyjzxdel_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            // Only the name field is cleared; the chosen icon and both device lists are kept.
            et_qjname.setText("");
        }
    };
    //返回键
    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            // Closes the screen without saving, just like the back key in onKeyDown.
            finish();
        }
    };


    //0  ige_qjicon0_onclick
    private View.OnClickListener ige_qjicon0_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(0);


        }
    };
    //1  ige_qjicon1_onclick
    private View.OnClickListener ige_qjicon1_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(1);
        }
    };
    //2  ige_qjicon2_onclick
    private View.OnClickListener ige_qjicon2_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(2);
        }
    };
    //3  ige_qjicon3_onclick
    private View.OnClickListener ige_qjicon3_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(3);
        }
    };
    //4  ige_qjicon4_onclick
    private View.OnClickListener ige_qjicon4_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(4);
        }
    };
    //5  ige_qjicon5_onclick
    private View.OnClickListener ige_qjicon5_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(5);
        }
    };
    //6  ige_qjicon6_onclick
    private View.OnClickListener ige_qjicon6_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(6);
        }
    };
    //7  ige_qjicon7_onclick
    private View.OnClickListener ige_qjicon7_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(7);
        }
    };
    //8  ige_qjicon8_onclick
    private View.OnClickListener ige_qjicon8_onclick = new View.OnClickListener() {
        public void onClick(View v) {
            qjswitchimage(8);

        }
    };



    /**
     * Records the index, sets nameicon to Constant.typeicon_str[iconid], and gives the tapped icon
     * its "_down" drawable while the other eight get their plain one. For example, 3 selects
     * typeicon_str[3] and shows tingni_qj3wh_down on ige_qjicon3. Values outside 0–8 only change
     * typeiconid.
     */
    private void qjswitchimage(int iconid) {
        typeiconid=iconid;
        switch (iconid)
        {

           case 0:


               nameicon=Constant.typeicon_str[0];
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
               nameicon=Constant.typeicon_str[1];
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
               nameicon=Constant.typeicon_str[2];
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
               nameicon=Constant.typeicon_str[3];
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
               nameicon=Constant.typeicon_str[4];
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
               nameicon=Constant.typeicon_str[5];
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
               nameicon=Constant.typeicon_str[6];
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
               nameicon=Constant.typeicon_str[7];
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
               nameicon=Constant.typeicon_str[8];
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

    /**
     * Looks up every view before attaching listeners and before selecting icon 0, because
     * qjswitchimage dereferences all nine icon views. initcfsbinfo and initzxrwinfo also rely on
     * the grids found here, so they must run after this method.
     */
    private void initview() {

        ige_fanhui=(ImageView)findViewById(R.id.new_qjyjzx_ige_fanhui);
        et_qjname=(EditText)findViewById(R.id.new_qjyjzx_et_qjname);
        ige_qjyjzxdel=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjyjzxdel);

        ige_cfzxsbadd=(ImageView)findViewById(R.id.new_qjyjzx_ige_cfzxsbadd);
        ige_zxrwadd=(ImageView)findViewById(R.id.new_qjyjzx_ige_zxrwadd);
        tv_save=(TextView)findViewById(R.id.new_qjyjzx_tv_save);


        sgv_cfzx=(StickyGridHeadersGridView)findViewById(R.id.new_qjyjzx_sgv_cfzx);
        sgv_zxrw=(StickyGridHeadersGridView)findViewById(R.id.new_qjyjzx_sgv_zxrw);



        //找到图片对象
        ige_qjicon0=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon0);
        ige_qjicon1=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon1);
        ige_qjicon2=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon2);
        ige_qjicon3=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon3);
        ige_qjicon4=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon4);
        ige_qjicon5=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon5);
        ige_qjicon6=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon6);
        ige_qjicon7=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon7);
        ige_qjicon8=(ImageView)findViewById(R.id.new_qjyjzx_ige_qjicon8);


        //设置图片点击事件
        ige_qjicon0.setOnClickListener(ige_qjicon0_onclick);
        ige_qjicon1.setOnClickListener(ige_qjicon1_onclick);
        ige_qjicon2.setOnClickListener(ige_qjicon2_onclick);
        ige_qjicon3.setOnClickListener(ige_qjicon3_onclick);
        ige_qjicon4.setOnClickListener(ige_qjicon4_onclick);
        ige_qjicon5.setOnClickListener(ige_qjicon5_onclick);
        ige_qjicon6.setOnClickListener(ige_qjicon6_onclick);
        ige_qjicon7.setOnClickListener(ige_qjicon7_onclick);
        ige_qjicon8.setOnClickListener(ige_qjicon8_onclick);

        //设置图片的默认图片
        qjswitchimage(0);

        //返回按钮
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        //命名清空
        ige_qjyjzxdel.setOnClickListener(ige_qjyjzxdel_onclick);
        //触发执行的设备  添加按钮
        ige_cfzxsbadd.setOnClickListener(ige_cfzxsbadd_onclick);
        //执行任务设备  添加按钮
        ige_zxrwadd.setOnClickListener(ige_zxrwadd_onclick);
        //保存按钮
        tv_save.setOnClickListener(tv_save_onclick);



    }


    /**
     * 关闭 启动
     */
    private void onoff(int itemindex,int devicestates,int type) {




        // Switch-style state: 1 stays 1, and 0 or any other value becomes 0. The list entry at
        // itemindex is overwritten, and the matching adapter is refreshed. A type other than 1 or
        // 2 changes nothing, and itemindex must already be in range, which both grid listeners
        // check.
        int stateindex=0;
        if(devicestates==1)
        {
            stateindex=1;
        }
        if(devicestates==0)
        {
            stateindex=0;
        }

        if(type==1)
        {
            myda.mcfsbDataGridItemList.get(itemindex).setstate_id(stateindex);
            //适配器更新数据
            Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);

        }
        if(type==2)
        {
            myda.mzxsbDataGridItemList.get(itemindex).setstate_id(stateindex);
            //适配器更新数据
            Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        }
    }


    /**
     * 窗帘开 窗帘关
     */
    private void clonoff(int itemindex,int devicestates,int type) {

        // Curtain state: 1 (fully open) is stored as 100, and 0 or any other value as 0. In
        // triggerandscene, a stored 100 gives the memo label "开" and an empty 012B Command. Type
        // and index rules match onoff.
        int stateindex=0;
        if(devicestates==1)//全开
        {
            stateindex=100;
        }
        if(devicestates==0)//全关
        {
            stateindex=0;
        }

        if(type==1)
        {
            myda.mcfsbDataGridItemList.get(itemindex).setstate_id(stateindex);
        //适配器更新数据
            Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
        }
        if(type==2)
        {
            myda.mzxsbDataGridItemList.get(itemindex).setstate_id(stateindex);
            //适配器更新数据
            Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        }
    }




    /**
     * 触发执行的设备接口
     */
    private interface_cfzx_onclick it_yjzxtype = new  interface_cfzx_onclick() {

        // Single and double taps are ignored; only OnZgbsbClick_room changes trigger-device
        // states.
        @Override
        public void OnSingleClick_room(boolean resultboolean, int itemindex, int devicestates) {

        }

        @Override
        public void OnDoubleClick_room(boolean resultboolean, int itemindex) {






        }

        // Acts only when resultboolean is true, the list exists, itemindex is below its size and
        // the item is not a gateway (isGw 0). The item's productId picks the handler: the switch
        // groups go to onoff and the 1304/1341–1345 group goes to clonoff, both with type 1. A
        // productId in no group does nothing.
        @Override
        public void OnZgbsbClick_room(boolean resultboolean, int itemindex, int devicestates) {
            if (resultboolean == true) {
                if (myda.mcfsbDataGridItemList != null) {
                    int size = myda.mcfsbDataGridItemList.size();
                    if (size > 0 && itemindex < size) {

                        String deviceId = myda.mcfsbDataGridItemList.get(itemindex).getproductId().toString().trim();
                        int isgw=myda.mcfsbDataGridItemList.get(itemindex).getisGw();
                        if(isgw==0)//不是网关
                        {

                            if (deviceId.equals("1001") || deviceId.equals("1002") || deviceId.equals("1003")||
                                    deviceId.equals("1004")||
                                    deviceId.equals("1005") || deviceId.equals("1006") )
                            {
                                onoff(itemindex,devicestates,cfsbid);
                            }
                            if (deviceId.equals("1101") || deviceId.equals("1102") || deviceId.equals("1103") || deviceId.equals("1104") || deviceId.equals("1122") || deviceId.equals("1123"))
                            {
                                onoff(itemindex,devicestates,cfsbid);
                            }

                            if (deviceId.equals("1105") || deviceId.equals("1106") || deviceId.equals("1107") ||
                                    deviceId.equals("1108")||
                                    deviceId.equals("1124") || deviceId.equals("1125") || deviceId.equals("1109") || deviceId.equals("1110") || deviceId.equals("1111"))
                            {
                                onoff(itemindex,devicestates,cfsbid);
                            }
                            if (deviceId.equals("1112") || deviceId.equals("1113") || deviceId.equals("1114") ||
                                    deviceId.equals("1115")||
                                    deviceId.equals("1120") || deviceId.equals("1121"))
                            {
                                onoff(itemindex,devicestates,cfsbid);

                            }



                            if (deviceId.equals("1116") || deviceId.equals("1117") || deviceId.equals("1118") ||
                                    deviceId.equals("1119")||
                                    deviceId.equals("1126") || deviceId.equals("1127"))
                            {
                                onoff(itemindex,devicestates,cfsbid);

                            }

                            if(deviceId.equals("1304")||deviceId.equals("1341")||deviceId.equals("1342")||deviceId.equals("1343")||deviceId.equals("1344")||deviceId.equals("1345"))
                            {
                                clonoff(itemindex,devicestates,cfsbid);
                            }

                        }

                    }
                }
            }


        }
    };


    /**
     * 执行任务的设备接口
     */
    private interface_zxrw_onclick it_zxrw = new  interface_zxrw_onclick() {

        // As for the trigger grid, only OnZgbsbClick_room changes task-device states here.
        @Override
        public void OnSingleClick_room(boolean resultboolean, int itemindex, int devicestates) {

        }

        @Override
        public void OnDoubleClick_room(boolean resultboolean, int itemindex) {




        }

        // Same rules as the trigger listener, but it reads the task list and passes type 2, so
        // onoff and clonoff update the task list and its adapter.
        @Override
        public void OnZgbsbClick_room(boolean resultboolean, int itemindex, int devicestates) {


            if (resultboolean == true) {
                if (myda.mzxsbDataGridItemList != null) {
                    int size = myda.mzxsbDataGridItemList.size();
                    if (size > 0 && itemindex < size) {

                        String deviceId = myda.mzxsbDataGridItemList.get(itemindex).getproductId().toString().trim();
                        int isgw=myda.mzxsbDataGridItemList.get(itemindex).getisGw();
                        if(isgw==0)//不是网关
                        {


                            if (deviceId.equals("1001") || deviceId.equals("1002") || deviceId.equals("1003")||
                                    deviceId.equals("1004")||
                                    deviceId.equals("1005") || deviceId.equals("1006") )
                            {
                                onoff(itemindex,devicestates,zxrwid);
                            }
                            if (deviceId.equals("1101") || deviceId.equals("1102") || deviceId.equals("1103") || deviceId.equals("1104") || deviceId.equals("1122") || deviceId.equals("1123"))
                            {
                                onoff(itemindex,devicestates,zxrwid);
                            }

                            if (deviceId.equals("1105") || deviceId.equals("1106") || deviceId.equals("1107") ||
                                    deviceId.equals("1108")||
                                    deviceId.equals("1124") || deviceId.equals("1125") || deviceId.equals("1109") || deviceId.equals("1110") || deviceId.equals("1111"))
                            {
                                onoff(itemindex,devicestates,zxrwid);
                            }
                            if (deviceId.equals("1112") || deviceId.equals("1113") || deviceId.equals("1114") ||
                                    deviceId.equals("1115")||
                                    deviceId.equals("1120") || deviceId.equals("1121"))
                            {
                                onoff(itemindex,devicestates,zxrwid);

                            }



                            if (deviceId.equals("1116") || deviceId.equals("1117") || deviceId.equals("1118") ||
                                    deviceId.equals("1119")||
                                    deviceId.equals("1126") || deviceId.equals("1127"))
                            {
                                onoff(itemindex,devicestates,zxrwid);

                            }

                            if(deviceId.equals("1304")||deviceId.equals("1341")||deviceId.equals("1342")||deviceId.equals("1343")||deviceId.equals("1344")||deviceId.equals("1345"))
                            {
                                clonoff(itemindex,devicestates,zxrwid);
                            }

                        }

                    }
                }
            }
        }
    };




    /**
     * Creates the trigger adapter once, with the shared list and the it_yjzxtype listener, then
     * refreshes it and attaches it to the grid. A second call reuses the existing adapter.
     */
    private void initcfsbinfo() {


        if (Adapter_cfzxStickyGrid_mDataAdapter == null) {
            Adapter_cfzxStickyGrid_mDataAdapter = new Adapter_CfzxStickyGrid(mContext, myda, myda.mcfsbDataGridItemList,it_yjzxtype);
        }
        Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
        sgv_cfzx.setAdapter(Adapter_cfzxStickyGrid_mDataAdapter);

    }

    /**
     * Task-grid counterpart of initcfsbinfo, using it_zxrw as the listener.
     */
    private void initzxrwinfo() {


        if (Adapter_zxrwStickyGrid_mDataAdapter == null) {
            Adapter_zxrwStickyGrid_mDataAdapter = new Adapter_ZxrwStickyGrid(mContext, myda, myda.mzxsbDataGridItemList,it_zxrw);
        }
        Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        sgv_zxrw.setAdapter(Adapter_zxrwStickyGrid_mDataAdapter);

    }


    /**
     * On return from a picker, the grid whose request code matches is refreshed from its shared
     * list, whatever resultCode is. Exceptions, such as an adapter not yet built, are printed
     * instead of thrown.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {


            if (requestCode == myda.AcitvityID_Newsbtrig) {
                //适配器更新数据
                Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
            }

            if (requestCode == myda.AcitvityID_Newsbscen) {

                //适配器更新数据
                Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press closes the screen and consumes the key; held-key repeats and other
        // keys go to the default handling.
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
        super.onDestroy();



        // Drops the application's reference to this screen, which onCreate set, once the screen is
        // destroyed.
        if(myda.AcitvityW_Newqjyjzx !=null)
        {
            myda.AcitvityW_Newqjyjzx =null;
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to come before setContentView, since Android rejects window
        // features after content is added.
        super.onCreate(savedInstanceState);
        //去除标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置屏幕一直亮着
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.setContentView(R.layout.new_qjyjzx);
        // myda has to be assigned before the list clearing and the init calls below, because all
        // of them go through it.
        myda = (app_newajia) this.getApplication();
        mContext = this;
        mActivity = this;
        myda.AcitvityW_Newqjyjzx =this;


        // Both shared lists are emptied before the adapters are built, so each visit starts with
        // empty grids even if an earlier visit left devices behind.
        myda.mcfsbDataGridItemList.clear();
        myda.mzxsbDataGridItemList.clear();

        // initview must come first: it finds the grids that initcfsbinfo and initzxrwinfo attach
        // adapters to.
        initview();
        initcfsbinfo();
        initzxrwinfo();


        hidstr= getSpStringForKey("hid");
        Typestr="0";
        // The scene type comes from the caller's "qjtype" extra and replaces the "0" set just
        // above; triggerandscene sends it as the trigger's Type.
        String qjtypeid_str=getIntent().getStringExtra("qjtype");
        Typestr=qjtypeid_str;


    }
}
