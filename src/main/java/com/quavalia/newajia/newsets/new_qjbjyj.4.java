package com.quavalia.newajia.newsets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.quavalia.newajia.typegriditem.SbDataGridItem;

import java.util.List;
import net.sf.json.JSONObject;

/**
 * Activity for editing the command rows in myda.mzxsbDataGridItemList. The bjkg members serve the
 * switch dialog and the bjtg members serve the dimmer. Each save writes into the row at its stored
 * position, then hands the whole list back to the grid adapter.
 */
public class new_qjbjyj extends BaseSocketAPPActivity {

    private app_newajia myda;
    private Context mContext;
    //配置房间指令信息
    private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter;
    private String kongge = " ";
    private TextView tv_bjkg_title,tv_bjkg_cancel,tv_bjkg_save,tv_kg_off,tv_kg_on,tv_bjkg_yssjbfb,tv_bjkg_jia_yssj,tv_bjkg_jian_yssj,tv_bjkg_yssjvalue;
    private Dialog dg_bjkg;
    private SeekBar sbar_bjkg_yssj;
    //房间编辑开关数据
    private String hidstr = "";
    private int bjcl_position = 0;
    private int bjkg_position;

    private int bjkg_yssj;//延时时间
    private int bjkg_on;
    private String bjkg_State_str;
    private String bjkg_OnTime_str;
    private String bjkg_OffWaitTime_str;
    private String bjkg_OnOffWaitTime_str;
    //设置房间指令状态
    private String bjkg_State_memo;
    private String bjkg_OnTimeOffWaitTime_memo;
    //按钮单击事件处理程序
    private View.OnClickListener tv_bjkg_jian_click;
    private View.OnClickListener tv_bjkg_jia_click;
    private View.OnClickListener tv_kg_off_click;
    private View.OnClickListener tv_kg_on_click;
    private View.OnClickListener tv_bjkg_cancel_click;
    private View.OnClickListener tv_bjkg_save_click;

    /**
     * Saves the switch dialog into row bjkg_position. Nothing is written when the list is empty or
     * the position is past its end.
     */
    private void bjkg_save() {
        int size = myda.mzxsbDataGridItemList.size();
        int j = bjkg_position;
        if (size > 0 && j < size) {
            String bjkg_State_info = "状态:开";
            String bjkg_OnOffTime_info = bjkg_yssj + "s";
            // The command JSON carries State plus exactly one of OnTime or OffWaitTime, chosen by
            // bjkg_on. For example, on with a 5 s delay gives OnTime "5" and State "1".
            JSONObject Commandsstate_params = new JSONObject();
            if (bjkg_on == 1) {
                bjkg_State_info = "状态:开";
                bjkg_State_str = "1";
                bjkg_OnTime_str = bjkg_yssj + "";
                Commandsstate_params.put("OnTime", bjkg_OnTime_str);
            }
            if (bjkg_on == 0) {
                bjkg_State_info = "状态:关";
                bjkg_State_str = "0";
                bjkg_OffWaitTime_str = bjkg_yssj + "";
                Commandsstate_params.put("OffWaitTime", bjkg_OffWaitTime_str);
            }
            Commandsstate_params.put("State", bjkg_State_str);

            bjkg_OnOffWaitTime_str = bjkg_yssj + "";

            bjkg_State_memo = bjkg_State_info + kongge;
            // Example memo for off with a 12 s delay: "状态:关 延时时间:12s ". kongge separates the parts
            // and also trails the memo.
            bjkg_OnTimeOffWaitTime_memo = "延时时间:" + bjkg_OnOffTime_info + kongge;
            String memostr = bjkg_State_memo + bjkg_OnTimeOffWaitTime_memo;

            myda.mzxsbDataGridItemList.get(bjkg_position).setCommandinfo(Commandsstate_params.toString());

            // A switch row stores "0" for transition, hue, saturation, level and operate, so no
            // dimmer values survive from an earlier edit of that row.
            String default_kgstr = "0";

            myda.mzxsbDataGridItemList.get(bjkg_position).setOnOffWaitTime(bjkg_OnOffWaitTime_str);
            myda.mzxsbDataGridItemList.get(bjkg_position).setstate_id(bjkg_on);

            myda.mzxsbDataGridItemList.get(bjkg_position).setStates(bjkg_State_str);
            myda.mzxsbDataGridItemList.get(bjkg_position).setTransitionTime(default_kgstr);
            myda.mzxsbDataGridItemList.get(bjkg_position).setHUE(default_kgstr);

            myda.mzxsbDataGridItemList.get(bjkg_position).setSaturation(default_kgstr);
            myda.mzxsbDataGridItemList.get(bjkg_position).setLevel(default_kgstr);
            myda.mzxsbDataGridItemList.get(bjkg_position).setOperate(default_kgstr);

            myda.mzxsbDataGridItemList.get(bjkg_position).setMemoinfo(memostr);
            // The whole list is passed back so the grid redraws the edited row.
            Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        }
    }

    /**
     * Lowers the delay by one second, with a floor of 0.
     */
    private void bjkg_jian_yssj() {
        String value = tv_bjkg_yssjvalue.getText().toString();
        // Empty text counts as 0 and is written back, so the view shows 0.
        if (value.equals("")) {
            value = "0";
            tv_bjkg_yssjvalue.setText("0");
        }
        // Integer.valueOf throws on text that is not a number. The exception is caught before
        // anything is assigned, so bjkg_yssj and the views stay as they were.
        try {
            bjkg_yssj = Integer.valueOf(value);

            bjkg_yssj = bjkg_yssj - 1;
            if (bjkg_yssj < 0) {
                bjkg_yssj = 0;
            }
            sbar_bjkg_yssj.setProgress(bjkg_yssj);
            tv_bjkg_yssjvalue.setText(bjkg_yssj + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raises the delay by one second.
     */
    private void bjkg_jia_yssj() {
        String value = tv_bjkg_yssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjkg_yssjvalue.setText("0");
        }
        try {

            bjkg_yssj = Integer.valueOf(value);

            bjkg_yssj = bjkg_yssj + 1;
            // The ceiling of 6553 matches the maximum given to the switch seek bar.
            if (bjkg_yssj > 6553) {
                bjkg_yssj = 6553;
            }

            sbar_bjkg_yssj.setProgress(bjkg_yssj);
            tv_bjkg_yssjvalue.setText(bjkg_yssj + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds and shows the switch dialog for row j of controlitem. bjkg_position changes only when
     * j is inside controlitem, so bjkg_save edits that same row later.
     */
    private void showdg_bjkg(int j, List<SbDataGridItem> controlitem) {

        LinearLayout customlayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dg_bjkg, null);
        dg_bjkg = new AlertDialog.Builder(this).create();
        dg_bjkg.setCancelable(true);

        tv_bjkg_title = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_title);

        tv_bjkg_cancel = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_cancel);
        tv_bjkg_save = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_save);
        tv_kg_off = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_kg_off);
        tv_kg_on = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_kg_on);

        tv_bjkg_yssjbfb = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_yssjbfb);

        tv_bjkg_jia_yssj = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_jia_yssj);
        tv_bjkg_jian_yssj = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_jian_yssj);
        tv_bjkg_yssjvalue = (TextView) customlayout.findViewById(R.id.dg_bjkg_tv_bjkg_yssjvalue);

        sbar_bjkg_yssj = (SeekBar) customlayout.findViewById(R.id.dg_bjkg_sbar_bjkg_yssj);

        tv_bjkg_jia_yssj.setOnClickListener(tv_bjkg_jia_click);
        tv_bjkg_jian_yssj.setOnClickListener(tv_bjkg_jian_click);
        tv_kg_off.setOnClickListener(tv_kg_off_click);
        tv_kg_on.setOnClickListener(tv_kg_on_click);
        tv_bjkg_cancel.setOnClickListener(tv_bjkg_cancel_click);
        tv_bjkg_save.setOnClickListener(tv_bjkg_save_click);

        tv_bjkg_title.setText("名称");

        tv_bjkg_yssjvalue.setText("0");

        dg_bjkg.getWindow().setGravity(Gravity.CENTER);
        dg_bjkg.getWindow().setBackgroundDrawableResource(R.drawable.back_top);
        dg_bjkg.show();

        // The content view is set after show(), because AlertDialog installs its own layout when
        // shown and would replace a view set earlier.
        dg_bjkg.getWindow().setContentView(customlayout);
        sbar_bjkg_yssj.setMax(6553);
        sbar_bjkg_yssj.setMin(0);
        // The listener is attached only after this reset, so the reset to 0 neither updates the
        // labels nor changes bjkg_yssj. Later calls to setProgress, from the stored value or the
        // buttons, do reach the listener whenever the value actually changes.
        sbar_bjkg_yssj.setProgress(0);
        sbar_bjkg_yssj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_bjkg_yssjbfb.setText(progress + "s");
                tv_bjkg_yssjvalue.setText(progress + "");
                // This keeps bjkg_yssj in step with the bar, so a save uses the bar's value
                // whether it was dragged or moved by the plus and minus buttons.
                bjkg_yssj = progress;
            }
        });

        int size = controlitem.size();
        if (size > 0 && j < size) {
            bjkg_position = j;
            String getdeviceId = controlitem.get(j).getdeviceId().toString().trim();
            String productId = controlitem.get(j).getproductId().toString().trim();
            String getdeviceName = controlitem.get(j).getdeviceName().toString().trim();
            int switchNums = controlitem.get(j).getswitchNums();
            String hidstr = controlitem.get(j).gethid().toString().trim();
            String getattrs = controlitem.get(j).getattrs().toString().trim();

            String getendpointidnums = controlitem.get(j).getEndpointIdNums().toString().trim();
            tv_bjkg_title.setText(getdeviceName);
            if (switchNums > 0) {
                // The endpoint lists below are read after dealattrdatas has run with this row's
                // hid, device id and attrs.
                dealattrdatas(hidstr, getdeviceId, getattrs);
                int size1 = myda.mEndpointId_1GridItemList.size();
                int size2 = myda.mEndpointId_2GridItemList.size();
                int size3 = myda.mEndpointId_3GridItemList.size();
                int size4 = myda.mEndpointId_4GridItemList.size();

                // The list is cleared first so it ends up holding matches for this row only.
                myda.mEndpointIdGridItemList.clear();

                // Only one of the four lists is scanned, picked by getendpointidnums being "1" to
                // "4". Any other value leaves the list empty, which leads to the default data path
                // below.
                if (getendpointidnums.equals("1")) {
                    for (int i = 0; i < size1; i++) {
                        String rountids_1 = myda.mEndpointId_1GridItemList.get(i).getEndpointId().toString().trim();
                        if (getendpointidnums.equals(rountids_1)) {
                            EndpointIdGridItem mEndpointId_1GridItem = myda.mEndpointId_1GridItemList.get(i);

                            myda.mEndpointIdGridItemList.add(mEndpointId_1GridItem);
                        }
                    }
                }
                if (getendpointidnums.equals("2")) {
                    for (int i = 0; i < size2; i++) {
                        String rountids_2 = myda.mEndpointId_2GridItemList.get(i).getEndpointId().toString().trim();
                        if (getendpointidnums.equals(rountids_2)) {
                            EndpointIdGridItem mEndpointId_2GridItem = myda.mEndpointId_2GridItemList.get(i);

                            myda.mEndpointIdGridItemList.add(mEndpointId_2GridItem);
                        }
                    }
                }
                if (getendpointidnums.equals("3")) {
                    for (int i = 0; i < size3; i++) {
                        String rountids_3 = myda.mEndpointId_3GridItemList.get(i).getEndpointId().toString().trim();
                        if (getendpointidnums.equals(rountids_3)) {
                            EndpointIdGridItem mEndpointId_3GridItem = myda.mEndpointId_3GridItemList.get(i);

                            myda.mEndpointIdGridItemList.add(mEndpointId_3GridItem);
                        }
                    }
                }
                if (getendpointidnums.equals("4")) {
                    for (int i = 0; i < size4; i++) {
                        String rountids_4 = myda.mEndpointId_4GridItemList.get(i).getEndpointId().toString().trim();
                        if (getendpointidnums.equals(rountids_4)) {
                            EndpointIdGridItem mEndpointId_4GridItem = myda.mEndpointId_4GridItemList.get(i);

                            myda.mEndpointIdGridItemList.add(mEndpointId_4GridItem);
                        }
                    }
                }
                //无端点数据时加载默认数据，取其中attrKey为Level的项
                int tongji_size = myda.mEndpointIdGridItemList.size();
                // Fallback when nothing matched. Because the list is cleared inside the loop, at
                // most one item remains: the last default item whose attrKey is Level and whose
                // endpoint id equals getendpointidnums.
                if (tongji_size <= 0 && switchNums > 0) {
                    loaddefaultdata(hidstr, getdeviceId, getendpointidnums);

                    int ds_size = myda.mEndpointId_DefaultGridItemList.size();
                    for (int i_ds = 0; i_ds < ds_size; i_ds++) {
                        String Leveldsstr = myda.mEndpointId_DefaultGridItemList.get(i_ds).getattrKey().toString().trim();
                        String rountids_ds = myda.mEndpointId_DefaultGridItemList.get(i_ds).getEndpointId().toString().trim();
                        if (Leveldsstr.equals("Level") && getendpointidnums.equals(rountids_ds)) {
                            myda.mEndpointIdGridItemList.clear();
                            EndpointIdGridItem mEndpointId_4GridItem = myda.mEndpointId_DefaultGridItemList.get(i_ds);

                            myda.mEndpointIdGridItemList.add(mEndpointId_4GridItem);
                        }
                    }

                }
                //初始化页面按钮选择状态
                String str_OnOffWaitTime = controlitem.get(j).getOnOffWaitTime().toString().trim();
                String str_States = controlitem.get(j).getStates().toString().trim();

                // Only these product ids get check marks and the stored delay restored. Any other
                // product keeps the dialog defaults, with the delay at 0 and no check mark.
                if (productId.equals("1101") || productId.equals("1102") || productId.equals("1103") || productId.equals("1104")
                        || productId.equals("1122") || productId.equals("1123") ||
                        productId.equals("1001") || productId.equals("1002") || productId.equals("1003") || productId.equals("1004")
                        || productId.equals("1005") || productId.equals("1006") || productId.equals("1112") || productId.equals("1113")
                        || productId.equals("1114") || productId.equals("1115") || productId.equals("1120") || productId.equals("1121")
                        ) {

                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.igecheck);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Drawable drawable1 = mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
                    drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());


                    // A state of "0" marks off with igecheck_down1. Any other state, including an
                    // empty one, marks on instead.
                    if (str_States.equals("0")) {
                        tv_kg_on.setCompoundDrawables(null, null, drawable, null);
                        tv_kg_off.setCompoundDrawables(null, null, drawable1, null);
                    } else {
                        tv_kg_on.setCompoundDrawables(null, null, drawable1, null);
                        tv_kg_off.setCompoundDrawables(null, null, drawable, null);
                    }


                    int int_bjkg_yssj;
                    try {
                        // A stored delay that is not a number leaves the bar at 0.
                        int_bjkg_yssj = Integer.valueOf(str_OnOffWaitTime);
                        sbar_bjkg_yssj.setProgress(int_bjkg_yssj);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }

    }
    //房间编辑调光数据
    private SeekBar sbar_bjtgyssj;
    private TextView tv_bjtggdsjbfb;
    private TextView tv_bjtgyssjbfb;
    private TextView tv_bjtgyssjvalue;

    private String bjtg_State_str;
    private String bjtg_OnTime_str;
    private String bjtg_OffWaitTime_str;
    private String bjtg_OnOffWaitTime_str;
    private String bjtg_TransitionTime_str;

    private String bjtg_HUE_str;
    private String bjtg_Saturation_str;
    private String bjtg_Level_str;

    //房间编辑调光状态说明
    private String bjtg_State_memo;
    private String bjtg_OnTimeOffWaitTime_memo;
    private String bjtg_TransitionTime_memo;

    private String bjtg_HUE_memo;
    private String bjtg_Saturation_memo;
    private String bjtg_Level_memo;

    private int bjtg_position;

    private int bjtg_yssj;//延时时间
    private int bjtg_gdsj;
    private int bjtg_on;

    /**
     * Saves the dimmer dialog into row bjtg_position. The JSON takes State, one of OnTime or
     * OffWaitTime, HUE, Saturation, Level and TransitionTime. The delay and transition values come
     * from bjtg_yssj and bjtg_gdsj.
     */
    private void bjtg_save() {

        int size = myda.mzxsbDataGridItemList.size();
        int j = bjtg_position;
        if (size > 0 && j < size) {
            String bjtg_HUE_info = bjtg_HUE_str;
            String bjtg_Saturation_info = bjtg_Saturation_str;
            String bjtg_Level_info = bjtg_Level_str;

            // The memo texts for transition and delay are read from the percentage labels, not
            // from the integer fields used in the JSON.
            String bjtg_TransitionTime_info = tv_bjtggdsjbfb.getText().toString().trim();

            String bjtg_State_info = "状态:开";
            String bjtg_OnOffTime_info = tv_bjtgyssjbfb.getText().toString().trim();

            JSONObject Commandsstate_params = new JSONObject();

            if (bjtg_on == 1) {
                bjtg_State_info = "状态:开";
                bjtg_State_str = "1";
                bjtg_OnTime_str = bjtg_yssj + "";
                Commandsstate_params.put("OnTime", bjtg_OnTime_str);
            }
            if (bjtg_on == 0) {
                bjtg_State_info = "状态:关";
                bjtg_State_str = "0";
                bjtg_OffWaitTime_str = bjtg_yssj + "";
                Commandsstate_params.put("OffWaitTime", bjtg_OffWaitTime_str);
            }
            bjtg_OnOffWaitTime_str = bjtg_yssj + "";
            bjtg_TransitionTime_str = bjtg_gdsj + "";
            Commandsstate_params.put("State", bjtg_State_str);

            Commandsstate_params.put("HUE", bjtg_HUE_str);
            Commandsstate_params.put("Saturation", bjtg_Saturation_str);
            Commandsstate_params.put("Level", bjtg_Level_str);

            Commandsstate_params.put("TransitionTime", bjtg_TransitionTime_str);

            bjtg_State_memo = bjtg_State_info + kongge;
            bjtg_OnTimeOffWaitTime_memo = "延时时间:" + bjtg_OnOffTime_info + kongge;

            bjtg_HUE_memo = "色调:" + bjtg_HUE_info + kongge;
            bjtg_Saturation_memo = "饱和度:" + bjtg_Saturation_info + kongge;
            bjtg_Level_memo = "亮度:" + bjtg_Level_info + kongge;

            bjtg_TransitionTime_memo = "过渡时间:" + bjtg_TransitionTime_info + kongge;

            // The memo order is state, delay, transition, hue, level, saturation. This differs
            // from the order in which the JSON keys are put.
            String memostr = bjtg_State_memo + bjtg_OnTimeOffWaitTime_memo + bjtg_TransitionTime_memo + bjtg_HUE_memo + bjtg_Level_memo + bjtg_Saturation_memo;
            myda.mzxsbDataGridItemList.get(bjtg_position).setCommandinfo(Commandsstate_params.toString());

            String default_kgstr = "0";

            myda.mzxsbDataGridItemList.get(bjtg_position).setOnOffWaitTime(bjtg_OnOffWaitTime_str);
            myda.mzxsbDataGridItemList.get(bjtg_position).setstate_id(bjtg_on);

            myda.mzxsbDataGridItemList.get(bjtg_position).setStates(bjtg_State_str);
            myda.mzxsbDataGridItemList.get(bjtg_position).setTransitionTime(bjtg_TransitionTime_str);
            myda.mzxsbDataGridItemList.get(bjtg_position).setHUE(bjtg_HUE_str);

            myda.mzxsbDataGridItemList.get(bjtg_position).setSaturation(bjtg_Saturation_str);
            myda.mzxsbDataGridItemList.get(bjtg_position).setLevel(bjtg_Level_str);

            // Operate is always stored as "0" for a dimmer row.
            myda.mzxsbDataGridItemList.get(bjtg_position).setOperate(default_kgstr);

            myda.mzxsbDataGridItemList.get(bjtg_position).setMemoinfo(memostr);
            Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        }

    }

    //房间编辑调光页面按钮事件处理程序

    private void bjtgjian_yssj() {

        String value = tv_bjtgyssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjtgyssjvalue.setText("0");
        }
        try {
            bjtg_yssj = Integer.valueOf(value);

            // The delay has a floor of 0, as in the switch dialog.
            bjtg_yssj = bjtg_yssj - 1;
            if (bjtg_yssj < 0) {
                bjtg_yssj = 0;
            }

            sbar_bjtgyssj.setProgress(bjtg_yssj);
            tv_bjtgyssjvalue.setText(bjtg_yssj + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bjtgjia_yssj() {
        String value = tv_bjtgyssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjtgyssjvalue.setText("0");
        }
        try {

            bjtg_yssj = Integer.valueOf(value);

            bjtg_yssj = bjtg_yssj + 1;
            // The delay has a ceiling of 6553, the same as the switch dialog.
            if (bjtg_yssj > 6553) {
                bjtg_yssj = 6553;
            }

            sbar_bjtgyssj.setProgress(bjtg_yssj);
            tv_bjtgyssjvalue.setText(bjtg_yssj + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
