/*
 * Feeds a sticky-header grid with EndpointIdGridItem rows. Each row shows the same cl icon next to
 * the item's attribute name and reports taps through interface_cl_onclick. getCount, getView,
 * getHeaderView and getHeaderId all read one list, which setupdateData replaces. Views are
 * inflated once and then recycled, with a holder stored as each view's tag.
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
import com.quavalia.newajia.classtype.Class_Adapter_ClType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderClViewHolder;
import com.quavalia.newajia.interfacetype.interface_cl_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_ClStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter
{
	private String Tag_KgStickyGrid = "KgStickyGrid";
	/**
	 * Receives row taps as OnSingleClick_room with the row position and a fixed code of 1.
	 */
	private interface_cl_onclick touch_ie;
	private List<EndpointIdGridItem> listitem_data;
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;

	public Adapter_ClStickyGrid(Context context, app_newajia my_da,
			List<EndpointIdGridItem> list,
			interface_cl_onclick it_sbtype_event)
	{
		mContext = context;
		myda = my_da;
		listitem_data = list;
		touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list itself and then calls notifyDataSetChanged, so the grid rebuilds its
	 * rows from the new list.
	 */
	public void setupdateData(List<EndpointIdGridItem> list)
	{
		listitem_data = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return listitem_data.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listitem_data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The position is used as the ID, so it is not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_ClType_View holder;
		// Inflation and the findViewById lookups happen only when no recycled view is passed in.
		// Otherwise the tagged holder is reused.
		if (convertView == null)
		{
			holder = new Class_Adapter_ClType_View();
			convertView = mInflater.inflate(R.layout.gridview_cl, parent, false);
			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gridview_cl_ly_back);
			holder.ige_icon = (ImageView) convertView.findViewById(R.id.gridview_cl_ige_icon);
			holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_cl_tv_name);
			convertView.setTag(holder);
		} else
		{
			holder = (Class_Adapter_ClType_View) convertView.getTag();
		}
		// Past the end of the list, binding is skipped and a recycled view keeps its old name.
		if (position < listitem_data.size())
		{
			String attrName = listitem_data.get(position).getattrName().toString().trim();
			// Every row gets the same icon, whatever the item.
			holder.ige_icon.setBackgroundResource(R.drawable.cl);
			holder.tv_name.setText(attrName);
			// The listener is replaced on each bind so a recycled view reports the position it now
			// shows.
			holder.ly_back.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{
					touch_ie.OnSingleClick_room(true, position, 1);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{

		Class_Adapter_HeaderClViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderClViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_cl, parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_cl_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_cl_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else
		{
			mHeaderHolder = (Class_Adapter_HeaderClViewHolder) convertView.getTag();
		}

		if (position < listitem_data.size())
		{

			listitem_data.get(position).getHeaderID();

			String headername = listitem_data.get(position).getHeaderName().toString().trim();

			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			// The header label and divider are both set to GONE, so the header shows neither.
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);

		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Out-of-range positions return 0 instead of reading the list, so they join the group of
		// any item whose header ID is 0.
		long rid = 0;
		if (position < listitem_data.size())
		{
			rid = listitem_data.get(position).getHeaderID();

		}
		return rid;
	}
}
