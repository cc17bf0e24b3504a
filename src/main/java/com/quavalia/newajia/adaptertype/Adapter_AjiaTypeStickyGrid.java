/*
 * Feeds a sticky-header grid with HomeGridItem rows. Each row shows its item's house name and
 * reports taps through the interface_ajia_onclick callback, and getHeaderId groups rows by each
 * item's header ID. getCount, getView, getHeaderView and getHeaderId all read the same list, which
 * setupdateData replaces. Views are inflated once and then recycled, with a holder kept as each
 * view's tag so later binds skip the findViewById lookups.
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
import com.quavalia.newajia.classtype.Class_Adapter_AjiaType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderAjiaViewHolder;
import com.quavalia.newajia.interfacetype.interface_ajia_onclick;
import com.quavalia.newajia.typegriditem.HomeGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_AjiaTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter
{

	/**
	 * Receives row taps; getView passes it the row's position and a fixed code of 0.
	 */
	private interface_ajia_onclick touch_ie;
	private List<HomeGridItem> listitem_data;
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;

	public Adapter_AjiaTypeStickyGrid(Context context, app_newajia my_da,
			List<HomeGridItem> list, interface_ajia_onclick it_sbtype_event)
	{
		mContext = context;
		myda = my_da;
		listitem_data = list;
		touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list itself. notifyDataSetChanged then makes the grid ask for the count and
	 * the views again, so the old rows are redrawn from the new list.
	 */
	public void setupdateData(List<HomeGridItem> list)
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
		// The position serves as the ID, so an ID follows list order and does not stay with an
		// item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_AjiaType_View holder;
		// A null convertView means there is no recycled row to reuse, so the layout is inflated
		// and its holder is attached. Otherwise the holder tagged on the recycled view is reused.
		if (convertView == null)
		{
			holder = new Class_Adapter_AjiaType_View();
			convertView = mInflater.inflate(R.layout.gv_ajia, parent, false);
			holder.rl_back = (RelativeLayout) convertView
					.findViewById(R.id.gv_ajia_rl_back);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gv_ajia_tv_name);
			holder.tv_key = (TextView) convertView
					.findViewById(R.id.gv_ajia_tv_key);
			convertView.setTag(holder);
		} else
		{
			holder = (Class_Adapter_AjiaType_View) convertView.getTag();
		}
		// For a position past the end of the list, binding is skipped and the view keeps whatever
		// it last showed.
		if (position < listitem_data.size())
		{
			String ajianame = listitem_data.get(position).gethouse_name()
					.toString().trim();

			holder.tv_name.setText(ajianame);

			// Listeners are set again on every bind because a recycled view must report the
			// position it shows now. Returning true marks the long press as handled, so no click
			// fires after it.
			holder.rl_back.setOnLongClickListener(new View.OnLongClickListener()
			{
				public boolean onLongClick(View arg0)
				{

					return true;
				}
			});
			holder.rl_back.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View arg0)
				{

					touch_ie.OnSingleClick_room(true, position, 0);

				}
			});
		}

		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{

		Class_Adapter_HeaderAjiaViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderAjiaViewHolder();
			convertView = mInflater.inflate(R.layout.gv_header_ajia, parent,
					false);
			mHeaderHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gv_header_ajia_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gv_header_ajia_ige_fgx);

			convertView.setTag(mHeaderHolder);
		} else
		{
			mHeaderHolder = (Class_Adapter_HeaderAjiaViewHolder) convertView
					.getTag();
		}

		if (position < listitem_data.size())
		{

			listitem_data.get(position).getHeaderID();

			String headername = listitem_data.get(position).getHeaderName()
					.toString().trim();

			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			// The header text is set, but both it and the divider image are hidden.
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);

		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position)
	{
		return listitem_data.get(position).getHeaderID();
	}
}
