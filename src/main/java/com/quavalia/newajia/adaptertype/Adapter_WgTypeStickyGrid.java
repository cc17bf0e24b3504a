/*
 * Fills a sticky-header grid with one row per nrArrarGridItem. Each row shows the item's trimmed
 * device name and id, a tick image driven by h_check, and an online indicator that appears only
 * for gateway entries. Every tap in a row goes to the single OnSingleClick_room callback with the
 * row position and an action code from 1 to 5, so the owner decides what each code does. The list
 * arrives at construction and is replaced through setupdateData, which triggers a rebind. Rows
 * reuse recycled views through holders on the tag. Headers are grouped by each item's header id
 * but drawn with their label and divider hidden.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderWgViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_WgType_View;
import com.quavalia.newajia.interfacetype.interface_wg_onclick;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_WgTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
    private LayoutInflater mInflater;

	private Context mContext;

	private List<nrArrarGridItem> listitem_data;
	private interface_wg_onclick touch_ie=null;

    private app_newajia myda;

    public Adapter_WgTypeStickyGrid(Context context, app_newajia my_da, List<nrArrarGridItem> list, interface_wg_onclick it_sbtype_event)
    {
    	this.mContext=context;
    	this.myda=my_da;

    	this.listitem_data=list;
    	this.touch_ie=it_sbtype_event;

    	this.mInflater = LayoutInflater.from(context);
    }

	/**
	 * Stores the given list instance directly. notifyDataSetChanged makes the grid re-query
	 * getCount and rebind visible rows from the new data.
	 */
	public void setupdateData(List<nrArrarGridItem> list)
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
		// Ids are positions, so they change meaning whenever the list is replaced or reordered.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		final Class_Adapter_WgType_View holder;
		// Inflation and the view lookups below happen only for a fresh row. Recycled rows take the
		// cached holder from the tag, which keeps scrolling from repeating findViewById for every
		// cell.
		if (convertView == null)
		{
			holder = new Class_Adapter_WgType_View();
			convertView = this.mInflater.inflate(R.layout.gv_wg, parent, false);
			//最外层
			holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_wg_rl_back);
			//网关名字和id信息----------------------
			holder.tv_name=(TextView)convertView.findViewById(R.id.gv_wg_tv_name);
			holder.tv_deviceId=(TextView)convertView.findViewById(R.id.gv_wg_tv_deviceId);
			//在线状态--------------------------------
			holder.rl_online=(RelativeLayout)convertView.findViewById(R.id.gv_wg_rl_online);
			holder.ige_online = (ImageView) convertView.findViewById(R.id.gv_wg_ige_online);
			//修改名字----------------------------------
			holder.rl_xgmc=(RelativeLayout)convertView.findViewById(R.id.gv_wg_rl_xgmc);
			holder.ige_xgmc = (ImageView) convertView.findViewById(R.id.gv_wg_ige_xgmc);
            //列表----------------------------------------
            holder.rl_sets=(RelativeLayout)convertView.findViewById(R.id.gv_wg_rl_sets);
            holder.ige_sets = (ImageView) convertView.findViewById(R.id.gv_wg_ige_sets);
			//删除----------------------------------------
			holder.rl_delete =(RelativeLayout)convertView.findViewById(R.id.gv_wg_rl_delete);
			holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_wg_ige_delete);
			//勾选---------------------------------------
            holder.rl_check =(RelativeLayout)convertView.findViewById(R.id.gv_wg_rl_check);
            holder.ige_check =(ImageView)convertView.findViewById(R.id.gv_wg_ige_check);
            //进入----------------------------------------
            holder.rl_jt =(RelativeLayout)convertView.findViewById(R.id.gv_wg_rl_jt);
            holder.ige_jt =(ImageView)convertView.findViewById(R.id.gv_wg_ige_jt);

			convertView.setTag(holder);

		}
		else
		{
			holder = (Class_Adapter_WgType_View) convertView.getTag();
		}

		// Only positions inside the current list are bound. An out-of-range position returns the
		// recycled row unchanged.
		if(position<listitem_data.size())
		{
            boolean ischeck =listitem_data.get(position).geth_check();

			String devicename_str =listitem_data.get(position).getdeviceName().toString().trim();
			String deviceid_str =listitem_data.get(position).getdeviceId().toString().trim();
            // isGw and online are only compared with 1. Any other value, 0 or otherwise, counts as
            // not a gateway or not online.
            int  isgw=listitem_data.get(position).getisGw();
            int  isonline=listitem_data.get(position).getonline();

			holder.tv_name.setText(devicename_str);
			holder.tv_deviceId.setText(deviceid_str);

            // The tick is set from h_check on every bind, so a recycled row cannot carry another
            // item's tick.
            if(ischeck){
                holder.ige_check.setBackgroundResource(R.mipmap.newgou_down);
            }else{
                holder.ige_check.setBackgroundResource(R.mipmap.newgou);
            }

            // The online block is GONE for entries whose isGw is not 1. The online image below is
            // still assigned for those rows, but it is not visible.
            if(isgw==1){
                holder.rl_online.setVisibility(View.VISIBLE);
            }else{
                holder.rl_online.setVisibility(View.GONE);
            }

            // With online equal to 1 the first drawable is used. Every other value falls to the
            // second one.
            if(isonline==1){
                holder.ige_online.setBackgroundResource(R.drawable.tingni_connect_ok);
            }else{
                holder.ige_online.setBackgroundResource(R.drawable.tingni_connect_ok_down);
            }



            //修改名字
            holder.rl_xgmc.setOnClickListener(new View.OnClickListener() {
                // Each listener is attached anew on every bind so its captured position matches
                // the item currently shown. Without this, a recycled row would report the position
                // it was first bound to.
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 1);//id为1是修改名字
                }
            });

            //进入列表
            holder.rl_sets.setOnClickListener(new View.OnClickListener() {
                // Codes 1 to 4 each come from exactly one container in the row, so the owner can
                // tell those actions apart by code alone.
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 2);//id为2是打开列表
                }
            });

            //删除网关
            holder.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 3);//id为3是网关删除，
                }
            });

            //勾选
            holder.rl_check.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    // Code 4 only reports the tap. The tick changes on screen once h_check changes
                    // and the row is bound again.
                    touch_ie.OnSingleClick_room(true, position, 4);//id为4是 勾选操作
                }
            });

            //进入
            holder.rl_jt.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnSingleClick_room(true, position, 5);//id为5是,进入操作
                }
            });

            //进入
            holder.tv_name.setOnClickListener(new View.OnClickListener()
            {
                // The name and id texts also send code 5, so tapping either behaves exactly like
                // tapping rl_jt. The callback cannot tell these three sources apart.
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnSingleClick_room(true, position, 5);//id为5是,进入操作
                }
            });

            //进入
            holder.tv_deviceId.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View arg0)
                {
                    touch_ie.OnSingleClick_room(true, position, 5);//id为5是,进入操作
                }
            });
		}


		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent)
	{
		Class_Adapter_HeaderWgViewHolder mHeaderHolder;
		if (convertView == null)
		{
			mHeaderHolder = new Class_Adapter_HeaderWgViewHolder();
			convertView = this.mInflater.inflate(R.layout.gv_header_wg, parent, false);
			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_wg_tv_header);
			mHeaderHolder.ige_fgx =(ImageView)convertView.findViewById(R.id.gv_header_wg_ige_fgx);
			convertView.setTag(mHeaderHolder);
		}
		else
		{
			mHeaderHolder = (Class_Adapter_HeaderWgViewHolder) convertView.getTag();
		}

		// The header label is filled and then hidden along with the divider, so no header text
		// appears even though grid sections follow the header ids.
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
		// Positions outside the list fall back to header id 0. With header ids 4, 4, 8, rows 0 and
		// 1 form one section and row 2 opens another.
		long rid = 0;
		if (position < this.listitem_data.size())
		{
			rid = this.listitem_data.get(position).getHeaderID();
		}
		return rid;
	}

}
