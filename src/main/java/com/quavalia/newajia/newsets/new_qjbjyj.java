/*
 * Edits one existing scene. onCreate copies the intent's scene id, type, trigger and action
 * strings into fields. repeaterw then finds that scene in myda.mQjGridItem and rebuilds the shared
 * trigger rows (myda.mcfsbDataGridItemList) and action rows (myda.mzxsbDataGridItemList), the two
 * grids are bound, and loadbendiinfo copies stored command values onto the action rows. Grid taps
 * come back through it_cfzx and it_zxrw, which toggle a row's state_id or, by product id, open one
 * of three dialogs whose save methods write command JSON and a memo into the tapped row. The save
 * button checks the name and row counts, triggerandscene builds a request with action "Scene" and
 * tid 8045, and void_runnable_Scene posts it from a new thread; replies reach mHandler and end in
 * Deal_Scene or Result_MSG_REVCEIDATA. The bjkg, bjtg and bjcl fields are shared scratch state:
 * each dialog loads them from a row, and triggerandscene overwrites them while building the
 * request.
 */
package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.Constant;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_CfzxStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_bjclStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_bjtgStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_bjcl_onclick;
import com.quavalia.newajia.interfacetype.interface_bjtg_onclick;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.quavalia.newajia.typegriditem.SceneGridItem;
import com.quavalia.newajia.typegriditem.TriggerGridItem;
import com.quavalia.util.WebServiceHelper;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

import java.util.List;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * Scene edit screen. Dialog, adapter and listener fields start null here and must be assigned
 * before any handler that uses them runs.
 *
 * Activity with three edit dialogs (dg_bjcl, dg_bjkg, dg_bjtg), each keeping its own attribute
 * strings, two device grids and a network runnable. Results from that runnable and from the socket
 * come back through mHandler.
 *
 * Activity for editing the command rows in myda.mzxsbDataGridItemList. The bjkg members serve the
 * switch dialog and the bjtg members serve the dimmer. Each save writes into the row at its stored
 * position, then hands the whole list back to the grid adapter.
 *
 * Screen that turns the trigger and action lists held in myda into a Scene request over the socket
 * base activity.
 *
 * Screen for editing a scene: a name field, nine selectable scene icons, and two sticky-header
 * grids backed by lists held on the shared app_newajia object.
 */
public class new_qjbjyj extends BaseSocketAPPActivity {
	private Activity mActivity;
	private Context mContext;
	/**
	 * Set in onCreate from getApplication(). Every list this screen reads or edits lives on this
	 * object, so row changes made here outlive the activity, and any listener that reads these
	 * lists must not fire before onCreate has run.
	 */
	private app_newajia myda;
	private String Tag_newqjbjyj="new_qjbjyj";

	/**
	 * Labels for the timed trigger. tv_dstime shows str_dsdate and tv_dsweek shows str_showRt;
	 * both are written by initqj_type and by onActivityResult when the repeat screen returns.
	 */
	private TextView tv_save,tv_dstime,tv_dsweek;
	private ImageView ige_cfzxsbadd,ige_zxrwadd,ige_fanhui;
	/**
	 * Trigger grid (sgv_cfzx) and action grid (sgv_zxrw) of the main layout, found in initview and
	 * given their adapters by initcfsbinfo and initzxrwinfo.
	 */
	private StickyGridHeadersGridView sgv_cfzx,sgv_zxrw;
	/**
	 * Trigger grid adapter, created once in initcfsbinfo with it_cfzx as its click sink. onoff,
	 * clonoff and onActivityResult push myda.mcfsbDataGridItemList back into it, so none of them
	 * may run before initcfsbinfo.
	 */
	private Adapter_CfzxStickyGrid Adapter_cfzxStickyGrid_mDataAdapter;
	/**
	 * Action grid adapter, created once in initzxrwinfo with it_zxrw. delbjzxrw, the three save
	 * methods, onoff, clonoff and onActivityResult all refresh it after they change
	 * myda.mzxsbDataGridItemList.
	 */
	private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter;
	
	/**
	 * Scene name. saveeditsaveqj requires non-empty trimmed text, repeaterw fills it from the
	 * stored scene, and the clear button empties it.
	 */
	private EditText et_qjname;
	/**
	 * lybacktime is the time row, shown for Typestr "3", and opens the repeat screen. ly_cfsbback
	 * is the trigger-device block, shown for "0".
	 */
	private LinearLayout lybacktime,ly_cfsbback;
	/**
	 * Only qjswitchimage changes their backgrounds. It gives the chosen index its _down drawable
	 * and every other icon its plain drawable.
	 */
	private ImageView ige_qjicon0,ige_qjicon1,ige_qjicon2,ige_qjicon3,ige_qjicon4,ige_qjicon5,ige_qjicon6,ige_qjicon7,ige_qjicon8;//情景编辑模块：类型ICON
	/**
	 * Timed-trigger state. str_Repeat and str_dsdate go into the Trigger object when there are no
	 * trigger rows; str_showRt is only displayed. initqj_type resets all three and may refill them
	 * from Triggerstr, and the repeat-time screen result replaces them in onActivityResult.
	 */
	private String str_Repeat="[]",str_showRt="",str_dsdate="00:00";
	/**
	 * Index k holds the label for weekday digit k+1. initqj_type appends weeks_str[k] when
	 * str_Repeat contains that digit, so digit 3 adds weeks_str[2].
	 */
	private String[] weeks_str={"周一","周二","周三","周四","周五","周六","周日"};
	private int[] weeks_int={1,2,3,4,5,6,7};
	private String weekstr="无";
	/** 默认选中第0个场景图标*/ 
	private int typeiconid=0;
	
	/**
	 * nameicon is the Constant.typeicon_str entry of the highlighted icon and is sent as the
	 * scene's icon. SceneIdstr comes from the intent, selects the stored scene in repeaterw and is
	 * sent back as SceneId.
	 */
	private String nameicon="tingni_qj0zj",SceneIdstr="";
	/**
	 * kongge is appended after every memo fragment and weekday label. wukongge fills Address,
	 * DeviceType, EndpointId and State in a time-only Trigger object.
	 */
	private String kongge=" ",wukongge="";
	
	
	private ImageView ige_qjbjyjdel;

	/**
	 * Grid inside the bjtg dialog. It is rebound on every showdg_bjtg because each open inflates a
	 * fresh layout.
	 */
	private StickyGridHeadersGridView sgv_bjtg;
	private TextView tv_bjtgtitle,tv_bjtgjia_yssj,tv_bjtgjian_yssj,tv_bjtgjia_gdsj,tv_bjtgjian_gdsj,tv_bjtgcancel,tv_bjtgsave,tv_tgon,tv_tgoff,tv_bjtggdsjvalue,tv_bjtggdsjbfb,tv_bjtgyssjvalue,tv_bjtgyssjbfb;
	/**
	 * sbar_bjtggdsj drives bjtg_gdsj, which is saved as TransitionTime. sbar_bjtgyssj drives
	 * bjtg_yssj, which is saved as OnTime or OffWaitTime. Both bars run from 0 to 6553.
	 */
	private SeekBar sbar_bjtggdsj,sbar_bjtgyssj;
	/**
	 * ly_bjtggdsj holds the transition controls and is shown only for the listed product ids.
	 * ly_bjtgyssj holds the delay controls and is always made visible.
	 */
	private LinearLayout ly_bjtggdsj,ly_bjtgyssj;
	
	/**
	 * Home id read from preferences under "hid" in onCreate; repeaterw only takes catalogue rows
	 * whose hid equals it. The dialog methods and triggerandscene declare locals of the same name
	 * that hide this field.
	 */
	private String hidstr="";
	
	/**
	 * Scene type from the intent extra "qjtype". Only "0" and "3" change behaviour: initqj_type
	 * picks the visible section from it, and saveeditsaveqj picks its row-count rule ("0" needs
	 * trigger rows, "3" needs none). triggerandscene sends it as the Trigger's Type.
	 */
	private String Typestr="0";
	/**
	 * onCreate replaces both with the intent extras "Trigger" and "Scene", which may be null.
	 * initqj_type parses Triggerstr for Time and Repeat, and triggerandscene checks it when there
	 * are no trigger rows.
	 */
	private String Triggerstr="{}",Scenestr="{}";
	
	//刪除本情景中可执行任务的参数
	private Dialog dg_delbjzxrw;
	/**
	 * Row index captured when the delete prompt opens and used by the confirm button. delbjzxrw
	 * bounds-checks it again before removing anything.
	 */
	private int position_delbjzxrwid=0;
	
	/**
	 * Closes the delete prompt without touching the list. The dialog is not cancelable, so this
	 * button and the confirm button are the only ways to close it.
	 */
	private View.OnClickListener but_delbjzxrwdialogcancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if(dg_delbjzxrw.isShowing()){
				dg_delbjzxrw.cancel();
			}
		}
	};
	
	/**
	 * Closes the prompt first, then removes the remembered row and refreshes the action grid
	 * through delbjzxrw.
	 */
	private View.OnClickListener but_delbjzxrwdialogsure_click=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if(dg_delbjzxrw.isShowing()){
				dg_delbjzxrw.cancel();
			}
			delbjzxrw(position_delbjzxrwid);
		}
	};
	
	//编辑：窗帘
	private TextView tv_bjcl_title,tv_cl_off,tv_cl_on,tv_bjcl_jia_yssj,tv_bjcl_jian_yssj,tv_bjcl_cancel,tv_bjcl_save,tv_bjcl_yssjvalue,tv_bjcl_yssjbfb;
	/**
	 * Delay seek bar of the bjcl dialog, with a range of 0 to 6553; its listener keeps the two
	 * delay labels and bjcl_yssj in step.
	 */
	private SeekBar sbar_bjcl_yssj;
	/**
	 * bjcl_yssj becomes OnTime or OffWaitTime in bjcl_save. bjcl_position is the action-row index
	 * bjcl_save writes to; it is set only when showdg_bjcl gets an in-range position.
	 */
	private int bjcl_yssj=0,bjcl_position=0;
	
	//编辑：开关
	private TextView tv_bjkg_title,tv_kg_off,tv_kg_on,tv_bjkg_jia_yssj,tv_bjkg_jian_yssj,tv_bjkg_cancel,tv_bjkg_save,tv_bjkg_yssjbfb,tv_bjkg_yssjvalue;
	/**
	 * Delay seek bar of the bjkg dialog; its listener keeps bjkg_yssj and the two delay labels in
	 * step.
	 */
	private SeekBar sbar_bjkg_yssj;
	
	
	/**
	 * Created in the constructor, not in onCreate, so that runnable_Scene can be given it during
	 * construction. The network thread and the socket layer post results here, and they are
	 * handled on the main thread.
	 */
	protected Handler mHandler;
	//实现网络线程
	MyRunnable runnable_Scene;

	/**
	 * Written by void_runnable_Scene and read from the background thread it starts.
	 */
	//变量声明
	private String send_postparam="";//发送post参数
	/**
	 * Passed to onoff and clonoff as fenleiid. 1 (cfsbid) updates the trigger list and grid; 2
	 * (zxrwid) updates the action list and grid.
	 */
	private int cfsbid=1;//场景设备
	private int zxrwid=2;//执行任务

	//定义对话框使用的变量#############################################################################################################################
	private Dialog dg_bjcl=null;
	/**
	 * 1 when the on toggle is chosen, 0 for off. It is set from the row's States when the dialog
	 * opens and by the toggles, and bjcl_save uses it to choose between the OnTime and OffWaitTime
	 * key.
	 */
	private int bjcl_on=0;
	/**
	 * Field initialisers run top to bottom, so each bjcl_*_str below starts as a copy of this "0".
	 * Reassigning bjcl_attrValue later does not change them.
	 */
	private String bjcl_attrValue="0";
	private String bjcl_State_str=bjcl_attrValue;
	private String bjcl_Operate_str=bjcl_attrValue;
	private String bjcl_Level_str=bjcl_attrValue;
	private String bjcl_OnTime_str=bjcl_attrValue;
	private String bjcl_OffWaitTime_str=bjcl_attrValue;
	private String bjcl_OnOffWaitTime_str=bjcl_attrValue;
	/**
	 * Memo fragments rebuilt on every bjcl_save. Each ends with kongge, and they are joined in
	 * state, delay, level, operate order.
	 */
	private String bjcl_Operate_memo="";
	private String bjcl_Level_memo="";
	private String bjcl_State_memo="";
	private String bjcl_OnTimeOffWaitTime_memo="";
	/**
	 * Grid adapter of the most recent bjcl dialog. It stays null until a dialog opens for a row
	 * whose switchNums is above 0.
	 */
	private Adapter_bjclStickyGrid Adapter_bjcl_StickyGrid=null;

	/**
	 * Cancel only closes the dialog and writes nothing to the row; values picked in the dialog
	 * stay in the bjcl_* fields.
	 */
	private View.OnClickListener tv_bjcl_cancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjcl.isShowing())
			{
				dg_bjcl.cancel();
			}
		}
	};
	/**
	 * The dialog is closed before bjcl_save runs. Its views stay referenced by the tv_bjcl_*
	 * fields, so bjcl_save can still read the delay label text.
	 */
	private View.OnClickListener tv_bjcl_save_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjcl.isShowing())
			{
				dg_bjcl.cancel();
			}
			bjcl_save();
		}
	};
	/**
	 * Plus and minus step the delay by one through the seek bar; see bjcl_jia_yssj and
	 * bjcl_jian_yssj for the bounds.
	 */
	private View.OnClickListener tv_bjcl_jia_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjcl_jia_yssj();
		}
	};
	private View.OnClickListener tv_bjcl_jian_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjcl_jian_yssj();
		}
	};
	/**
	 * Off toggle: records 0 and swaps the check drawables so that tv_cl_off shows igecheck_down1
	 * and tv_cl_on shows igecheck. setBounds is needed because setCompoundDrawables draws each
	 * drawable at its own bounds, which are empty on a freshly loaded drawable.
	 */
	private View.OnClickListener tv_cl_off_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjcl_on=0;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_cl_on.setCompoundDrawables(null, null, drawable, null);
			tv_cl_off.setCompoundDrawables(null, null, drawable1, null);
		}
	};
	/**
	 * On toggle: the mirror of the off handler. It records 1 and gives tv_cl_on the igecheck_down1
	 * drawable.
	 */
	private View.OnClickListener tv_cl_on_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjcl_on=1;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_cl_on.setCompoundDrawables(null, null, drawable1, null);
			tv_cl_off.setCompoundDrawables(null, null, drawable, null);
		}
	};
	/**
	 * Receives clicks from the bjcl dialog's grid. position is only checked against the size of
	 * myda.mEndpointIdGridItemList, and the item itself is read only in OnZgbsbClick_room.
	 */
	interface_bjcl_onclick itface_bjcl=new interface_bjcl_onclick() {
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {
			// Single click sets the Operate value from typeid. 0, 1 and 2 map to "0", "1" and "2";
			// any other typeid keeps the default "2", so typeid 7 also yields "2".
			if (istrue)
			{
				int size=myda.mEndpointIdGridItemList.size();
				if (position<size && size>0)
				{
					String Operate_str="2";
					if (typeid==0)
					{
						Operate_str="0";
					}
					if (typeid==1)
					{
						Operate_str="1";
					}
					if (typeid==2)
					{
						Operate_str="2";
					}
					bjcl_Operate_str=Operate_str;
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			// Value pick: only an item whose attrKey is "Level" counts, and typeid itself becomes
			// the level string. A pick of 40 stores "40" for bjcl_save.
			if (istrue)
			{
				int size=myda.mEndpointIdGridItemList.size();
				if (position<size && size>0)
				{
					String attrKey=myda.mEndpointIdGridItemList.get(position).getattrKey().toString().trim();
					myda.mEndpointIdGridItemList.get(position).getattrValue().toString().trim();
					String.valueOf(typeid);
					if (attrKey.equals("Level"))
					{
						String attrValue=String.valueOf(typeid);
						String Level_str=attrValue;
						bjcl_Level_str=Level_str;
					}
				}
			}
		}
	};

	//定义对话框使用的变量#############################################################################################################################
	private Dialog dg_bjkg=null;
	/**
	 * bjkg_yssj mirrors the delay seek bar (0 to 6553) and is written unchanged as the delay.
	 * bjkg_position is the action row bjkg_save writes to.
	 */
	private int bjkg_yssj=0;
	private int bjkg_position=0;
	/**
	 * 1 for the on toggle, 0 for off. It is loaded from the row's States for the listed product
	 * ids, and triggerandscene also reassigns it from each row's state_id.
	 */
	private int bjkg_on=0;
	private String bjkg_attrValue="0";
	/**
	 * Copies of "0" at construction, like the bjcl strings; bjkg_save and triggerandscene
	 * overwrite them.
	 */
	private String bjkg_State_str=bjkg_attrValue;
	private String bjkg_OnTime_str=bjkg_attrValue;
	private String bjkg_OffWaitTime_str=bjkg_attrValue;
	private String bjkg_OnOffWaitTime_str=bjkg_attrValue;
	private String bjkg_State_memo="";
	private String bjkg_OnTimeOffWaitTime_memo="";

	/**
	 * Same pattern as the bjcl buttons: cancel only closes, save closes and then calls bjkg_save,
	 * and plus and minus step the delay.
	 */
	private View.OnClickListener tv_bjkg_cancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjkg.isShowing())
			{
				dg_bjkg.cancel();
			}
		}
	};
	private View.OnClickListener tv_bjkg_save_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjkg.isShowing())
			{
				dg_bjkg.cancel();
			}
			bjkg_save();
		}
	};
	private View.OnClickListener tv_bjkg_jia_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjkg_jia_yssj();
		}
	};
	private View.OnClickListener tv_bjkg_jian_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjkg_jian_yssj();
		}
	};
	/**
	 * The off and on toggles set bjkg_on and swap the igecheck and igecheck_down1 drawables
	 * between tv_kg_on and tv_kg_off, as the bjcl toggles do.
	 */
	private View.OnClickListener tv_kg_off_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjkg_on=0;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_kg_on.setCompoundDrawables(null, null, drawable, null);
			tv_kg_off.setCompoundDrawables(null, null, drawable1, null);
		}
	};
	private View.OnClickListener tv_kg_on_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjkg_on=1;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_kg_on.setCompoundDrawables(null, null, drawable1, null);
			tv_kg_off.setCompoundDrawables(null, null, drawable, null);
		}
	};

	//定义对话框使用的变量#############################################################################################################################
	private Dialog dg_bjtg=null;//绑定调光
	/**
	 * Created on the first bjtg dialog and reused afterwards, only refreshed with setupdateData;
	 * unlike the bjcl adapter it is never rebuilt.
	 */
	private Adapter_bjtgStickyGrid Adapter_Bjtg_StickyGrid=null;
	/**
	 * bjtg_gdsj becomes TransitionTime and bjtg_yssj becomes the delay; both track their seek bars
	 * in the range 0 to 6553. bjtg_position is the row bjtg_save writes to.
	 */
	private int bjtg_gdsj=0;
	private int bjtg_yssj=0;
	private int bjtg_position=0;
	/**
	 * 1 when on is chosen, 0 for off. showdg_bjtg derives it from States ("0" gives 0, anything
	 * else gives 1), and triggerandscene resets it from state_id.
	 */
	private int bjtg_on=0;
	private String bjtg_attrValue="0";
	/**
	 * The HUE, Saturation and Level strings are loaded from the row when the dialog opens and
	 * replaced by grid picks in itface_bjtg. bjtg_save writes them into both the command JSON and
	 * the row.
	 */
	private String bjtg_ColorMode_str=bjtg_attrValue;
	private String bjtg_HUE_str=bjtg_attrValue;
	private String bjtg_Saturation_str=bjtg_attrValue;
	private String bjtg_Level_str=bjtg_attrValue;
	private String bjtg_TransitionTime_str=bjtg_attrValue;
	private String bjtg_State_str=bjtg_attrValue;
	private String bjtg_OnTime_str=bjtg_attrValue;
	private String bjtg_OffWaitTime_str=bjtg_attrValue;
	private String bjtg_OnOffWaitTime_str=bjtg_attrValue;
	private String bjtg_HUE_memo="";
	private String bjtg_Saturation_memo="";
	private String bjtg_Level_memo="";
	private String bjtg_TransitionTime_memo="";
	private String bjtg_State_memo="";
	private String bjtg_OnTimeOffWaitTime_memo="";

	/**
	 * Same button pattern as the other dialogs. Save closes the dialog before bjtg_save reads the
	 * two delay labels.
	 */
	private View.OnClickListener tv_bjtgcancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjtg.isShowing())
			{
				dg_bjtg.cancel();
			}
		}
	};
	private View.OnClickListener tv_bjtgsave_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjtg.isShowing())
			{
				dg_bjtg.cancel();
			}
			bjtg_save();
		}
	};
	private View.OnClickListener tv_bjtgjia_yssj_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjtgjia_yssj();
		}
	};
	private View.OnClickListener tv_bjtgjian_yssj_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjtgjian_yssj();
		}
	};
	/**
	 * The toggles set bjtg_on and swap the check drawables between tv_tgon and tv_tgoff.
	 */
	private View.OnClickListener tv_tgoff_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjtg_on=0;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_tgon.setCompoundDrawables(null, null, drawable, null);
			tv_tgoff.setCompoundDrawables(null, null, drawable1, null);
		}
	};
	private View.OnClickListener tv_tgon_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjtg_on=1;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_tgon.setCompoundDrawables(null, null, drawable1, null);
			tv_tgoff.setCompoundDrawables(null, null, drawable, null);
		}
	};
	/**
	 * Plus and minus for the transition time. bjtgjia_gdsj caps the value at 65535 / 10.
	 */
	private View.OnClickListener tv_bjtgjia_gdsj_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjtgjia_gdsj();
		}
	};
	private View.OnClickListener tv_bjtgjian_gdsj_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjtgjian_gdsj();
		}
	};
	/**
	 * Grid callback for the bjtg dialog. Only value picks do anything, and each item's attrKey
	 * decides which field typeid is scaled into.
	 */
	interface_bjtg_onclick itface_bjtg=new interface_bjtg_onclick() {
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			if (istrue)
			{
				int size=myda.mEndpointIdGridItemList.size();
				if (position<size && size>0)
				{
					String attrKey=myda.mEndpointIdGridItemList.get(position).getattrKey().toString().trim();
					String.valueOf(typeid);
					String attrValue;
					// ColorMode, Level and Saturation take typeid as it is. HUE is stored as
					// typeid * 3, so a pick of 50 becomes "150", which showdg_bjtg divides by 3
					// again on the next open. State is typeid / 3 in integer division, so 5 gives
					// "1"; bjtg_save recomputes bjtg_State_str from bjtg_on, so this value is
					// replaced at save.
					if (attrKey.equals("ColorMode"))
					{
						attrValue=String.valueOf(typeid);
						bjtg_ColorMode_str=attrValue;
					}
					if (attrKey.equals("HUE"))
					{
						attrValue=String.valueOf(typeid*3);
						bjtg_HUE_str=attrValue;
					}
					if (attrKey.equals("Level"))
					{
						attrValue=String.valueOf(typeid);
						bjtg_Level_str=attrValue;
					}
					if (attrKey.equals("Saturation"))
					{
						attrValue=String.valueOf(typeid);
						bjtg_Saturation_str=attrValue;
					}
					if (attrKey.equals("State"))
					{
						attrValue=String.valueOf(typeid/3);
						bjtg_State_str=attrValue;
					}
				}
			}
		}
	};


	/**
	 * Save button; validation and sending happen in saveeditsaveqj.
	 */
	private View.OnClickListener tv_save_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			saveeditsaveqj();
		}
	};
	/**
	 * Opens the trigger-device picker for result; onActivityResult refreshes the trigger grid when
	 * it returns.
	 */
	private View.OnClickListener ige_cfzxsbadd_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjbjyj();
		}
	};
	/**
	 * Opens the action-device picker for result; onActivityResult refreshes the action grid when
	 * it returns.
	 */
	private View.OnClickListener ige_zxrwadd_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjzxrw();
		}
	};
	private View.OnClickListener ige_qjbjyjdel_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			et_qjname.setText("");
		}
	};
	/**
	 * Back arrow closes the screen without sending anything. Rows already changed in the myda
	 * lists stay changed.
	 */
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	/*
	* 选择情景场景
	**/
	private View.OnClickListener ige_qjicon0_onclick=new View.OnClickListener() {
		// Each of the nine icon listeners passes its fixed index, 0 to 8, to qjswitchimage, which
		// records the choice in typeiconid and nameicon.
		@Override
		public void onClick(View v) {
			qjswitchimage(0);
		}
	};
	private View.OnClickListener ige_qjicon1_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(1);
		}
	};
	private View.OnClickListener ige_qjicon2_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(2);
		}
	};
	private View.OnClickListener ige_qjicon3_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(3);
		}
	};
	private View.OnClickListener ige_qjicon4_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(4);
		}
	};
	private View.OnClickListener ige_qjicon5_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(5);
		}
	};
	private View.OnClickListener ige_qjicon6_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(6);
		}
	};
	private View.OnClickListener ige_qjicon7_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(7);
		}
	};
	private View.OnClickListener ige_qjicon8_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			qjswitchimage(8);
		}
	};
	/**
	 * The time row opens new_repeattime; its Repeat, showRt and dsdate extras are read in
	 * onActivityResult.
	 */
	private View.OnClickListener lybacktime_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_timerepeat();
		}
	};

	//场景设备：状态更改
	private interface_cfzx_onclick it_cfzx=new interface_cfzx_onclick() {
		// Trigger grid callbacks: single and double clicks do nothing here, and value picks go to
		// OnZgbsbClick_room.
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			// Only rows whose getisGw() is 0 and whose product id is in one of the listed groups
			// change. onoff handles the first five groups and clonoff the 1304 and 1341-1345
			// group; both store 1 for typeid 1 and 0 otherwise.
			if (istrue && myda.mcfsbDataGridItemList!=null)
			{
				int size=myda.mcfsbDataGridItemList.size();
				if (size>0 && position<size)
				{
					String productId=myda.mcfsbDataGridItemList.get(position).getproductId().toString().trim();
					int isGwId=myda.mcfsbDataGridItemList.get(position).getisGw();
					if (isGwId==0)
					{
						if (productId.equals("1001") || productId.equals("1002") || productId.equals("1003")
								|| productId.equals("1004") || productId.equals("1005") || productId.equals("1006"))
						{
							onoff(position, typeid, cfsbid);
						}
						if (productId.equals("1101") || productId.equals("1102") || productId.equals("1103")
								|| productId.equals("1104") || productId.equals("1122") || productId.equals("1123"))
						{
							onoff(position, typeid, cfsbid);
						}
						if (productId.equals("1105") || productId.equals("1106") || productId.equals("1107")
								|| productId.equals("1108") || productId.equals("1124") || productId.equals("1125")
								|| productId.equals("1109") || productId.equals("1110") || productId.equals("1111"))
						{
							onoff(position, typeid, cfsbid);
						}
						if (productId.equals("1112") || productId.equals("1113") || productId.equals("1114")
								|| productId.equals("1115") || productId.equals("1120") || productId.equals("1121"))
						{
							onoff(position, typeid, cfsbid);
						}
						if (productId.equals("1116") || productId.equals("1117") || productId.equals("1118")
								|| productId.equals("1119") || productId.equals("1126") || productId.equals("1127"))
						{
							onoff(position, typeid, cfsbid);
						}
						if (productId.equals("1304") || productId.equals("1341") || productId.equals("1342")
								|| productId.equals("1343") || productId.equals("1344") || productId.equals("1345"))
						{
							clonoff(position, typeid, cfsbid);
						}
					}
				}
			}
		}
	};

	//执行任务：单击打开编辑对话框，长按删除，状态更改
	private interface_zxrw_onclick it_zxrw=new interface_zxrw_onclick() {
		// Single click opens the dialog for the row's product group. The 1001-1006 ids and the
		// 1101-1104, 1122 and 1123 ids open bjkg, the nine ids from 1105 open bjtg, and 1304 and
		// 1341-1345 open bjcl. Rows in the 1112 and 1116 groups open nothing on a single click,
		// though OnZgbsbClick_room still toggles them.
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {
			if (istrue && myda.mzxsbDataGridItemList!=null)
			{
				int size=myda.mzxsbDataGridItemList.size();
				if (size>0 && position<size)
				{
					String productId=myda.mzxsbDataGridItemList.get(position).getproductId().toString().trim();
					int isGwId=myda.mzxsbDataGridItemList.get(position).getisGw();
					if (isGwId==0)
					{
						if (productId.equals("1001") || productId.equals("1002") || productId.equals("1003")
								|| productId.equals("1004") || productId.equals("1005") || productId.equals("1006"))
						{
							showdg_bjkg(position, myda.mzxsbDataGridItemList);
						}
						if (productId.equals("1101") || productId.equals("1102") || productId.equals("1103")
								|| productId.equals("1104") || productId.equals("1122") || productId.equals("1123"))
						{
							showdg_bjkg(position, myda.mzxsbDataGridItemList);
						}
						if (productId.equals("1105") || productId.equals("1106") || productId.equals("1107")
								|| productId.equals("1108") || productId.equals("1124") || productId.equals("1125")
								|| productId.equals("1109") || productId.equals("1110") || productId.equals("1111"))
						{
							showdg_bjtg(position, myda.mzxsbDataGridItemList);
						}
						if (productId.equals("1304") || productId.equals("1341") || productId.equals("1342")
								|| productId.equals("1343") || productId.equals("1344") || productId.equals("1345"))
						{
							showdg_bjcl(position, myda.mzxsbDataGridItemList);
						}
					}
				}
			}
		}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {
			// Double click asks for confirmation before the row is removed;
			// showNoticeDelbjzxrwDialog stores the index in position_delbjzxrwid.
			if (istrue && myda.mzxsbDataGridItemList!=null)
			{
				int size=myda.mzxsbDataGridItemList.size();
				if (size>0 && position<size)
				{
					showNoticeDelbjzxrwDialog(position);
				}
			}
		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			// Same product routing as it_cfzx but with zxrwid, so the action row's state_id
			// changes and the action grid is refreshed.
			if (istrue && myda.mzxsbDataGridItemList!=null)
			{
				int size=myda.mzxsbDataGridItemList.size();
				if (size>0 && position<size)
				{
					String productId=myda.mzxsbDataGridItemList.get(position).getproductId().toString().trim();
					int isGwId=myda.mzxsbDataGridItemList.get(position).getisGw();
					if (isGwId==0)
					{
						if (productId.equals("1001") || productId.equals("1002") || productId.equals("1003")
								|| productId.equals("1004") || productId.equals("1005") || productId.equals("1006"))
						{
							onoff(position, typeid, zxrwid);
						}
						if (productId.equals("1101") || productId.equals("1102") || productId.equals("1103")
								|| productId.equals("1104") || productId.equals("1122") || productId.equals("1123"))
						{
							onoff(position, typeid, zxrwid);
						}
						if (productId.equals("1105") || productId.equals("1106") || productId.equals("1107")
								|| productId.equals("1108") || productId.equals("1124") || productId.equals("1125")
								|| productId.equals("1109") || productId.equals("1110") || productId.equals("1111"))
						{
							onoff(position, typeid, zxrwid);
						}
						if (productId.equals("1112") || productId.equals("1113") || productId.equals("1114")
								|| productId.equals("1115") || productId.equals("1120") || productId.equals("1121"))
						{
							onoff(position, typeid, zxrwid);
						}
						if (productId.equals("1116") || productId.equals("1117") || productId.equals("1118")
								|| productId.equals("1119") || productId.equals("1126") || productId.equals("1127"))
						{
							onoff(position, typeid, zxrwid);
						}
						if (productId.equals("1304") || productId.equals("1341") || productId.equals("1342")
								|| productId.equals("1343") || productId.equals("1344") || productId.equals("1345"))
						{
							clonoff(position, typeid, zxrwid);
						}
					}
				}
			}
		}
	};

	/**
	 * Runs before onCreate, so nothing here may touch views or myda. The no-argument Handler binds
	 * to the looper of the thread that constructs the activity; for an activity created by the
	 * system this is the main thread, so handleMessage may update views.
	 */
	public new_qjbjyj() {

		//处理网络线程与Socket返回的消息
		mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){

				// 10001 only calls dissDilog.
				case 10001:
					dissDilog();
					break;

				// 550 is the success code runnable_Scene was built with, and the reply text goes
				// to Deal_Scene. msg.obj must be non-null here and in every case below that calls
				// toString on it.
				case 550:
					Deal_Scene(msg.obj.toString().trim());
					break;

				// 101 is parsed the same way as 550.
				case 101:
					Deal_Scene(msg.obj.toString().trim());
					break;

				// 102 does nothing; 440 is runnable_Scene's failure and is told to the user.
				case 102:
					break;

				case 440:
					dissDilog();
					Toast.makeText(mContext, "请求失败，请重试！", Toast.LENGTH_SHORT).show();
					break;

				// The 99x codes each call dissDilog and then the matching Result_MSG_* callback;
				// only Result_MSG_REVCEIDATA has a body in this class.
				case 996:
					dissDilog();
					Result_MSG_SOCKETERRO(msg.obj.toString().trim());
					break;

				case 995:
					dissDilog();
					Result_MSG_REVCFAIILD(msg.obj.toString().trim());
					break;

				case 994:
					dissDilog();
					Result_MSG_REVCEIDATA(msg.obj.toString().trim());
					break;

				case 993:
					dissDilog();
					Result_MSG_SENDFAIILD(msg.obj.toString().trim());
					break;

				case 992:
					dissDilog();
					Result_MSG_DISCONNECT(msg.obj.toString().trim());
					break;

				case 990:
					dissDilog();
					Result_MSG_CONSUCCESS(msg.obj.toString().trim());
					// After a connection success the handler also calls sendBeatData on
					// myda.MySocketRunnable.
					myda.MySocketRunnable.sendBeatData();
					break;

				case 991:
					dissDilog();
					Result_MSG_CONNTFAILD(msg.obj.toString().trim());
					break;
			}
		}
		};

		// Built with the codes 550 and 440, which mHandler treats as reply and failure. doInThread
		// reads send_postparam when the thread runs, not when the runnable is built, so it posts
		// whatever void_runnable_Scene stored last.
		runnable_Scene = new MyRunnable(550, 440, mHandler, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {

				String tempjsonstring=send_postparam;
				// The request goes through WebServiceHelper.sendnewajiapost with an empty first
				// argument and "Scene" as the second, and its return value becomes the result of
				// doInThread.
				return WebServiceHelper.sendnewajiapost("", "Scene", tempjsonstring.toString());
			}
		});
	}

	/**
	 * Grid inside the bjcl dialog. It is reassigned on every showdg_bjcl because each open
	 * inflates a fresh layout.
	 */
	private StickyGridHeadersGridView sgv_bjcl;
	/****************************** 删除场景任务设备对话框处理 Start ***********************************************/	

	private void delbjzxrw(int position_id){
		// Removes by index, so every later row shifts down by one, and the grid is then refreshed
		// from the same list. An index at or past the end, or an empty list, changes nothing.
		int size = myda.mzxsbDataGridItemList.size();
		if(size >0 && position_id <size){
			myda.mzxsbDataGridItemList.remove(position_id);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	/**************************************************************************************************************
	 *  显示删除场景任务设备对话框
	 **************************************************************************************************************/
	private void showNoticeDelbjzxrwDialog(int position) {
		// A new dialog is built on every call and replaces the previous dg_delbjzxrw reference. It
		// is not cancelable, so back presses and outside touches do not close it.
		position_delbjzxrwid =position;
		LayoutInflater factory = LayoutInflater.from(this);//提示框 
		RelativeLayout customlayout = (RelativeLayout) factory.inflate(R.layout.dg_delbjzxrw, null);	
		dg_delbjzxrw =new AlertDialog.Builder(this).create();
		dg_delbjzxrw.setCancelable(false);
		dg_delbjzxrw.show();
		// The custom layout is installed after show(), because an AlertDialog sets up its own
		// content the first time it is shown.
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







	private void bjcl_save(){
		// Builds the bjcl command for the row at bjcl_position. Nothing is written when the action
		// list is null or the position is out of range.
		int size = 0;
		int position =0;
		if(myda.mzxsbDataGridItemList !=null ){
			size = myda.mzxsbDataGridItemList.size();
			position =bjcl_position;			
			if(size >0 && position <size){
				String str_mess = "";
				String bjcl_State_info = "状态:开";
				// Delay text is taken from the label that only the seek bar listener writes, such
				// as "30s".
				String bjcl_OnOffTime_info = tv_bjcl_yssjbfb.getText().toString().trim();
				// The level label is built from bjcl_Level_str plus a percent sign, so "40" is
				// shown as 40%.
				String bjcl_Level_info = "窗帘:"+ bjcl_Level_str +"%";
				String bjcl_Operate_info ="";
				// Operate "0", "2" and "1" each get their own label; any other value leaves the
				// label empty.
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

				// When bjcl_on is 0 or 1, exactly one of OnTime or OffWaitTime goes into the
				// command, and State is set to match.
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
				// Example: on, delay 30, Level "40" and Operate "0" give a command holding OnTime
				// "30", State "1", Level "40" and Operate "0".
				Commandsstate_params.put("State",bjcl_State_str);
				Commandsstate_params.put("Level",bjcl_Level_str);
				Commandsstate_params.put("Operate",bjcl_Operate_str);				
				
				bjcl_OnOffWaitTime_str =  "" + bjcl_yssj;
				bjcl_Level_memo =  bjcl_Level_info + kongge;
				bjcl_State_memo =  bjcl_State_info + kongge;
				bjcl_Operate_memo = bjcl_Operate_info + kongge;
				bjcl_OnTimeOffWaitTime_memo =  "延时时间:" + bjcl_OnOffTime_info + kongge;	
				// The memo joins the state, delay, level and operate fragments. It is stored with
				// setMemoinfo, and triggerandscene later sends it as the row's memo.
				String memostr = bjcl_State_memo + bjcl_OnTimeOffWaitTime_memo + bjcl_Level_memo + bjcl_Operate_memo;
				str_mess = Commandsstate_params.toString();
				String default_clstr = "0";
				// The row gets the command JSON, the delay, state and level values, and "0" for
				// TransitionTime, HUE and Saturation, which this dialog does not edit;
				// triggerandscene reads these fields back when the request is built.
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
				// Refreshes the action grid from the edited list.
				Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
			}
		}
	}

	private void bjcl_jian_yssj(){
		// Steps the delay down by one from the label's current text. An empty label counts as 0;
		// text that is not an integer throws inside the try and is only printed, so nothing
		// changes.
		String value =tv_bjcl_yssjvalue.getText().toString();
		if (value.equals("")) {
			value = "0";
			tv_bjcl_yssjvalue.setText("0");
		}
		try {
			bjcl_yssj = Integer.valueOf(value);
			bjcl_yssj = bjcl_yssj -1;
			// Floors at 0: a label of "0" gives -1, which is reset to 0.
			if(bjcl_yssj <0){
				bjcl_yssj =0;
			}
			// setProgress also fires the seek bar listener when the value changes, which rewrites
			// both labels and bjcl_yssj. The explicit setText keeps the value label right when the
			// progress was already equal.
			sbar_bjcl_yssj.setProgress(bjcl_yssj);
			tv_bjcl_yssjvalue.setText(""+ bjcl_yssj);
		} catch (Exception e) {
			e.printStackTrace();
		}	
	}

	private void bjcl_jia_yssj(){
		String value =tv_bjcl_yssjvalue.getText().toString();
		if (value.equals("")) {
			value = "0";
			tv_bjcl_yssjvalue.setText("0");
		}
		try {
			bjcl_yssj = Integer.valueOf(value);
			bjcl_yssj = bjcl_yssj +1;
			// Caps at 6553, the seek bar's maximum, so a label of "6553" stays at 6553.
			if(bjcl_yssj >6553){
				bjcl_yssj =6553;
			}
			sbar_bjcl_yssj.setProgress(bjcl_yssj);
			tv_bjcl_yssjvalue.setText("" + bjcl_yssj);
		}catch (Exception e) {
			e.printStackTrace();
		}	
	}

	private void showdg_bjcl(int position,List<SbDataGridItem> controlitem) {				
		// Each call inflates a new layout, creates a new dialog and rebinds every tv_bjcl_* field
		// and listener to it, so the fields always point at the latest dialog.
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
		// Gravity and background are set on the window before show, and the content view is
		// swapped in after show.
		dg_bjcl.getWindow().setGravity(Gravity.CENTER);
		dg_bjcl.getWindow().setBackgroundDrawableResource(R.drawable.back_top);
		dg_bjcl.show();
		dg_bjcl.getWindow().setContentView(customlayout);		
		// Same reset order as the other two dialogs: progress and bjcl_yssj are zeroed before the
		// listener is attached, so only later progress changes rewrite the labels.
		sbar_bjcl_yssj.setMax(6553);//Max is 6553s
		sbar_bjcl_yssj.setMin(0);//Min is 0
		sbar_bjcl_yssj.setProgress(0);
		bjcl_yssj = 0;
		sbar_bjcl_yssj.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onStartTrackingTouch(SeekBar arg0) {
			}
			@Override
			public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {			
				tv_bjcl_yssjbfb.setText(arg1+"s");//OnOffWaitTime
				tv_bjcl_yssjvalue.setText("" + arg1);//OnOffWaitTime
				bjcl_yssj =arg1;
			}
		});	

		// Row data is loaded only for an in-range position. Otherwise the dialog shows its
		// defaults and bjcl_position keeps the earlier index.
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

			// With switchNums 0 nothing below runs: the grid gets no adapter and the bjcl_* values
			// stay as they were.
			if(switchNums >0){
				// dealattrdatas refills the four per-endpoint lists from the row's attrs JSON and
				// tags each item with endpoint "1" to "4" according to the list it goes into.
				dealattrdatas(hidstr,getdeviceId,getattrs);//处理获取到的JSODATA	
				int size_1 = myda.mEndpointId_1GridItemList.size();
				int size_2 = myda.mEndpointId_2GridItemList.size();
				int size_3 = myda.mEndpointId_3GridItemList.size();
				int size_4 = myda.mEndpointId_4GridItemList.size();	
				myda.mEndpointIdGridItemList.clear();

				// Only the list matching the row's EndpointIdNums is scanned, and only its Level
				// items are copied; for "2", the Level item of mEndpointId_2GridItemList is added.
				// The items are the same objects, not copies, so later setattrValue calls change
				// both lists.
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
				// When the row's attrs held no Level item for that endpoint, the built-in defaults
				// are used and only their Level item is kept. The clear before each add leaves at
				// most one item.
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
				// Level and Operate are loaded for every product; the toggle state, delay and grid
				// level below are loaded only for the 1304 and 1341-1345 ids.
				bjcl_Level_str = str_Level;
				bjcl_Operate_str = str_Operate;
				if(productId.equals("1304") || productId.equals("1341") || productId.equals("1342") || productId.equals("1343") ||productId.equals("1344") || productId.equals("1345")){//选中状态
					Drawable  drawable =mContext.getResources().getDrawable(R.mipmap.igecheck);
					drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
					Drawable  drawable1 =mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
					drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());				

					// States "0" selects off; any other value, including "100", selects on.
					if(str_States.equals("0")){
						bjcl_on = 0;
						tv_cl_on.setCompoundDrawables(null,null,drawable, null); 
						tv_cl_off.setCompoundDrawables(null,null,drawable1, null); 
					}else{
						bjcl_on = 1;
						tv_cl_on.setCompoundDrawables(null,null,drawable1, null); 
						tv_cl_off.setCompoundDrawables(null,null,drawable, null); 
					}

					// The stored delay moves the seek bar, and the listener then sets bjcl_yssj
					// and both labels. A non-numeric delay is printed and the bar stays at 0.
					try {
						int int_bjtg_yssj = Integer.valueOf(str_OnOffWaitTime);
						sbar_bjcl_yssj.setProgress(int_bjtg_yssj);
					}catch (Exception e) {
						e.printStackTrace();
					}

					// The row's level is written into every Level item shown in the grid. A
					// non-numeric level is caught, and the items keep the values parsed from
					// attrs.
					try {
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

				// The adapter is rebuilt for each dialog so that it is given this row's str_Operate.
				Adapter_bjcl_StickyGrid = null;
				if(Adapter_bjcl_StickyGrid == null){
					Adapter_bjcl_StickyGrid = new Adapter_bjclStickyGrid(str_Operate,mContext, myda, myda.mEndpointIdGridItemList, itface_bjcl);		
				}
				// The grid shows mEndpointIdGridItemList in a single column, and picks come back
				// through itface_bjcl.
				Adapter_bjcl_StickyGrid.setupdateData(myda.mEndpointIdGridItemList);//更新数据		
				sgv_bjcl.setNumColumns(1);
				sgv_bjcl.setAdapter(Adapter_bjcl_StickyGrid);
			}	
		}
	}	

    private void bjkg_save() {
        // Builds the bjkg command for the row at bjkg_position. Unlike bjcl_save it expects a
        // non-null action list, and it takes the delay for the memo from bjkg_yssj rather than
        // from a label.
        int size = myda.mzxsbDataGridItemList.size();
        int j = bjkg_position;
        if (size > 0 && j < size) {
            String bjkg_State_info = "状态:开";
            String bjkg_OnOffTime_info = bjkg_yssj + "s";
            JSONObject Commandsstate_params = new JSONObject();
            // Example: off with bjkg_yssj 5 gives a command with OffWaitTime "5" and State "0",
            // and a memo made of the off label plus a delay fragment ending in "5s".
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
            bjkg_OnTimeOffWaitTime_memo = "延时时间:" + bjkg_OnOffTime_info + kongge;
            String memostr = bjkg_State_memo + bjkg_OnTimeOffWaitTime_memo;

            myda.mzxsbDataGridItemList.get(bjkg_position).setCommandinfo(Commandsstate_params.toString());

            // This dialog edits only state and delay, so TransitionTime, HUE, Saturation, Level
            // and Operate are all reset to "0" on the row.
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
            Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        }
    }

    private void bjkg_jian_yssj() {
        // Same stepping rules as bjcl_jian_yssj: empty text counts as 0, the result is floored at
        // 0, and a parse failure changes nothing.
        String value = tv_bjkg_yssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjkg_yssjvalue.setText("0");
        }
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

    private void bjkg_jia_yssj() {
        // Steps up by one with a cap of 6553, which matches the seek bar maximum.
        String value = tv_bjkg_yssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjkg_yssjvalue.setText("0");
        }
        try {

            bjkg_yssj = Integer.valueOf(value);

            bjkg_yssj = bjkg_yssj + 1;
            if (bjkg_yssj > 6553) {
                bjkg_yssj = 6553;
            }

            sbar_bjkg_yssj.setProgress(bjkg_yssj);
            tv_bjkg_yssjvalue.setText(bjkg_yssj + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showdg_bjkg(int j, List<SbDataGridItem> controlitem) {

        // Rebuilds the bjkg dialog for the action row at j. Like showdg_bjcl, each call inflates
        // new views and rebinds the fields and listeners.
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

        dg_bjkg.getWindow().setContentView(customlayout);
        sbar_bjkg_yssj.setMax(6553);
        sbar_bjkg_yssj.setMin(0);
        // The listener is attached only after this reset, so the reset to 0 does not update the
        // labels; bjkg_yssj is set to 0 alongside it. Later calls to setProgress, from the stored value or the
        // buttons, do reach the listener whenever the value actually changes.
        sbar_bjkg_yssj.setProgress(0);
        bjkg_yssj = 0;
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
                bjkg_yssj = progress;
            }
        });

        // Data is loaded only when j is in range. Otherwise the dialog keeps its defaults and
        // bjkg_position keeps its earlier value.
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
                // Unlike the bjcl dialog, every attribute of the row's endpoint is copied, not
                // only Level; the default fallback below still keeps only Level. This method binds
                // no grid adapter.
                dealattrdatas(hidstr, getdeviceId, getattrs);
                int size1 = myda.mEndpointId_1GridItemList.size();
                int size2 = myda.mEndpointId_2GridItemList.size();
                int size3 = myda.mEndpointId_3GridItemList.size();
                int size4 = myda.mEndpointId_4GridItemList.size();

                myda.mEndpointIdGridItemList.clear();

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

                // Toggle state and delay are set only for the listed product ids. For other ids
                // the toggles keep their layout state and bjkg_on keeps its earlier value.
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


                    // As in the bjcl dialog, "0" selects off and any other States value selects
                    // on.
                    if (str_States.equals("0")) {
                        bjkg_on = 0;
                        tv_kg_on.setCompoundDrawables(null, null, drawable, null);
                        tv_kg_off.setCompoundDrawables(null, null, drawable1, null);
                    } else {
                        bjkg_on = 1;
                        tv_kg_on.setCompoundDrawables(null, null, drawable1, null);
                        tv_kg_off.setCompoundDrawables(null, null, drawable, null);
                    }


                    int int_bjkg_yssj;
                    // A numeric stored delay moves the seek bar, and the listener then sets
                    // bjkg_yssj and the labels; non-numeric text is printed and ignored.
                    try {
                        int_bjkg_yssj = Integer.valueOf(str_OnOffWaitTime);
                        sbar_bjkg_yssj.setProgress(int_bjkg_yssj);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        }

    }







    private void bjtg_save() {

        // Builds the bjtg command for the row at bjtg_position: state plus delay, then HUE,
        // Saturation, Level and TransitionTime, with the same range check as bjkg_save.
        int size = myda.mzxsbDataGridItemList.size();
        int j = bjtg_position;
        if (size > 0 && j < size) {
            String bjtg_HUE_info = bjtg_HUE_str;
            String bjtg_Saturation_info = bjtg_Saturation_str;
            String bjtg_Level_info = bjtg_Level_str;

            // Transition and delay memo text come from the two seconds labels written by the seek
            // bar listeners, such as "2s" and "10s".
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
            // TransitionTime is stored from bjtg_gdsj, the transition seek bar's value, not from
            // the label.
            bjtg_OnOffWaitTime_str = bjtg_yssj + "";
            bjtg_TransitionTime_str = bjtg_gdsj + "";
            // Example: on, delay 10, transition 2, HUE "150", Saturation "80" and Level "60" give
            // OnTime "10", State "1", HUE "150", Saturation "80", Level "60" and TransitionTime
            // "2".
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

            // The memo joins the state, delay, transition, hue, level and saturation fragments in
            // that order, each ending in kongge.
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

            // This dialog does not edit Operate, so it is reset to "0".
            myda.mzxsbDataGridItemList.get(bjtg_position).setOperate(default_kgstr);

            myda.mzxsbDataGridItemList.get(bjtg_position).setMemoinfo(memostr);
            Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
        }

    }

    //房间编辑调光页面按钮事件处理程序

    private void bjtgjian_yssj() {

        // Delay step-down for the bjtg dialog: empty text counts as 0, the result is floored at 0,
        // and a parse failure is only printed.
        String value = tv_bjtgyssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjtgyssjvalue.setText("0");
        }
        try {
            bjtg_yssj = Integer.valueOf(value);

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
        // Delay step-up for the bjtg dialog, capped at 6553.
        String value = tv_bjtgyssjvalue.getText().toString();
        if (value.equals("")) {
            value = "0";
            tv_bjtgyssjvalue.setText("0");
        }
        try {

            bjtg_yssj = Integer.valueOf(value);

            bjtg_yssj = bjtg_yssj + 1;
            if (bjtg_yssj > 6553) {
                bjtg_yssj = 6553;
            }

            sbar_bjtgyssj.setProgress(bjtg_yssj);
            tv_bjtgyssjvalue.setText(bjtg_yssj + "");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void bjtgjian_gdsj() {
        // Transition step-down works like the delay step-down, but on tv_bjtggdsjvalue and
        // bjtg_gdsj.
        String tstr = tv_bjtggdsjvalue.getText().toString();
        if (tstr.equals("")) {
            tstr = "0";
            tv_bjtggdsjvalue.setText("0");
        }

        try {
            bjtg_gdsj = Integer.valueOf(tstr) - 1;
            if (bjtg_gdsj < 0) {
                bjtg_gdsj = 0;
            }
            sbar_bjtggdsj.setProgress(bjtg_gdsj);
            tv_bjtggdsjvalue.setText(bjtg_gdsj + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bjtgjia_gdsj() {
        String tstr = tv_bjtggdsjvalue.getText().toString();
        if (tstr.equals("")) {
            tstr = "0";
            tv_bjtggdsjvalue.setText("0");
        }

        try {
            bjtg_gdsj = Integer.valueOf(tstr) + 1;
            // 65535 / 10 is integer division and equals 6553, the same bound as
            // sbar_bjtggdsj.setMax, so a label of "6553" stays at 6553.
            if (bjtg_gdsj > 65535 / 10) {
                bjtg_gdsj = 65535 / 10;
            }
            sbar_bjtggdsj.setProgress(bjtg_gdsj);
            tv_bjtggdsjvalue.setText(bjtg_gdsj + "");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dealattrdatas(String hidstr,String deviceId_str,String attrs) {
        // Parses a row's attrs into the four per-endpoint lists. All five shared lists are cleared
        // first, so empty input, the "{}", "[]" or "[null]" placeholders, or a failed parse leave
        // them empty or only partly filled.
        try {
            String jsonstr = attrs;

            myda.mEndpointIdGridItemList.clear();
            myda.mEndpointId_1GridItemList.clear();
            myda.mEndpointId_2GridItemList.clear();
            myda.mEndpointId_3GridItemList.clear();
            myda.mEndpointId_4GridItemList.clear();

            if (jsonstr == null || jsonstr.toString().equals("") || jsonstr.toString().equals("{}") || jsonstr.toString().equals("[]") || jsonstr.toString().equals("[null]")) {
            	return;
            }

            // Expected shape: an object whose keys EndpointId_1 to EndpointId_4 each hold an array
            // of objects with attrKey, memo, attrValue, attrType and attrName. An element missing
            // any of these keys throws; the exception is caught below and filling stops at that
            // point.
            JSONObject json = JSONObject.fromString(jsonstr);

            // myda.mEndpointId_1GridItemList
            if (json.has("EndpointId_1")) {
                String EndpointId_1_str = json.getString("EndpointId_1");
                
                if (EndpointId_1_str == null || EndpointId_1_str.toString().equals("") || EndpointId_1_str.toString().equals("{}") || EndpointId_1_str.toString().equals("[]") || EndpointId_1_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_1_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            // Each item gets the id "0...i" twice, position i, the header
                            // "headname", the home and device ids, and the endpoint number of the
                            // list it goes into. The showdg_* methods compare that number with the
                            // row's EndpointIdNums.
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr,deviceId_str, "1", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_1GridItemList.add(mEndpointIdGridItem);
                        }
                    }
                    
                }
            }

            // myda.mEndpointId_2GridItemList
            if (json.has("EndpointId_2")) {
                String EndpointId_2_str = json.getString("EndpointId_2");
                if (EndpointId_2_str == null || EndpointId_2_str.toString().equals("") || EndpointId_2_str.toString().equals("{}") || EndpointId_2_str.toString().equals("[]") || EndpointId_2_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_2_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr, deviceId_str,"2", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_2GridItemList.add(mEndpointIdGridItem);
                        }
                    }

                }
            }

            // myda.mEndpointId_3GridItemList
            if (json.has("EndpointId_3")) {
                String EndpointId_3_str = json.getString("EndpointId_3");
                if (EndpointId_3_str == null || EndpointId_3_str.toString().equals("") ||EndpointId_3_str.toString().equals("{}") || EndpointId_3_str.toString().equals("[]") || EndpointId_3_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_3_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr, deviceId_str, "3", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_3GridItemList.add(mEndpointIdGridItem);
                        }
                    }

                }
            }

            // myda.mEndpointId_4GridItemList
            if (json.has("EndpointId_4")) {
                String EndpointId_4_str = json.getString("EndpointId_4");
                if (EndpointId_4_str == null || EndpointId_4_str.toString().equals("") ||EndpointId_4_str.toString().equals("{}") || EndpointId_4_str.toString().equals("[]") || EndpointId_4_str.toString().equals("[null]")) {

                }else{
                    JSONArray harr = JSONArray.fromString(EndpointId_4_str);
                    if (harr != null && harr.length() > 0) {
                        int len = harr.length();
                        for (int i = 0; i <= len - 1; i++) {
                            JSONObject c = harr.getJSONObject(i);
                            String attrKey_str = c.getString("attrKey");
                            String memo_str = c.getString("memo");
                            String attrValue_str = c.getString("attrValue");
                            String attrType_str = c.getString("attrType");
                            String attrName_str = c.getString("attrName");
                            int beiyongid = 0;
                            EndpointIdGridItem mEndpointIdGridItem = new EndpointIdGridItem(beiyongid + "..." + i, beiyongid + "..." + i, 0, i, 0, "headname", hidstr, deviceId_str, "4", attrKey_str, memo_str, attrValue_str, attrType_str, attrName_str, beiyongid, false);
                            myda.mEndpointId_4GridItemList.add(mEndpointIdGridItem);
                        }
                    }
                    
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    private void loaddefaultdata(String hidstr,String getdeviceId,String getendpointidnums) {
        // Rebuilds the fallback attribute set for one endpoint: ColorMode, HUE, Level, Saturation
        // and State at positions 0 to 4, each with attrValue "0". The arguments follow the order
        // used in dealattrdatas, so strings such as "0,300" land in the memo slot.
        myda.mEndpointId_DefaultGridItemList.clear();
        EndpointIdGridItem mEndpointIdGridItem_ColorMode = new EndpointIdGridItem(
            0 + "..." + 0, 0 + "..." + 0, 0, 0, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "ColorMode", "0", "0", "default", "颜色模式", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_ColorMode);

        EndpointIdGridItem mEndpointIdGridItem_HUE = new EndpointIdGridItem(
            0 + "..." + 1, 0 + "..." + 1, 0, 1, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "HUE", "0,300", "0", "bet_num", "色调", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_HUE);
        
        EndpointIdGridItem mEndpointIdGridItem_Level = new EndpointIdGridItem(
            0 + "..." + 2, 0 + "..." + 2, 0, 2, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "Level", "0,100", "0", "bet_num", "亮度", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_Level);
        
        EndpointIdGridItem mEndpointIdGridItem_Saturation = new EndpointIdGridItem(
            0 + "..." + 3, 0 + "..." + 3, 0, 3, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "Saturation", "0,100", "0", "bet_num", "饱和度", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_Saturation);
        
        EndpointIdGridItem mEndpointIdGridItem_State = new EndpointIdGridItem(
            0 + "..." + 4, 0 + "..." + 4, 0, 4, 0,
            "headname", hidstr, getdeviceId, getendpointidnums, "State", "0,1,2", "0", "bet_num", "开关", 0, false);
        myda.mEndpointId_DefaultGridItemList.add(mEndpointIdGridItem_State);
    }

    /*
            界面设置展示
          */
    private void showdg_bjtg(int posint,List<SbDataGridItem> controlitem){

        // Rebuilds the bjtg dialog for the action row at posint. As with the other two dialogs,
        // every view field and listener is rebound to the new layout.
        int position=posint;

        LayoutInflater factoryup = LayoutInflater.from(this);
        LinearLayout dialogviewup_LinearLayout = (LinearLayout) factoryup.inflate(R.layout.dg_bjtg,null);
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
        dg_bjtg.getWindow().setContentView(dialogviewup_LinearLayout);


        // Transition bar: range 0 to 6553. It is zeroed before its listener is attached, and its
        // layout stays hidden until the product check below.
        sbar_bjtggdsj.setMax(6553);
        sbar_bjtggdsj.setMin(0);
        // This setProgress runs before the listener is attached, so it does not change the
        // labels; bjtg_gdsj is reset to 0 directly, and the setProgress after parsing updates both.
        sbar_bjtggdsj.setProgress(0);
        bjtg_gdsj=0;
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

        // Delay bar: same range and reset order, and its layout is always shown.
        sbar_bjtgyssj.setMax(6553);
        sbar_bjtgyssj.setMin(0);
        sbar_bjtgyssj.setProgress(0);
        bjtg_yssj=0;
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
        // Row data is loaded only for a non-empty list and an in-range position; bjtg_position is
        // updated only in that case.
        if(clistsize>0){

            if(position<clistsize) {

                bjtg_position=position;

                String getdeviceId = controlitem.get(position).getdeviceId().toString().trim();

                String productId = controlitem.get(position).getproductId().toString().trim();
                String getdeviceName = controlitem.get(position).getdeviceName().toString().trim();

                int getswitchNums = controlitem.get(position).getswitchNums();

                String hidstr = controlitem.get(position).gethid().toString().trim();

                String getattrs= controlitem.get(position).getattrs().toString().trim();

                String getendpointidnums= controlitem.get(position).getEndpointIdNums().toString().trim();

                tv_bjtgtitle.setText(getdeviceName);

                // The transition row is shown only for the fifteen listed product ids; for any
                // other product it stays hidden.
                if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") ||  productId.equals("1108")
                        || productId.equals("1124") || productId.equals("1125") || productId.equals("1109") || productId.equals("1110")
                        || productId.equals("1111") || productId.equals("1116") || productId.equals("1117") || productId.equals("1118")
                        || productId.equals("1119") || productId.equals("1126") || productId.equals("1127")){

                    ly_bjtggdsj.setVisibility(View.VISIBLE);

                }else{
                    ly_bjtggdsj.setVisibility(View.GONE);

                }


                if(getswitchNums>0){


                    // As in showdg_bjkg, every attribute of the matching endpoint is copied, and
                    // the default fallback keeps only its Level item.
                    dealattrdatas(hidstr,getdeviceId,getattrs);

                    int EP_1_size = myda.mEndpointId_1GridItemList.size();
                    int EP_2_size = myda.mEndpointId_2GridItemList.size();
                    int EP_3_size = myda.mEndpointId_3GridItemList.size();
                    int EP_4_size = myda.mEndpointId_4GridItemList.size();

                    myda.mEndpointIdGridItemList.clear();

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
                    // HUE, Saturation, Level and bjtg_on are loaded for every product, before the
                    // product check, so bjtg_save has the row's values even when the controls
                    // below are left unset.
                    bjtg_HUE_str = str_HUE;
                    bjtg_Saturation_str = str_Saturation;
                    bjtg_Level_str = str_Level;
                    bjtg_on = str_States.equals("0") ? 0 : 1;


                    if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") ||  productId.equals("1108")
                            || productId.equals("1124") || productId.equals("1125") || productId.equals("1109") || productId.equals("1110")
                            || productId.equals("1111") || productId.equals("1116") || productId.equals("1117") || productId.equals("1118")
                            || productId.equals("1119") || productId.equals("1126") || productId.equals("1127")){

                        Drawable drawable_on = mContext.getResources().getDrawable(R.mipmap.igecheck);
                        drawable_on.setBounds(0, 0, drawable_on.getMinimumWidth(), drawable_on.getMinimumHeight());
                        Drawable drawable_off = mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
                        drawable_off.setBounds(0, 0, drawable_off.getMinimumWidth(), drawable_off.getMinimumHeight());

                        // With States "0", tv_tgoff receives igecheck_down1 and tv_tgon receives
                        // igecheck, the same pair tv_tgoff_click sets; any other value gives the
                        // reverse.
                        if(str_States.equals("0")){
                            tv_tgon.setCompoundDrawables(null, null, drawable_on, null);
                            tv_tgoff.setCompoundDrawables(null, null, drawable_off, null);
                        }else{
                            tv_tgon.setCompoundDrawables(null, null, drawable_off, null);
                            tv_tgoff.setCompoundDrawables(null, null, drawable_on, null);
                        }

                        // The stored delay and transition move their seek bars, and the listeners
                        // then set bjtg_yssj, bjtg_gdsj and the labels. Non-numeric values are
                        // printed and leave the bars at 0.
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


                        try {
                            int int_bjtg_hue = Integer.valueOf(str_HUE);
                            // Hue is divided by 3, the inverse of the ×3 applied when it is picked,
                            // so 150 becomes 50; 300 is pinned to 100 below.
                            int_bjtg_hue=  int_bjtg_hue/3;

                            if(str_HUE.equals("300")){
                                int_bjtg_hue=100;
                            }

                            // HUE, Saturation and Level are parsed in one try, so if any of them
                            // is not a number, no grid item is updated.
                            int int_bjtg_Saturation = Integer.valueOf(str_Saturation);
                            int int_bjtg_Level = Integer.valueOf(str_Level);

                            // The parsed values are written into the matching grid items, which
                            // are the same objects held in the per-endpoint list.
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


                    // The adapter is created on first use and afterwards only given the refreshed
                    // list; picks come back through itface_bjtg.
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




    private void Deal_Scene(Object objzj){

        // Returns early on null or empty replies, and on the "{}", "[]" and "[null]" placeholders.
        if(objzj==null){return;}
        if(objzj.toString().equals("")){return;}
        if(objzj==null){return;}


        try {

            if (objzj.toString().equals("")
                    || objzj.toString().equals("{}")
                    || objzj.toString().equals("[]")
                    || objzj.toString().equals("[null]")) {

                return;

            }

            // A reply without errorCode leaves it empty, so it matches neither branch and nothing
            // is shown.
            JSONObject jsonobjdata = JSONObject.fromString(objzj.toString());
            String errorCode= "";
            if(jsonobjdata.has("errorCode")){
                errorCode=  jsonobjdata.getString("errorCode");
            }
            // For the listed E codes the server's msg is shown briefly; a reply without msg
            // throws, and the exception is only printed.
            if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")
                    ||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")
                    ||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")
                    ||errorCode.equals("E0010")||errorCode.equals("E9999")){
                String msg=  jsonobjdata.getString("msg");
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
            // On S0000 the reply must also carry action and tid; otherwise the getString and
            // getInt calls throw and the exception is only printed.
            if(errorCode.equals("S0000")){

                String action="";
                int tid=0;
                action=jsonobjdata.getString("action");
                tid=jsonobjdata.getInt("tid");




                // Only action "Scene" with tid 8045, the tid triggerandscene sends, sets
                // myda.IsAppendQj and shows msg. Result_MSG_REVCEIDATA sets myda.IsAddrbjQj for a
                // matching socket reply instead.
                if(action.equals("Scene") && tid ==8045){

                    String msg=  jsonobjdata.getString("msg");

                    myda.IsAppendQj=true;

                    Toast.makeText(mContext,msg,Toast.LENGTH_LONG).show();
                }

            }






        }catch (Exception e){
            e.printStackTrace();
        }

    }

	private void triggerandscene(boolean isaddqj,String gwId_str,String icon_str,String SceneId_str,String Command_str,String name_str){
		
		// Builds the full save request from the two myda lists and posts it: Trigger comes from
		// the trigger rows or the time settings, Scene from the action rows, followed by the
		// top-level fields and the request wrapper.
		int cfsb_size = myda.mcfsbDataGridItemList.size();
		int zxsb_size = myda.mzxsbDataGridItemList.size();

		JSONObject params = new JSONObject();//先封装二级参数data1_params,而后再封装一级参数params
		JSONObject data1_params = new JSONObject();
		if(cfsb_size > 0)
		{
			// With trigger rows present, each row builds a Trigger object with Type, Address,
			// DeviceType, EndpointId and its state_id as State. Trigger is a single key, so each
			// put replaces the previous one and the last row's object is what is sent.
			for(int i=0;i<cfsb_size;i++)
			{
				String str_deviceId = "";
				String str_productId = "";
				String str_EndpointIdNums = "";
				
				str_deviceId = myda.mcfsbDataGridItemList.get(i).getdeviceId().toString().trim();
				str_productId = myda.mcfsbDataGridItemList.get(i).getproductId().toString().trim();
				str_EndpointIdNums = myda.mcfsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();

				int state_id = myda.mcfsbDataGridItemList.get(i).getstate_id();
				String str_State = state_id+"";
				String str_Time = "";
				// This local str_Repeat hides the field, so Triggers built from trigger rows
				// always carry an empty Repeat and an empty Time.
				String str_Repeat = "";
				JSONObject Trigger_params = new JSONObject();
				Trigger_params.put("Type",Typestr);
				Trigger_params.put("Address",str_deviceId);
				Trigger_params.put("DeviceType",str_productId);
				Trigger_params.put("EndpointId",str_EndpointIdNums);
				Trigger_params.put("State",str_State);
				Trigger_params.put("Time",str_Time);
				Trigger_params.put("Repeat",str_Repeat);
				
				data1_params.put("Trigger",Trigger_params);
			}

		}
		else if(cfsb_size==0){
			
			// With no trigger rows and a Triggerstr that is not a placeholder, a time trigger is
			// sent: Type from Typestr, wukongge for the device fields, Time from str_dsdate and
			// Repeat from the str_Repeat field.
			if(Triggerstr!=null&&!Triggerstr.toString().equals("")
					&&!Triggerstr.toString().equals("{}")
					&&!Triggerstr.toString().equals("[]")
					&&!Triggerstr.toString().equals("[null]"))
			{

				JSONObject Trigger_params = new JSONObject();
				Trigger_params.put("Type",Typestr);
				Trigger_params.put("Address",wukongge);
				Trigger_params.put("DeviceType",wukongge);
				Trigger_params.put("EndpointId",wukongge);
				Trigger_params.put("State",wukongge);
				Trigger_params.put("Time",str_dsdate);
				Trigger_params.put("Repeat",str_Repeat);
				data1_params.put("Trigger",Trigger_params);
			}
			else
			{
				// Reached when Triggerstr is empty or one of the placeholders checked above. A
				// null, empty or array placeholder sends Trigger as "", and "{}" is parsed and sent
				// as the Trigger object.
				if(Triggerstr!=null && !Triggerstr.equals("") && !Triggerstr.equals("[]") && !Triggerstr.equals("[null]"))
				{
					JSONObject Triggerstr_param = new JSONObject(Triggerstr);
					data1_params.put("Trigger", Triggerstr_param);
				}
				else
				{
					data1_params.put("Trigger", "");
				}
			}
		}
		else
		{
			data1_params.put("Trigger", "");
		}
		
		if(zxsb_size > 0)
		{
	        // Each action row adds one entry to Arr_Scene at its own index i. The entry's
	        // Performtasks array depends on the product group, and a row whose product id is in no
	        // group adds nothing.
	        JSONArray Arr_Scene = new JSONArray();
			for(int i=0;i<zxsb_size;i++)
			{
				String str_deviceId = "";
				String productId = "";
				String str_EndpointIdNums = "";
				String str_memo = "";

				str_deviceId = myda.mzxsbDataGridItemList.get(i).getdeviceId().toString().trim();
				productId = myda.mzxsbDataGridItemList.get(i).getproductId().toString().trim();
				str_EndpointIdNums = myda.mzxsbDataGridItemList.get(i).getEndpointIdNums().toString().trim();
				myda.mzxsbDataGridItemList.get(i).getCommandinfo().toString().trim();

				str_memo = myda.mzxsbDataGridItemList.get(i).getMemoinfo().toString().trim();
				
				String OnOffWaitTime_str = myda.mzxsbDataGridItemList.get(i).getOnOffWaitTime().toString().trim();
			    int state_id = myda.mzxsbDataGridItemList.get(i).getstate_id();
				myda.mzxsbDataGridItemList.get(i).getStates().toString().trim();
			    String TransitionTime_str = myda.mzxsbDataGridItemList.get(i).getTransitionTime().toString().trim();
			    String HUE_str = myda.mzxsbDataGridItemList.get(i).getHUE().toString().trim();
			    String Saturation_str = myda.mzxsbDataGridItemList.get(i).getSaturation().toString().trim();
				String Level_str = myda.mzxsbDataGridItemList.get(i).getLevel().toString().trim();
				String Operate_str = myda.mzxsbDataGridItemList.get(i).getOperate().toString().trim();
				
				if(productId.equals("1001") || productId.equals("1002") || productId.equals("1003") || productId.equals("1004") || productId.equals("1005") || productId.equals("1006"))
				{
					// 1001-1006 group: the row's state_id and delay pass through the bjkg_*
					// fields, overwriting whatever a bjkg dialog left there. A non-numeric delay
					// becomes 0.
					bjkg_on = state_id;
					try {
						bjkg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjkg_yssj = 0;
					}

					if(bjkg_on == 1){
						bjkg_State_str = "1";
						bjkg_OnTime_str = bjkg_yssj+"";
					}
					if(bjkg_on == 0){
						bjkg_State_str = "0";
						bjkg_OffWaitTime_str = bjkg_yssj+"";
					}
					{
						int cz_indexid = 0;
						JSONArray Arr_Performtasks = new JSONArray();
						//第一个控制命令体
						{
							// Performtasks here is a "0105" command carrying State, then a "012B"
							// command carrying OnTime or OffWaitTime; for example, state_id 1 with
							// delay "10" gives State "1" and OnTime "10".
							JSONObject ComType0105_params = new JSONObject();
							{
								String str_cz_CommandType = "0105";
								ComType0105_params.put("CommandType", str_cz_CommandType);
								JSONObject Com010X_state = new JSONObject();
								{
									String str_State = bjkg_State_str + "";
									Com010X_state.put("State", str_State);
								}
								ComType0105_params.put("Command", Com010X_state);
							}
							
							Arr_Performtasks.put(cz_indexid, ComType0105_params);
							cz_indexid++;
						}
						//第二个控制命令体
						{
							JSONObject ComType012B_params = new JSONObject();
							{
								String str_cz_CommandType = "012B";
								ComType012B_params.put("CommandType", str_cz_CommandType);

								
								JSONObject Com012C_onoff = new JSONObject();
								String str_onofftime = "";
								if(bjkg_State_str.equals("1"))
								{
									str_onofftime = bjkg_OnTime_str;
									Com012C_onoff.put("OnTime", str_onofftime);
								}
								if(bjkg_State_str.equals("0"))
								{
									str_onofftime = bjkg_OffWaitTime_str;
									Com012C_onoff.put("OffWaitTime", str_onofftime);
								}

								ComType012B_params.put("Command", Com012C_onoff);
							
							}
							Arr_Performtasks.put(cz_indexid, ComType012B_params);
						}
						//创建场景条目
						JSONObject Scene_params = new JSONObject();
	
						{
							// Each entry carries the row's Address, DeviceType, EndpointId,
							// Performtasks and memo.
							Scene_params.put("Address", str_deviceId);
							Scene_params.put("DeviceType", productId);

						
							Scene_params.put("EndpointId", str_EndpointIdNums);
							Scene_params.put("Performtasks", Arr_Performtasks);
						}
						Scene_params.put("memo", str_memo);
						Arr_Scene.put(i, Scene_params);
					}
					
				}
				//开关
				else if(productId.equals("1101") || productId.equals("1102") || productId.equals("1103") || productId.equals("1104") || productId.equals("1122") || productId.equals("1123"))
				{
					// 1101-1104, 1122 and 1123 group: same as above, but with the command types
					// "0106" and "012C".
					bjkg_on = state_id;
					try {
						bjkg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjkg_yssj = 0;
					}

					if(bjkg_on == 1){
						bjkg_State_str = "1";
						bjkg_OnTime_str = bjkg_yssj+"";
					}
					if(bjkg_on == 0){
						bjkg_State_str = "0";
						bjkg_OffWaitTime_str = bjkg_yssj+"";
					}
					int kg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_kg_CommandType = "0106";
							ComType0106_params.put("CommandType", str_kg_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjkg_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(kg_indexid, ComType0106_params);
						kg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_kg_CommandType = "012C";
							ComType012C_params.put("CommandType", str_kg_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjkg_State_str.equals("1"))
							{
								str_onofftime = bjkg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjkg_State_str.equals("0"))
							{
								str_onofftime = bjkg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						
						}
						Arr_Performtasks.put(kg_indexid, ComType012C_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();

					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);

				}
				
				if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") || productId.equals("1108") || productId.equals("1124") || productId.equals("1125")
						|| productId.equals("1109") || productId.equals("1110") || productId.equals("1111"))
				{
					// Nine-id group from 1105: adds a third command, "0109", carrying
					// TransitionTime, HUE, Saturation and Level copied from the row. The numeric
					// parse of the transition time only feeds bjtg_gdsj; the row's string is what
					// is sent.
					bjtg_on = state_id;
					try {
						bjtg_gdsj = Integer.valueOf(TransitionTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_gdsj = 0;
					}
					
					try {
						bjtg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_yssj = 0;
					}
					

					if(bjtg_on == 1){
						bjtg_State_str = "1";
						bjtg_OnTime_str = bjtg_yssj+"";
					}
					if(bjtg_on == 0){
						bjtg_State_str = "0";
						bjtg_OffWaitTime_str = bjtg_yssj+"";
					}
					
					bjtg_TransitionTime_str = TransitionTime_str;
					bjtg_HUE_str = HUE_str ;
				    bjtg_Saturation_str = Saturation_str;
				    bjtg_Level_str = Level_str;
				    
					int tg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_tg_CommandType = "0106";
							ComType0106_params.put("CommandType", str_tg_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjtg_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(tg_indexid, ComType0106_params);
						tg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_tg_CommandType = "012C";
							ComType012C_params.put("CommandType", str_tg_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjtg_State_str.equals("1"))
							{
								str_onofftime = bjtg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjtg_State_str.equals("0"))
							{
								str_onofftime = bjtg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						
						}
						Arr_Performtasks.put(tg_indexid, ComType012C_params);
						tg_indexid++;
					}
					//第三个控制命令体---0109
					{
						JSONObject ComType0109_params = new JSONObject();
						{
							String str_tg_CommandType = "0109";
							ComType0109_params.put("CommandType", str_tg_CommandType);
							JSONObject Com01XX_HSL = new JSONObject();
							{
								String str_TransitionTime = bjtg_TransitionTime_str;
								Com01XX_HSL.put("TransitionTime", str_TransitionTime);
								
							}
							{
								String str_HUE = bjtg_HUE_str;
								Com01XX_HSL.put("HUE", str_HUE);
								
							}
							{
								String str_Saturation = bjtg_Saturation_str;
								Com01XX_HSL.put("Saturation", str_Saturation);
								
							}
							{
								String str_Level = bjtg_Level_str;
								Com01XX_HSL.put("Level", str_Level);
								
							}

							ComType0109_params.put("Command", Com01XX_HSL);
						
						}
						Arr_Performtasks.put(tg_indexid, ComType0109_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();
	
					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);
				}
				if(productId.equals("1112") || productId.equals("1113") || productId.equals("1114") || productId.equals("1115") || productId.equals("1120") || productId.equals("1121"))
				{
					// 1112 group: builds the same 0105 and 012B pair as the 1001 group.
					bjkg_on = state_id;
					try {
						bjkg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjkg_yssj = 0;
					}

					if(bjkg_on == 1){
						bjkg_State_str = "1";
						bjkg_OnTime_str = bjkg_yssj+"";
					}
					if(bjkg_on == 0){
						bjkg_State_str = "0";
						bjkg_OffWaitTime_str = bjkg_yssj+"";
					}
					int fkkg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0105_params = new JSONObject();
						{
							String str_cz_CommandType = "0105";
							ComType0105_params.put("CommandType", str_cz_CommandType);
							JSONObject Com010X_state = new JSONObject();
							{
								String str_State = bjkg_State_str + "";
								Com010X_state.put("State", str_State);
							}
							ComType0105_params.put("Command", Com010X_state);
						}
						
						Arr_Performtasks.put(fkkg_indexid, ComType0105_params);
						fkkg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012B_params = new JSONObject();
						{
							String str_cz_CommandType = "012B";
							ComType012B_params.put("CommandType", str_cz_CommandType);

							
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjkg_State_str.equals("1"))
							{
								str_onofftime = bjkg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjkg_State_str.equals("0"))
							{
								str_onofftime = bjkg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012B_params.put("Command", Com012C_onoff);
							
						}
						Arr_Performtasks.put(fkkg_indexid, ComType012B_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();

					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);

				}
				if(productId.equals("1116") || productId.equals("1117") || productId.equals("1118") || productId.equals("1119") 
						|| productId.equals("1126") || productId.equals("1127"))
				{
					// 1116 group: builds the same three commands as the 1105 group.
					bjtg_on = state_id;
					try {
						bjtg_gdsj = Integer.valueOf(TransitionTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_gdsj = 0;
					}
					
					try {
						bjtg_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjtg_yssj = 0;
					}

					

					if(bjtg_on == 1){
						bjtg_State_str = "1";
						bjtg_OnTime_str = bjtg_yssj+"";
					}
					if(bjtg_on == 0){
						bjtg_State_str = "0";
						bjtg_OffWaitTime_str = bjtg_yssj+"";
					}
					
					bjtg_TransitionTime_str = TransitionTime_str;
					bjtg_HUE_str = HUE_str ;
				    bjtg_Saturation_str = Saturation_str;
				    bjtg_Level_str = Level_str;

					int fktg_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_tg_CommandType = "0106";
							ComType0106_params.put("CommandType", str_tg_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								String str_State = bjtg_State_str + "";
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(fktg_indexid, ComType0106_params);
						fktg_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_tg_CommandType = "012C";
							ComType012C_params.put("CommandType", str_tg_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							if(bjtg_State_str.equals("1"))
							{
								str_onofftime = bjtg_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjtg_State_str.equals("0"))
							{
								str_onofftime = bjtg_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						}
						Arr_Performtasks.put(fktg_indexid, ComType012C_params);
						fktg_indexid++;
					}
					//第三个控制命令体---0109
					{
						JSONObject ComType0109_params = new JSONObject();
						{
							String str_tg_CommandType = "0109";
							ComType0109_params.put("CommandType", str_tg_CommandType);
							JSONObject Com01XX_HSL = new JSONObject();
							{
								String str_TransitionTime = bjtg_TransitionTime_str;
								Com01XX_HSL.put("TransitionTime", str_TransitionTime);
								
							}
							{
								String str_HUE = bjtg_HUE_str;
								Com01XX_HSL.put("HUE", str_HUE);
								
							}
							{
								String str_Saturation = bjtg_Saturation_str;
								Com01XX_HSL.put("Saturation", str_Saturation);
								
							}
							{
								String str_Level = bjtg_Level_str;
								Com01XX_HSL.put("Level", str_Level);
								
							}

							ComType0109_params.put("Command", Com01XX_HSL);
						}
						Arr_Performtasks.put(fktg_indexid, ComType0109_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();
	
					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}
					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);

				}				
				if(productId.equals("1304") || productId.equals("1341") || productId.equals("1342") || productId.equals("1343") || productId.equals("1344") || productId.equals("1345"))//窗帘
				{
					// Ids 1304 and 1341-1345: four commands, 0106 for state, 012C for delay, 010C
					// with Level and 010D with Operate, all taken from the row's stored values.
					bjcl_on = state_id;
					try {
						bjcl_yssj = Integer.valueOf(OnOffWaitTime_str);
					} catch (Exception e) {
						e.printStackTrace();
						bjcl_yssj = 0;
					}

					if(bjcl_on == 1){
						bjcl_State_str = "1";
						bjcl_OnTime_str = bjcl_yssj+"";
					}
					if(bjcl_on == 0){
						bjcl_State_str = "0";
						bjcl_OffWaitTime_str = bjcl_yssj+"";
					}
				    bjcl_Level_str = Level_str;
					bjcl_Operate_str = Operate_str;
				    
					int cl_indexid = 0;
					JSONArray Arr_Performtasks = new JSONArray();
					//第一个控制命令体
					{
						JSONObject ComType0106_params = new JSONObject();
						{
							String str_cl_CommandType = "0106";
							ComType0106_params.put("CommandType", str_cl_CommandType);
							JSONObject Com0106_state = new JSONObject();
							{
								// a curtain's on is sent as 100, as the create screens store it
								String str_State = bjcl_State_str.equals("1") ? "100" : bjcl_State_str;
								Com0106_state.put("State", str_State);
							}
							ComType0106_params.put("Command", Com0106_state);
						}
						
						Arr_Performtasks.put(cl_indexid, ComType0106_params);
						cl_indexid++;
					}
					//第二个控制命令体
					{
						JSONObject ComType012C_params = new JSONObject();
						{
							String str_cl_CommandType = "012C";
							ComType012C_params.put("CommandType", str_cl_CommandType);
							JSONObject Com012C_onoff = new JSONObject();
							String str_onofftime = "";
							// The 012C delay key follows bjcl_State_str, which is still "1" or "0"
							// at this point, so an on row sends OnTime even though its State went
							// out as 100.
							if(bjcl_State_str.equals("1"))
							{
								str_onofftime = bjcl_OnTime_str;
								Com012C_onoff.put("OnTime", str_onofftime);
							}
							if(bjcl_State_str.equals("0"))
							{
								str_onofftime = bjcl_OffWaitTime_str;
								Com012C_onoff.put("OffWaitTime", str_onofftime);
							}

							ComType012C_params.put("Command", Com012C_onoff);
						
						}
						Arr_Performtasks.put(cl_indexid, ComType012C_params);
						cl_indexid++;
					}
					//第三个控制命令体---010C
					{
						JSONObject ComType010C_params = new JSONObject();
						{
							String str_cl_CommandType = "010C";
							ComType010C_params.put("CommandType", str_cl_CommandType);
							JSONObject Com01XX_BFB = new JSONObject();
							{
								String str_Level = bjcl_Level_str;
								Com01XX_BFB.put("Level", str_Level);
								
							}

							ComType010C_params.put("Command", Com01XX_BFB);
						
						}
						Arr_Performtasks.put(cl_indexid, ComType010C_params);
						cl_indexid++;
					}
					//第四个控制命令体---010D
					{
						JSONObject ComType010D_params = new JSONObject();
						{
							String str_cl_CommandType = "010D";
							ComType010D_params.put("CommandType", str_cl_CommandType);
							JSONObject Com01XX_Operate = new JSONObject();
							{
								String str_Operate = bjcl_Operate_str;
								Com01XX_Operate.put("Operate", str_Operate);
								
							}

							ComType010D_params.put("Command", Com01XX_Operate);
						
						}
						Arr_Performtasks.put(cl_indexid, ComType010D_params);
					}
					//创建场景条目
					JSONObject Scene_params = new JSONObject();
	
					{
						Scene_params.put("Address", str_deviceId);
						Scene_params.put("DeviceType", productId);

					
						Scene_params.put("EndpointId", str_EndpointIdNums);
						Scene_params.put("Performtasks", Arr_Performtasks);
					}

					Scene_params.put("memo", str_memo);
					Arr_Scene.put(i, Scene_params);
				}

		
			}//end--for1
			// Scene holds the array when there are action rows; otherwise it is an empty string.
			data1_params.put("Scene",Arr_Scene);

		}
		else {
			data1_params.put("Scene", "");
		}

		// token and hid are read with getSpStringForKey, and eTime comes from myda.getappcurtime
		// at send time. tid 8045 is the value Deal_Scene and Result_MSG_REVCEIDATA look for in the
		// reply.
		String tokenstr = getSpStringForKey("token");
		String actionstr = "Scene";
		int tid = 8045;
		String hidstr = getSpStringForKey("hid");
		String cur_time = myda.getappcurtime();

		data1_params.put("Action", "Scene");	
		data1_params.put("eTime", cur_time);
		
		// SceneId is added only when isaddqj is true; saveeditsaveqj always passes true along with
		// the intent's SceneIdstr.
		if(isaddqj == true)
		{
			data1_params.put("SceneId", SceneId_str);
		}
		data1_params.put("Command", Command_str);
		data1_params.put("Name", name_str);
		data1_params.put("icon", icon_str);
		data1_params.put("GwId", gwId_str);
		
		// Final shape: action, token, hid, tid and data, where data holds Trigger, Scene, Action,
		// eTime, SceneId, Command, Name, icon and GwId.
		params.put("action", actionstr);
		params.put("token", tokenstr );
		
		params.put("hid", hidstr);
		params.put("tid", tid);

		params.put("data", data1_params);
		
		// void_runnable_Scene serialises the request and starts the network thread; the reply
		// comes back through mHandler.
		void_runnable_Scene(params);
	}

	private void initview(){
		// Looks up every view of the main layout and wires their listeners. It must run after
		// setContentView and before repeaterw, which writes into et_qjname and the icons.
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
		
		// Highlights icon 0 by default. All nine icon fields must already be found, because
		// qjswitchimage sets every one of them.
		qjswitchimage(0);
	
		ige_fanhui.setOnClickListener(ige_fanhui_onclick);
		ige_qjbjyjdel.setOnClickListener(ige_qjbjyjdel_onclick);
	 
		ige_cfzxsbadd.setOnClickListener(ige_cfzxsbadd_onclick);
		ige_zxrwadd.setOnClickListener(ige_zxrwadd_onclick);
		tv_save.setOnClickListener(tv_save_onclick);
		lybacktime.setOnClickListener(lybacktime_onclick);
	}
	
	private void qjswitchimage(int id){
		// typeiconid is stored before the switch, so an index outside 0 to 8 is recorded but
		// changes neither nameicon nor any background.
		typeiconid = id;
		switch(id){
		// Each case sets nameicon from Constant.typeicon_str at the same index and gives only that
		// icon its _down drawable; id 3, for example, highlights ige_qjicon3 and resets the other
		// eight.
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
       // Back with a repeat count of 0 finishes the screen and consumes the key. Repeated back
       // events and all other keys fall through to the default handling.
       switch (keyCode) { 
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
 
	
	
	private void new_qjbjyj(){
		  // An ordinary method despite sharing the class name, since it declares a return type. It
		  // starts new_sbtrig for result with myda.AcitvityID_Newsbtrig, the code onActivityResult
		  // checks, then applies the slide animation.
		  Intent i = new Intent();
	      i.setClass(mContext, new_sbtrig.class);
	      startActivityForResult(i,myda.AcitvityID_Newsbtrig);
	
	      mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
	private void new_qjzxrw(){
		// Starts new_sbscen for result with myda.AcitvityID_Newsbscen; the action grid is
		// refreshed when it returns.
		Intent i = new Intent();
	    i.setClass(mContext, new_sbscen.class);
	    startActivityForResult(i,myda.AcitvityID_Newsbscen);
	
	    mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
	
    
    private void  new_timerepeat(){
    	// Starts new_repeattime with myda.AcitvityID_repeattime; onActivityResult also expects
    	// this constant back as the result code.
    	Intent i = new Intent();
	    i.setClass(mContext, new_repeattime.class);
	    startActivityForResult(i,myda.AcitvityID_repeattime);
	
	    mActivity.overridePendingTransition(R.anim.in_from_left200, R.anim.out_from_right200);
	}
    
	private void onoff(final int position,final int typeid,final int fenleiid){
    	// typeid 1 stores state_id 1 and anything else stores 0, so typeid 2 also gives 0. There
    	// is no bounds check here, so callers must pass a position that is in range for the chosen
    	// list.
    	int stateid = 0;
		if(typeid==1){
			stateid = 1;
		}
		if(typeid==0){
			stateid = 0;
		}
		// fenleiid 1 (cfsbid) edits the trigger list and grid, and 2 (zxrwid) edits the action
		// list and grid; any other value does nothing.
		if(fenleiid==1){
			myda.mcfsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		}
		if(fenleiid==2){
			myda.mzxsbDataGridItemList.get(position).setstate_id(stateid);
			Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		}
	}
	
	private void clonoff(final int position,final int typeid,final int fenleiid){
		// Same mapping and list choice as onoff; the cfzx and zxrw callbacks use it for the 1304
		// and 1341-1345 ids.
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
	    
	/**
	 * Maps an icon name back to its index and highlights that icon. Only entries 0 to 8 of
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
		if(name.equals(Constant.typeicon_str[8])){
			qjid = 8;
			qjswitchimage(qjid);
		}
		return qjid;
	}
	

	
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
		// Dismisses any dialog still showing before the window goes away, avoiding a leaked-window
		// error, then clears the reference that onCreate stored in myda.AcitvityW_Newqjbjyj.
		for (Dialog d : new Dialog[] { dg_delbjzxrw, dg_bjcl, dg_bjkg, dg_bjtg }) {
			if (d != null && d.isShowing()) {
				d.dismiss();
			}
		}
		super.onDestroy();
		if (myda.AcitvityW_Newqjbjyj != null) {
			myda.AcitvityW_Newqjbjyj = null;
		}
	}
//*************************************************数据交互部分****************************************************************************//
	@Override 
	public void SuccessResult(Object obj) { }
	
    
    private void void_runnable_Scene(JSONObject params){
    	// The request text is stored before the thread starts, because doInThread reads
    	// send_postparam. Each call starts a new Thread on the same runnable object, and all of
    	// those threads read this one field.
    	send_postparam = params.toString();
    	mThread = new Thread(runnable_Scene);
    	mThread.start();
	}
    
    private void saveeditsaveqj(){
		// The trimmed name must be non-empty. Typestr "0" then needs at least one trigger row and
		// one action row; "3" needs no trigger rows and at least one action row. Any other Typestr
		// sends nothing and shows no message.
		int len  = et_qjname.getText().toString().trim().length();
		String namestr = et_qjname.getText().toString().trim();
		if(len>0){
			
			if(Typestr.equals("0")){
				int cfsb_size = myda.mcfsbDataGridItemList.size();
				int zxsb_size = myda.mzxsbDataGridItemList.size();
				
				if(cfsb_size>0&&zxsb_size>0){	
					boolean isaddqj = true;
					// Both branches send Command "S", the highlighted nameicon, GwId from
					// preferences, and isaddqj true so that SceneIdstr is sent too.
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

	private void initcfsbinfo(){
		// The adapter is made once; later calls only hand it the current list before setting it on
		// sgv_cfzx.
		if(Adapter_cfzxStickyGrid_mDataAdapter==null){
			Adapter_cfzxStickyGrid_mDataAdapter=new Adapter_CfzxStickyGrid(mContext,myda, myda.mcfsbDataGridItemList, it_cfzx);
		}
		Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
		sgv_cfzx.setAdapter(Adapter_cfzxStickyGrid_mDataAdapter);
	}
	private void initzxrwinfo(){
    	// Same lazy creation for the action grid, wired to it_zxrw.
    	if(Adapter_zxrwStickyGrid_mDataAdapter==null){
    		Adapter_zxrwStickyGrid_mDataAdapter=new Adapter_ZxrwStickyGrid(mContext, myda,myda.mzxsbDataGridItemList, it_zxrw);
    	}
    	Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
		sgv_zxrw.setAdapter(Adapter_zxrwStickyGrid_mDataAdapter);
	}
	@Override
	protected void onActivityResult(int requestCode,int resultCode,Intent data){
	      // When the trigger or action picker returns, its grid is refreshed from the myda lists
	      // whatever the resultCode. Any exception, such as a null adapter or absent extras, is
	      // caught and printed.
	      super.onActivityResult(requestCode, resultCode, data);
	      try{
			if(requestCode==myda.AcitvityID_Newsbtrig){
				Adapter_cfzxStickyGrid_mDataAdapter.setupdateData(myda.mcfsbDataGridItemList);
			}
			if(requestCode==myda.AcitvityID_Newsbscen){
				Adapter_zxrwStickyGrid_mDataAdapter.setupdateData(myda.mzxsbDataGridItemList);
			}
			if(requestCode==myda.AcitvityID_repeattime){
				 // The repeat-time result is used only when resultCode equals the request code and
				 // data is present; its three extras replace the time-trigger fields and the two
				 // labels.
				 if(resultCode==myda.AcitvityID_repeattime){
								if(data!=null){
							         Bundle b =data.getExtras();
							          str_Repeat=b.getString("Repeat");
							          str_showRt=b.getString("showRt");
							          str_dsdate=b.getString("dsdate");
							          
							          tv_dsweek.setText(str_showRt);
							          tv_dstime.setText(str_dsdate);
							         
								}
				 }
			}
	    } catch (Exception e) {
		    e.printStackTrace();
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
		   // Same parsing as Deal_Scene, reached from mHandler for message 994. Empty and
		   // placeholder replies are skipped, the listed E codes show msg, and S0000 with action
		   // "Scene" and tid 8045 sets myda.IsAddrbjQj before showing msg.
		   if(obj!=null){
			    
			    	String errorCode="";   
			        if(!obj.toString().equals("") && obj!=null){
		   		        try{  
		   		          if(!obj.toString().equals("")){
		   		        	  if(!obj.toString().equals("{}")){
		   		        		 if(!obj.toString().equals("[]")){
		   		        			 if(!obj.toString().equals("[null]")){
		   		        				JSONObject json = JSONObject.fromString(obj.toString());
		   					   			if (json.has("errorCode")) {
		   					   				errorCode=json.getString("errorCode");
			   							}
		   					   		    if(errorCode.equals("E0001")||errorCode.equals("E0002")||errorCode.equals("E0003")||errorCode.equals("E0004")||errorCode.equals("E0005")||errorCode.equals("E0006")||errorCode.equals("E0007")||errorCode.equals("E0008")||errorCode.equals("E0009")||errorCode.equals("E0010")||errorCode.equals("E9999")){
		   					   		    	String msgstr = json.getString("msg");
			     	                    		Toast.makeText(mContext, msgstr, Toast.LENGTH_SHORT).show();
		   					   		    }
		   					   		    if(errorCode.equals("S0000")){
			   					   		    	String actionstr = json.getString("action");
			     	                    	    int tid = json.getInt("tid");
			     	                    	    if(actionstr.equals("Scene")){
			     	                    	    	 if(tid==8045){
					     	                    			String msgstr = json.getString("msg");
					     	                    			myda.IsAddrbjQj=true;
					     	                                Toast.makeText(mContext, msgstr, Toast.LENGTH_LONG).show();
					     	                    		}
			     	                    	    }
			     	                      
		   					   		    }
		   		        			 }
		   		        		 }
		   		        	  }
		   		          }
		   		       
		   		        }catch (Exception e) {
		       			     e.printStackTrace();
		       			}
			        }
			    
		   }
	}
	@Override
	public void Result_MSG_REVCFAIILD(Object obj) {
		
	}
	@Override
	public void Result_MSG_SOCKETERRO(Object obj) {
		
	}
 
	
	private void repeaterw(){
		// Finds the stored scene whose SceneId matches SceneIdstr and rebuilds the shared lists
		// from it. The trigger and scene item lists are cleared only when myda.mQjGridItem has
		// entries. Nothing here catches errors, so malformed Trigger or Scene JSON, or a
		// non-numeric trigger State, throws out of onCreate.
		if(myda.mQjGridItem!=null){
			int size=myda.mQjGridItem.size();
			if(size>0){
				myda.mTriggerGridItem.clear();
				myda.mSceneGridItem.clear();
				for(int i=0;i<size;i++){
					
					String str_hid=myda.mQjGridItem.get(i).gethid().toString().trim();
					String str_SceneId=myda.mQjGridItem.get(i).getSceneId()+"";
					String str_Trigger=myda.mQjGridItem.get(i).getTrigger().toString().trim();
					String str_Scene=myda.mQjGridItem.get(i).getScene().toString().trim();
					String str_name=myda.mQjGridItem.get(i).getName().toString().trim();
					String str_icon=myda.mQjGridItem.get(i).geticon().toString().trim();
					// Only the matching scene fills the name field and highlights its icon through
					// qjiconid.
					if(str_SceneId.equals(SceneIdstr)){
						et_qjname.setText(str_name);
						qjiconid(str_icon);
						if(str_Trigger!=null && !str_Trigger.toString().equals("")  && !str_Trigger.toString().equals("{}")  && !str_Trigger.toString().equals("[]")  && !str_Trigger.toString().equals("[null]") ){
							int t_headid=0;
							String t_headname="headname"; 
							boolean t_ischeck=false;
							int t_beiyongid=0;

							int str_Type=0;
			      			String str_Address="";
			      			String str_DeviceType="";
			      			String str_EndpointId="";
			      			
			      			String str_State="";
			      			String str_Time="";
			      			String str_Repeat="";
				    		// The Trigger object's Type, Address, DeviceType, EndpointId, State,
				    		// Time and Repeat are read when present, with 0 or empty defaults, and
				    		// stored as one TriggerGridItem.
				    		JSONObject t = JSONObject.fromString(str_Trigger);
				    		
				    		   if (t.has("Type")) {
				    			   str_Type = t.getInt("Type");
							    }
							    if (t.has("Address")) {
							    	str_Address =t.getString("Address");
							    }
							    if (t.has("DeviceType")) {
							    	str_DeviceType = t.getString("DeviceType");
							    }
							    if (t.has("EndpointId")) {
							    	str_EndpointId =t.getString("EndpointId");
							    }
						
							    if (t.has("State")) {
							    	str_State =t.getString("State");
							    }
							    if (t.has("Time")) {
							    	str_Time = t.getString("Time");
							    }
							    if (t.has("Repeat")) {
							    	str_Repeat =t.getString("Repeat");
							    }
							    TriggerGridItem mTriggerGridItemOK=new TriggerGridItem(t_headid+"..."+i, t_headid+"..."+i, t_headid,i,0,t_headname,
										str_hid,str_Type,str_Address,str_DeviceType,str_EndpointId,str_State,str_Time,str_Repeat,t_beiyongid,t_ischeck);
								myda.mTriggerGridItem.add(mTriggerGridItemOK);
								// The trigger rows are rebuilt from the catalogue: the first
								// myda.mTRDataGridItemList row whose hid, device id, product id
								// and endpoint all match gets the trigger's State as its state_id
								// and is added. The catalogue row object itself is added, so later
								// edits also show in the catalogue list.
								myda.mcfsbDataGridItemList.clear();
								if(myda.mTRDataGridItemList!=null){
									int k_size=myda.mTRDataGridItemList.size();
									if(k_size>0){
										for(int k=0;k<k_size;k++){
											
											String str_tr_hid=myda.mTRDataGridItemList.get(k).gethid().toString().trim();
      			                        	    String  str_deviceId=myda.mTRDataGridItemList.get(k).getdeviceId().toString().trim();
      			                            	String  str_productId=myda.mTRDataGridItemList.get(k).getproductId().toString().trim();
      			                            	String  str_EndpointIdNums=myda.mTRDataGridItemList.get(k).getEndpointIdNums().toString().trim();
      			                            	if(str_tr_hid.equals(hidstr)){
      			                            		if(str_Address.equals(str_deviceId)){
      			                            			if(str_DeviceType.equals(str_productId)){
    												  		if(str_EndpointId.equals(str_EndpointIdNums)){
    												  			myda.mTRDataGridItemList.get(k).setstate_id(Integer.parseInt(str_State));
    												  			myda.mcfsbDataGridItemList.add( myda.mTRDataGridItemList.get(k));
    												  			break;
    												  		}
      			                            			}
      			                            		}
      			                            	}
										}
									}
								}
			    		}
							  
						// Each element of the Scene array becomes a SceneGridItem. Its memo and
						// Performtasks text are then stored on the first matching
						// myda.mSCDataGridItemList row, and that row is added to the action list;
						// an element with no matching catalogue row adds no action row.
						if(str_Scene!=null && !str_Scene.toString().equals("")  && !str_Scene.toString().equals("{}")  && !str_Scene.toString().equals("[]") && !str_Scene.toString().equals("[null]") ){
							JSONArray harr_s = JSONArray.fromString(str_Scene);
				    		if(harr_s!=null){
				    			if(harr_s.length()>0){
				    				int len_s=harr_s.length();
				    				myda.mzxsbDataGridItemList.clear();
				    				for (int k=0;k<len_s;k++){
				    					JSONObject s = harr_s.getJSONObject(k);
								    	String    str_Address="";
								    	String    str_DeviceType="";
								    	String    str_EndpointId="";
								    	String    str_CommandType="";
								    	String    str_Command="";
								    	String str_memo="";
								    	String str_Performtasks="";
								    	
								    	if(s.has("Address")){
								    		str_Address=s.getString("Address");
								    		
								    	}
								    	if(s.has("DeviceType")){
								    		str_DeviceType=s.getString("DeviceType");
								    		
								    	}
								    	if(s.has("EndpointId")){
								    		str_EndpointId=s.getString("EndpointId");
								    		
								    	}
								    	if(s.has("CommandType")){
								    		str_CommandType=s.getString("CommandType");
								    		
								    	}
								    	if(s.has("Command")){
								    		str_Command=s.getString("Command");
								    		
								    	}
								    	if(s.has("memo")){
								    		str_memo=s.getString("memo");
								    		
								    	}
								    	if(s.has("Performtasks")){
								    		str_Performtasks=s.getString("Performtasks");
								    		
								    	}
								    	
								    	int s_headid=0;
										String s_headname="headname";
										boolean s_ischeck=false;
										int s_beiyongid=0;
										SceneGridItem mSceneGridItemOK=new SceneGridItem(s_headid+"..."+i, s_headid+"..."+i, s_headid,i,s_headid,s_headname,
												str_hid,str_Address,str_DeviceType,str_EndpointId,str_CommandType,str_Command,str_Performtasks,s_beiyongid,s_ischeck);
										myda.mSceneGridItem.add(mSceneGridItemOK);
										if(myda.mSCDataGridItemList!=null){
											int s_size=myda.mSCDataGridItemList.size();
											if(s_size>0){
												for(int e=0;e<s_size;e++){
													String str_tr_hid=myda.mSCDataGridItemList.get(e).gethid().toString().trim();
	      			                        	    String  str_deviceId=myda.mSCDataGridItemList.get(e).getdeviceId().toString().trim();
	      			                            	String  str_productId=myda.mSCDataGridItemList.get(e).getproductId().toString().trim();
	      			                            	String  str_EndpointIdNums=myda.mSCDataGridItemList.get(e).getEndpointIdNums().toString().trim();
	      			                            	if(str_tr_hid.equals(hidstr)){
	      			                            		if(str_Address.equals(str_deviceId)){
	      			                            			if(str_DeviceType.equals(str_productId)){
	    												  		if(str_EndpointId.equals(str_EndpointIdNums)){
	    												  			myda.mSCDataGridItemList.get(e).setMemoinfo(str_memo);
	    												  			myda.mSCDataGridItemList.get(e).setPerformtasks(str_Performtasks);
	    												  			
	    												  			myda.mzxsbDataGridItemList.add( myda.mSCDataGridItemList.get(e));
	    												  			break;
	    												  		}
	      			                            			}
	      			                            		}
	      			                            	}
												}
											}
										}
				    				}
				    			}
				    		}
						}
						
					}
				}
			}
		}
	}
	
	
	
	private void loadbendiinfo(){
		//勾选状态显示信息
		if(myda.mSceneGridItem!=null){
			// For each scene item, every action row with the same hid, device, product and
			// endpoint has its Performtasks parsed, and each task's Command object copies its
			// fields onto the row. No exception is caught here, so a malformed Performtasks or
			// Command string throws out of onCreate.
			int size=myda.mSceneGridItem.size();
			
			for(int i=0;i<size;i++){
				
				  	 String   str_tr_hid=myda.mSceneGridItem.get(i).gethid().toString().trim();
					
                     String  str_deviceId=myda.mSceneGridItem.get(i).getAddress().toString().trim();
                 	String  str_productId=myda.mSceneGridItem.get(i).getDeviceType().toString().trim();
                 	String  str_EndpointIdNums=myda.mSceneGridItem.get(i).getEndpointId().toString().trim();
			    	
			                 	if(myda.mzxsbDataGridItemList!=null){
			                 		int zx_size=myda.mzxsbDataGridItemList.size();
			                 		for(int j=0;j<zx_size;j++){
			                 			
			                 			String   str_zx_hid=myda.mzxsbDataGridItemList.get(j).gethid().toString().trim();
				                 	    String  str_zx_deviceId=myda.mzxsbDataGridItemList.get(j).getdeviceId().toString().trim();
				                     	String  str_zx_productId=myda.mzxsbDataGridItemList.get(j).getproductId().toString().trim();
				                     	String  str_zx_EndpointIdNums=myda.mzxsbDataGridItemList.get(j).getEndpointIdNums().toString().trim();
				                     	String  str_zx_Performtasks=myda.mzxsbDataGridItemList.get(j).getPerformtasks().toString().trim();
			                 			if(str_zx_hid.equals(str_tr_hid)){
			                 				if(str_zx_deviceId.equals(str_deviceId)){
			                 					if(str_zx_productId.equals(str_productId)){
			                 						if(str_zx_EndpointIdNums.equals(str_EndpointIdNums)){
			                 							String obj=str_zx_Performtasks;
						                 				if(obj!=null && !obj.toString().equals("") && !obj.toString().equals("{}")  && !obj.toString().equals("[]")  && !obj.toString().equals("[null]") ){
						                 					JSONArray harr = JSONArray.fromString(obj);
									                		if(harr!=null){
									                			if(harr.length()>0){
									                				int len=harr.length();
									                				for (int k=0;k<len;k++){
									                					JSONObject c = harr.getJSONObject(k);
									                   			    		String  Command_str="";
									                    			    	int stateid=0;
									                    			    	if(c.has("CommandType")){
									                    			    		c.getString("CommandType");
									                    			    	}
									                    			    	if(c.has("Command")){
									                    			    		Command_str=c.getString("Command");
									                    			    	}
									                    			    	// Tasks without a Command, or with an empty one, are
									                    			    	// skipped.
									                    			    	if(!Command_str.equals("")){
									                    			    		
									                    			    		JSONObject com_c = JSONObject.fromString(Command_str);
									                    			    		
									                    			    		if(com_c.has("State")){
									                    			    			String States_str=com_c.getString("State");
									                    			    			// "0" maps to state_id 0, "1" and a curtain's "100" to 1;
									                    			    			// any other State string is still stored by setStates but
									                    			    			// leaves state_id at 0.
									                    			    			if(States_str.equals("0")){
									                    			    				stateid=0;
									                    			    			}
									                    			    			if(States_str.equals("1") || States_str.equals("100")){
									                    			    				stateid=1;
									                    			    			}
									                    			    			
									                    			    			myda.mzxsbDataGridItemList.get(j).setStates(States_str);
				                 			    									myda.mzxsbDataGridItemList.get(j).setstate_id(stateid);
									                    			    		}
									                    			    	
									                    			    		// OffWaitTime and OnTime both land in OnOffWaitTime;
									                    			    		// OnTime is checked second, so it wins when a
									                    			    		// command carries both.
									                    			    		if(com_c.has("OffWaitTime")){
				                 			    									String OnOffWaitTime_str=com_c.getString("OffWaitTime");
				                 			    									myda.mzxsbDataGridItemList.get(j).setOnOffWaitTime(OnOffWaitTime_str);
				                 			    								}
				                 			    								
				                 			    								if(com_c.has("OnTime")){
				                 			    									String OnOffWaitTime_str=com_c.getString("OnTime");
				                 			    									myda.mzxsbDataGridItemList.get(j).setOnOffWaitTime(OnOffWaitTime_str);
				                 			    								}
				                 			    								
				                 			    								// Level, HUE, Saturation, TransitionTime and Operate
				                 			    								// are copied as strings by key, so a 010C task fills
				                 			    								// Level and a 010D task fills Operate.
				                 			    								if(com_c.has("Level")){
				                 			    									String Level_str=com_c.getString("Level");
				                 			    									myda.mzxsbDataGridItemList.get(j).setLevel(Level_str);
				                 			    								}
				                 			                    			    
				                 			                    			  if(com_c.has("HUE")){
				                 			    									String HUE_str=com_c.getString("HUE");
				                 			    									myda.mzxsbDataGridItemList.get(j).setHUE(HUE_str);
				                 			    								}
				                 			                    			    
				                 			    								if(com_c.has("Saturation")){
					                 			    								String Saturation_str=com_c.getString("Saturation");
					                 			    								myda.mzxsbDataGridItemList.get(j).setSaturation(Saturation_str);
					                 			    							}
				                 			                    			    
				                 			    								if(com_c.has("TransitionTime")){
				                 			    									String TransitionTime_str=com_c.getString("TransitionTime");
				                 			    									myda.mzxsbDataGridItemList.get(j).setTransitionTime(TransitionTime_str);
				                 			    								}
				                 			    								if(com_c.has("Operate")){
				                 			    									String Operate_str=com_c.getString("Operate");
				                 			    									myda.mzxsbDataGridItemList.get(j).setOperate(Operate_str);
				                 			    								}
				                 			                    			    
									                    			    	}
									                    			    	
											             				}
									                			}
									                		}
						                 				}
			                 						}
			                 					}
			                 				}
				                 		}
					                }
					            
			
			}
		}
	}
	}

	private void initqj_type(){
		// Shows the section for the scene type and fills the two time labels. Typestr "0" shows
		// the trigger-device block and hides the time row; "3" does the reverse.
		int size_scene=myda.mSceneGridItem.size();
		int size_zxtj=myda.mcfsbDataGridItemList.size();
		int size_zxrw=myda.mzxsbDataGridItemList.size();
		if(Typestr.equals("0")){
			ly_cfsbback.setVisibility(View.VISIBLE);
			lybacktime.setVisibility(View.GONE);
		}
		
		// The time fields are reset to "00:00", "[]" and the default label before any type check,
		// so any type other than "3" shows these defaults.
		str_dsdate="00:00";
		str_Repeat="[]";
		str_showRt="无";
		
		if(Typestr.equals("3")){
			ly_cfsbback.setVisibility(View.GONE);
			lybacktime.setVisibility(View.VISIBLE);
	

			if(Triggerstr!=null && !Triggerstr.toString().equals("")  && !Triggerstr.toString().equals("{}")  && !Triggerstr.toString().equals("[]") && !Triggerstr.toString().equals("[null]") ){
				str_dsdate="00:00";
				str_Repeat="[]";
				str_showRt="无";
				// Time and Repeat come from Triggerstr, and an absent key leaves them empty. A
				// Triggerstr that is not a JSON object throws, and nothing here catches it.
				JSONObject t = JSONObject.fromString(Triggerstr);
				    String str_Time="";
      				String str_Repeats="";
	    		    if (t.has("Time")) {
				    	str_Time=t.getString("Time");
				    }
	    		    if (t.has("Repeat")) {
				    	str_Repeats=t.getString("Repeat");
				    }
	    		    str_dsdate=str_Time;
	    		    str_Repeat=str_Repeats; 
				    if(!str_Repeats.equals("") ){
						 
							   String  showrt="";
						        // Each weekday digit found anywhere in the Repeat text adds its
						        // label: "[1,3,5]" yields labels 0, 2 and 4 of weeks_str, each
						        // followed by kongge. A Repeat with no digits gives an empty
						        // label.
						        if(str_Repeat.contains("1")){
								      showrt=showrt+weeks_str[0]+kongge;
								}
						        if(str_Repeat.contains("2")){
							          showrt=showrt+weeks_str[1]+kongge;
							    }
						        if(str_Repeat.contains("3")){
							          showrt=showrt+weeks_str[2]+kongge;
						        }
						        if(str_Repeat.contains("4")){
							          showrt=showrt+weeks_str[3]+kongge;
					            }
						        if(str_Repeat.contains("5")){
							          showrt=showrt+weeks_str[4]+kongge;
						        }
						        if(str_Repeat.contains("6")){
							          showrt=showrt+weeks_str[5]+kongge;
						        }
						        if(str_Repeat.contains("7")){
							          showrt=showrt+weeks_str[6]+kongge;
						        }
						        
						str_showRt=showrt;
					}  
			}
		}
		
		
		// The labels are set after both branches, so they show either the parsed values or the
		// defaults.
		tv_dsweek.setText(str_showRt);
		tv_dstime.setText(str_dsdate);
	}
	
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must run before setContentView, and FLAG_KEEP_SCREEN_ON keeps the
		// display awake while this window is visible.
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);//去除标题栏
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.new_qjbjyj);

		// myda must be set before any helper below runs, since they all read its lists. onDestroy
		// undoes the registration of this activity in myda.AcitvityW_Newqjbjyj.
		myda = (app_newajia) this.getApplication();
		
		mContext = this;
		mActivity = this;
		myda.AcitvityW_Newqjbjyj=this;
		
		  hidstr=getSpStringForKey("hid");
		   Intent j=getIntent();
		    // getStringExtra returns null for an absent extra. qjtype overwrites the Typestr
		    // default, so without it Typestr is null and the later equals calls on it throw.
		    String qjtypeid_str=j.getStringExtra("qjtype");
		    String sceneId_str=j.getStringExtra("SceneId");
		    String Trigger_str=j.getStringExtra("Trigger");
		    String Scene_str=j.getStringExtra("Scene");
		    
		    Typestr="0";
	
		                      SceneIdstr=sceneId_str;
		                      Typestr=qjtypeid_str;
		                      Triggerstr=Trigger_str;
		                      Scenestr=Scene_str;
		    // Order matters. Views come first; repeaterw then fills the myda lists, the name and
		    // the icon; the two init calls bind the grids to those lists; initqj_type needs
		    // Typestr and the time labels; and loadbendiinfo needs the scene items that repeaterw
		    // created.
		    initview();
 	        repeaterw();
 	        initcfsbinfo();
 	        initzxrwinfo();
 	        initqj_type();
 	        loadbendiinfo();//加载已有的
		    
	}
}
