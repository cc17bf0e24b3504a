/*
 * Supplies a sticky-header grid with one cell per SbDataGridItem from a list held by reference.
 * getView fills each cell with the item's name and check icon, then wires four controls to the
 * interface_qysb_onclick callback. Each callback gets the cell position and an action code from 1
 * to 4. getHeaderId and getHeaderView group cells by each item's header id, but every bound header
 * is hidden. setupdateData swaps the list and triggers a redraw, so all later reads use the new
 * list.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderQySbViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_QySbType_View;
import com.quavalia.newajia.interfacetype.interface_qysb_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_QySbTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private Context mContext;
	private app_newajia myda;
	/**
	 * Every count, item, cell, header and header id is read from this list. Callers must replace
	 * it through setupdateData so the grid is notified of the change.
	 */
	private List<SbDataGridItem> listitem_data;
	private interface_qysb_onclick touch_ie;
	private LayoutInflater mInflater;
	
	public Adapter_QySbTypeStickyGrid(Context context,app_newajia my_da,List<SbDataGridItem> list,interface_qysb_onclick it_sbtype_event) { 
		mContext = context; 
		myda = my_da;
		listitem_data = list;
		touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Only the reference is swapped and the list is not copied. Changes the caller later makes to
	 * the same list object are not shown until notifyDataSetChanged runs again.
	 */
	public void setupdateData(List<SbDataGridItem> list){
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
		// The id is just the position, so it does not follow an item when the list changes. After
		// a swap, position 3 reports id 3 whatever item is now there.
		return position;
	}
	
	 @Override 
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 		
		 
		 Class_Adapter_QySbType_View holder; 
		 // A recycled cell keeps its holder as the view tag, so only a new inflation pays for the
		 // findViewById lookups. This relies on every convertView coming from gv_qysb.
		 if(convertView == null){ 
			 holder = new Class_Adapter_QySbType_View(); 

		 convertView = mInflater.inflate(R.layout.gv_qysb, parent, false); 
		 holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_qysb_rl_back);
		 holder.tv_name = (TextView) convertView.findViewById(R.id.gv_qysb_tv_name); 
		 holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.gv_qysb_rl_delete); 
		 holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_qysb_ige_delete); 
		 holder.rl_jt = (RelativeLayout) convertView.findViewById(R.id.gv_qysb_rl_jt);
		 holder.ige_jt = (ImageView) convertView.findViewById(R.id.gv_qysb_ige_jt);
		 
		 holder.rl_xgmc = (RelativeLayout) convertView.findViewById(R.id.gv_qysb_rl_xgmc);
		 holder.ige_xgmc = (ImageView) convertView.findViewById(R.id.gv_qysb_ige_xgmc);
		 
		 holder.ige_setys = (ImageView) convertView.findViewById(R.id.gv_qysb_ige_setys);
		 
		 			convertView.setTag(holder); 
				} else{ 
						holder=(Class_Adapter_QySbType_View)convertView.getTag(); 
					} 

		  // Positions past the end of the list leave the reused cell showing its previous contents
		  // instead of throwing.
		  if(position < listitem_data.size()){
			  boolean ischeck = listitem_data.get(position).geth_check();
			  String devicenameinfo = listitem_data.get(position).getdevicenameinfo().toString().trim();
			  // Only an isGw value of exactly 1 adds the fixed suffix to the name; any other value
			  // shows the trimmed name alone.
			  if(listitem_data.get(position).getisGw() == 1){
				  
			  holder.tv_name.setText(devicenameinfo + "(网关设备)");
			  }
			  else{
				  holder.tv_name.setText(devicenameinfo);
			  }
			
			
			if(ischeck){
				holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
			}
			else{
				holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
			}
	
			// Listeners are set again on every bind because cells are recycled. Each closure
			// captures the position of its latest bind, so a reused cell never reports the item it
			// showed before.
			holder.rl_jt.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 1);

				}
			});
			
			holder.ige_setys.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 2);

				}
			});
			
			// The delete icon and the rename area use OnZgbsbClick_room, with codes 3 and 4, while
			// the arrow and colour controls use OnSingleClick_room, with codes 1 and 2.
			holder.ige_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnZgbsbClick_room(true, position, 3);

				}
			});
			
			holder.rl_xgmc.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnZgbsbClick_room(true, position, 4);

				}
			});
			
		  }

		   return convertView; 
	    }

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			
			 Class_Adapter_HeaderQySbViewHolder mHeaderHolder;
		        if (convertView == null) {
		        	mHeaderHolder = new Class_Adapter_HeaderQySbViewHolder();
	                convertView = mInflater.inflate(R.layout.gv_header_qysb, parent, false);
	                mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_qysb_tv_header);
	                mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gv_header_qysb_ige_fgx);
	                convertView.setTag(mHeaderHolder);
		        } else {
		        	mHeaderHolder = (Class_Adapter_HeaderQySbViewHolder) convertView.getTag();
		        }
		        if(position < listitem_data.size()){
		        	String headername = listitem_data.get(position).getHeaderName();
		        	mHeaderHolder.tv_header.setText(String.valueOf( headername));
		        	
		        	mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {

						}
					});
		        	// The header text is filled in but then hidden along with the divider, so
		        	// grouping by header id does not produce a visible label here.
		        	mHeaderHolder.tv_header.setVisibility(View.GONE);
		        	mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		        }

		        return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			
			// An out-of-range position falls back to id 0. Consecutive items that share a header
			// id form one section.
			long rid = 0;
			if(position < listitem_data.size()){
				rid = listitem_data.get(position).getHeaderID();
			}
			return rid;
		}
}
