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
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_bjtgStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_bjtg_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;
import net.sf.json.JSONObject;

public class new_qjbjyj extends BaseSocketAPPActivity {

    private app_newajia myda;
    private Context mContext;

    private String hidstr="";

    private Dialog dg_bjtg;
    private TextView tv_bjtgtitle,tv_bjtgcancel,tv_bjtgsave;
    private TextView tv_bjtgjia_gdsj,tv_bjtgjian_gdsj,tv_bjtgjia_yssj,tv_bjtgjian_yssj;

    private TextView tv_tgon,tv_tgoff;

    private StickyGridHeadersGridView sgv_bjtg;
    private Adapter_bjtgStickyGrid Adapter_Bjtg_StickyGrid;
    private TextView tv_bjtggdsjbfb,tv_bjtggdsjvalue,tv_bjtgyssjbfb,tv_bjtgyssjvalue;
    private SeekBar sbar_bjtggdsj,sbar_bjtgyssj;
    /**
     * These fields hold the bar values in seconds and are changed only by the seek bar listeners.
     */
    private int bjtg_gdsj=0,bjtg_yssj=0,bjtg_position=0;

    private LinearLayout ly_bjtggdsj,ly_bjtgyssj;

    private View.OnClickListener tv_bjtgcancel_click;
    private View.OnClickListener tv_bjtgsave_click;
    private View.OnClickListener tv_bjtgjia_yssj_click;
    private View.OnClickListener tv_bjtgjian_yssj_click;
    private View.OnClickListener tv_tgoff_click;
    private View.OnClickListener tv_tgon_click;
    private View.OnClickListener tv_bjtgjia_gdsj_click;
    private View.OnClickListener tv_bjtgjian_gdsj_click;

    interface_bjtg_onclick itface_bjtg;


    /*
            界面设置展示
          */
    private void showdg_bjtg(int posint,List<SbDataGridItem> controlitem){

        // Builds and shows the dialog for the item at posint, then fills the title, the on/off
        // state, the wait and transition times and the endpoint attribute grid from that item.
        int position=posint;

        LayoutInflater factoryup = LayoutInflater.from(this);
        LinearLayout dialogviewup_LinearLayout = (LinearLayout) factoryup.inflate(R.layout.dg_bjtg,null);
        // A new dialog replaces the field on every call, and the view fields are rebound to the
        // new layout.
        dg_bjtg = new AlertDialog.Builder(this).create();
        dg_bjtg.setCancelable(true);

        tv_bjtgtitle=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgtitle);
        tv_bjtgcancel=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgcancel);
        tv_bjtgsave=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgsave);

        tv_tgoff=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_tgoff);
        tv_tgon=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_tgon);

        sgv_bjtg=(StickyGridHeadersGridView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_sgv_bjtg);

        tv_bjtggdsjbfb=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtggdsjbfb);
        tv_bjtgyssjbfb=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgyssjbfb);

        sbar_bjtggdsj=(SeekBar) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_sbar_bjtggdsj);
        sbar_bjtgyssj=(SeekBar) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_sbar_bjtgyssj);

        ly_bjtggdsj=(LinearLayout) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_ly_bjtggdsj);
        ly_bjtgyssj=(LinearLayout) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_ly_bjtgyssj);


        tv_bjtgjia_gdsj=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgjia_gdsj);
        tv_bjtgjian_gdsj=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgjian_gdsj);
        tv_bjtggdsjvalue=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtggdsjvalue);

        tv_bjtgjia_gdsj.setOnClickListener(tv_bjtgjia_gdsj_click);

        tv_bjtgjian_gdsj.setOnClickListener(tv_bjtgjian_gdsj_click);


        tv_bjtgjia_yssj=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgjia_yssj);
        tv_bjtgjian_yssj=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgjian_yssj);
        tv_bjtgyssjvalue=(TextView) dialogviewup_LinearLayout.findViewById(R.id.dg_bjtg_tv_bjtgyssjvalue);

        tv_bjtgjia_yssj.setOnClickListener(tv_bjtgjia_yssj_click);
        tv_bjtgjian_yssj.setOnClickListener(tv_bjtgjian_yssj_click);


        tv_tgoff.setOnClickListener(tv_tgoff_click);
        tv_tgon.setOnClickListener(tv_tgon_click);


        tv_bjtgcancel.setOnClickListener(tv_bjtgcancel_click);
        tv_bjtgsave.setOnClickListener(tv_bjtgsave_click);

        String title_temp="名称";

        tv_bjtgtitle.setText(title_temp);

        tv_bjtgyssjvalue.setText("0");

        dg_bjtg.getWindow().setGravity(Gravity.CENTER);
        dg_bjtg.getWindow().setBackgroundDrawableResource(R.drawable.back_top);
        dg_bjtg.show();
        // The content view is set only after show(), because AlertDialog installs its own layout
        // when first shown and would replace a view set earlier.
        dg_bjtg.getWindow().setContentView(dialogviewup_LinearLayout);


        // setMin needs API level 26 or later. Both bars count whole seconds from 0 to 6553.
        sbar_bjtggdsj.setMax(6553);
        sbar_bjtggdsj.setMin(0);
        // This setProgress runs before the listener is attached, so it changes neither bjtg_gdsj
        // nor the labels; only the setProgress after parsing updates them.
        sbar_bjtggdsj.setProgress(0);
        // The transition time row stays hidden unless the product id is in the listed set.
        ly_bjtggdsj.setVisibility(View.GONE);
        sbar_bjtggdsj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_bjtggdsjbfb.setText(progress+"s");
                tv_bjtggdsjvalue.setText(""+progress);
                bjtg_gdsj=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sbar_bjtgyssj.setMax(6553);
        sbar_bjtgyssj.setMin(0);
        sbar_bjtgyssj.setProgress(0);
        ly_bjtgyssj.setVisibility(View.VISIBLE);
        sbar_bjtgyssj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tv_bjtgyssjbfb.setText(progress+"s");
                tv_bjtgyssjvalue.setText(""+progress);
                bjtg_yssj=progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });




        /*
        当前设备信息展示到界面
        OnOffWaitTime表示延时时间 TransitionTime表示过度时间
         */

        int clistsize=controlitem.size();
        // With an empty list or an out-of-range position, the dialog still shows, titled "名称",
        // with both bars at 0 and no grid adapter set.
        if(clistsize>0){

            if(position<clistsize) {

                // bjtg_position changes only when the position is in range; otherwise it keeps the
                // value from the previous dialog.
                bjtg_position=position;

                String getdeviceId = controlitem.get(position).getdeviceId().toString().trim();

                String productId = controlitem.get(position).getproductId().toString().trim();
                String getdeviceName = controlitem.get(position).getdeviceName().toString().trim();

                int getswitchNums = controlitem.get(position).getswitchNums();

                // This local hidstr shadows the field, so the field keeps its old value.
                String hidstr = controlitem.get(position).gethid().toString().trim();

                String getattrs= controlitem.get(position).getattrs().toString().trim();

                String getendpointidnums= controlitem.get(position).getEndpointIdNums().toString().trim();

                tv_bjtgtitle.setText(getdeviceName);

                // The same product id set is repeated further down for the switch state and times,
                // so both checks must be changed together.
                if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") ||  productId.equals("1108")
                        || productId.equals("1124") || productId.equals("1125") || productId.equals("1109") || productId.equals("1110")
                        || productId.equals("1111") || productId.equals("1116") || productId.equals("1117") || productId.equals("1118")
                        || productId.equals("1119") || productId.equals("1126") || productId.equals("1127")){

                    ly_bjtggdsj.setVisibility(View.VISIBLE);

                }else{
                    ly_bjtggdsj.setVisibility(View.GONE);

                }


                // With no switches, no endpoint grid is built and no state or times are loaded
                // into the bars.
                if(getswitchNums>0){


                    // This must run before the four endpoint list sizes are read below.
                    dealattrdatas(hidstr,getdeviceId,getattrs);

                    int EP_1_size = myda.mEndpointId_1GridItemList.size();
                    int EP_2_size = myda.mEndpointId_2GridItemList.size();
                    int EP_3_size = myda.mEndpointId_3GridItemList.size();
                    int EP_4_size = myda.mEndpointId_4GridItemList.size();

                    // The adapter holds this same shared list, so clearing and refilling it here
                    // is what changes the grid contents.
                    myda.mEndpointIdGridItemList.clear();

                    // Only the list matching the endpoint number is scanned, and only items whose
                    // own endpoint id equals it are kept. For example, "2" takes the items of
                    // mEndpointId_2GridItemList whose id is "2". Any other value leaves the list
                    // empty and falls through to the default data.
                    if(getendpointidnums.equals("1")){

                        for (int i = 0; i < EP_1_size; i++) {
                            String rountids = myda.mEndpointId_1GridItemList.get(i).getEndpointId().toString().trim();
                            if (getendpointidnums.equals(rountids)) {
                                EndpointIdGridItem item = myda.mEndpointId_1GridItemList.get(i);
                                myda.mEndpointIdGridItemList.add(item);
                            }
                        }

                    }


                    if(getendpointidnums.equals("2")){

                        for (int i = 0; i < EP_2_size; i++) {
                            String rountids = myda.mEndpointId_2GridItemList.get(i).getEndpointId().toString().trim();
                            if (getendpointidnums.equals(rountids)) {
                                EndpointIdGridItem item = myda.mEndpointId_2GridItemList.get(i);
                                myda.mEndpointIdGridItemList.add(item);
                            }
                        }
                    }

                    if(getendpointidnums.equals("3")){

                        for (int i = 0; i < EP_3_size; i++) {
                            String rountids = myda.mEndpointId_3GridItemList.get(i).getEndpointId().toString().trim();
                            if (getendpointidnums.equals(rountids)) {
                                EndpointIdGridItem item = myda.mEndpointId_3GridItemList.get(i);
                                myda.mEndpointIdGridItemList.add(item);
                            }
                        }
                    }

                    if(getendpointidnums.equals("4")){

                        for (int i = 0; i < EP_4_size; i++) {
                            String rountids = myda.mEndpointId_4GridItemList.get(i).getEndpointId().toString().trim();
                            if (getendpointidnums.equals(rountids)) {
                                EndpointIdGridItem item = myda.mEndpointId_4GridItemList.get(i);
                                myda.mEndpointIdGridItemList.add(item);
                            }
                        }
                    }

                    int clsize=myda.mEndpointIdGridItemList.size();
                    if(clsize<=0){
                        if(getswitchNums>0) {

                            loaddefaultdata(hidstr,getdeviceId,getendpointidnums);

                            int ds_size=myda.mEndpointId_DefaultGridItemList.size();

                            for (int i = 0; i < ds_size; i++) {

                                String Leveldsstr=myda.mEndpointId_DefaultGridItemList.get(i).getattrKey().toString().trim();
                                String rountids = myda.mEndpointId_DefaultGridItemList.get(i).getEndpointId().toString().trim();
                                if (Leveldsstr.equals("Level")&&getendpointidnums.equals(rountids)) {
                                    // The list is cleared on every match, so only the last "Level"
                                    // entry for this endpoint remains.
                                    myda.mEndpointIdGridItemList.clear();
                                    EndpointIdGridItem item = myda.mEndpointId_DefaultGridItemList.get(i);
                                    myda.mEndpointIdGridItemList.add(item);
                                }
                            }

                        }
                    }

                    String str_OnOffWaitTime = controlitem.get(position).getOnOffWaitTime().toString().trim();

                    String str_States = controlitem.get(position).getStates().toString().trim();
                    String str_TransitionTime = controlitem.get(position).getTransitionTime().toString().trim();
                    String str_HUE = controlitem.get(position).getHUE().toString().trim();
                    String str_Saturation = controlitem.get(position).getSaturation().toString().trim();
                    String str_Level = controlitem.get(position).getLevel().toString().trim();


                    if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") ||  productId.equals("1108")
                            || productId.equals("1124") || productId.equals("1125") || productId.equals("1109") || productId.equals("1110")
                            || productId.equals("1111") || productId.equals("1116") || productId.equals("1117") || productId.equals("1118")
                            || productId.equals("1119") || productId.equals("1126") || productId.equals("1127")){

                        Drawable drawable_on = mContext.getResources().getDrawable(R.mipmap.igecheck);
                        drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth(), drawable_on.getMinimumHeight());
                        Drawable drawable_off = mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
                        drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth(), drawable_off.getMinimumHeight());

                        // State "0" puts igecheck on tv_tgon and igecheck_down1 on tv_tgoff; any
                        // other value, including an empty string, swaps them.
                        if(str_States.equals("0")){
                            tv_tgon.setCompoundDrawables(null, null, drawable_on, null);
                            tv_tgoff.setCompoundDrawables(null, null, drawable_off, null);
                        }else{
                            tv_tgon.setCompoundDrawables(null, null, drawable_off, null);
                            tv_tgoff.setCompoundDrawables(null, null, drawable_on, null);
                        }

                        // Each time is parsed in its own try block, so a bad OnOffWaitTime does
                        // not stop TransitionTime from loading. SeekBar clamps parsed values to
                        // the 0–6553 range.
                        try {
                            int int_bjtg_yssj = Integer.valueOf(str_OnOffWaitTime);
                            sbar_bjtgyssj.setProgress(int_bjtg_yssj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            int int_bjtg_gdsj = Integer.valueOf(str_TransitionTime);
                            sbar_bjtggdsj.setProgress(int_bjtg_gdsj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // Hue, Saturation and Level share one try block, so if any of the three
                        // strings fails to parse, none of the grid items gets a new value.
                        try {
                            int int_bjtg_hue = Integer.valueOf(str_HUE);
                            // Hue is scaled by 0.33 and truncated toward zero, so 150 becomes 49
                            // (150 × 0.33 = 49.5); 300 is pinned to 100 below whatever the product
                            // rounds to.
                            int_bjtg_hue=  (int) (int_bjtg_hue*0.33);

                            if(str_HUE.equals("300")){
                                int_bjtg_hue=100;
                            }

                            int int_bjtg_Saturation = Integer.valueOf(str_Saturation);
                            int int_bjtg_Level = Integer.valueOf(str_Level);

                            int E_size=myda.mEndpointIdGridItemList.size();
                            if(E_size>0){
                                for(int i=0;i<E_size;i++){
                                    String attrKey="";

                                    attrKey= myda.mEndpointIdGridItemList.get(i).getattrKey().toString().trim();
                                    if(attrKey.equals("HUE")){
                                        myda.mEndpointIdGridItemList.get(i).setattrValue(int_bjtg_hue+"");
                                    }

                                    if(attrKey.equals("Saturation")){
                                        myda.mEndpointIdGridItemList.get(i).setattrValue(int_bjtg_Saturation+"");
                                    }

                                    if(attrKey.equals("Level")){
                                        myda.mEndpointIdGridItemList.get(i).setattrValue(int_bjtg_Level+"");
                                    }

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }


                    // The adapter is built once and then reused, keeping the interface_bjtg it was
                    // first given; later calls only hand it the refilled list.
                    if(Adapter_Bjtg_StickyGrid==null) {
                        Adapter_Bjtg_StickyGrid = new Adapter_bjtgStickyGrid(mContext, myda,
                                myda.mEndpointIdGridItemList, itface_bjtg);
                    }

                    Adapter_Bjtg_StickyGrid.setupdateData(myda.mEndpointIdGridItemList);
                    sgv_bjtg.setNumColumns(1);
                    sgv_bjtg.setAdapter(Adapter_Bjtg_StickyGrid);

                }

            }

        }

    }




    /**
     * Handles a socket reply. Listed error codes show the server message; a Scene success with tid
     * 8045 sets myda.IsAppendQj.
     */
    private void Deal_Scene(Object objzj){

        if(objzj==null){return;}
        if(objzj.toString().equals("")){return;}
        if(objzj==null){return;}


        try {

            // Empty object and array payloads are dropped before parsing.
            if (objzj.toString().equals("")
                    || objzj.toString().equals("{}")
                    || objzj.toString().equals("[]")
                    || objzj.toString().equals("[null]")) {

                return;

            }

            JSONObject jsonobjdata = JSONObject.fromString(objzj.toString());
            String errorCode= "";
            // Without errorCode the code stays empty, and neither branch below runs.
            if(jsonobjdata.has("errorCode")){
                errorCode=  jsonobjdata.getString("errorCode");
            }
            if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")
                    ||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")
                    ||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")
                    ||errorCode.equals("E0010")||errorCode.equals("E9999")){
                // getString throws if msg is absent; the catch below swallows it and no toast
                // appears.
                String msg=  jsonobjdata.getString("msg");
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
            if(errorCode.equals("S0000")){

                String action="";
                int tid=0;
                // A reply without action or tid throws here, so IsAppendQj is left unchanged.
                action=jsonobjdata.getString("action");
                tid=jsonobjdata.getInt("tid");




                if(action.equals("Scene") && tid ==8045){

                    String msg=  jsonobjdata.getString("msg");

                    myda.IsAppendQj=true;

                    Toast.makeText(mContext,msg,Toast.LENGTH_LONG).show();
                }

            }






        }catch (Exception e){
            // Any parse or field error is only printed, and the reply is otherwise ignored.
            e.printStackTrace();
        }

    }




}
