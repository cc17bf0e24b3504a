/*
 * Shows LcGridItem entries as cells in a sticky-header grid and sends four kinds of taps to the
 * interface_lc_onclick callback. getView inflates R.layout.gv_lc for new cells, caches the child
 * views in a holder tag and binds the trimmed getgpidname text plus a check image chosen from
 * geth_check. Each tappable container reports its own action code through OnSingleClick_room.
 * getHeaderId groups cells by getHeaderID. getHeaderView sets the header name and hides both
 * header views. setupdateData swaps the shared list and redraws.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderLcViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_LcType_View;
import com.quavalia.newajia.interfacetype.interface_lc_onclick;
import com.quavalia.newajia.typegriditem.LcGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_LcTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;
	/**
	 * The list passed in, not a copy; every count, item lookup and bind reads it.
	 */
	private List<LcGridItem> listitem_data;
	private interface_lc_onclick touch_ie;
	/**
	 * Swapping the list and calling notifyDataSetChanged makes the grid rebind all visible cells
	 * and headers from the new data.
	 */
	public void setupdateData(List<LcGridItem> list) {
		listitem_data = list;
		this.notifyDataSetChanged();
	}
	public Adapter_LcTypeStickyGrid(Context context, app_newajia my_da,
			List<LcGridItem> list, interface_lc_onclick it_sbtype_event) {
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
	 * The id is the position, so it changes whenever items move.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		Class_Adapter_LcType_View holder;
		// New cells are inflated unattached so the grid can size them; the containers and images
		// are looked up once and kept in the holder.
		if (convertView == null) {
			holder = new Class_Adapter_LcType_View();
			convertView = mInflater.inflate(R.layout.gv_lc, parent, false);
			holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_lc_rl_back);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gv_lc_tv_name);
			holder.tv_deviceId = (TextView) convertView.findViewById(R.id.gv_lc_tv_deviceId);
			
			holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.gv_lc_rl_delete);
			holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_lc_ige_delete);
			holder.rl_jt = (RelativeLayout) convertView.findViewById(R.id.gv_lc_rl_jt);
			holder.ige_jt = (ImageView) convertView.findViewById(R.id.gv_lc_ige_jt);
			holder.rl_check = (RelativeLayout) convertView.findViewById(R.id.gv_lc_rl_check);
			holder.ige_check = (ImageView) convertView.findViewById(R.id.gv_lc_ige_check);
			holder.rl_xgmc = (RelativeLayout) convertView.findViewById(R.id.gv_lc_rl_xgmc);
			holder.ige_xgmc = (ImageView) convertView.findViewById(R.id.gv_lc_ige_xgmc);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_LcType_View) convertView.getTag();
		}

		// Positions past the list end are not bound and the recycled cell is returned as it was.
		if (position < listitem_data.size()) {
			boolean ischeck = listitem_data.get(position).geth_check();
			// A null gpidname throws a NullPointerException at toString; otherwise surrounding
			// whitespace is trimmed before display.
			String gpidname = listitem_data.get(position).getgpidname().toString().trim();
			holder.tv_name.setText(gpidname);
			// Both branches set the image, so a recycled cell never keeps the check state of the
			// row it showed before.
			if (ischeck) {
				holder.ige_check.setBackgroundResource(R.mipmap.newgou_down);
			} else {
				holder.ige_check.setBackgroundResource(R.mipmap.newgou);
			}
			
			// Taps are taken on the RelativeLayout containers rather than the images inside, so a
			// container's whole area is the tap target. The codes are 1 for rl_jt, 2 for
			// rl_delete, 3 for rl_check and 4 for rl_xgmc, all sent through the same callback
			// method with the captured final position.
			holder.rl_jt.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) { 
					touch_ie.OnSingleClick_room(true, position,1);
				}
			});
			
			holder.rl_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position,2);
				}
			});
			
			holder.rl_check.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position,3);
				}
			});
			
			holder.rl_xgmc.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position,4);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		Class_Adapter_HeaderLcViewHolder mHeaderHolder;
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderLcViewHolder();
			convertView = mInflater.inflate(R.layout.gv_header_lc,
					parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_lc_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gv_header_lc_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderLcViewHolder) convertView.getTag();
		}
		// Same bounds guard as getView; out-of-range header positions stay as recycled.
		if (position < listitem_data.size()) {
			String headername = listitem_data.get(position).getHeaderName();
			// String.valueOf writes "null" for a missing header name instead of throwing.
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
