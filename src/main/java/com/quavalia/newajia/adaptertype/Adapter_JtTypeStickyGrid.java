/*
 * Shows JtGridItem entries as cells in a sticky-header grid and reports taps to the
 * interface_jt_onclick callback. getView inflates R.layout.gridview_jt once per recycled cell,
 * caches its child views in a holder tag and binds the trimmed house name. The item's
 * getfw_isclickcheck flag switches the cell between a highlighted background with the icon panel
 * shown and a plain background with it hidden. getHeaderId groups cells by getHeaderID.
 * getHeaderView sets the header name and hides both header views. setupdateData replaces the
 * shared list and asks the grid to redraw.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderJtViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_JtType_View;
import com.quavalia.newajia.interfacetype.interface_jt_onclick;
import com.quavalia.newajia.typegriditem.JtGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_JtTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;
	/**
	 * Held by reference from the constructor or setupdateData; all counts, items and bindings read
	 * this list.
	 */
	private List<JtGridItem> listitem_data;
	private interface_jt_onclick touch_ie;
	/**
	 * Swaps the list and calls notifyDataSetChanged so every visible cell and header is rebound
	 * from the new data.
	 */
	public void setupdateData(List<JtGridItem> list) {
		listitem_data = list;
		this.notifyDataSetChanged();
	}
	public Adapter_JtTypeStickyGrid(Context context, app_newajia my_da,
			List<JtGridItem> list, interface_jt_onclick it_sbtype_event) {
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
	 * The position is returned as the id, so ids shift when items are inserted or removed.
	 */
	public long getItemId(int position) {
		return position;
	}
	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_JtType_View holder;
		// Without a recycled cell the layout is inflated unattached and all child views are looked
		// up once into the holder; later binds reuse that holder through the tag.
		if (convertView == null) {
			holder = new Class_Adapter_JtType_View();
			convertView = mInflater.inflate(R.layout.gridview_jt, parent,false);
			holder.rl_back = (RelativeLayout) convertView.findViewById(R.id.gridview_jt_rl_back);
			holder.ige_states = (ImageView) convertView.findViewById(R.id.gridview_jt_ige_states);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_jt_tv_name);
			holder.tv_mac = (TextView) convertView.findViewById(R.id.gridview_jt_tv_mac);
			holder.tv_device = (TextView) convertView.findViewById(R.id.gridview_jt_tv_device);
			holder.rliconinfo = (RelativeLayout) convertView.findViewById(R.id.gridview_jt_rliconinfo);
			holder.ige_bianji = (ImageView) convertView.findViewById(R.id.gridview_jt_ige_bianji);
			holder.ige_delete = (ImageView) convertView.findViewById(R.id.gridview_jt_ige_delete);
			holder.ige_sxfgx = (ImageView) convertView.findViewById(R.id.gridview_jt_ige_sxfgx);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_JtType_View) convertView.getTag();
		}
		
		// Positions at or beyond the list size skip binding and return the recycled cell
		// unchanged.
		if (position < listitem_data.size()) {
			// The flag drives both branches below together: true gives the back_buttom_w_down
			// background with rliconinfo visible, false gives back_null with it gone. Because both
			// branches set both values, a recycled cell never keeps the previous row's state.
			boolean isclickcheck = listitem_data.get(position).getfw_isclickcheck();
			// A null house name throws a NullPointerException at toString.
			String housename_str = listitem_data.get(position).gethouse_name().toString().trim();
			holder.tv_name.setText(housename_str);
			if (isclickcheck) {
				holder.rl_back.setBackgroundResource(R.drawable.back_buttom_w_down);
				holder.rliconinfo.setVisibility(View.VISIBLE);
			} else {
				holder.rl_back.setBackgroundResource(R.drawable.back_null);
				holder.rliconinfo.setVisibility(View.GONE);
			}
			// The row tap sends action code 1; the edit and delete icons send 2 and 3.
			holder.rl_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position, 1);
				}
			});
			// The edit and delete taps go through OnZgbsbClick_room rather than
			// OnSingleClick_room, so the receiver handles them in a separate method from row taps.
			holder.ige_bianji.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnZgbsbClick_room(true, position, 2);
				}
			});
			holder.ige_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnZgbsbClick_room(true, position, 3);
				}
			});
		}
		return convertView;
	}
	
	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderJtViewHolder mHeaderHolder;
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderJtViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_jt,
					parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_jt_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_jt_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderJtViewHolder) convertView.getTag();
		}
		// Guarded like getView; out-of-range header positions are left as recycled.
		if (position < listitem_data.size()) {
			String headername = listitem_data.get(position).getHeaderName();
			// String.valueOf turns a null header name into the text "null".
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			// The name is still written before hiding, so making tv_header visible again would
			// show the current section name.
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
