/*
 * Shows EndpointIdGridItem entries as cells in a sticky-header grid, each with a fixed lamp icon
 * and the item's trimmed attribute name. getView inflates R.layout.gridview_kg for new cells and
 * reuses the holder tag on recycled ones. A tap on the row calls the interface_kg_onclick callback
 * with action code 1. getHeaderId groups cells by getHeaderID. getHeaderView fills the header with
 * the trimmed header name and hides its views. setupdateData swaps the list and triggers a redraw.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderKgViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_KgType_View;
import com.quavalia.newajia.interfacetype.interface_kg_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_KgStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {
	private String Tag_KgStickyGrid = "KgStickyGrid";
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;
	/**
	 * The caller's list, kept by reference; getCount and every bind read it directly.
	 */
	private List<EndpointIdGridItem> listitem_data;
	private interface_kg_onclick touch_ie;
	/**
	 * Replaces the list and calls notifyDataSetChanged so the grid re-reads counts, header ids and
	 * views.
	 */
	public void setupdateData(List<EndpointIdGridItem> list) {
		listitem_data = list;
		this.notifyDataSetChanged();
	}

	public Adapter_KgStickyGrid(Context context, app_newajia my_da,
			List<EndpointIdGridItem> list, interface_kg_onclick it_sbtype_event) {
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
	 * Position is used as the id, so it does not follow an item when the list changes.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_KgType_View holder;
		// A new cell is inflated unattached, and its three views are cached in a holder that
		// recycled cells get back from the tag.
		if (convertView == null) {
			holder = new Class_Adapter_KgType_View();
			convertView = mInflater.inflate(R.layout.gridview_kg, parent,
					false);
			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gridview_kg_ly_back);
			holder.ige_icon = (ImageView) convertView.findViewById(R.id.gridview_kg_ige_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_kg_tv_name);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_KgType_View) convertView.getTag();
		}

		// Out-of-range positions skip binding and keep the recycled cell's previous content.
		if (position < listitem_data.size()) {
			String attrName = listitem_data.get(position).getattrName().toString().trim();
			// Every cell gets the same lamp drawable whatever the item holds, so only the name
			// tells cells apart.
			holder.ige_icon.setBackgroundResource(R.drawable.lamp);
			holder.tv_name.setText(attrName);
			// The listener is set on every bind so that a recycled cell reports its current
			// position, captured as final.
			holder.ly_back.setOnClickListener(new View.OnClickListener() {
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
		Class_Adapter_HeaderKgViewHolder mHeaderHolder;
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderKgViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_kg,
					parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_kg_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_kg_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderKgViewHolder) convertView.getTag();
		}
		// Same bounds guard as getView for header positions.
		if (position < listitem_data.size()) {
			listitem_data.get(position).getHeaderID();
			// Unlike the other sticky-grid adapters this one trims the header name first, so a
			// null name throws a NullPointerException here instead of showing "null".
			String headername = listitem_data.get(position).getHeaderName().toString().trim();
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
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
