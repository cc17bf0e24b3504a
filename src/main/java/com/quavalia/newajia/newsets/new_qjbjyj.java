package com.quavalia.newajia.newsets;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.adaptertype.Adapter_CfzxStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_ZxrwStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_bjclStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_bjtgStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_bjcl_onclick;
import com.quavalia.newajia.interfacetype.interface_bjtg_onclick;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;

/**
 * Scene edit screen. Dialog, adapter and listener fields start null here and must be assigned
 * before any handler that uses them runs.
 */
public class new_qjbjyj extends BaseSocketAPPActivity {
	private Activity mActivity;
	private Context mContext;
	private app_newajia myda;
	private String Tag_newqjbjyj="new_qjbjyj";

	private TextView tv_save,tv_dstime,tv_dsweek;
	private ImageView ige_cfzxsbadd,ige_zxrwadd,ige_fanhui;
	private StickyGridHeadersGridView sgv_cfzx,sgv_zxrw;
	private Adapter_CfzxStickyGrid Adapter_cfzxStickyGrid_mDataAdapter;
	private Adapter_ZxrwStickyGrid Adapter_zxrwStickyGrid_mDataAdapter;
	
	private EditText et_qjname;
	private LinearLayout lybacktime,ly_cfsbback;
	private ImageView ige_qjicon0,ige_qjicon1,ige_qjicon2,ige_qjicon3,ige_qjicon4,ige_qjicon5,ige_qjicon6,ige_qjicon7,ige_qjicon8;//情景编辑模块：类型ICON
	/**
	 * str_Repeat starts as an empty JSON array and str_dsdate as "00:00", so both hold a usable
	 * value before the user picks a repeat or a time.
	 */
	private String str_Repeat="[]",str_showRt="",str_dsdate="00:00";
	/**
	 * weeks_str and weeks_int are parallel arrays: the day name at an index goes with the number
	 * at the same index (Monday is 1, Sunday is 7). Keep both in the same order and the same
	 * length.
	 */
	private String[] weeks_str={"周一","周二","周三","周四","周五","周六","周日"};
	private int[] weeks_int={1,2,3,4,5,6,7};
	private String weekstr="无";
	private int typeiconid=0;
	
	private String nameicon="tingni_qj0zj",SceneIdstr="",send_postparam="";
	private String kongge=" ",wukongge="";
	
	private int cfsbid=1,zxrwid=2;
	
	private ImageView ige_qjbjyjdel;

	private StickyGridHeadersGridView sgv_bjtg;
	private TextView tv_bjtgtitle,tv_bjtgjia_yssj,tv_bjtgjian_yssj,tv_bjtgjia_gdsj,tv_bjtgjian_gdsj,tv_bjtgcancel,tv_bjtgsave,tv_tgon,tv_tgoff,tv_bjtggdsjvalue,tv_bjtggdsjbfb,tv_bjtgyssjvalue,tv_bjtgyssjbfb;
	private SeekBar sbar_bjtggdsj,sbar_bjtgyssj;
	private LinearLayout ly_bjtggdsj,ly_bjtgyssj;
	
	private String hidstr="";
	
	private String Typestr="0";
	/**
	 * Both start as empty JSON objects rather than empty strings.
	 */
	private String Triggerstr="{}",Scenestr="{}";
	
	//刪除本情景中可执行任务的参数
	private Dialog dg_delbjzxrw;
	/**
	 * Must be set to the target item before dg_delbjzxrw is shown, because the confirm handler
	 * deletes whatever index this holds.
	 */
	private int position_delbjzxrwid=0;
	
	private View.OnClickListener but_delbjzxrwdialogcancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			// Cancel only while the dialog is showing. dg_delbjzxrw must already exist, or this
			// throws.
			if(dg_delbjzxrw.isShowing()){
				dg_delbjzxrw.cancel();
			}
		}
	};
	
	private View.OnClickListener but_delbjzxrwdialogsure_click=new View.OnClickListener() {
		@Override
		public void onClick(View arg0) {
			if(dg_delbjzxrw.isShowing()){
				dg_delbjzxrw.cancel();
			}
			// The dialog closes before the deletion, so it is gone even when delbjzxrw does
			// nothing.
			delbjzxrw(position_delbjzxrwid);
		}
	};
	
	//编辑：窗帘
	private Dialog dg_bjcl=null;
	private TextView tv_bjcl_title,tv_cl_off,tv_cl_on,tv_bjcl_jia_yssj,tv_bjcl_jian_yssj,tv_bjcl_cancel,tv_bjcl_save,tv_bjcl_yssjvalue,tv_bjcl_yssjbfb;
	private SeekBar sbar_bjcl_yssj;
	private int bjcl_yssj=0,bjcl_position=0,bjcl_on=0;
	private String bjcl_attrValue="0";
	private String bjcl_State_str,bjcl_Operate_str,bjcl_Level_str,bjcl_OnTime_str,bjcl_OffWaitTime_str,bjcl_OnOffWaitTime_str;
	private String bjcl_Operate_memo,bjcl_Level_memo,bjcl_State_memo,bjcl_OnTimeOffWaitTime_memo;
	private Adapter_bjclStickyGrid Adapter_bjcl_StickyGrid;
	private View.OnClickListener tv_bjcl_cancel_click,tv_bjcl_save_click,tv_bjcl_jia_click,tv_bjcl_jian_click,tv_cl_off_click,tv_cl_on_click;
	interface_bjcl_onclick itface_bjcl;
	
	//编辑：开关
	private Dialog dg_bjkg;
	private TextView tv_bjkg_title,tv_kg_off,tv_kg_on,tv_bjkg_jia_yssj,tv_bjkg_jian_yssj,tv_bjkg_cancel,tv_bjkg_save,tv_bjkg_yssjbfb,tv_bjkg_yssjvalue;
	private SeekBar sbar_bjkg_yssj;
	private int bjkg_yssj,bjkg_position,bjkg_on;
	/**
	 * Unlike bjcl_attrValue, which starts as "0", this stays null until assigned, and the int
	 * fields above start at 0.
	 */
	private String bjkg_attrValue;
	private String bjkg_State_str,bjkg_OnTime_str,bjkg_OffWaitTime_str,bjkg_OnOffWaitTime_str;
	private String bjkg_State_memo,bjkg_OnTimeOffWaitTime_memo;
	private View.OnClickListener tv_bjkg_cancel_click,tv_bjkg_save_click,tv_bjkg_jia_click,tv_bjkg_jian_click,tv_kg_off_click,tv_kg_on_click;
	
	private Dialog dg_bjtg;
	private Adapter_bjtgStickyGrid Adapter_Bjtg_StickyGrid;
	private int bjtg_gdsj,bjtg_yssj,bjtg_position,bjtg_on;
	private String bjtg_attrValue;
	private String bjtg_ColorMode_str,bjtg_HUE_str,bjtg_Saturation_str,bjtg_Level_str,bjtg_TransitionTime_str,bjtg_State_str,bjtg_OnTime_str,bjtg_OffWaitTime_str,bjtg_OnOffWaitTime_str;
	private String bjtg_HUE_memo,bjtg_Saturation_memo,bjtg_Level_memo,bjtg_TransitionTime_memo,bjtg_State_memo,bjtg_OnTimeOffWaitTime_memo;
	private View.OnClickListener tv_bjtgcancel_click,tv_bjtgsave_click,tv_bjtgjia_yssj_click,tv_bjtgjian_yssj_click,tv_tgoff_click,tv_tgon_click,tv_bjtgjia_gdsj_click,tv_bjtgjian_gdsj_click;
	interface_bjtg_onclick itface_bjtg;
	
	protected Handler mHandler;
	MyRunnable runnable_Scene;
	
	private View.OnClickListener tv_save_onclick,ige_cfzxsbadd_onclick,ige_zxrwadd_onclick,ige_qjbjyjdel_onclick,ige_fanhui_onclick;
	private View.OnClickListener ige_qjicon0_onclick,ige_qjicon1_onclick,ige_qjicon2_onclick,ige_qjicon3_onclick,ige_qjicon4_onclick,ige_qjicon5_onclick,ige_qjicon6_onclick,ige_qjicon7_onclick,ige_qjicon8_onclick;
	private View.OnClickListener lybacktime_onclick;
	private interface_cfzx_onclick it_cfzx;
	private interface_zxrw_onclick it_zxrw;
}
