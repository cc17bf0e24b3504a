package com.quavalia.newajia.newsets;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quavalia.common.BaseSocketAPPActivity;
import com.quavalia.common.IThreadCallback;
import com.quavalia.common.MyRunnable;
import com.quavalia.newajia.R;
import com.quavalia.newajia.adaptertype.Adapter_bjclStickyGrid;
import com.quavalia.newajia.adaptertype.Adapter_bjtgStickyGrid;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.interfacetype.interface_bjcl_onclick;
import com.quavalia.newajia.interfacetype.interface_bjtg_onclick;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.quavalia.util.WebServiceHelper;

/**
 * Activity with three edit dialogs (dg_bjcl, dg_bjkg, dg_bjtg), each keeping its own attribute
 * strings, two device grids and a network runnable. Results from that runnable and from the socket
 * come back through mHandler.
 */
public class new_qjbjyj extends BaseSocketAPPActivity {
	private EditText et_qjname;
	private Context mContext;
	private app_newajia myda;
	private TextView tv_cl_off;
	private TextView tv_cl_on;
	private TextView tv_kg_off;
	private TextView tv_kg_on;
	private TextView tv_tgoff;
	private TextView tv_tgon;

	//变量声明
	private String send_postparam="";//发送post参数
	/**
	 * Passed as the last argument of onoff and clonoff. The value 1 goes with
	 * mcfsbDataGridItemList taps and 2 with mzxsbDataGridItemList taps, so swapping them would act
	 * on the wrong list.
	 */
	private int cfsbid=1;//场景设备
	private int zxrwid=2;//执行任务

	//定义对话框使用的变量#############################################################################################################################
	private Dialog dg_bjcl=null;
	private int bjcl_on=0;
	private String bjcl_attrValue="0";
	/**
	 * Each of these copies the value bjcl_attrValue holds at construction ("0"). Later assignments
	 * to bjcl_attrValue do not reach them. bjcl_attrValue must stay declared above them.
	 */
	private String bjcl_State_str=bjcl_attrValue;
	private String bjcl_Operate_str=bjcl_attrValue;
	private String bjcl_Level_str=bjcl_attrValue;
	private String bjcl_OnTime_str=bjcl_attrValue;
	private String bjcl_OffWaitTime_str=bjcl_attrValue;
	private String bjcl_OnOffWaitTime_str=bjcl_attrValue;
	private String bjcl_Operate_memo="";
	private String bjcl_Level_memo="";
	private String bjcl_State_memo="";
	private String bjcl_OnTimeOffWaitTime_memo="";
	private Adapter_bjclStickyGrid Adapter_bjcl_StickyGrid=null;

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
	 * The dialog is closed before bjcl_save runs. Saving happens even when the dialog was not
	 * showing.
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
	 * Off/on pair: the chosen option gets igecheck_down1 and the other gets igecheck. bjcl_on is
	 * only ever set to 0 or 1 by these two listeners.
	 */
	private View.OnClickListener tv_cl_off_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			bjcl_on=0;
			Drawable drawable=mContext.getResources().getDrawable(R.mipmap.igecheck);
			// setCompoundDrawables draws using the drawable's bounds, so bounds must be set first
			// or the icon has no size.
			drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
			Drawable drawable1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
			tv_cl_on.setCompoundDrawables(null, null, drawable, null);
			tv_cl_off.setCompoundDrawables(null, null, drawable1, null);
		}
	};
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
	 * In the bjcl dialog, single click sets Operate and the per-row control sets Level. Double
	 * click is ignored.
	 */
	interface_bjcl_onclick itface_bjcl=new interface_bjcl_onclick() {
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {
			if (istrue)
			{
				// Positions at or past the end of the list are dropped. The list must not be null
				// here.
				int size=myda.mEndpointIdGridItemList.size();
				if (position<size && size>0)
				{
					// typeid 0 and 1 give "0" and "1". Typeid 2 and every other value fall through
					// to the default "2".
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
			if (istrue)
			{
				int size=myda.mEndpointIdGridItemList.size();
				if (position<size && size>0)
				{
					String attrKey=myda.mEndpointIdGridItemList.get(position).getattrKey().toString().trim();
					myda.mEndpointIdGridItemList.get(position).getattrValue().toString().trim();
					String.valueOf(typeid);
					// Only a "Level" row changes bjcl state here. Rows with other keys are
					// ignored.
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
	private int bjkg_yssj=0;
	private int bjkg_position=0;
	private int bjkg_on=0;
	private String bjkg_attrValue="0";
	/**
	 * Same start value as the bjcl fields: each string copies "0" once, at construction.
	 */
	private String bjkg_State_str=bjkg_attrValue;
	private String bjkg_OnTime_str=bjkg_attrValue;
	private String bjkg_OffWaitTime_str=bjkg_attrValue;
	private String bjkg_OnOffWaitTime_str=bjkg_attrValue;
	private String bjkg_State_memo="";
	private String bjkg_OnTimeOffWaitTime_memo="";

	private View.OnClickListener tv_bjkg_cancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjkg.isShowing())
			{
				dg_bjkg.cancel();
			}
		}
	};
	/**
	 * The dialog is closed first, then bjkg_save runs whether or not it was showing.
	 */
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
	 * Same 0/1 radio behaviour as the bjcl pair, for bjkg_on.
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
	private Adapter_bjtgStickyGrid Adapter_Bjtg_StickyGrid=null;
	private int bjtg_gdsj=0;
	private int bjtg_yssj=0;
	private int bjtg_position=0;
	private int bjtg_on=0;
	private String bjtg_attrValue="0";
	/**
	 * Same start value as the bjcl fields: each string copies "0" once, at construction.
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

	private View.OnClickListener tv_bjtgcancel_click=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (dg_bjtg.isShowing())
			{
				dg_bjtg.cancel();
			}
		}
	};
	/**
	 * The dialog is closed first, then bjtg_save runs whether or not it was showing.
	 */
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
	 * Same 0/1 radio behaviour as the bjcl pair, for bjtg_on.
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
	 * For the bjtg dialog only the per-row control changes state. Single and double click are
	 * ignored.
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
					// This reads mEndpointIdGridItemList, the same list the bjcl listener indexes,
					// not the mzxsb list the dialog was opened from.
					String attrKey=myda.mEndpointIdGridItemList.get(position).getattrKey().toString().trim();
					String.valueOf(typeid);
					String attrValue;
					// Each key is tested on its own and only one can match. An unknown key leaves
					// every bjtg string unchanged.
					if (attrKey.equals("ColorMode"))
					{
						attrValue=String.valueOf(typeid);
						bjtg_ColorMode_str=attrValue;
					}
					if (attrKey.equals("HUE"))
					{
						// HUE is stored as three times the grid value. For example, typeid 40 is
						// saved as "120".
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
						// State uses integer division, so typeid 0 to 2 give "0" and typeid 5
						// gives "1". Fractions are dropped, not rounded.
						attrValue=String.valueOf(typeid/3);
						bjtg_State_str=attrValue;
					}
				}
			}
		}
	};

	protected Handler mHandler;
	//实现网络线程
	MyRunnable runnable_Scene;

	private View.OnClickListener tv_save_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			saveeditsaveqj();
		}
	};
	private View.OnClickListener ige_cfzxsbadd_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjbjyj();
		}
	};
	private View.OnClickListener ige_zxrwadd_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_qjzxrw();
		}
	};
	private View.OnClickListener ige_qjbjyjdel_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// This only clears the name field; nothing is saved until tv_save_onclick.
			et_qjname.setText("");
		}
	};
	private View.OnClickListener ige_fanhui_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			finish();
		}
	};
	private View.OnClickListener ige_qjicon0_onclick=new View.OnClickListener() {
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
	private View.OnClickListener lybacktime_onclick=new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new_timerepeat();
		}
	};

	//场景设备：状态更改
	private interface_cfzx_onclick it_cfzx=new interface_cfzx_onclick() {
		@Override
		public void OnSingleClick_room(boolean istrue, int position, int typeid) {}

		@Override
		public void OnDoubleClick_room(boolean istrue, int position) {}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
			// The list may be null, so it is checked before size() is read. Positions at or past
			// the end are dropped.
			if (istrue && myda.mcfsbDataGridItemList!=null)
			{
				int size=myda.mcfsbDataGridItemList.size();
				if (size>0 && position<size)
				{
					String productId=myda.mcfsbDataGridItemList.get(position).getproductId().toString().trim();
					int isGwId=myda.mcfsbDataGridItemList.get(position).getisGw();
					// Only entries whose isGw is 0 react. Any other isGw value does nothing,
					// whatever the productId.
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
						// This product group uses clonoff instead of onoff. Product ids not listed
						// in any group are ignored.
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
						// Single click opens a dialog by product group. 1001–1006 and
						// 1101–1104/1122/1123 open bjkg, 1105–1111/1124/1125 open bjtg, and
						// 1304/1341–1345 open bjcl. The 1112–1121 and 1116–1127 groups open
						// nothing.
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
			if (istrue && myda.mzxsbDataGridItemList!=null)
			{
				int size=myda.mzxsbDataGridItemList.size();
				if (size>0 && position<size)
				{
					// A long press asks before deleting. The entry is not removed here.
					showNoticeDelbjzxrwDialog(position);
				}
			}
		}

		@Override
		public void OnZgbsbClick_room(boolean istrue, int position, int typeid) {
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

	public new_qjbjyj() {

		//处理网络线程与Socket返回的消息
		mHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){

				case 10001:
					dissDilog();
					break;

				case 550:
					// Cases that read msg.obj need a non-null obj, or toString() throws.
					Deal_Scene(msg.obj.toString().trim());
					break;

				// Code 101 is handled the same way as 550.
				case 101:
					Deal_Scene(msg.obj.toString().trim());
					break;

				// 102 and 440 are accepted and deliberately do nothing.
				case 102:
					break;

				case 440:
					break;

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

				// After a successful connect, a heartbeat is sent at once, after the result is
				// shown.
				case 990:
					dissDilog();
					Result_MSG_CONSUCCESS(msg.obj.toString().trim());
					myda.MySocketRunnable.sendBeatData();
					break;

				case 991:
					dissDilog();
					Result_MSG_CONNTFAILD(msg.obj.toString().trim());
					break;
			}
		}
		};

		// 550 and 440 are the two message codes handed to MyRunnable, and mHandler is the target
		// it reports to.
		runnable_Scene = new MyRunnable(550, 440, mHandler, new IThreadCallback() {
			@Override
			public Object doInThread() throws Exception {

				// send_postparam is read when the thread runs, not when the runnable is built, so
				// it must be set before the runnable is started.
				String tempjsonstring=send_postparam;
				return WebServiceHelper.sendnewajiapost("", "Scene", tempjsonstring.toString());
			}
		});
	}
}
