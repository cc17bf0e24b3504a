/*
 * Lists the devices of one gateway in a sticky-header grid, lets the user mark devices and delete
 * them, reloads the list, and starts device joining. Each request is a JSON body built from a
 * token in shared preferences and sent on a new thread by newPostRunnable or MyRunnable. Results
 * come back through mHandler and are parsed in Result_MSG_REVCEIDATA by action and tid. A
 * gWDeviceLoad reply rebuilds the grid from the application object myda and then starts
 * getAllDevices. Joining sends CommandNet, shows a progress dialog, and has overtimer trigger a
 * reload through over_Handler after overtasktime.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.quavalia.newajia.adaptertype.Adapter_MySbTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.Dialog_TYEdit;
import com.quavalia.newajia.interfacetype.interface_mysb_onclick;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.Timer;
import java.util.TimerTask;

import net.sf.json.JSONObject;

public class newlist_sb extends BaseSocketAPPActivity {
    private String Tag_newlistsb = "newlist_sb";
    private Activity mActivity = null;
    private Context mContext;
    private app_newajia myda;
    private ImageView ige_fanhui;
    private ImageView ige_del;
    private ImageView ige_xgmc;
    private TextView tv_getallsb;
    private TextView tv_title;
    private TextView tv_yxrw;
    private StickyGridHeadersGridView sgv_view;
    private Adapter_MySbTypeStickyGrid Adapter_MySbStickyGrid_mDataAdapter;


    /**
     * Gateway id taken from the "gwId" intent extra; it is sent as gwId in gWDeviceLoad and as
     * Address in CommandNet.
     */
    private String gwIdstr = "";
    /**
     * House id from the "hid" intent extra; it is passed with housenamestr to dealnrArrydatas when
     * a device reply is parsed.
     */
    private String hidstr = "";
    private String housenamestr = "";
    private String roomstr = "";
    private String roomcounts = "";

    /**
     * Set by Note_youqing; the dialog's save button sends deviceModify only while this is 1.
     */
    private int type_id = 1;
    //编辑或者删除选择的项目 下标

    private int curpostitonid = -1;

    /**
     * deviceIDstr and devicenamestr are the deviceId and deviceName fields of the next
     * deviceModify request; the name is filled from the edit dialog text.
     */
    private String deviceIDstr = "";
    private String devicenamestr = "";

    /**
     * delcount is the number of delDevice requests started by the latest delsb call, and
     * deltatlecount is the number of delDevice success replies since then; delsb resets both to 0.
     */
    private int delcount = 0;
    private int deltatlecount = 0;

    private boolean isstates = false;

    //设备名称修改
    //action 设备名称操作命令（命令类型：可选）
    //token 验证码（格式：字符串）
    //tid (格式：整型, 举例：8010）
    //deviceId 设备id（格式：字符串）
    //deviceName 设备名称更改（格式：字符串）

    private String paramsstr = "";

    /**
     * One Timer shared by every join timeout; onDestroy cancels it, which drops any task still
     * pending.
     */
    private Timer overtimer = new Timer();
    private TimerTask overtask;

    /**
     * Delay in milliseconds, 10000 = 10 s, from starting a join until over_Handler reloads the
     * device list.
     */
    private int overtasktime = 10000;

    /**
     * Progress dialog shown during joining; over_Handler and onDestroy dismiss it.
     */
    protected ProgressDialog dialog_yunxurw;

    private Dialog dg_delsb;

    /**
     * Built on first use and then reused, with title, message and buttons set again on each
     * Note_youqing call.
     */
    private Dialog_TYEdit.Builder Dialog_tyedit = null;

    /**
     * Each MyRunnable in this class gets an odd code that is routed to Result_MSG_REVCEIDATA and
     * an even code that is ignored here, except the load failure 102, which dismisses the progress
     * dialog and shows a toast. The 990–996 socket codes and the load replies 101/109
     * dismiss the progress dialog before handling.
     */
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 101:
                    dissDilog();
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 102:
                    dissDilog();
                    Toast.makeText(mContext, "设备数据加载失败", Toast.LENGTH_SHORT).show();
                    break;
                case 107:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 108:
                    break;
                case 103:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 104:
                    break;
                case 105:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 106:
                    break;
                case 109:
                    dissDilog();
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 110:
                    break;
                case 990:
                    dissDilog();
                    Result_MSG_CONSUCCESS(msg.obj.toString().trim());
                    // After the connect-success callback, a heartbeat is sent at once through the
                    // application's socket runnable.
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

    /**
     * Click listener handed to the grid adapter; only the single-click callback does anything
     * here.
     */
    private interface_mysb_onclick it_sbdatatype = new interface_mysb_onclick() {
        @Override
        public void OnSingleClick_room(boolean istrue, int position, int typeid) {
            // Ignores clicks that are not confirmed or not of type 4, so items of other types can
            // never be marked for deletion.
            if (!istrue)
                return;
            if (typeid != 4)
                return;
            if (myda.mMySbDataGridItemList == null)
                return;

            int size = myda.mMySbDataGridItemList.size();
            // Guards against stale positions, for example position 5 after the list has shrunk to
            // 3 items.
            if ((position < 0) || (position >= size))
                return;
            // Flips the item's h_check flag, which is the mark that delsb and the delete button
            // later read.
            boolean isdelcheck = myda.mMySbDataGridItemList.get(position).geth_check();
            if (!isdelcheck) {
                myda.mMySbDataGridItemList.get(position).seth_check(true);
            } else {
                myda.mMySbDataGridItemList.get(position).seth_check(false);
            }
            // Passes the same list back to the adapter so the changed mark is redrawn.
            Adapter_MySbStickyGrid_mDataAdapter.setupdateData(myda.mMySbDataGridItemList);

        }

        @Override
        public void OnDoubleClick_room(boolean istrue, int position) {

        }

        @Override
        public void OnZgbsbClick_room(boolean istrue, int position, int TypeID) {

        }
    };

    private View.OnClickListener ige_fanhui_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finish();
        }
    };
    private View.OnClickListener ige_del_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Counts the marked items. Any marked item opens the confirmation dialog. An empty
            // list asks the user to add devices, and a list with none marked asks for a selection.
            // A null list does nothing.
            if (myda.mMySbDataGridItemList != null) {
                int size = myda.mMySbDataGridItemList.size();
                if (size > 0) {
                    int isdelok = 0;
                    for (int i = 0; i < size; i++) {
                        boolean ischeck = myda.mMySbDataGridItemList.get(i).geth_check();
                        if (ischeck) {
                            isdelok = isdelok + 1;
                        }
                    }
                    if (isdelok > 0) {
                        showNoticedgdelsb();

                    } else {
                        Toast.makeText(mContext, "请先选中一个设备", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mContext, "请先添加设备入网...", Toast.LENGTH_LONG).show();
                }
            }
        }
    };
    private View.OnClickListener tv_getallsb_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Starts the gWDeviceLoad request; a successful reply also starts getAllDevices, so
            // one tap leads to two requests.
            socketsendgWDeviceLoad(gwIdstr);
        }
    };

    private View.OnClickListener tv_yxrw_onclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FirstruwangSecondShuaxin();
        }
    };

    private View.OnClickListener but_dgdelsbcancel_click = new View.OnClickListener() {
        @Override
        public void onClick(View arg0) {
            // dg_delsb is created by showNoticedgdelsb before these buttons get their listeners,
            // so it is set whenever they are clicked.
            if (dg_delsb.isShowing()) {
                dg_delsb.cancel();
            }
        }
    };

    private View.OnClickListener but_dgdelsbsure_click = new View.OnClickListener() {

        @Override
        public void onClick(View arg0) {
            if (dg_delsb.isShowing()) {
                dg_delsb.cancel();
            }
            // delsb runs after the dialog closes, even if the dialog was already gone.
            delsb();
        }
    };

    /**
     * These shared runnables read paramsstr when their thread runs; the void_runnable_* methods
     * start a runnable of their own with its body instead (newPostRunnable).
     */
    MyRunnable runnable_deviceModify = new MyRunnable(103, 104,
            mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            String params = paramsstr;
            return WebServiceHelper.sendnewajiapost("", "deviceModify", params.toString());
        }
    });

    /**
     * Runs on the main thread and receives what 1 from the timer thread, so dialogs and requests
     * are handled off the Timer thread.
     */
    public Handler over_Handler = new Handler() {

        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Ends the join progress, reloads the devices, and shows a new progress dialog in
                // the inherited dialog field, which onDestroy dismisses if it is still showing.
                if (dialog_yunxurw != null)
                    dialog_yunxurw.dismiss();
                socketsendgWDeviceLoad(gwIdstr);
                dialog = ProgressDialog.show(mContext, "", "设备数据重新刷新中 …", true, true);
            }
        }

    };

    /**
     * Starts one delDevice request per marked item, each on its own thread. With 3 items marked,
     * delcount becomes 3 and three threads run; their success replies raise deltatlecount one by
     * one.
     */
    private void delsb() {
        if (myda.mMySbDataGridItemList != null) {
            int size = myda.mMySbDataGridItemList.size();
            delcount = 0;
            deltatlecount = 0;
            for (int i = 0; i < size; i++) {
                boolean isdelcheck = myda.mMySbDataGridItemList.get(i).geth_check();
                String deviceId_str = myda.mMySbDataGridItemList.get(i).getdeviceId().toString().trim();
                if (isdelcheck) {
                    delcount = delcount + 1;
                    socketsenddelDevice(deviceId_str);
                }
            }

            // Shown only when no item was marked at the time of confirmation.
            if (delcount == 0) {
                Toast.makeText(mContext, "请先选中一个设备", Toast.LENGTH_LONG).show();
            }
        }

    }


    /**
     * Builds a new non-cancelable confirmation dialog on each call, so only its two buttons close
     * it.
     */
    private void showNoticedgdelsb() {
        RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.dg_delsb, null);
        dg_delsb = new AlertDialog.Builder(this).create();
        dg_delsb.setCancelable(false);
        // show() comes first because AlertDialog sets up its own content when shown; a custom
        // content view set earlier would be replaced.
        dg_delsb.show();
        dg_delsb.getWindow().setContentView(customlayout);

        TextView tv_title = (TextView) customlayout.findViewById(R.id.dg_delsb_tv_title);
        TextView tv_message = (TextView) customlayout.findViewById(R.id.dg_delsb_tv_message);
        RelativeLayout ry_sure = (RelativeLayout) customlayout.findViewById(R.id.dg_delsb_ry_sure);
        RelativeLayout ry_cancel = (RelativeLayout) customlayout.findViewById(R.id.dg_delsb_ry_cancel);

        tv_title.setText("删除设备");
        tv_message.setText("是否确定删除设备？");

        ry_sure.setOnClickListener(but_dgdelsbsure_click);
        ry_cancel.setOnClickListener(but_dgdelsbcancel_click);

    }

    /**
     * Opens a text edit dialog, reusing one builder. Saving empty text shows a toast and leaves
     * the dialog open. Saving non-empty text closes it, stores the text as the device name, and
     * sends deviceModify when type_id is 1. The button set with setPositiveButton carries the
     * cancel action, and setNegativeButton carries save.
     */
    private void Note_youqing(int typeid, String titlestr, String messagestr) {
        type_id = typeid;
        if (Dialog_tyedit == null)
            Dialog_tyedit = new Dialog_TYEdit.Builder(mContext, titlestr, messagestr);
        Dialog_tyedit.setTitle(titlestr);
        Dialog_tyedit.setMessage(messagestr);
        Dialog_tyedit.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface mmdialog, int which) {
                        mmdialog.dismiss();
                    }
                });
        Dialog_tyedit.setNegativeButton("保存",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface mmdialog, int which) {
                        String messagestr = Dialog_tyedit.getMessage();
                        if (!messagestr.equals("")) {
                            mmdialog.dismiss();
                            devicenamestr = messagestr;
                            if (type_id == 1) {
                                socketsenddeviceModify();
                            }

                        } else {
                            Toast.makeText(mContext, "请输入房间名称", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        Dialog_tyedit.create().show();
    }

    /**
     * Builds {action, token, deviceId, deviceName, tid 8010}; the same tid is what
     * Result_MSG_REVCEIDATA matches to show the reply's msg.
     */
    private void socketsenddeviceModify() {
        JSONObject params = new JSONObject();
        String tokenstr = getSpStringForKey("token");
        String actionstr = "deviceModify";
        String deviceIdstr = deviceIDstr;
        String deviceNamestr = devicenamestr;
        int tid = 8010;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("deviceId", deviceIdstr);
        params.put("deviceName", deviceNamestr);
        params.put("tid", tid);


        void_runnable_deviceModify(params.toString());
    }

    /**
     * Success is posted as 103, which mHandler routes to Result_MSG_REVCEIDATA, and failure as
     * 104.
     */
    private void void_runnable_deviceModify(String str_params) {
        paramsstr = str_params;
        mThread = new Thread(newPostRunnable(103, 104, "deviceModify", paramsstr));
        mThread.start();
    }

    /**
     * Each call makes a new runnable with its own final copy of params. A later overwrite of
     * paramsstr therefore cannot change a request whose thread has not run yet. okwhat and
     * failwhat are the mHandler codes the runnable is built with.
     */
    private MyRunnable newPostRunnable(int okwhat, int failwhat, final String action, final String params) {
        return new MyRunnable(okwhat, failwhat, mHandler, new IThreadCallback() {
            @Override
            public Object doInThread() throws Exception {
                String result = WebServiceHelper.sendnewajiapost("", action, params);
                // 每个请求只运行一次: 请求失败直接交给 failwhat (如 102 关闭加载框)
                if ("HTTPERROR".equals(result))
                    throw new Exception(result);
                return result;
            }
        });
    }

    /**
     * Rebuilds the displayed list from myda.mSbDataGridItemList, skipping entries whose isGw is 1.
     * mMySbDataGridItemList must already exist, since it is cleared without a null check. Clearing
     * first keeps repeated reloads from adding duplicates.
     */
    private void initsbdatainfo() {
        myda.mMySbDataGridItemList.clear();

        if (myda.mSbDataGridItemList != null) {
            int size = myda.mSbDataGridItemList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int isgw = myda.mSbDataGridItemList.get(i).getisGw();
                    if (isgw != 1) {
                        myda.mMySbDataGridItemList.add(myda.mSbDataGridItemList.get(i));
                    }
                }
            }
        }

        // The adapter is created once and then given the new list; the grid is given the adapter
        // again on every rebuild.
        if (Adapter_MySbStickyGrid_mDataAdapter == null)
            Adapter_MySbStickyGrid_mDataAdapter = new Adapter_MySbTypeStickyGrid(
                    mContext, myda, myda.mMySbDataGridItemList, it_sbdatatype);
        Adapter_MySbStickyGrid_mDataAdapter.setupdateData(myda.mMySbDataGridItemList);
        sgv_view.setAdapter(Adapter_MySbStickyGrid_mDataAdapter);

    }

    MyRunnable runnable_gWDeviceLoad = new MyRunnable(101, 102,
            mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            String params = paramsstr;
            return WebServiceHelper.sendnewajiapost("", "gWDeviceLoad", params.toString());
        }
    });

    /**
     * Builds {action gWDeviceLoad, token, gwId, tid 8009}. The reply is posted as 101, which
     * dismisses the progress dialog before it is parsed.
     */
    private void socketsendgWDeviceLoad(String gwId_str) {
        JSONObject params = new JSONObject();
        String tokenstr = getSpStringForKey("token");
        String gwidstr = gwId_str;
        String actionstr = "gWDeviceLoad";
        int tid = 8009;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("gwId", gwidstr);
        params.put("tid", tid);


        void_runnable_gWDeviceLoad(params);
    }

    private void void_runnable_gWDeviceLoad(JSONObject str_params) {
        paramsstr = str_params.toString();
        mThread = new Thread(newPostRunnable(101, 102, "gWDeviceLoad", paramsstr));
        mThread.start();
    }

    //获取所有设备

    MyRunnable runnable_getAllDevices = new MyRunnable(109, 110,
            mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            String params = paramsstr;
            return WebServiceHelper.sendnewajiapost("", "getAllDevices", params.toString());
        }
    });

    /**
     * The local hidstr read from preferences hides the field of the same name, so this request
     * uses the stored "hid" and not the intent's.
     */
    private void socketsendgetAllDevices() {
        JSONObject params = new JSONObject();
        String tokenstr = getSpStringForKey("token");
        String actionstr = "getAllDevices";
        String hidstr = getSpStringForKey("hid");
        int tid = 8040;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("hid", hidstr);
        params.put("tid", tid);


        // Reply code 109 also dismisses the progress dialog before the reply is parsed.
        void_runnable_getAllDevices(params);
    }

    private void void_runnable_getAllDevices(JSONObject str_params) {
        paramsstr = str_params.toString();
        mThread = new Thread(newPostRunnable(109, 110, "getAllDevices", paramsstr));
        mThread.start();
    }

    /**
     * Builds {action delDevice, token, deviceId, tid 8011}; replies come back as 105 and failures
     * as 106.
     */
    private void socketsenddelDevice(String strdeviceId) {
        JSONObject params = new JSONObject();
        String tokenstr = getSpStringForKey("token");
        String actionstr = "delDevice";
        String deviceIdstr = strdeviceId;
        int tid = 8011;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("deviceId", deviceIdstr);
        params.put("tid", tid);


        void_runnable_delDevice(params);
    }

    /**
     * delsb starts these threads in a loop, and they may run after later iterations. Each thread
     * therefore keeps its own params, so each device id is sent once and not replaced by the last
     * one.
     */
    private void void_runnable_delDevice(JSONObject str_params) {
        // 每个删除请求带自己的参数（一次会删除多个选中的设备）
        final String params = str_params.toString();
        mThread = new Thread(new MyRunnable(105, 106,
                mHandler, new IThreadCallback() {
            @Override
            public Object doInThread() throws Exception {
                return WebServiceHelper.sendnewajiapost("", "delDevice", params);
            }
        }));
        mThread.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press finishes the activity and consumes the event; repeats from a
        // held key go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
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
        // Dialogs still showing when the activity is destroyed would leak their windows, so each
        // non-null one that is showing is dismissed.
        for (Dialog d : new Dialog[] { dg_delsb, dialog_yunxurw, dialog }) {
            if (d != null && d.isShowing())
                d.dismiss();
        }
        super.onDestroy();
        // Cancelling the timer drops a pending join timeout. Removing message 1 drops a timeout
        // already queued, so no reload or new progress dialog follows destruction.
        overtimer.cancel();
        over_Handler.removeMessages(1);
        // Clears the application's reference to this activity.
        if (myda.AcitvityW_Newlistsb != null)
            myda.AcitvityW_Newlistsb = null;
    }

    /**
     * Finds the first gateway in mWgnrArrarGridItemList whose hid equals the stored "hid". It
     * saves that gateway's deviceId under gwId, GwId, and both keys prefixed with the hid, then
     * stops.
     */
    private void savecurwg() {
        if (myda.mWgnrArrarGridItemList != null) {
            int wg_size = myda.mWgnrArrarGridItemList.size();
            String curhid_str = getSpStringForKey("hid");
            for (int i = 0; i < wg_size; i++) {
                String hid_str = myda.mWgnrArrarGridItemList.get(i).gethid().toString().trim();
                String deviceId_str = myda.mWgnrArrarGridItemList.get(i).getdeviceId().toString().trim();
                if (hid_str.equals(curhid_str)) {
                    setSharedPreferences("gwId", deviceId_str);
                    setSharedPreferences("GwId", deviceId_str);
                    setSharedPreferences(hid_str + "gwId", deviceId_str);
                    setSharedPreferences(hid_str + "GwId", deviceId_str);
                    return;
                }
            }
        }
    }

    @Override
    public void SuccessResult(Object obj) {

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

    /**
     * Parses a server or socket reply. One of the listed E codes shows the server's msg. S0000 is
     * dispatched by action and tid, and any other errorCode is ignored.
     */
    @Override
    public void Result_MSG_REVCEIDATA(Object obj) {
        Log.d(Tag_newlistsb, "obj=" + obj.toString().trim());
        if ((obj == null) || (obj.toString().equals("")) || (obj == null))
            return;
        try {
            JSONObject json = null;
            // Empty objects, empty arrays and "[null]" are skipped before parsing.
            if ((obj.toString().equals("")) || (obj.toString().equals("{}")) ||
                    (obj.toString().equals("[]")) || (obj.toString().equals("[null]")))
                return;

            // Text that is not a JSON object throws here; the catch at the end logs it, and
            // nothing else happens.
            json = JSONObject.fromString(obj.toString());
            String errorCode = "";
            if (json.has("errorCode")) {
                errorCode = json.getString("errorCode");
            }
            //1 错误返回
            if (errorCode.equals("E0001") || errorCode.equals("E0002") ||
                    errorCode.equals("E0003") || errorCode.equals("E0004") ||
                    errorCode.equals("E0005") ||
                    errorCode.equals("E0006") || errorCode.equals("E0007") ||
                    errorCode.equals("E0008") || errorCode.equals("E0009") ||
                    errorCode.equals("E0010") || errorCode.equals("E9999")) {
                String msgstr = json.getString("msg");
                Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
            }
            //0 成功返回
            if (errorCode.equals("S0000")) {
                String actionstr = json.getString("action");
                // getString and getInt throw when action or tid is missing, which also ends in the
                // catch below.
                int tid = json.getInt("tid");
                //设备入网Socket接口Command

                if (actionstr.equals("Command")
                        && (tid == 8042)) {
                    String msgstr = json.getString("msg");
                    Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                }

                if (actionstr.equals("deviceModify")
                        && (tid == 8010)) {
                    String msgstr = json.getString("msg");
                    Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                }
                if (actionstr.equals("getAllDevices")
                        && (tid == 8040)) {
                    String msgstr = "";
                    if (json.has("msg")) {
                        msgstr = json.getString("msg");
                    }
                    Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                    String epDatasstr = "";
                    if (json.has("epDatas")) {
                        epDatasstr = json.getString("epDatas");
                    }
                    // Marks on the application object that device data came from the gateway. The
                    // old parsed data is cleared, epDatas is reparsed for this house, and the grid
                    // is rebuilt.
                    myda.IsGwGetsSb = true;
                    if (myda.getsbdata != null) {
                        myda.getsbdata.setnarsbclear();
                        myda.getsbdata.dealnrArrydatas(hidstr, housenamestr, epDatasstr);
                        initsbdatainfo();
                    }
                }

                if (actionstr.equals("gWDeviceLoad")
                        && (tid == 8009)) {
                    String msgstr = "";
                    if (json.has("msg")) {
                        msgstr = json.getString("msg");
                    }
                    String epDatasstr = "";
                    if (json.has("epDatas")) {
                        epDatasstr = json.getString("epDatas");
                    }
                    Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                    //重新加载设备
                    myda.IsGwGetsSb = true;
                    if (myda.getsbdata != null) {
                        myda.getsbdata.setnarsbclear();
                        myda.getsbdata.dealnrArrydatas(hidstr, housenamestr, epDatasstr);
                        initsbdatainfo();
                    }
                    // Chained here, so a successful gateway load is always followed by a
                    // getAllDevices request.
                    socketsendgetAllDevices();
                }
                if (actionstr.equals("getAllDevices")
                        && (tid == 8040)) {
                    String msgstr = json.getString("msg");
                    Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                }

                if (actionstr.equals("delDevice")
                        && (tid == 8011)) {
                    String msgstr = json.getString("msg");
                    Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
                    myda.IsDeleteSb = true;
                    // Each delDevice success adds one; with delcount 3, the third reply makes the
                    // two counts equal.
                    deltatlecount = deltatlecount + 1;
                    if (delcount == deltatlecount) {
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Result_MSG_REVCFAIILD(Object obj) {

    }

    @Override
    public void Result_MSG_SOCKETERRO(Object obj) {

    }

    //设备入网Socket接口Command
    private void socketsendCommandNet() {
        // Builds the CommandNet body: the gateway id as Address, a fixed CommandType, a nested
        // Command object holding Duration, and fixed RoomName and RoomSn values. Replies come back
        // as 107 and are parsed.
        JSONObject params = new JSONObject();
        String tokenstr = getSpStringForKey("token");
        String actionstr = "CommandNet";
        int tid = 8041;
        String Addressstr = gwIdstr;
        String CommandTypestr = "0101";
        JSONObject Commands_params = new JSONObject();
        String Durationstr = "120";
        Commands_params.put("Duration", Durationstr);

        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("CommandType", CommandTypestr);
        params.put("tid", tid);
        params.put("Address", Addressstr);
        params.put("Command", Commands_params);
        params.put("RoomName", "未分配");
        params.put("RoomSn", "r0123456789");

        void_runnable_CommandNet(params);
    }

    private void void_runnable_CommandNet(JSONObject str_params) {
        // The body also goes into paramsstr; the runnable keeps its own copy.
        paramsstr = str_params.toString();
        mThread = new Thread(newPostRunnable(107, 108, "CommandNet", paramsstr));
        mThread.start();
    }

    MyRunnable runnable_CommandNet = new MyRunnable(107, 108,
            mHandler, new IThreadCallback() {
        @Override
        public Object doInThread() throws Exception {
            String params = paramsstr;
            return WebServiceHelper.sendnewajiapost("", "CommandNet", params.toString());
        }
    });

    /**
     * Sends the join command, shows a progress dialog the user can cancel, and schedules the
     * timeout. Calling it twice schedules two timeouts, so two reloads follow.
     */
    public void FirstruwangSecondShuaxin() {
        socketsendCommandNet();
        dialog_yunxurw = ProgressDialog.show(mContext, "", "设备正在入网中 …", true, true);
        // a TimerTask can be scheduled only once, so each timeout gets a new one
        overtask = new TimerTask() {
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                over_Handler.sendMessage(msg);
            }
        };
        overtimer.schedule(overtask, overtasktime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, and setContentView before the
        // findViewById calls below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//添加不锁屏代码
        setContentView(R.layout.newlist_sb);

        myda = (app_newajia) getApplication();
        mContext = this;
        mActivity = this;

        // Registers this activity on the application object; onDestroy clears the reference.
        myda.AcitvityW_Newlistsb = this;

        if (overtimer == null)
            overtimer = new Timer();

        ige_fanhui = (ImageView) findViewById(R.id.newlist_sb_ige_fanhui);
        ige_del = (ImageView) findViewById(R.id.newlist_sb_ige_del);
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newlist_sb_sgv_view);
        tv_yxrw = (TextView) findViewById(R.id.newlist_sb_tv_yxrw);
        tv_getallsb = (TextView) findViewById(R.id.newlist_sb_tv_getallsb);

        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_del.setOnClickListener(ige_del_onclick);
        tv_getallsb.setOnClickListener(tv_getallsb_onclick);
        tv_yxrw.setOnClickListener(tv_yxrw_onclick);


        Intent i = getIntent();
        // The extras are copied into fields that later requests and reply parsing use; a missing
        // extra leaves the field null.
        String hid_str = i.getStringExtra("hid");
        String roomscount_str = i.getStringExtra("roomcounts");
        String room_str = i.getStringExtra("rooms");
        String housename_str = i.getStringExtra("houseName");
        String gwIdstr_str = i.getStringExtra("gwId");

        hidstr = hid_str;
        housenamestr = housename_str;
        roomstr = room_str;
        roomcounts = roomscount_str;
        gwIdstr = gwIdstr_str;

        // Shows the devices already held by the application without any network call; new data
        // arrives only after a load request.
        initsbdatainfo();

    }


}
