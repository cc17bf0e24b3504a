/*
 * Feeds a sticky-header grid with one cell per EndpointIdGridItem, showing a fixed icon and the
 * item's trimmed attribute name. The caller supplies the list and a click callback when
 * constructing the adapter. setupdateData swaps in a new list and asks the grid to redraw. getView
 * and getHeaderView reuse recycled views through holders stored on each view's tag. getHeaderId
 * groups cells by each item's header id, but the header's label and divider are set to GONE, so no
 * header text is shown.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderTgViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_TgType_View;
import com.quavalia.newajia.interfacetype.interface_tg_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_TgStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
    private LayoutInflater mInflater;

	private String Tag_TgStickyGrid="TgStickyGrid";
	private Context mContext;

	private List<EndpointIdGridItem> listitem_data;
	private interface_tg_onclick touch_ie=null;

    private app_newajia myda;

    public Adapter_TgStickyGrid(Context context, app_newajia my_da, List<EndpointIdGridItem> list, interface_tg_onclick it_sbtype_event)
    {
    	this.mContext=context;
    	this.myda=my_da;

    	this.listitem_data=list;
    	this.touch_ie=it_sbtype_event;

    	this.mInflater = LayoutInflater.from(context);
    }

	/**
	 * Keeps the caller's list instance rather than a copy. notifyDataSetChanged makes the grid
	 * call getCount again and rebind every visible cell.
	 */
	public void setupdateData(List<EndpointIdGridItem> list)
	{
		this.listitem_data=list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		// The size is read on every call, so the list must be non-null once the grid is attached.
		return this.listitem_data.size() ;
	}

	@Override
	public Object getItem(int position)
	{
		return this.listitem_data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Ids are plain positions, so an id does not follow its item when the list is replaced or
		// reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_TgType_View holder;
		// The first use inflates the cell and caches its child views in a holder on the tag. A
		// recycled view reads that holder back instead of calling findViewById again.
		if (convertView == null)
		{
			holder = new Class_Adapter_TgType_View();
			convertView = this.mInflater.inflate(R.layout.gridview_tg, parent, false);

			holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gridview_tg_ly_back);

            holder.ige_icon=(ImageView)convertView.findViewById(R.id.gridview_tg_ige_icon);

			holder.tv_name=(TextView)convertView.findViewById(R.id.gridview_tg_tv_name);

			convertView.setTag(holder);

		}
		else
		{
			holder = (Class_Adapter_TgType_View) convertView.getTag();
		}

		// Only positions inside the current list are bound. Any other position returns the view
		// with whatever it last showed.
		if(position<listitem_data.size())
		{
			String attrName_str =listitem_data.get(position).getattrName().toString().trim();

            holder.ige_icon.setBackgroundResource(R.drawable.shedeng);

            holder.tv_name.setText(attrName_str);

            // A new listener is set on every bind, so the captured position matches the item now
            // shown in a recycled cell. A tap reports that position with action code 1.
            holder.ly_back.setOnClickListener(new View.OnClickListener() {
                @Override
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
		Class_Adapter_HeaderTgViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderTgViewHolder();
			convertView = this.mInflater.inflate(R.layout.gridview_header_tg, parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_tg_tv_header);
			mHeaderHolder.ige_fgx =(ImageView)convertView.findViewById(R.id.gridview_header_tg_ige_fgx);
			convertView.setTag(mHeaderHolder);
		}
		else
		{
			mHeaderHolder = (Class_Adapter_HeaderTgViewHolder) convertView.getTag();
		}

		// The header name is written and then hidden together with the divider, so neither appears
		// for any item.
		if (position < this.listitem_data.size())
		{
			long headerID = this.listitem_data.get(position).getHeaderID();
			String headername = this.listitem_data.get(position).getHeaderName().toString().trim();
			mHeaderHolder.tv_header.setText(String.valueOf(headername));

			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);


		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Positions outside the list fall back to header id 0. For header ids 7, 7, 9, positions 0
		// and 1 share one group and position 2 starts a new one.
		long rid = 0;
		if (position < this.listitem_data.size())
		{
			rid = this.listitem_data.get(position).getHeaderID();
		}
		return rid;
	}

}
