/*
 * Supplies a sticky-header grid with one cell per SbDataGridItem in listitem_data, a list held by
 * reference and swapped through setupdateData. getView inflates the gv_mysb layout only for a
 * fresh cell and keeps its child views in a holder stored as the view tag, so recycled cells skip
 * the lookups. It then writes the device name and the check image, and routes five tap areas to
 * touch_ie.OnSingleClick_room with the row position and an action code from 1 to 5. getHeaderId
 * groups rows by each item's header ID, while getHeaderView builds the header cells but hides
 * their text and divider.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderMySbViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_MySbType_View;
import com.quavalia.newajia.interfacetype.interface_mysb_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_MySbTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private app_newajia myda;//业务数据管理员
    /**
     * Receives every row tap as (true, position, action code), and the listener must map the code
     * back to the tapped area.
     */
    private interface_mysb_onclick touch_ie;
    private LayoutInflater mInflater;

    /**
     * Kept by reference, not copied, so the caller's list is what the grid reads; it must not be
     * null, because getCount calls size() on it.
     */
    private List<SbDataGridItem> listitem_data;//数据链表

    //--初始化函数-----------------------
    public Adapter_MySbTypeStickyGrid(Context context, app_newajia my_da, List<SbDataGridItem> list, interface_mysb_onclick it_sbtype_event) {
        mContext = context;
        myda = my_da;
        listitem_data = list;
        touch_ie = it_sbtype_event;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the whole list and asks the grid to redraw; without notifyDataSetChanged the grid
     * would keep using the old count and views.
     */
    public void setupdateData(List<SbDataGridItem> list) {
        listitem_data = list;
        notifyDataSetChanged();
    }

    public int getCount() {
        return listitem_data.size();
    }

    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    public long getItemId(int position) {
        // The ID is just the position, so an item's ID shifts when rows before it are added or
        // removed.
        return position;
    }

    //--检测item显示内容-----------------------------------------
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //--主item的界面内容-------------------
        Class_Adapter_MySbType_View holder = null;
        // A null convertView means a brand-new cell; a recycled cell must already carry the holder
        // set below, or the cast in the else branch would fail.
        if (convertView == null) {
            holder = new Class_Adapter_MySbType_View();
            convertView = mInflater.inflate(R.layout.gv_mysb, parent, false);//实例化资源
            holder.rl_back = convertView.findViewById(R.id.gv_mysb_rl_back);
            holder.tv_name = convertView.findViewById(R.id.gv_mysb_tv_name);
            holder.rl_xgmc = convertView.findViewById(R.id.gv_mysb_rl_xgmc);
            holder.ige_xgmc = convertView.findViewById(R.id.gv_mysb_ige_xgmc);
            holder.rl_setys = convertView.findViewById(R.id.gv_mysb_rl_setys);
            holder.ige_setys= convertView.findViewById(R.id.gv_mysb_ige_setys);
            holder.rl_delete = convertView.findViewById(R.id.gv_mysb_rl_delete);
            holder.ige_delete= convertView.findViewById(R.id.gv_mysb_ige_delete);
            holder.rl_check = convertView.findViewById(R.id.gv_mysb_rl_check);
            holder.ige_check = convertView.findViewById(R.id.gv_mysb_ige_check);
            holder.rl_jt = convertView.findViewById(R.id.gv_mysb_rl_jt);
            holder.ige_jt = convertView.findViewById(R.id.gv_mysb_ige_jt);
            convertView.setTag(holder); //缓存
        } else {
            holder = (Class_Adapter_MySbType_View) convertView.getTag();//取出holder
        }
        // Guards against a position past the end of the list, in which case a recycled cell is
        // returned with its previous row's content.
        if (position < listitem_data.size()) {
            boolean ischeck = listitem_data.get(position).geth_check();//是否已选择
            String devicenameinfo = listitem_data.get(position).getdevicenameinfo().toString().trim();//设备名称
            // A flag of 1 marks a gateway, and the suffix is appended to the trimmed name; for
            // example, "Lamp" is shown as "Lamp(网关设备)".
            if(listitem_data.get(position).getisGw()==1){
                holder.tv_name.setText(devicenameinfo+"(网关设备)");
            }
            else{
                holder.tv_name.setText(devicenameinfo);//设备名称
            }

            //--显示check图片-----------------------------------------------------------------------
            if(ischeck){
                holder.ige_check.setBackgroundResource(R.mipmap.newgou_down);
            }
            else{
                holder.ige_check.setBackgroundResource(R.mipmap.newgou);
            }
            // Listeners are replaced on every bind so that a recycled cell reports the current
            // row's final position and not the position it was first built for; the codes are 1
            // rename area, 2 setys area, 3 delete, 4 check, 5 jt arrow.
            holder.rl_xgmc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 1);
                }}
            );
            holder.rl_setys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 2);
                }}
            );
            holder.rl_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 3);
                }}
            );
            holder.rl_check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 4);
                }}
            );
            holder.rl_jt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 5);
                }}
            );
        }

        return convertView;
    }

    //--检测Header显示内容-----------------------------------------
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderMySbViewHolder mHeaderHolder;
        // Header cells use the same inflate-once, tag-holder pattern as the item cells.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderMySbViewHolder();
            convertView = mInflater.inflate(R.layout.gv_header_mysb, parent, false);
            mHeaderHolder.tv_header = convertView.findViewById(R.id.gv_header_mysb_tv_header);
            mHeaderHolder.ige_fgx = convertView.findViewById(R.id.gv_header_mysb_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderMySbViewHolder) convertView.getTag();
        }
        // Headers are looked up by item position, so the name comes from the first item of the
        // section the grid asks about.
        if (position < listitem_data.size()) {
            String headername = listitem_data.get(position).getHeaderName();//获取headername
            mHeaderHolder.tv_header.setText(String.valueOf(headername));
            mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            //---头部都不显示------------------
            mHeaderHolder.tv_header.setVisibility((TextView.GONE));
            // Hiding both children leaves the sections grouped by header ID but with nothing
            // visible between them.
            mHeaderHolder.ige_fgx.setVisibility(ImageView.GONE);
        }
        return convertView;
    }

    //--头部ID---------------------------------
    @Override
    public long getHeaderId(int position) {
        //---返回headerID
        long rid = 0;
        // An out-of-range position falls back to header ID 0, which puts it in the same section as
        // items whose header ID is 0.
        if (position < listitem_data.size()) {
            rid = listitem_data.get(position).getHeaderID();
        }
        return rid;
    }



}
