/*
 * Drives a sticky-header grid of user rows built from UserGridItem. Each row shows the account and
 * name, a marker for items whose head flag is 1, and a tick image that follows the item's h_check
 * flag. Three image taps per row go to three different callbacks on the supplied
 * interface_user_onclick, each keyed by list position. The list arrives at construction and is
 * replaced through setupdateData, which triggers a full rebind. Headers are grouped by each item's
 * header id, but their label and divider are hidden.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderUserViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_UserType_View;
import com.quavalia.newajia.interfacetype.interface_user_onclick;
import com.quavalia.newajia.typegriditem.UserGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_UserTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
    private LayoutInflater mInflater;

	private Context mContext;

	private List<UserGridItem> listitem_data;
	private interface_user_onclick touch_ie=null;

    private app_newajia myda;

    public Adapter_UserTypeStickyGrid(Context context, app_newajia my_da, List<UserGridItem> list, interface_user_onclick it_sbtype_event)
    {
    	this.mContext=context;
    	this.myda=my_da;

    	this.listitem_data=list;
    	this.touch_ie=it_sbtype_event;

    	this.mInflater = LayoutInflater.from(context);
    }

	/**
	 * Holds the caller's list instance itself. notifyDataSetChanged makes the grid re-read the
	 * count and rebind visible rows.
	 */
	public void setupdateData(List<UserGridItem> list)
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
		// Ids equal positions, so they do not stay with an item when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_UserType_View holder;
		// A new view is inflated only when the grid offers nothing to recycle. Its child views are
		// cached in a holder on the tag so later binds skip the lookups.
		if (convertView == null)
		{
			holder = new Class_Adapter_UserType_View();
			convertView = this.mInflater.inflate(R.layout.gv_user, parent, false);

			holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_user_rl_back);

			holder.tv_account=(TextView)convertView.findViewById(R.id.gv_user_tv_account);
			holder.tv_hname=(TextView)convertView.findViewById(R.id.gv_user_tv_hname);
			holder.tv_gly=(TextView)convertView.findViewById(R.id.gv_user_tv_gly);

			holder.rl_delete =(RelativeLayout)convertView.findViewById(R.id.gv_user_rl_delete);
			holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_user_ige_delete);

            holder.rl_jt =(RelativeLayout)convertView.findViewById(R.id.gv_user_rl_jt);
            holder.ige_jt = (ImageView) convertView.findViewById(R.id.gv_user_ige_jt);

            holder.rl_yijiao =(RelativeLayout)convertView.findViewById(R.id.gv_user_rl_yijiao);
            holder.ige_yijiao = (ImageView) convertView.findViewById(R.id.gv_user_ige_yijiao);

			convertView.setTag(holder);

		}
		else
		{
			holder = (Class_Adapter_UserType_View) convertView.getTag();
		}

		// Only in-range positions are bound. Otherwise the recycled row keeps its previous
		// content.
		if(position<listitem_data.size())
		{
            boolean ischeck =listitem_data.get(position).geth_check();

            String account_str =listitem_data.get(position).getaccount().toString().trim();
            String hname_str =listitem_data.get(position).gethname().toString().trim();

            holder.tv_account.setText(account_str);
            holder.tv_hname.setText(hname_str);

            // tv_gly is shown only when getishead() returns exactly 1. Any other value, such as 0
            // or 2, hides it.
            if(listitem_data.get(position).getishead()==1){
                holder.tv_gly.setVisibility(View.VISIBLE);
            }else{
                holder.tv_gly.setVisibility(View.GONE);
            }

            // The tick image is set on every bind from h_check, so a recycled row never keeps
            // another user's state.
            if(ischeck){
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
            }else{
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
            }

            // Listeners are replaced on each bind so they capture this row's position. ige_jt
            // sends OnSingleClick_room with code 1.
            holder.ige_jt.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnSingleClick_room(true, position, 1);
                }
            });

            // ige_yijiao goes to the separate OnDoubleClick_room callback, which receives only the
            // flag and the position.
            holder.ige_yijiao.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnDoubleClick_room(true, position);
                }
            });

            // ige_delete sends OnZgbsbClick_room with code 3. The listener does not change the
            // tick image itself; the image is redrawn from geth_check on the next bind.
            holder.ige_delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnZgbsbClick_room(true, position,3);
                }
            });
		}


		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		Class_Adapter_HeaderUserViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderUserViewHolder();
			convertView = this.mInflater.inflate(R.layout.gv_header_user, parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_user_tv_header);
			mHeaderHolder.ige_fgx =(ImageView)convertView.findViewById(R.id.gv_header_user_ige_fgx);
			convertView.setTag(mHeaderHolder);
		}
		else
		{
			mHeaderHolder = (Class_Adapter_HeaderUserViewHolder) convertView.getTag();
		}

		// The header text is filled in but hidden along with the divider, so grouping never shows
		// a visible label.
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
		// An out-of-range position yields header id 0. With header ids 2, 2, 5, rows 0 and 1 share
		// a header and row 2 begins a new group.
		long rid = 0;
		if (position < this.listitem_data.size())
		{
			rid = this.listitem_data.get(position).getHeaderID();
		}
		return rid;
	}

}
