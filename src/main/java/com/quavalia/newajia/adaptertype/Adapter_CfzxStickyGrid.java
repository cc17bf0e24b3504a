/*
 * Feeds a sticky-header grid with SbDataGridItem rows. Each row shows the item's device name info
 * and two on/off labels whose check icons follow the item's state_id. Taps on the two labels and
 * on the name go back through interface_cfzx_onclick along with the row position. getCount,
 * getView, getHeaderView and getHeaderId share one list, which setupdateData replaces. Row and
 * header views are recycled through holder objects stored as view tags.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.quavalia.newajia.classtype.Class_Adapter_CfzxType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderCfzxViewHolder;
import com.quavalia.newajia.interfacetype.interface_cfzx_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_CfzxStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter
{

	/**
	 * Callback for taps. The on and off labels send codes 1 and 0 to OnZgbsbClick_room, and the
	 * name sends code 3 to OnSingleClick_room.
	 */
	private interface_cfzx_onclick touch_ie;
	private List<SbDataGridItem> listitem_data;
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;

	public Adapter_CfzxStickyGrid(Context context, app_newajia my_da,
			List<SbDataGridItem> list, interface_cfzx_onclick it_sbtype_event)
	{
		mContext = context;
		myda = my_da;
		listitem_data = list;
		touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Stores the given list itself and calls notifyDataSetChanged, so the grid asks for the count
	 * and the rows again from the new list.
	 */
	public void setupdateData(List<SbDataGridItem> list)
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
		// The ID is just the position, so it changes whenever items move within the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_CfzxType_View holder;
		// Inflates and looks up the views only for a new row. A recycled row brings back its
		// holder through getTag.
		if (convertView == null)
		{
			holder = new Class_Adapter_CfzxType_View();
			convertView = mInflater.inflate(R.layout.gv_cfzx, parent, false);
			holder.rl_back = (LinearLayout) convertView
					.findViewById(R.id.gv_cfzx_rl_back);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gv_cfzx_tv_name);
			holder.rl_yjzxon = (RelativeLayout) convertView
					.findViewById(R.id.gv_cfzx_rl_yjzxon);
			holder.tv_yjzxon = (TextView) convertView
					.findViewById(R.id.gv_cfzx_tv_yjzxon);
			holder.rl_yjzxoff = (RelativeLayout) convertView
					.findViewById(R.id.gv_cfzx_rl_yjzxoff);
			holder.tv_yjzxoff = (TextView) convertView
					.findViewById(R.id.gv_cfzx_tv_yjzxoff);
			convertView.setTag(holder);
		} else
		{
			holder = (Class_Adapter_CfzxType_View) convertView.getTag();
		}
		// A position past the end of the list is left unbound, and the view keeps its previous
		// content.
		if (position < listitem_data.size())
		{
			listitem_data.get(position).geth_check();
			listitem_data.get(position).getproductId()
					.toString().trim();
			listitem_data.get(position)
					.getproductName().toString().trim();
			listitem_data.get(position)
					.getdeviceName().toString().trim();
			String devicenameinfo_str = listitem_data.get(position)
					.getdevicenameinfo().toString().trim();

			holder.tv_name.setText(devicenameinfo_str);

			int state_id = listitem_data.get(position).getstate_id();

			// Both icons are loaded again on every bind. setCompoundDrawables draws a drawable
			// using its current bounds, so each icon's bounds are set to its minimum size first;
			// without this step the icons would have no size.
			Drawable drawable = mContext.getResources().getDrawable(
					R.mipmap.igecheck);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			Drawable drawable1 = mContext.getResources().getDrawable(
					R.mipmap.igecheck_down1);
			drawable1.setBounds(0, 0, drawable1.getMinimumWidth(),
					drawable1.getMinimumHeight());
			// Only a state_id of exactly 0 shows igecheck on the on label and igecheck_down1 on
			// the off label. Any other value, such as 1 or -1, swaps the two icons.
			if (state_id == 0)
			{
				holder.tv_yjzxon.setCompoundDrawables(null, null, drawable,
						null);
				holder.tv_yjzxoff.setCompoundDrawables(null, null, drawable1,
						null);
			} else
			{
				holder.tv_yjzxon.setCompoundDrawables(null, null, drawable1,
						null);
				holder.tv_yjzxoff.setCompoundDrawables(null, null, drawable,
						null);
			}
			// Listeners are set on every bind so the captured position belongs to the row now
			// displayed and not to an earlier use of the recycled view.
			holder.tv_yjzxon.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnZgbsbClick_room(true, position, 1);
				}
			});
			holder.tv_yjzxoff.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnZgbsbClick_room(true, position, 0);
				}
			});
			holder.tv_name.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnSingleClick_room(true, position, 3);
				}
			});

		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{

		Class_Adapter_HeaderCfzxViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderCfzxViewHolder();
			convertView = mInflater.inflate(R.layout.gv_header_cfzx, parent,
					false);
			mHeaderHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gv_header_cfzx_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gv_header_cfzx_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else
		{
			mHeaderHolder = (Class_Adapter_HeaderCfzxViewHolder) convertView
					.getTag();
		}
		if (position < listitem_data.size())
		{
			String headername = listitem_data.get(position).getHeaderName();
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				}
			});
			// The header text is set, and then both the text and the divider are hidden.
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Positions past the end of the list return 0. That places them in the same header group
		// as any item whose header ID is 0.
		long rid = 0;
		if (position < listitem_data.size())
		{
			rid = listitem_data.get(position).getHeaderID();
		}
		return rid;
	}
}
