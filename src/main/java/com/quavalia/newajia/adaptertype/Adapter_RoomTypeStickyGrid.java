/*
 * Supplies a sticky-header grid with one cell per RoomGridItem from a list held by reference.
 * getView shows the trimmed room name and a check icon. A tap on rl_back goes to
 * OnSingleClick_room with code 1, and a tap on the check icon goes to OnZgbsbClick_room with code
 * 3. Cells are grouped by each item's header id, but every bound header view is hidden.
 * setupdateData swaps in a new list and redraws.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderRoomViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_RoomType_View;
import com.quavalia.newajia.interfacetype.interface_room_onclick;
import com.quavalia.newajia.typegriditem.RoomGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_RoomTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private Context mContext;
	private app_newajia myda;
	/**
	 * The list is the single source for counts, cells and header ids. It is replaced only by
	 * setupdateData.
	 */
	private List<RoomGridItem> listitem_data;
	private interface_room_onclick touch_ie;
	private LayoutInflater mInflater;
	
	public Adapter_RoomTypeStickyGrid(Context context,app_newajia my_da,List<RoomGridItem> list,interface_room_onclick it_sbtype_event) { 
		mContext = context; 
		myda = my_da;
		listitem_data = list;
		touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * The list is stored by reference, not copied. A caller that changes the same list in place
	 * must still trigger notifyDataSetChanged for the change to show.
	 */
	public void setupdateData(List<RoomGridItem> list){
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
		// The position doubles as the item id, so ids change meaning whenever the list is swapped.
		return position;
	}
	
	 @Override 
	 public View getView(final int position, View convertView, ViewGroup parent) {
		 		
		 
		 Class_Adapter_RoomType_View holder; 
		 // A newly inflated gridview_room cell gets its views looked up once and cached in the
		 // tag; recycled cells reuse that cached holder.
		 if(convertView == null){ 
			 holder = new Class_Adapter_RoomType_View(); 

		 convertView = mInflater.inflate(R.layout.gridview_room, parent, false); 
		 holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gridview_room_rl_back);
		 holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_room_tv_name); 
		 holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.gridview_room_rl_delete); 
		 holder.ige_delete = (ImageView) convertView.findViewById(R.id.gridview_room_ige_delete); 
		 holder.rl_jt = (RelativeLayout) convertView.findViewById(R.id.gridview_room_rl_jt);
		 holder.ige_jt = (ImageView) convertView.findViewById(R.id.gridview_room_ige_jt);
		 		 
		 			convertView.setTag(holder); 
				} else{ 
						holder=(Class_Adapter_RoomType_View)convertView.getTag(); 
					} 

		  // Out-of-range positions skip binding, so the recycled cell keeps its old text and
		  // listeners.
		  if(position < listitem_data.size()){
			  boolean ischeck = listitem_data.get(position).geth_check();
			  String roomname_str = listitem_data.get(position).getroom_name().toString().trim();
			  
			 holder.tv_name.setText(roomname_str);
			  
			// The check flag selects newgou_down when true and newgou otherwise. The icon changes
			// only after the item's flag changes and the adapter is notified.
			if(ischeck){
				holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
			}
			else{
				holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
			}
				
			
			// Both listeners are replaced on every bind and capture this call's position. Without
			// that, a recycled cell would report the position it showed before.
			holder.rl_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 1);

				}
			});
			
			holder.ige_delete.setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					touch_ie.OnZgbsbClick_room(true, position, 3);

				}
			});
			
		  }

		   return convertView; 
	    }

		@Override
		public View getHeaderView(int position, View convertView, ViewGroup parent) {
			
			 Class_Adapter_HeaderRoomViewHolder mHeaderHolder;
		        if (convertView == null) {
		        	mHeaderHolder = new Class_Adapter_HeaderRoomViewHolder();
	                convertView = mInflater.inflate(R.layout.gridview_header_room, parent, false);
	                mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_room_tv_header);
	                mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_room_ige_fgx);
	                convertView.setTag(mHeaderHolder);
		        } else {
		        	mHeaderHolder = (Class_Adapter_HeaderRoomViewHolder) convertView.getTag();
		        }
		        if(position < listitem_data.size()){
		        	String headername = listitem_data.get(position).getHeaderName();
		        	mHeaderHolder.tv_header.setText(String.valueOf( headername));
		        	
		        	mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
						public void onClick(final View v) {

						}
					});
		        	
		        	// The header text is assigned, then hidden together with the divider, so no
		        	// section label appears.
		        	mHeaderHolder.tv_header.setVisibility(View.GONE);
		        	mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		        }

		        return convertView;
		}

		@Override
		public long getHeaderId(int position) {
			
			// Positions beyond the list map to id 0. Consecutive rooms with equal header ids fall
			// under one sticky header.
			long rid = 0;
			if(position < listitem_data.size()){
				rid = listitem_data.get(position).getHeaderID();
			}
			return rid;
		}
}
