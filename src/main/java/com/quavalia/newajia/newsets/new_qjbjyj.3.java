package com.quavalia.newajia.newsets;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_bjclStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_bjcl_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;
import net.sf.json.JSONObject;

public class new_qjbjyj extends BaseSocketAPPActivity {

	private Context mContext;
	private app_newajia myda;
	private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter;
	private Dialog dg_delbjzxrw;

	private StickyGridHeadersGridView sgv_bjcl;
	private TextView tv_cl_off;
	private TextView tv_cl_on;
	private TextView tv_bjcl_jia_yssj;
	private TextView tv_bjcl_jian_yssj;
	private SeekBar sbar_bjcl_yssj;
	private TextView tv_bjcl_yssjvalue;
	private TextView tv_bjcl_yssjbfb;
	private TextView tv_bjcl_save;
	private TextView tv_bjcl_cancel;
	private TextView tv_bjcl_title;
	private String kongge =" ";
	private String hidstr ="";
	private int position_delbjzxrwid =0;//记录选中的场景任务序列号
	/****************************** 删除场景任务设备对话框处理 Start ***********************************************/	
	private View.OnClickListener but_delbjzxrwdialogcancel_click = new View.OnClickListener() {
		public void onClick(View v) {
			if (dg_delbjzxrw.isShowing()){
				dg_delbjzxrw.cancel();
			}
		}
	};

	private void delbjzxrw(int position_id){
		int size = myda.mzxsbDataGridItemList.size();
		// An empty list or a position at or beyond its size is ignored. After a removal the
		// adapter is refreshed so the grid shows the shorter list.
		if(size >0 && position_id <size){
			myda.mzxsbDataGridItemList.remove(position_id);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	/**************************************************************************************************************
	 *  显示删除场景任务设备对话框
	 **************************************************************************************************************/
	private void showNoticeDelbjzxrwDialog(int position) {
		// The position is kept in a field because the click listeners receive no arguments.
		position_delbjzxrwid =position;
		LayoutInflater factory = LayoutInflater.from(this);//提示框 
		RelativeLayout customlayout = (RelativeLayout) factory.inflate(R.layout.dg_delbjzxrw, null);	
		dg_delbjzxrw =new AlertDialog.Builder(this).create();
		// The dialog cannot be cancelled by the back key or an outside touch, so it is closed only
		// through its own buttons.
		dg_delbjzxrw.setCancelable(false);
		// The content is set after show() for the same reason as in the other dialog.
		dg_delbjzxrw.show();
		dg_delbjzxrw.getWindow().setContentView(customlayout);

		TextView tv_title = (TextView)customlayout.findViewById(R.id.dg_delbjzxrw_tv_title);
		TextView tv_message = (TextView)customlayout.findViewById(R.id.dg_delbjzxrw_tv_message);
		RelativeLayout ry_sure = (RelativeLayout)customlayout.findViewById(R.id.dg_delbjzxrw_ry_sure);
		RelativeLayout ry_cancel = (RelativeLayout)customlayout.findViewById(R.id.dg_delbjzxrw_ry_cancel);	

		tv_title.setText("删除场景执行任务设备");
		tv_message.setText("是否确定删除场景执行任务设备？");

		ry_sure.setOnClickListener(but_delbjzxrwdialogsure_click);
		ry_cancel.setOnClickListener(but_delbjzxrwdialogcancel_click);
	}	

	/****************************** 删除场景任务设备对话框处理 End ***********************************************/
	//******************************************* 窗帘设备设置 *****************************************
	private Dialog dg_bjcl =null;
	private int bjcl_yssj =0;
	private int bjcl_position =0;
	private int bjcl_on =0;//状态控制，开关
	private String bjcl_State_str ;//开关
	private String bjcl_Operate_str;//执行操作（0：打开，1：关闭，2：停止）
	private String bjcl_Level_str;//百分比
	private String bjcl_OnTime_str;//开时间
	private String bjcl_OffWaitTime_str;//关时间
	private String bjcl_OnOffWaitTime_str;//延时时间			
	private String bjcl_Operate_memo;//执行操作
	private String bjcl_Level_memo;///百分比
	private String bjcl_State_memo;//开关状态
	private String bjcl_OnTimeOffWaitTime_memo;//开关时间内容

	interface_bjcl_onclick itface_bjcl ;
	private Adapter_bjclStickyGrid Adapter_bjcl_StickyGrid;
	private View.OnClickListener tv_cl_on_click;

	private View.OnClickListener tv_cl_off_click;

	private View.OnClickListener tv_bjcl_jia_click;

	private View.OnClickListener tv_bjcl_jian_click;

	private View.OnClickListener tv_bjcl_save_click;

	private View.OnClickListener tv_bjcl_cancel_click;

	private void bjcl_save(){
		int size = 0;
		int position =0;
		if(myda.mzxsbDataGridItemList !=null ){
			size = myda.mzxsbDataGridItemList.size();
			position =bjcl_position;			
			// Saving writes into the item at bjcl_position. An empty list or an index at or beyond
			// its size leaves everything unchanged.
			if(size >0 && position <size){
				String str_mess = "";
				String bjcl_State_info = "状态:开";
				// The delay text comes from the seconds label, not from bjcl_yssj. Only the seek
				// bar listener writes that label, so it shows the last progress change (for
				// example "30s").
				String bjcl_OnOffTime_info = tv_bjcl_yssjbfb.getText().toString().trim();
				String bjcl_Level_info = "窗帘:"+ bjcl_Level_str +"%";
				String bjcl_Operate_info ="";
				// bjcl_Operate_str must be set before saving because equals is called on it. "0",
				// "1" and "2" get labels, and any other value leaves the operate label empty.
				if(bjcl_Operate_str.equals("0")){
					bjcl_Operate_info = "状态:打开";
				}
				if(bjcl_Operate_str.equals("2")){ 
					bjcl_Operate_info = "状态:停止";
				}
				if(bjcl_Operate_str.equals("1")){ 
					bjcl_Operate_info = "状态:关闭";						
				}
				
				JSONObject Commandsstate_params = new JSONObject();

				// bjcl_on decides which single timing key goes into the command: 1 adds OnTime and
				// 0 adds OffWaitTime. With any other value neither branch runs and State keeps its
				// previous string.
				if(bjcl_on ==1){
					bjcl_State_info ="延时状态:开";
					bjcl_State_str ="1";
					bjcl_OnTime_str = "" + bjcl_yssj;
					Commandsstate_params.put("OnTime",bjcl_OnTime_str);
				}
				if(bjcl_on ==0){
					bjcl_State_info ="延时状态:关";
					bjcl_State_str ="0";
					bjcl_OffWaitTime_str = "" + bjcl_yssj;
					Commandsstate_params.put("OffWaitTime",bjcl_OffWaitTime_str);
				}
				Commandsstate_params.put("State",bjcl_State_str);
				Commandsstate_params.put("Level",bjcl_Level_str);
				Commandsstate_params.put("Operate",bjcl_Operate_str);				
				
				// OnOffWaitTime is stored whichever of OnTime or OffWaitTime was sent. It holds
				// the same seconds value.
				bjcl_OnOffWaitTime_str =  "" + bjcl_yssj;
				bjcl_Level_memo =  bjcl_Level_info + kongge;
				bjcl_State_memo =  bjcl_State_info + kongge;
				bjcl_Operate_memo = bjcl_Operate_info + kongge;
				bjcl_OnTimeOffWaitTime_memo =  "延时时间:" + bjcl_OnOffTime_info + kongge;	
				// The memo order is state, delay, level, operate, each followed by a space. For
				// bjcl_on 1, delay 5, Level "50" and Operate "0" the memo is "延时状态:开 延时时间:5s
				// 窗帘:50% 状态:打开 ".
				String memostr = bjcl_State_memo + bjcl_OnTimeOffWaitTime_memo + bjcl_Level_memo + bjcl_Operate_memo;
				str_mess = Commandsstate_params.toString();
				// Transition time, hue and saturation are always reset to "0" when this dialog
				// saves.
				String default_clstr = "0";
				myda.mzxsbDataGridItemList.get(bjcl_position).setCommandinfo(str_mess);
				myda.mzxsbDataGridItemList.get(bjcl_position).setOnOffWaitTime(bjcl_OnOffWaitTime_str);
				myda.mzxsbDataGridItemList.get(bjcl_position).setstate_id(bjcl_on);
				myda.mzxsbDataGridItemList.get(bjcl_position).setStates(bjcl_State_str);
				myda.mzxsbDataGridItemList.get(bjcl_position).setTransitionTime(default_clstr);
				myda.mzxsbDataGridItemList.get(bjcl_position).setHUE(default_clstr);
				myda.mzxsbDataGridItemList.get(bjcl_position).setSaturation(default_clstr);
				myda.mzxsbDataGridItemList.get(bjcl_position).setLevel(bjcl_Level_str);
				myda.mzxsbDataGridItemList.get(bjcl_position).setOperate(bjcl_Operate_str);
				myda.mzxsbDataGridItemList.get(bjcl_position).setMemoinfo(memostr);
				Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
			}
		}
	}

	/**
	 * The value label, not bjcl_yssj, is the source of the step. Empty text counts as 0, and the
	 * result is clamped at 0. Non-numeric text throws before bjcl_yssj is assigned, so nothing
	 * changes.
	 */
	private void bjcl_jian_yssj(){
		String value =tv_bjcl_yssjvalue.getText().toString();
		if (value.equals("")) {
			value = "0";
			tv_bjcl_yssjvalue.setText("0");
		}
		try {
			bjcl_yssj = Integer.valueOf(value);
			bjcl_yssj = bjcl_yssj -1;
			if(bjcl_yssj <0){
				bjcl_yssj =0;
			}
			sbar_bjcl_yssj.setProgress(bjcl_yssj);
			tv_bjcl_yssjvalue.setText(""+ bjcl_yssj);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	/**
	 * The value is clamped at 6553 to match the seek bar maximum set in showdg_bjcl.
	 */
	private void bjcl_jia_yssj(){
		String value =tv_bjcl_yssjvalue.getText().toString();
		if (value.equals("")) {
			value = "0";
			tv_bjcl_yssjvalue.setText("0");
		}
		try {
			bjcl_yssj = Integer.valueOf(value);
			bjcl_yssj = bjcl_yssj +1;
			if(bjcl_yssj >6553){
				bjcl_yssj =6553;
			}
			// setProgress runs the listener. The explicit setText keeps the label in step with the
			// clamped value.
			sbar_bjcl_yssj.setProgress(bjcl_yssj);
			tv_bjcl_yssjvalue.setText("" + bjcl_yssj);
		}catch (Exception e) {
			e.printStackTrace();
		}	
	}

	private void showdg_bjcl(int position,List<SbDataGridItem> controlitem) {				
		LayoutInflater factory = LayoutInflater.from(this);//提示框 
		LinearLayout customlayout = (LinearLayout) factory.inflate(R.layout.dg_bjcl, null);	
		dg_bjcl =new AlertDialog.Builder(this).create();
		dg_bjcl.setCancelable(true);
		tv_bjcl_title =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_title);

		tv_bjcl_cancel =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_cancel);
		tv_bjcl_save =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_save);
		tv_cl_off =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_cl_off);
		tv_cl_on =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_cl_on);
		tv_bjcl_yssjbfb =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_yssjbfb);
		tv_bjcl_jia_yssj =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_jia_yssj);
		tv_bjcl_jian_yssj =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_jian_yssj);
		tv_bjcl_yssjvalue =(TextView)customlayout.findViewById(R.id.dg_bjcl_tv_bjcl_yssjvalue);
		sbar_bjcl_yssj  =(SeekBar)customlayout.findViewById(R.id.dg_bjcl_sbar_bjcl_yssj);
		sgv_bjcl =(StickyGridHeadersGridView)customlayout.findViewById(R.id.dg_bjcl_sgv_bjcl);
		tv_bjcl_jia_yssj.setOnClickListener(tv_bjcl_jia_click);
		tv_bjcl_jian_yssj.setOnClickListener(tv_bjcl_jian_click);
		tv_cl_off.setOnClickListener(tv_cl_off_click);
		tv_cl_on.setOnClickListener(tv_cl_on_click);
		tv_bjcl_cancel.setOnClickListener(tv_bjcl_cancel_click);
		tv_bjcl_save.setOnClickListener(tv_bjcl_save_click); 
		tv_bjcl_title.setText("名称");
		tv_bjcl_yssjvalue.setText("0");
		dg_bjcl.getWindow().setGravity(Gravity.CENTER);
		dg_bjcl.getWindow().setBackgroundDrawableResource(R.drawable.back_top);
		// The content view is set after show() so that it replaces the layout the AlertDialog puts
		// in place when it is shown.
		dg_bjcl.show();
		dg_bjcl.getWindow().setContentView(customlayout);		
		sbar_bjcl_yssj.setMax(6553);//Max is 6553s
		sbar_bjcl_yssj.setMin(0);//Min is 0
		sbar_bjcl_yssj.setProgress(0);
		// The listener is attached after the initial setProgress(0), so opening the dialog does
		// not fire it. The later setProgress with the stored delay does fire it, which fills both
		// labels and bjcl_yssj.
		sbar_bjcl_yssj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {			
				// Progress is shown in seconds, so progress 30 reads "30s".
				tv_bjcl_yssjbfb.setText(arg1+"s");//OnOffWaitTime
				tv_bjcl_yssjvalue.setText("" + arg1);//OnOffWaitTime
				bjcl_yssj =arg1;
			}
		});	

		// An out-of-range position still shows the dialog, with an empty grid and the title "名称".
		// bjcl_position is updated only for a valid index.
		int size =controlitem.size();
		if(size >0 && position <size){
			bjcl_position = position;
			String getdeviceId = controlitem.get(position).getdeviceId().toString().trim();
			String productId = controlitem.get(position).getproductId().toString().trim();
			String getdeviceName = controlitem.get(position).getdeviceName().toString().trim();
			int switchNums = controlitem.get(position).getswitchNums();
			String hidstr= controlitem.get(position).gethid().toString().trim();
			String getattrs= controlitem.get(position).getattrs().toString().trim();
			String getendpointidnums= controlitem.get(position).getEndpointIdNums().toString().trim();  	
			tv_bjcl_title.setText(getdeviceName);

			// Devices with no switches get no grid content.
			if(switchNums >0){
				dealattrdatas(hidstr,getdeviceId,getattrs);//处理获取到的JSODATA	
				int size_1 = myda.mEndpointId_1GridItemList.size();
				int size_2 = myda.mEndpointId_2GridItemList.size();
				int size_3 = myda.mEndpointId_3GridItemList.size();
				int size_4 = myda.mEndpointId_4GridItemList.size();	
				// The shared app-level list is cleared before it is refilled, so entries from a
				// previous device never carry over.
				myda.mEndpointIdGridItemList.clear();

				// Only the list that matches getendpointidnums ("1" to "4") is scanned. An entry
				// is kept only if its attrKey is "Level" and its endpoint id equals that same
				// number. Any other value scans nothing and leads to the defaults.
				if(getendpointidnums.equals("1")){
					for(int i_1 = 0; i_1 < size_1; i_1++){
						String Level1str = myda.mEndpointId_1GridItemList.get(i_1).getattrKey().toString().trim();
						String rountids_1 = myda.mEndpointId_1GridItemList.get(i_1).getEndpointId().toString().trim();
						if(Level1str.equals("Level") && getendpointidnums.equals(rountids_1) ){						
							EndpointIdGridItem mEndpointId_1GridItem =myda.mEndpointId_1GridItemList.get(i_1);
							myda.mEndpointIdGridItemList.add(mEndpointId_1GridItem);
						}
					}
				}

				if(getendpointidnums.equals("2") ){
					for(int i_2 = 0; i_2 < size_2; i_2++){
						String Level2str = myda.mEndpointId_2GridItemList.get(i_2).getattrKey().toString().trim();
						String rountids_2 = myda.mEndpointId_2GridItemList.get(i_2).getEndpointId().toString().trim();						
						if(Level2str.equals("Level") && getendpointidnums.equals(rountids_2)){						
							EndpointIdGridItem mEndpointId_2GridItem =myda.mEndpointId_2GridItemList.get(i_2);
							myda.mEndpointIdGridItemList.add(mEndpointId_2GridItem);
						}
					}
				}

				if(getendpointidnums.equals("3")){
					for(int i_3 = 0; i_3 < size_3; i_3++){
						String Level3str = myda.mEndpointId_3GridItemList.get(i_3).getattrKey().toString().trim();
						String rountids_3 = myda.mEndpointId_3GridItemList.get(i_3).getEndpointId().toString().trim();	
						if(Level3str.equals("Level") && getendpointidnums.equals(rountids_3)){					
							EndpointIdGridItem mEndpointId_3GridItem =myda.mEndpointId_3GridItemList.get(i_3);
							myda.mEndpointIdGridItemList.add(mEndpointId_3GridItem);
						}
					}
				}

				if(getendpointidnums.equals("4")){
					for(int i_4 = 0; i_4 < size_4; i_4++){
						String Level4str = myda.mEndpointId_4GridItemList.get(i_4).getattrKey().toString().trim();
						String rountids_4 = myda.mEndpointId_4GridItemList.get(i_4).getEndpointId().toString().trim();
						if(Level4str.equals("Level") && getendpointidnums.equals(rountids_4)){	
							EndpointIdGridItem mEndpointId_4GridItem =myda.mEndpointId_4GridItemList.get(i_4);
							myda.mEndpointIdGridItemList.add(mEndpointId_4GridItem);
						}
					}
				}

				int tongji_size = myda.mEndpointIdGridItemList.size();//统计新列表中的数据
				// This is the fallback when no matching Level entry was found. The list is cleared
				// before each add, so only the last matching default entry remains.
				if(tongji_size <=0 && switchNums >0){//加载默认数据	
					loaddefaultdata(hidstr,getdeviceId,getendpointidnums);
					int ds_size = myda.mEndpointId_DefaultGridItemList.size();
					for(int i_ds = 0; i_ds < ds_size; i_ds++){
						String Leveldsstr = myda.mEndpointId_DefaultGridItemList.get(i_ds).getattrKey().toString().trim();
						String rountids_ds = myda.mEndpointId_DefaultGridItemList.get(i_ds).getEndpointId().toString().trim();	
						if(Leveldsstr.equals("Level") && getendpointidnums.equals(rountids_ds)){	
							myda.mEndpointIdGridItemList.clear();
							EndpointIdGridItem mEndpointId_4GridItem =myda.mEndpointId_DefaultGridItemList.get(i_ds);
							myda.mEndpointIdGridItemList.add(mEndpointId_4GridItem);
						}
					}
				}

				String str_OnOffWaitTime = controlitem.get(position).getOnOffWaitTime().toString().trim();
				String str_States = controlitem.get(position).getStates().toString().trim();
				String str_Level = controlitem.get(position).getLevel().toString().trim();
				String str_Operate = controlitem.get(position).getOperate().toString().trim();
				// The switch icons, delay and level are restored only for these product ids. For
				// other products the seek bar stays at 0.
				if(productId.equals("1304") || productId.equals("1341") || productId.equals("1342") || productId.equals("1343") ||productId.equals("1344") || productId.equals("1345")){//选中状态
					Drawable  drawable =mContext.getResources().getDrawable(R.mipmap.igecheck);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
					Drawable  drawable1 =mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());				

					// States "0" puts igecheck on the on label and igecheck_down1 on the off
					// label. Any other state swaps them.
					if(str_States.equals("0")){
						tv_cl_on.setCompoundDrawables(null,null,drawable, null); 
						tv_cl_off.setCompoundDrawables(null,null,drawable1, null); 
					}else{
						tv_cl_on.setCompoundDrawables(null,null,drawable1, null); 
						tv_cl_off.setCompoundDrawables(null,null,drawable, null); 
					}

					try {
						int int_bjtg_yssj = Integer.valueOf(str_OnOffWaitTime);
						sbar_bjcl_yssj.setProgress(int_bjtg_yssj);
					}catch (Exception e) {
						e.printStackTrace();
					}

					try {
						// If the stored level is not numeric, parsing throws and no Level entry is
						// changed. Otherwise every Level entry gets the parsed value, so " 050"
						// becomes "50".
						int int_bjcl_Level = Integer.valueOf(str_Level);	
						int E_size = myda.mEndpointIdGridItemList.size();
						if(E_size > 0){
							for(int i =0; i < E_size; i++){
								String estr = myda.mEndpointIdGridItemList.get(i).getattrKey().toString().trim();
								if(estr.equals("Level")){
									myda.mEndpointIdGridItemList.get(i).setattrValue(""+int_bjcl_Level);
								}	
							}
						}
					}catch (Exception e) {
						e.printStackTrace();
					}
				}

				// The adapter is created once and then reused. str_Operate is passed only on that
				// first creation, and later dialogs only replace its data.
				if(Adapter_bjcl_StickyGrid == null){
					Adapter_bjcl_StickyGrid = new Adapter_bjclStickyGrid(str_Operate,mContext, myda, myda.mEndpointIdGridItemList, itface_bjcl);		
				}
				Adapter_bjcl_StickyGrid.setupdateData(myda.mEndpointIdGridItemList);//更新数据		
				sgv_bjcl.setNumColumns(1);
				sgv_bjcl.setAdapter(Adapter_bjcl_StickyGrid);
			}	
		}
	}	

}
