/*
 * Shows a list of HomeGridItem entries as cells in a sticky-header grid and reports taps to the
 * interface_home_onclick callback given to the constructor. getView builds or reuses a cell from
 * R.layout.gridview_home, using a holder stored as the view's tag. It fills in the trimmed house
 * name and picks the check image from geth_check. getHeaderId groups cells by each item's
 * getHeaderID. getHeaderView inflates the header layout, sets the header name and then hides both
 * of its views. The list is held by reference; setupdateData swaps it and calls
 * notifyDataSetChanged so the grid asks again for counts, ids and views.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderHomeViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_HomeType_View;
import com.quavalia.newajia.interfacetype.interface_home_onclick;
import com.quavalia.newajia.typegriditem.HomeGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_HomeTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;
	/**
	 * The caller's list itself, not a copy. getCount, getItem and every bind read it directly, so
	 * changes made to it outside setupdateData are only drawn after some later notify.
	 */
	private List<HomeGridItem> listitem_data;
	private interface_home_onclick touch_ie;
	/**
	 * Replaces the backing list, then notifyDataSetChanged makes the grid query getCount,
	 * getHeaderId and getView again against the new list.
	 */
	public void setupdateData(List<HomeGridItem> list) {
		listitem_data = list;
		this.notifyDataSetChanged();
	}
	/**
	 * The inflater is taken once from the given context and reused for every cell and header this
	 * adapter builds.
	 */
	public Adapter_HomeTypeStickyGrid(Context context, app_newajia my_da,
			List<HomeGridItem> list, interface_home_onclick it_sbtype_event) {
		this.mContext = context;
		this.myda = my_da;
		this.listitem_data = list;
		this.touch_ie = it_sbtype_event;
		this.mInflater = LayoutInflater.from(context);
	}

	public int getCount() {
		return listitem_data.size();
	}

	public Object getItem(int position) {
		return listitem_data.get(position);
	}

	/**
	 * The position doubles as the id, so an id names a slot rather than an item and changes when
	 * the list is reordered.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_HomeType_View holder;
		// A null convertView means the grid has no recycled cell. The layout is inflated with
		// attachToRoot false so the parent's layout params apply while the grid attaches it
		// itself. The holder caches the findViewById lookups so reused cells skip them.
		if (convertView == null) {
			holder = new Class_Adapter_HomeType_View();
			convertView = mInflater.inflate(R.layout.gridview_home, parent,
					false);
			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gridview_home_ly_back);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_home_tv_name);
			holder.ige_delete = (ImageView) convertView.findViewById(R.id.gridview_home_ige_delete);
			holder.ige_jt = (ImageView) convertView.findViewById(R.id.gridview_home_ige_jt);
			convertView.setTag(holder);
		} else {
			// A recycled cell carries the holder set in the branch above; the cast relies on the
			// grid only handing back views this method created.
			holder = (Class_Adapter_HomeType_View) convertView.getTag();
		}

		// For a position at or past the list size nothing is rebound, so a recycled cell keeps
		// whatever it showed before.
		if (position < listitem_data.size()) {
			boolean ischeck = listitem_data.get(position).geth_check();
			// trim drops surrounding whitespace before display; a null house name throws a
			// NullPointerException here.
			String housename_str = listitem_data.get(position).gethouse_name().toString().trim();
			holder.tv_name.setText(housename_str);
			holder.ige_delete.setVisibility(View.GONE);
			if (ischeck) {
				holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
			} else {
				holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
			}
			
			// Listeners are set again on every bind because a recycled cell may have belonged to
			// another position; each closure captures the final position of this bind.
			holder.ige_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				 
				}
			});
			
			// The row background and the ige_jt icon make the same call, OnSingleClick_room(true,
			// position, 1), so the receiver cannot tell which one was tapped.
			holder.ly_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) { 
					touch_ie.OnSingleClick_room(true, position,1);
				}
			});
			holder.ige_jt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) { 
					touch_ie.OnSingleClick_room(true, position,1);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderHomeViewHolder mHeaderHolder;
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderHomeViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_home,
					parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_home_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_home_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderHomeViewHolder) convertView.getTag();
		}
		// Same bounds guard as getView; out-of-range positions leave the recycled header as it
		// was.
		if (position < listitem_data.size()) {
			String headername = listitem_data.get(position).getHeaderName();
			// String.valueOf shows a null header name as the text "null" rather than throwing.
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		long rid = 0;
		if (position < listitem_data.size()) {
			rid = listitem_data.get(position).getHeaderID();
		}
		return rid;
	}
}
