/*
 * Supplies a sticky-header grid with one cell per nrArrarGridItem from a list held by reference.
 * getView shows each item's name and device id, a check icon, and an online icon chosen by the
 * online flag. It then routes every tap to a single interface_qywg_onclick method,
 * OnSingleClick_room, with the cell position and an action code. The header methods group cells by
 * each item's header id, but every bound header view is hidden. setupdateData replaces the list
 * and triggers a redraw.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderQyWgViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_QyWgType_View;
import com.quavalia.newajia.interfacetype.interface_qywg_onclick;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_QyWgTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private Context mContext;
	private app_newajia myda;
	/**
	 * Every count, item, cell and header read goes through this list. It is replaced only through
	 * setupdateData.
	 */
	private List<nrArrarGridItem> listitem_data;
	private interface_qywg_onclick touch_ie;
	private LayoutInflater mInflater;
	
	public Adapter_QyWgTypeStickyGrid(Context context,app_newajia my_da,List<nrArrarGridItem> list,interface_qywg_onclick it_sbtype_event) { 
		mContext = context; 
		myda = my_da;
		listitem_data = list;
		touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * The list object is stored by reference and is not copied. notifyDataSetChanged makes the
	 * grid call getCount and getView again using the new list.
	 */
	public void setupdateData(List<nrArrarGridItem> list){
		listitem_data = list;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so an id is not tied to a particular device across list swaps.
		return position;
	}
	
	 @Override 
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 		
		 
		Class_Adapter_QyWgType_View holder; 
		 // The holder is kept as the view tag so a recycled cell can skip its fourteen
		 // findViewById lookups. Reuse assumes the convertView was inflated from gv_qywg.
		 if(convertView == null){ 
			 holder = new Class_Adapter_QyWgType_View(); 

		 convertView = mInflater.inflate(R.layout.gv_qywg, parent, false); 
		 holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_qywg_rl_back);
		 holder.tv_name = (TextView) convertView.findViewById(R.id.gv_qywg_tv_name);
		 holder.tv_deviceId = (TextView) convertView.findViewById(R.id.gv_qywg_tv_deviceId);
		 holder.rl_online = (RelativeLayout) convertView.findViewById(R.id.gv_qywg_rl_online); 
		 holder.ige_online = (ImageView) convertView.findViewById(R.id.gv_qywg_ige_online); 
		 holder.rl_xgmc = (RelativeLayout) convertView.findViewById(R.id.gv_qywg_rl_xgmc);
		 holder.ige_xgmc = (ImageView) convertView.findViewById(R.id.gv_qywg_ige_xgmc);
		 holder.rl_sets = (RelativeLayout) convertView.findViewById(R.id.gv_qywg_rl_sets); 
		 holder.ige_sets = (ImageView) convertView.findViewById(R.id.gv_qywg_ige_sets);
		 holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.gv_qywg_rl_delete); 
		 holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_qywg_ige_delete);
		 holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.gv_qywg_rl_check); 
		 holder.ige_check = (ImageView) convertView.findViewById(R.id.gv_qywg_ige_check);
		 holder.rl_jt = (RelativeLayout) convertView.findViewById(R.id.gv_qywg_rl_jt);
		 holder.ige_jt = (ImageView) convertView.findViewById(R.id.gv_qywg_ige_jt);
		 
		 		 
		 			convertView.setTag(holder); 
				} else{ 
						holder=(Class_Adapter_QyWgType_View)convertView.getTag(); 
					} 

		  // This guard means a position past the list's end returns the recycled cell unchanged
		  // rather than throwing.
		  if(position < listitem_data.size()){
			  boolean ischeck = listitem_data.get(position).geth_check();
			  String devicename = listitem_data.get(position).getdeviceName().toString().trim();
			  String deviceid_str = listitem_data.get(position).getdeviceId().toString().trim();
			  int isgw = listitem_data.get(position).getisGw();
			  int isonline = listitem_data.get(position).getonline();
			  
			  
			 holder.tv_name.setText(devicename);
			 holder.tv_deviceId.setText(deviceid_str);
			  
			// The check flag only chooses between the two newgou images. Changing it happens in
			// the callback's receiver after a code-4 tap, followed by setupdateData or a notify.
			if(ischeck){
				holder.ige_check.setBackgroundResource(R.mipmap.newgou_down);
			}
			else{
				holder.ige_check.setBackgroundResource(R.mipmap.newgou);
			}
			// rl_online ends up GONE whichever value isgw has, so the online icon set below is
			// bound but not displayed.
			if(isgw == 1){
				holder.rl_online.setVisibility(View.GONE);
			}
			else{
				holder.rl_online.setVisibility(View.GONE);
			}
			
			// Only an online value of exactly 1 selects tingni_connect_ok; 0, or any other value,
			// selects the _down variant.
			if(isonline == 1){
				holder.ige_online.setBackgroundResource(R.drawable.tingni_connect_ok);
			}
			else{
				holder.ige_online.setBackgroundResource(R.drawable.tingni_connect_ok_down);
			}
				
			
			
			
			// Listeners are re-attached on every bind, and each captures the final position of
			// this call, so recycled cells always report their current item. Codes 1 to 4 map to
			// rename, settings, delete and check, in that order.
			holder.rl_xgmc.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 1);

				}
			});
			
			holder.rl_sets.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 2);

				}
			});
			
			holder.rl_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 3);

				}
			});

			holder.rl_check.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 4);

				}
			});
			
			// The arrow, the name text and the device id text all send code 5, so the receiver
			// cannot tell which of these three was tapped.
			holder.rl_jt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 5);

				}
			});
			
			holder.tv_name.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 5);

				}
			});
			
			holder.tv_deviceId.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 5);

				}
			});
			
			
		  }

		   return convertView; 
	    }

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			
			 Class_Adapter_HeaderQyWgViewHolder mHeaderHolder;
		        if (convertView == null) {
		        	mHeaderHolder = new Class_Adapter_HeaderQyWgViewHolder();
	                convertView = mInflater.inflate(R.layout.gv_header_qywg, parent, false);
	                mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_qywg_tv_header);
	                mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gv_header_qywg_ige_fgx);
	                convertView.setTag(mHeaderHolder);
		        } else {
		        	mHeaderHolder = (Class_Adapter_HeaderQyWgViewHolder) convertView.getTag();
		        }
		        if(position < listitem_data.size()){
		        	String headername = listitem_data.get(position).getHeaderName();
		        	mHeaderHolder.tv_header.setText(String.valueOf( headername));
		        	
		        	mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {

						}
					});
		        	
		        	// Header text is set and then hidden along with the divider, so sections do
		        	// not show a visible title.
		        	mHeaderHolder.tv_header.setVisibility(View.GONE);
		        	mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		        }

		        return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			
			// A position outside the list gives header id 0. Neighbouring items with the same id
			// share one sticky section.
			long rid = 0;
			if(position < listitem_data.size()){
				rid = listitem_data.get(position).getHeaderID();
			}
			return rid;
		}
}
