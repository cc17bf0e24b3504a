/*
 * Feeds a sticky-header grid of selectable devices from SbDataGridItem. Each row shows the item's
 * trimmed devicenameinfo text and a tick that follows its h_check flag. A tap anywhere on a row's
 * outer layout calls OnZgbsbClick_room with the row position and code 3. The list is passed in at
 * construction and replaced through setupdateData, which triggers a rebind. Headers are grouped by
 * each item's header id, but their label and divider are inflated hidden.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderXzsbViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_XzsbType_View;
import com.quavalia.newajia.interfacetype.interface_xzsb_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_XzsbTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
    private LayoutInflater mInflater;

	private Context mContext;

	private List<SbDataGridItem> listitem_data;
	private interface_xzsb_onclick touch_ie=null;

    private app_newajia myda;

    public Adapter_XzsbTypeStickyGrid(Context context, app_newajia my_da, List<SbDataGridItem> list, interface_xzsb_onclick it_sbtype_event)
    {
    	this.mContext=context;
    	this.myda=my_da;

    	this.listitem_data=list;
    	this.touch_ie=it_sbtype_event;

    	this.mInflater = LayoutInflater.from(context);
    }

	/**
	 * Keeps the caller's list instance itself. notifyDataSetChanged makes the grid re-read
	 * getCount and rebind visible rows.
	 */
	public void setupdateData(List<SbDataGridItem> list)
	{
		this.listitem_data=list;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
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
		// Ids are just positions and do not stay with an item across list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_XzsbType_View holder;
		// Only a fresh row is inflated and searched for its children. Recycled rows recover the
		// same holder from the tag.
		if (convertView == null)
		{
			holder = new Class_Adapter_XzsbType_View();
			convertView = this.mInflater.inflate(R.layout.gridview_xzsb, parent, false);

			holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gridview_xzsb_rl_back);

			holder.tv_name=(TextView)convertView.findViewById(R.id.gridview_xzsb_tv_name);

            holder.rl_xzsb =(RelativeLayout)convertView.findViewById(R.id.gridview_xzsb_rl_xzsb);
            holder.ige_xzsb = (ImageView) convertView.findViewById(R.id.gridview_xzsb_ige_xzsb);

			convertView.setTag(holder);

		}
		else
		{
			holder = (Class_Adapter_XzsbType_View) convertView.getTag();
		}

		// Binding happens only for positions inside the current list. Otherwise the recycled row
		// is returned as it was.
		if(position<listitem_data.size())
		{
            boolean ischeck =listitem_data.get(position).geth_check();

            String productId=listitem_data.get(position).getproductId().toString().trim();
            String productName=listitem_data.get(position).getproductName().toString().trim();
            String deviceName=listitem_data.get(position).getdeviceName().toString().trim();
            String deviceNameInfo =listitem_data.get(position).getdevicenameinfo().toString().trim();

			holder.tv_name.setText(deviceNameInfo);

            // The tick image is reset on every bind from h_check, so reused rows never show a
            // stale selection.
            if(ischeck){
                holder.ige_xzsb.setBackgroundResource(R.mipmap.newgou_down);
            }else{
                holder.ige_xzsb.setBackgroundResource(R.mipmap.newgou);
            }

            // The whole outer layout is the tap target. Its listener is replaced on each bind so
            // the captured position stays current. The tick itself is redrawn from h_check on the
            // next bind, not by this listener.
            holder.rl_back.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnZgbsbClick_room(true, position,3);//id为3是设备勾选
                }
            });

		}


		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		Class_Adapter_HeaderXzsbViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderXzsbViewHolder();
			convertView = this.mInflater.inflate(R.layout.gridview_header_xzsb, parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_xzsb_tv_header);
			mHeaderHolder.ige_fgx =(ImageView)convertView.findViewById(R.id.gridview_header_xzsb_ige_fgx);
			convertView.setTag(mHeaderHolder);
		}
		else
		{
			mHeaderHolder = (Class_Adapter_HeaderXzsbViewHolder) convertView.getTag();
		}

		// The header name is set and then hidden together with the divider, so headers never show
		// text.
		if (position < this.listitem_data.size())
		{
			String headername = this.listitem_data.get(position).getHeaderName();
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
	public long getHeaderId(int position)
	{
		// An out-of-range position yields header id 0. With header ids 3, 3, 6, rows 0 and 1 share
		// a section and row 2 starts a new one.
		long rid = 0;
		if (position < this.listitem_data.size())
		{
			rid = this.listitem_data.get(position).getHeaderID();
		}
		return rid;
	}

}
