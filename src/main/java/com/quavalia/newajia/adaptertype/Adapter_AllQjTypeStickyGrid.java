/*
 * Feeds a sticky-header grid with QjGridItem rows. Each row shows the item's name and has four
 * tappable parts, and each part reports the row position plus its own action code through
 * interface_allqj_onclick. getCount, getView, getHeaderView and getHeaderId all read the same
 * list, which setupdateData replaces. Row and header views are inflated once and then recycled,
 * with a holder stored as each view's tag.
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
import com.quavalia.newajia.classtype.Class_Adapter_AllQjType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderAllQjViewHolder;
import com.quavalia.newajia.interfacetype.interface_allqj_onclick;
import com.quavalia.newajia.typegriditem.QjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_AllQjTypeStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter
{

	/**
	 * Callback for all four row actions. Codes 1 and 2 go to OnSingleClick_room, and codes 3 and 4
	 * go to OnZgbsbClick_room.
	 */
	private interface_allqj_onclick touch_ie;
	private List<QjGridItem> listitem_data;
	private LayoutInflater mInflater;
	private Context mContext;
	private app_newajia myda;

	public Adapter_AllQjTypeStickyGrid(Context context, app_newajia my_da,
			List<QjGridItem> list, interface_allqj_onclick it_sbtype_event)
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
	public void setupdateData(List<QjGridItem> list)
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
		// The ID is the position, so it does not stay with an item when the list is reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_AllQjType_View holder;
		// Inflates and looks up the views only when there is no recycled view. A recycled view
		// brings its holder back through getTag.
		if (convertView == null)
		{
			holder = new Class_Adapter_AllQjType_View();
			convertView = mInflater.inflate(R.layout.gv_allqj, parent, false);
			holder.rl_back = (LinearLayout) convertView
					.findViewById(R.id.gv_allqj_rl_back);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gv_allqj_tv_name);
			holder.rl_delete = (RelativeLayout) convertView
					.findViewById(R.id.gv_allqj_rl_delete);
			holder.ige_delete = (ImageView) convertView
					.findViewById(R.id.gv_allqj_ige_delete);
			holder.rl_jt = (RelativeLayout) convertView
					.findViewById(R.id.gv_allqj_rl_jt);
			holder.ige_jt = (ImageView) convertView
					.findViewById(R.id.gv_allqj_ige_jt);
			holder.rl_xgmc = (RelativeLayout) convertView
					.findViewById(R.id.gv_allqj_rl_xgmc);
			holder.ige_xgmc = (ImageView) convertView
					.findViewById(R.id.gv_allqj_ige_xgmc);
			holder.ige_setys = (ImageView) convertView
					.findViewById(R.id.gv_allqj_ige_setys);
			convertView.setTag(holder);
		} else
		{
			holder = (Class_Adapter_AllQjType_View) convertView.getTag();
		}
		// When the position is past the end of the list, nothing is bound and the recycled view
		// keeps its old content.
		if (position < listitem_data.size())
		{
			String qjName_str = listitem_data.get(position).getName()
					.toString().trim();
			holder.tv_name.setText(qjName_str);
			// Listeners are replaced on every bind so the captured position matches the row now
			// shown. For example, a recycled view moved from row 5 to row 2 sends 2 when it is
			// tapped.
			holder.rl_jt.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnSingleClick_room(true, position, 1);
				}
			});
			holder.ige_setys.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnSingleClick_room(true, position, 2);
				}
			});
			// The two actions below use the second callback method instead, with codes 3 and 4.
			holder.ige_delete.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnZgbsbClick_room(true, position, 3);
				}
			});
			holder.rl_xgmc.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View arg0)
				{
					touch_ie.OnZgbsbClick_room(true, position, 4);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{

		Class_Adapter_HeaderAllQjViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderAllQjViewHolder();
			convertView = mInflater.inflate(R.layout.gv_header_allqj, parent,
					false);
			mHeaderHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gv_header_allqj_tv_header);
			mHeaderHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gv_header_allqj_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else
		{
			mHeaderHolder = (Class_Adapter_HeaderAllQjViewHolder) convertView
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
			// The header label and divider are filled in, then set to GONE, so the header shows
			// neither.
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position)
	{
		// Positions past the end of the list return 0. This puts them in the same group as any
		// item whose header ID is 0.
		long rid = 0;
		if (position < listitem_data.size())
		{
			rid = listitem_data.get(position).getHeaderID();
		}
		return rid;
	}
}
