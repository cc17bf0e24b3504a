/*
 * Shows the gateways of one house in a sticky-header grid and lets the user rename, replace,
 * delete, select or open each one. The grid list lives on the application object (myda) and is
 * shared with other screens, so edits here change it in place. Each server action builds a JSON
 * body, stores it in send_postparam and starts a thread with a MyRunnable that posts its reply
 * code to mHandler. The handler passes replies to Result_MSG_REVCEIDATA, which matches action and
 * tid and updates the list. A grid click first stores the chosen position, device id and name in
 * fields, because the reply handler reads them back to know which item to change.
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
import com.quavalia.newajia.adaptertype.Adapter_WgTypeStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.dialog.Dialog_TYEdit;
import com.quavalia.newajia.interfacetype.interface_wg_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONObject;

public class newlist_wg extends BaseSocketAPPActivity {
    /**
     * Built once in initwginfo over the shared gateway list; later changes are pushed in with
     * setupdateData rather than by building a new adapter.
     */
    private Adapter_WgTypeStickyGrid Adapter_WgStickyGrid_mDataAdapter;
    /**
     * Both this and mActivity are set to the activity itself in onCreate and are null before then.
     */
    private Context mContext;
    private String Tag_newlistwg = "newlist_wg";
    private Activity mActivity = null;
    private app_newajia myda;
    private ImageView ige_fanhui, ige_add;
    private TextView tv_title, tv_yxrw, tv_delwg;
    private StickyGridHeadersGridView sgv_view;
    /**
     * Recreated on each delete prompt; onDestroy dismisses it if it is still showing.
     */
    private Dialog dg_delwg;
    /**
     * gwIdstr starts as a placeholder and is replaced in onCreate by a stored preference. hidstr
     * and strhousename come from the launching intent and are passed on to the screens this one
     * opens. deviceIDstr and devicenamestr hold the gateway last clicked for rename or delete.
     */
    private String gwIdstr = "gwId_str", hidstr = "", strhousename = "",
            deviceIDstr = "", devicenamestr = "";
    /**
     * type_id records which edit the shared dialog was opened for, and only 1 (rename) is acted
     * on. curpostitonid is the grid index of the item under edit or delete, -1 until a click sets
     * it. deltatlecount counts delete replies since onCreate.
     */
    private int type_id = 1, curpostitonid = -1, delcount = 0, deltatlecount = 0;
    /**
     * Single request body read by whichever worker thread is started next; it must keep this
     * request's text until that thread has read it.
     */
    private String roomstr = "", roomcounts = "", send_postparam = "";
    /**
     * Created lazily by Note_youqing and reused for every later rename prompt.
     */
    private Dialog_TYEdit.Builder Dialog_tyedit = null;
    private OnClickListener ige_fanhui_onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // Closes the screen without setting a result, so the caller receives the default
            // cancelled result code.
            finish();
        }
    }, tv_title_onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    }, tv_yxrw_onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    }, but_dgdelwgcancel_click = new OnClickListener() {

        @Override
        public void onClick(View v) {
            if (dg_delwg.isShowing()) {
                dg_delwg.cancel();
            }
        }
    }, but_dgdelwgsure_click = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The prompt is closed before the request goes out; delwg then rechecks that the
            // stored position is still inside the list.
            if (dg_delwg.isShowing()) {
                dg_delwg.cancel();
            }
            delwg();
        }
    };
    private OnClickListener tv_delwg_onclick = new OnClickListener() {

        @Override
        public void onClick(View v) {
        }
    };

    private OnClickListener ige_add_onclick = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Mode "0" with an empty gateway id opens new_wg to add a gateway, as opposed to mode
            // "1", which the grid uses to replace an existing one.
            addrwg("0", "");
        }
    };


    /**
     * 定义Handler对象 --处理从子线程返回的消息
     */
    protected Handler mHandler = new Handler() {
        // Created during field initialisation on the main thread, so messages are handled there.
        // Codes 990 to 996 come from the socket layer and first call dissDilog, then the matching
        // Result_MSG_ method with the trimmed text of msg.obj. Codes 101, 103, 107 and 109 carry
        // web-service replies and all go to Result_MSG_REVCEIDATA. Codes 102, 104, 108, 110 and
        // any unknown code are dropped.
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case 990: // 连接服务器成功事件
                    dissDilog();
                    Result_MSG_CONSUCCESS(msg.obj.toString().trim());
                    // The heartbeat is started through the application's socket runnable only
                    // after the connect-success callback has run.
                    myda.MySocketRunnable.sendBeatData();
                    break;
                case 991: // (socket)连接服务器失败事件
                    dissDilog();
                    Result_MSG_CONNTFAILD(msg.obj.toString().trim());
                    break;
                case 992: // (socket)断开连接服务器 事件
                    dissDilog();
                    Result_MSG_DISCONNECT(msg.obj.toString().trim());
                    break;
                case 993: // 发送请求数据失败
                    dissDilog();
                    Result_MSG_SENDFAIILD(msg.obj.toString().trim());
                    break;
                case 994: // 接收到服务器发送的数据
                    dissDilog();
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 995: // 收取服务器发送的数据失败
                    dissDilog();
                    Result_MSG_REVCFAIILD(msg.obj.toString().trim());
                    break;
                case 996: // socket错误，不能连接到服务器
                    dissDilog();
                    Result_MSG_SOCKETERRO(msg.obj.toString().trim());
                    break;
                case 101:
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 102:
                    break;
                case 103: // 修改开关名称 / 删除设备
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 104:
                    break;
                case 107: // 修改设备
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 108:
                    break;
                case 109: // 获取设备
                    Result_MSG_REVCEIDATA(msg.obj.toString().trim());
                    break;
                case 110:
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * The two numbers are the reply codes this runnable is built with; the handler treats 103 as a
     * reply and ignores 104. mHandler is declared above, so it is already set when these field
     * initialisers run.
     */
    MyRunnable runnable_switchNamesModify = new MyRunnable(103, 104, mHandler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {
                    // Reads the shared body when the thread runs, not when the runnable was built,
                    // so it picks up whatever the starter stored just before start().
                    String str_w = send_postparam;
                    return WebServiceHelper.sendnewajiapost("",
                            "switchNamesModify", str_w.toString());
                }
            });
    /**
     * Shares codes 103 and 104 with the rename runnable, so replies from both reach the same
     * parser, which tells them apart by action and tid.
     */
    MyRunnable runnable_delDevice = new MyRunnable(103, 104, mHandler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {
                    String str_w = send_postparam;
                    return WebServiceHelper.sendnewajiapost("",
                            "delDevice", str_w.toString());
                }
            });
    /**
     * Reply code 107 is routed to the same parser; 108 is ignored.
     */
    MyRunnable runnable_deviceModify = new MyRunnable(107, 108, mHandler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {
                    String str_w = send_postparam;
                    return WebServiceHelper.sendnewajiapost("",
                            "deviceModify", str_w.toString());
                }
            });
    private interface_wg_onclick it_wgtype = new interface_wg_onclick() {

        @Override
        public void OnSingleClick_room(boolean istrue, int position, int typeid) {
            if (istrue) {
                if (typeid == 1) {
                    {// 修改设备名称
                        if (myda.mWgnrArrarGridItemList != null) {
                            int col_count = myda.mWgnrArrarGridItemList.size();
                            if (position >= 0 && position < col_count) {
                                String deviceId_str = myda.mWgnrArrarGridItemList
                                        .get(position).getdeviceId().toString()
                                        .trim();
                                String devicename_str = myda.mWgnrArrarGridItemList
                                        .get(position).getdeviceName()
                                        .toString().trim();
                                // Stored for the reply: the deviceModify handler renames the item
                                // at curpostitonid and syncs the other device lists by
                                // deviceIDstr.
                                curpostitonid = position;
                                deviceIDstr = deviceId_str;
                                devicenamestr = devicename_str;
                                // Type 1 tells the dialog's save button to send deviceModify with
                                // the entered name.
                                Note_youqing(1, "修改名称", devicenamestr);
                            }
                        }
                    }
                }
                if (typeid == 2) {
                    {// 以此网关打开网关设置页（wgtypeid 为 1）
                        if (myda.mWgnrArrarGridItemList != null) {
                            int col_count = myda.mWgnrArrarGridItemList.size();
                            if (position >= 0 && position < col_count) {
                                String deviceId_str = myda.mWgnrArrarGridItemList
                                        .get(position).getdeviceId().toString()
                                        .trim();
                                // Opens new_wg in mode "1" with this gateway's id, unlike the add
                                // button, which passes "0" and an empty id.
                                addrwg("1", deviceId_str);
                            }
                        }
                    }
                }
                if (typeid == 3) {
                    {// 删除网关
                        if (myda.mWgnrArrarGridItemList != null) {
                            int col_count = myda.mWgnrArrarGridItemList.size();
                            if (position >= 0 && position < col_count) {
                                String deviceId_str = myda.mWgnrArrarGridItemList
                                        .get(position).getdeviceId().toString()
                                        .trim();
                                String devicename_str = myda.mWgnrArrarGridItemList
                                        .get(position).getdeviceName()
                                        .toString().trim();
                                // The delete reply removes the item at this index, so the index
                                // must still point at the same gateway when the reply arrives.
                                curpostitonid = position;
                                deviceIDstr = deviceId_str;
                                devicenamestr = devicename_str;
                                showNoticedgdelwg();
                            }
                        }
                    }
                }
                if (typeid == 4) {
                    {// 切换选中状态
                        if (myda.mWgnrArrarGridItemList != null) {
                            int col_count = myda.mWgnrArrarGridItemList.size();
                            if (position >= 0 && position < col_count) {
                                // Flips the item's check flag, for example false becomes true,
                                // then hands the whole list to the adapter to redraw; nothing is
                                // sent to the server.
                                boolean isdelcheck = myda.mWgnrArrarGridItemList
                                        .get(position).geth_check();
                                if (!isdelcheck) {
                                    myda.mWgnrArrarGridItemList.get(position)
                                            .seth_check(true);
                                } else {
                                    myda.mWgnrArrarGridItemList.get(position)
                                            .seth_check(false);
                                }
                                Adapter_WgStickyGrid_mDataAdapter
                                        .setupdateData(myda.mWgnrArrarGridItemList);
                            }
                        }
                    }
                }
                if (typeid == 5) {
                    {// 查看此网关下的设备
                        if (myda.mWgnrArrarGridItemList != null) {
                            int col_count = myda.mWgnrArrarGridItemList.size();
                            if (position >= 0 && position < col_count) {
                                String deviceId_str = myda.mWgnrArrarGridItemList
                                        .get(position).getdeviceId().toString()
                                        .trim();
                                // Opens newlist_sb for this gateway's id.
                                newlist_showsb(deviceId_str);

                            }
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

    /**
     * Reuses one dialog builder: it is built with the first title and message, and each call
     * overwrites both before creating and showing a new dialog. type_id is kept in a field because
     * the save listener reads it only when the button is tapped.
     */
    private void Note_youqing(int typeid, String titlestr, String messagestr) {
        type_id = typeid;
        if (Dialog_tyedit == null) {
            Dialog_tyedit = new Dialog_TYEdit.Builder(mContext, titlestr, messagestr);
        }
        Dialog_tyedit.setTitle(titlestr);
        Dialog_tyedit.setMessage(messagestr);
        // The button set as positive carries the "取消" label and only dismisses; the save action is
        // on the negative button.
        Dialog_tyedit.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface mmdialog, int which) {
                        mmdialog.dismiss();
                    }
                });
        Dialog_tyedit.setNegativeButton("保存",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface mmdialog, int which) {
                        // The builder's current text is the new name. An empty string keeps the
                        // dialog open and shows a toast instead of sending.
                        String messagestr = Dialog_tyedit.getMessage();
                        if (!messagestr.equals("")) {
                            mmdialog.dismiss();
                            // The new name is stored before the request so the deviceModify reply
                            // can write it into the list and the other device lists.
                            devicenamestr = messagestr;
                            if (type_id == 1) {
                                String dg_deviceid = deviceIDstr;
                                String dg_rounid = "1";
                                String namestr = devicenamestr;
                                socketsenddeviceModify(dg_deviceid, dg_rounid,
                                        namestr);
                            }
                        } else {
                            Toast.makeText(mContext, "请输入房间名称", Toast.LENGTH_SHORT)
                                    .show();
                        }
                    }
                });
        Dialog_tyedit.create().show();
    }

    /**
     * Passes the house id and name plus the mode and gateway id to new_wg. It is started with the
     * application's request code so that onActivityResult runs on return.
     */
    private void addrwg(String wgtypeidstr, String oldwgstr) {
        Intent i = new Intent();
        i.setClass(mContext, new_wg.class);
        i.putExtra("hid", hidstr);
        i.putExtra("houseName", strhousename);
        i.putExtra("wgtypeid", wgtypeidstr);
        i.putExtra("gwId", oldwgstr);
        startActivityForResult(i, myda.AcitvityID_Newwg);
        mActivity.overridePendingTransition(R.anim.in_from_left200,
                R.anim.out_from_right200);
    }

    /**
     * 显示删除网关确认对话框
     */
    private void showNoticedgdelwg() {
        RelativeLayout customlayout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.dg_delwg, null); // 获取自定义布局
        // A new dialog is built for each prompt. setCancelable(false) makes back presses and
        // outside taps do nothing, so only the two custom buttons close it.
        dg_delwg = new AlertDialog.Builder(this).create();
        dg_delwg.setCancelable(false); // 对话框不可取消
        dg_delwg.show();
        dg_delwg.getWindow().setContentView(customlayout); // 自定义布局应该在这里添加，要在dialog.show()的后面
        TextView tv_title = (TextView) customlayout
                .findViewById(R.id.dg_delwg_tv_title);
        TextView tv_message = (TextView) customlayout
                .findViewById(R.id.dg_delwg_tv_message);
        TextView tv_memo = (TextView) customlayout
                .findViewById(R.id.dg_delwg_tv_memo);
        RelativeLayout ry_sure = (RelativeLayout) customlayout
                .findViewById(R.id.dg_delwg_ry_sure);
        RelativeLayout ry_cancel = (RelativeLayout) customlayout
                .findViewById(R.id.dg_delwg_ry_cancel);
        tv_title.setText("删除网关");
        tv_message.setText("是否确定删除网关？");
        tv_memo.setText("备注：删除网关后，网关下所有设备一并删除与解绑.【建议使用网关替换设置功能】");
        ry_sure.setOnClickListener(but_dgdelwgsure_click);
        ry_cancel.setOnClickListener(but_dgdelwgcancel_click);
    }

    private void delwg() {
        // Sends delDevice for deviceIDstr only if curpostitonid is still a valid index; the list
        // itself is not changed until the server confirms.
        if (myda.mWgnrArrarGridItemList != null) {
            int col_count = myda.mWgnrArrarGridItemList.size();
            if (curpostitonid >= 0 && curpostitonid < col_count) {
                socketsenddelDevice(deviceIDstr);
            }
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event finishes the screen; repeats from a held key and all other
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
        // Dismissed before super.onDestroy so the dialog's window does not outlive the activity.
        if (dg_delwg != null && dg_delwg.isShowing()) {
            dg_delwg.dismiss();
        }
        super.onDestroy();
        // Clears the application's reference to this screen so it is not held after destroy.
        if (myda.AcitvityW_Newlistwg != null) {
            myda.AcitvityW_Newlistwg = null;
        }
    }

    // 其他列表按 deviceId 同步名称
    private void setnameindevicelists(String deviceIDstr, String devicenamestr) {
        // Renames every item in all three shared device lists whose trimmed deviceId equals
        // deviceIDstr, not just the first match. The parameters shadow the fields of the same
        // names. Each list is walked directly, so all three must be non-null here.
        for (List<SbDataGridItem> list : Arrays.asList(myda.mSbDataGridItemList, myda.mSCDataGridItemList, myda.mTRDataGridItemList)) {
            for (SbDataGridItem item : list) {
                if (item.getdeviceId().toString().trim().equals(deviceIDstr)) {
                    item.setdevicenameinfo(devicenamestr);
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

    @Override
    public void Result_MSG_REVCEIDATA(Object obj) {
        // Does nothing for null or empty input. The inner check also skips "{}", "[]" and "[null]"
        // bodies before parsing.
        if (obj != null && !obj.toString().equals("")) {
            try {
                if (obj != null) {
                    if (!obj.toString().equals("")
                            && !obj.toString().equals("{}")
                            && !obj.toString().equals("[]")
                            && !obj.toString().equals("[null]")) {

                        // A parse failure or a missing key below throws into the catch, which only
                        // prints the trace, so the screen is left as it was.
                        JSONObject json = JSONObject.fromString(obj.toString());
                        // errorCode stays empty when the key is absent. That matches neither the
                        // error list nor S0000, so such replies are ignored.
                        String errorCode = "";
                        if (json.has("errorCode")) {
                            errorCode = json.getString("errorCode");
                        }
                        // 出错时提示服务器返回的信息
                        if (errorCode.equals("E0001") || errorCode.equals("E0002")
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
                            Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT)
                                    .show();
                        }
                        // On success each action is matched together with the tid its request
                        // sent, for example delDevice with 8011; a reply whose pair matches none
                        // of the blocks is dropped.
                        if (errorCode.equals("S0000")) {
                            String actionstr = json.getString("action");
                            int tid = json.getInt("tid");

                            if (actionstr.equals("getAllDevices")
                                    && tid == 8040) {
                                String msgstr = json.getString("msg");
                                Toast.makeText(mContext, msgstr,
                                        Toast.LENGTH_SHORT).show();
                                String epDatasstr = "";
                                if (json.has("epDatas")) {
                                    epDatasstr = json.getString("epDatas");
                                }
                                // Sets the application flag. Then, if the device parser exists, it
                                // clears the old data, re-parses epDatas for this house and
                                // rebuilds the grid from the refreshed shared list.
                                myda.IsGwGetsSb = true;
                                if (myda.getsbdata != null) {
                                    myda.getsbdata.setnarsbclear();
                                    myda.getsbdata.dealnrArrydatas(hidstr,
                                            strhousename, epDatasstr);
                                    initwginfo();
                                }
                            }
                            // Rename reply: sets the IsDeleteSb flag, writes the name stored
                            // before sending into both name fields of the item at curpostitonid,
                            // rebinds the grid, then copies the name into the other device lists.
                            if (actionstr.equals("deviceModify") && tid == 8010) {
                                String msgstr = json.getString("msg");
                                Toast.makeText(mContext, msgstr,
                                        Toast.LENGTH_SHORT).show();
                                myda.IsDeleteSb = true;
                                int col_count = myda.mWgnrArrarGridItemList
                                        .size();
                                if (curpostitonid < col_count
                                        && curpostitonid >= 0) {
                                    myda.mWgnrArrarGridItemList
                                            .get(curpostitonid)
                                            .setdevicenameinfo(devicenamestr);
                                    myda.mWgnrArrarGridItemList
                                            .get(curpostitonid).setdeviceName(
                                            devicenamestr);
                                    Adapter_WgStickyGrid_mDataAdapter
                                            .setupdateData(myda.mWgnrArrarGridItemList);
                                    sgv_view.setAdapter(Adapter_WgStickyGrid_mDataAdapter);
                                }
                                setnameindevicelists(deviceIDstr, devicenamestr);
                            }
                            if (actionstr.equals("switchNamesModify")
                                    && tid == 8043) {
                                String msgstr = json.getString("msg");
                                Toast.makeText(mContext, msgstr,
                                        Toast.LENGTH_SHORT).show();
                                // Clears the bind flag, then applies the same in-list rename and
                                // sync as the deviceModify reply.
                                myda.IsBangdiWg = false;
                                int col_count = myda.mWgnrArrarGridItemList
                                        .size();
                                if (curpostitonid < col_count
                                        && curpostitonid >= 0) {
                                    myda.mWgnrArrarGridItemList
                                            .get(curpostitonid)
                                            .setdevicenameinfo(devicenamestr);
                                    myda.mWgnrArrarGridItemList
                                            .get(curpostitonid).setdeviceName(
                                            devicenamestr);
                                    Adapter_WgStickyGrid_mDataAdapter
                                            .setupdateData(myda.mWgnrArrarGridItemList);
                                    sgv_view.setAdapter(Adapter_WgStickyGrid_mDataAdapter);
                                }
                                setnameindevicelists(deviceIDstr, devicenamestr);
                            }

                            if (actionstr.equals("gWDeviceLoad")
                                    && tid == 8009) {
                                // msg is optional here, so the toast may show an empty string.
                                String msgstr = "";
                                if (json.has("msg")) {
                                    msgstr = json.getString("msg");
                                }
                                String epDatasstr = "";
                                if (json.has("epDatas")) {
                                    epDatasstr = json.getString("epDatas");
                                }
                                Toast.makeText(mContext, msgstr,
                                        Toast.LENGTH_SHORT).show();
                            }
                            // Delete reply: removes the item at curpostitonid if it is still in
                            // range, redraws, counts the reply, then asks the server for all
                            // devices, whose reply rebuilds the grid.
                            if (actionstr.equals("delDevice") && tid == 8011) {
                                String msgstr = json.getString("msg");
                                Toast.makeText(mContext, msgstr,
                                        Toast.LENGTH_SHORT).show();
                                myda.IsDeleteSb = true;
                                if (myda.mWgnrArrarGridItemList != null) {
                                    int col_count = myda.mWgnrArrarGridItemList
                                            .size();
                                    if (curpostitonid >= 0
                                            && curpostitonid < col_count) {
                                        // remove(int) shifts later items down by one. For example,
                                        // deleting index 2 of 5 leaves 4 items, and the old index
                                        // 3 becomes 2.
                                        myda.mWgnrArrarGridItemList
                                                .remove(curpostitonid);
                                        Adapter_WgStickyGrid_mDataAdapter
                                                .setupdateData(myda.mWgnrArrarGridItemList);
                                    }
                                }
                                deltatlecount += 1;
                                if (delcount == deltatlecount) {
                                }
                                socketsendgetAllDevices();
                            }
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
     * Builds a switchNamesModify body whose switchNames object holds one key EndpointId_N, chosen
     * by roun_id "1" to "4". For example, roun_id "2" and name Lamp give {"EndpointId_2":"Lamp"}.
     * Any other roun_id leaves switchNames empty. The reply handler matches tid 8043.
     */
    private void socketsendswitchNamesModify(String deviceIDstr,
                                             String roun_id, String name) {
        JSONObject params = new JSONObject();
        String tokenstr = "", actionstr = "", deviceIdstr = "";
        int tid = 8043;
        // The token is read from the stored preferences on each call, so a newly saved token is
        // picked up.
        tokenstr = getSpStringForKey("token");
        actionstr = "switchNamesModify";
        deviceIdstr = deviceIDstr;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("deviceId", deviceIdstr);
        params.put("tid", tid);

        JSONObject Commands_params = new JSONObject();
        if (roun_id.equals("1")) {
            String EndpointId_1_str = name;
            Commands_params.put("EndpointId_1", EndpointId_1_str);
        }
        if (roun_id.equals("2")) {
            String EndpointId_2_str = name;
            Commands_params.put("EndpointId_2", EndpointId_2_str);
        }
        if (roun_id.equals("3")) {
            String EndpointId_3_str = name;
            Commands_params.put("EndpointId_3", EndpointId_3_str);
        }
        if (roun_id.equals("4")) {
            String EndpointId_4_str = name;
            Commands_params.put("EndpointId_4", EndpointId_4_str);
        }
        params.put("switchNames", Commands_params);
        void_runnable_switchNamesModify(params);
    }

    /**
     * Stores the body before starting the thread, since the runnable reads send_postparam when it
     * runs. Each call creates a new thread, and mThread keeps only the latest one.
     */
    private void void_runnable_switchNamesModify(JSONObject params) {
        send_postparam = params.toString();
        mThread = new Thread(runnable_switchNamesModify);
        mThread.start();
    }

    /**
     * The body carries action, token, deviceId and tid 8011; the reply handler matches this tid to
     * remove the grid item.
     */
    private void socketsenddelDevice(String strdeviceId) {

        JSONObject params = new JSONObject();
        String tokenstr = "", actionstr = "", deviceIdstr = "";
        int tid = 8011;
        tokenstr = getSpStringForKey("token");
        actionstr = "delDevice";
        deviceIdstr = strdeviceId;

        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("deviceId", deviceIdstr);
        params.put("tid", tid);
        void_runnable_delDevice(params.toString());
    }

    private void void_runnable_delDevice(String str_params) {
        send_postparam = str_params;
        mThread = new Thread(runnable_delDevice);
        mThread.start();
    }

    /**
     * Forwards the house id, rooms, room counts and house name from this screen's intent along
     * with the chosen gateway id. The request code lets onActivityResult refresh on return.
     */
    private void newlist_showsb(String gwId_str) {
        Intent i = new Intent();
        i.setClass(mContext, newlist_sb.class);
        i.putExtra("hid", hidstr);
        i.putExtra("rooms", roomstr);
        i.putExtra("roomcounts", roomcounts);
        i.putExtra("houseName", strhousename);
        i.putExtra("gwId", gwId_str);
        startActivityForResult(i, myda.AcitvityID_Newlistsb);
        mActivity.overridePendingTransition(R.anim.in_from_left200,
                R.anim.out_from_right200);
    }

    private void socketsenddeviceModify(String deviceIDstr, String roun_id,
                                        String name) {
        JSONObject params = new JSONObject();
        String tokenstr = "", actionstr = "", deviceIdstr = "", deviceNamestr = "";
        // The reply handler matches tid 8010 with action deviceModify to apply the new name
        // locally.
        int tid = 8010;
        tokenstr = getSpStringForKey("token");
        actionstr = "deviceModify";
        deviceIdstr = deviceIDstr;
        deviceNamestr = name;
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("deviceId", deviceIdstr);
        params.put("deviceName", deviceNamestr);
        params.put("tid", tid);
        void_runnable_deviceModify(params);
    }

    private void void_runnable_deviceModify(JSONObject params) {
        send_postparam = params.toString();
        mThread = new Thread(runnable_deviceModify);
        mThread.start();
    }

    /**
     * Creates the adapter only on the first call. Every call pushes the current shared list and
     * sets the adapter on the grid again, so it can be called again after the list changes.
     */
    private void initwginfo() {
        if (Adapter_WgStickyGrid_mDataAdapter == null) {
            Adapter_WgStickyGrid_mDataAdapter = new Adapter_WgTypeStickyGrid(
                    mContext, myda, myda.mWgnrArrarGridItemList, it_wgtype);
        }
        Adapter_WgStickyGrid_mDataAdapter
                .setupdateData(myda.mWgnrArrarGridItemList);
        sgv_view.setAdapter(Adapter_WgStickyGrid_mDataAdapter);
    }


    private void socketsendgetAllDevices() {
        JSONObject params = new JSONObject();
        // The local hidstr shadows the field, so the house id comes from the "hid" preference, not
        // from the launching intent.
        String tokenstr = "", actionstr = "", hidstr = "";
        int tid = 8040;
        tokenstr = getSpStringForKey("token");
        actionstr = "getAllDevices";
        hidstr = getSpStringForKey("hid");
        params.put("action", actionstr);
        params.put("token", tokenstr);
        params.put("hid", hidstr);
        params.put("tid", tid);
        void_runnable_getAllDevices(params);
    }

    /**
     * 获取房屋下所有设备
     *
     * @param str_params
     */
    private void void_runnable_getAllDevices(JSONObject str_params) {
        // Follows the same pattern as the other senders: the body goes into send_postparam, then a
        // new thread runs runnable_getAllDevices.
        send_postparam = str_params.toString();
        mThread = new Thread(runnable_getAllDevices);
        mThread.start();
    }

    /**
     * Reply code 109 goes to the parser, which matches getAllDevices with tid 8040; 110 is
     * ignored.
     */
    MyRunnable runnable_getAllDevices = new MyRunnable(109, 110, mHandler,
            new IThreadCallback() {
                @Override
                public Object doInThread() throws Exception {
                    String str_w = send_postparam;
                    return WebServiceHelper.sendnewajiapost("",
                            "getAllDevices", str_w.toString());
                }
            });

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Refreshes only when the shared IsWgListSb flag is set, whatever the request or
            // result code. The flag is cleared first, so each time it is set causes a single
            // fetch.
            if (myda.IsWgListSb) {
                myda.IsWgListSb = false;
                socketsendgetAllDevices();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.newlist_wg);
        myda = (app_newajia) getApplication();
        mContext = this;
        mActivity = this;
        // Registers this screen on the application; onDestroy clears the reference.
        myda.AcitvityW_Newlistwg = this;
        ige_fanhui = (ImageView) findViewById(R.id.newlist_wg_ige_fanhui);
        ige_add = (ImageView) findViewById(R.id.newlist_wg_ige_add);
        tv_title = (TextView) findViewById(R.id.newlist_wg_tv_title);
        sgv_view = (StickyGridHeadersGridView) findViewById(R.id.newlist_wg_sgv_view);
        tv_yxrw = (TextView) findViewById(R.id.newlist_wg_tv_yxrw);
        tv_delwg = (TextView) findViewById(R.id.newlist_wg_tv_delwg);
        ige_fanhui.setOnClickListener(ige_fanhui_onclick);
        ige_add.setOnClickListener(ige_add_onclick);
        tv_yxrw.setOnClickListener(tv_yxrw_onclick);
        tv_delwg.setOnClickListener(tv_delwg_onclick);
        tv_title.setOnClickListener(tv_title_onclick);
        Intent i = this.getIntent();
        String hid_str = "", roomscount_str = "", housename_str = "", room_str = "";
        hid_str = i.getStringExtra("hid");
        roomscount_str = i.getStringExtra("roomcounts");
        room_str = i.getStringExtra("rooms");
        housename_str = i.getStringExtra("houseName");
        hidstr = hid_str;
        strhousename = housename_str;
        roomstr = room_str;
        roomcounts = roomscount_str;
        // Looks up the gateway id stored under the house id plus "gwId"; for example, hid "12"
        // reads the key "12gwId".
        gwIdstr = getSpStringForKey(hidstr + "gwId");
        // The delete counters start at zero each time the screen is created.
        delcount = 0;
        deltatlecount = 0;
        // Binds the grid to whatever the shared list already holds; no fetch is made here.
        initwginfo();
    }

}
