/*
 * Supplies a sticky-header grid with one cell per QjGridItem, reading its rows from a caller-owned
 * list that setupdateData replaces before forcing a redraw. getView inflates gv_qj only when no
 * recycled cell is given and caches the child views in a holder on the view tag. On each bind it
 * shows the item's trimmed name and wires four tap targets to two different callbacks on touch_ie.
 * The header path groups rows by each item's header ID but hides every header view.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderQjViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_QjType_View;
import com.quavalia.newajia.interfacetype.interface_qj_onclick;
import com.quavalia.newajia.typegriditem.QjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_QjTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private app_newajia myda;//业务数据管理员
    /**
     * Taps arrive through two methods: OnSingleClick_room for codes 1 and 2, and OnZgbsbClick_room
     * for codes 3 and 4.
     */
    private interface_qj_onclick touch_ie;
    private LayoutInflater mInflater;

    /**
     * Held by reference and never copied; getCount calls size() on it, so it must be non-null.
     */
    private List<QjGridItem> listitem_data;//数据链表

    //--初始化函数-----------------------
    public Adapter_QjTypeStickyGrid(Context context, app_newajia my_da, List<QjGridItem> list, interface_qj_onclick it_sbtype_event) {
        mContext = context;
        myda = my_da;
        listitem_data = list;
        touch_ie = it_sbtype_event;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Swapping the reference alone would not refresh the grid; notifyDataSetChanged makes it ask
     * again for count and views.
     */
    public void setupdateData(List<QjGridItem> list) {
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
        // Returns the position itself, so IDs are not tied to a particular item across updates.
        return position;
    }

    //--检测item显示内容-----------------------------------------
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //--主item的界面内容-------------------
        Class_Adapter_QjType_View holder = null;
        // Only this branch creates the holder and tags the view; the else branch relies on that
        // tag being present on any recycled cell.
        if (convertView == null) {
            holder = new Class_Adapter_QjType_View();
            convertView = mInflater.inflate(R.layout.gv_qj, parent, false);//实例化资源
            holder.rl_back = convertView.findViewById(R.id.gv_qj_rl_back);
            holder.tv_name = convertView.findViewById(R.id.gv_qj_tv_name);
            holder.rl_delete = convertView.findViewById(R.id.gv_qj_rl_delete);
            holder.ige_delete= convertView.findViewById(R.id.gv_qj_ige_delete);
            holder.rl_jt = convertView.findViewById(R.id.gv_qj_rl_jt);
            holder.ige_jt = convertView.findViewById(R.id.gv_qj_ige_jt);
            holder.rl_xgmc = convertView.findViewById(R.id.gv_qj_rl_xgmc);
            holder.ige_xgmc = convertView.findViewById(R.id.gv_qj_ige_xgmc);
            // Only the image is captured for the setys control, and its listener is attached to
            // that image directly rather than to a surrounding layout.
            holder.ige_setys = convertView.findViewById(R.id.gv_qj_ige_setys);
            convertView.setTag(holder); //缓存
        } else {
            holder = (Class_Adapter_QjType_View) convertView.getTag();//取出holder
        }
        // For a position past the end, nothing is bound and a recycled cell keeps its old text and
        // listeners.
        if (position < listitem_data.size()) {
            boolean ischeck = listitem_data.get(position).geth_check();//是否已选择
            // Each of these getters is converted with toString() before trim, so a null value from
            // any of them ends the bind with an exception.
            String qjhid = listitem_data.get(position).gethid().toString().trim();//场景id
            String qjTrigger = listitem_data.get(position).getTrigger().toString().trim();//输出场景触发
            String qjScene = listitem_data.get(position).getScene().toString().trim();//输出场景
            String qjName_str=listitem_data.get(position).getName().toString().trim();
            long sceneid=listitem_data.get(position).getSceneId();
            // Only the name is written to the cell.
            holder.tv_name.setText(qjName_str);//场景名称

            // Rebinding listeners here ties each tap to the current row's final position even when
            // the cell was recycled from another row.
            holder.rl_jt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position,1);
                }}
            );
            holder.ige_setys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true, position, 2);
                }}
            );
            // The delete image and the rename area report through OnZgbsbClick_room, with codes 3
            // and 4, unlike the arrow and setys controls.
            holder.ige_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnZgbsbClick_room(true, position, 3);
                }}
            );
            holder.rl_xgmc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnZgbsbClick_room(true, position, 4);
                }}
            );

        }

        return convertView;
    }

    //--检测Header显示内容-----------------------------------------
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        Class_Adapter_HeaderQjViewHolder mHeaderHolder;
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderQjViewHolder();
            convertView = mInflater.inflate(R.layout.gv_header_qj, parent, false);
            mHeaderHolder.tv_header = convertView.findViewById(R.id.gv_header_qj_tv_header);
            mHeaderHolder.ige_fgx = convertView.findViewById(R.id.gv_header_qj_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderQjViewHolder) convertView.getTag();
        }
        // The header name is taken from the item at the given position; String.valueOf turns a
        // null name into the text "null" instead of failing.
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
            // With both the title and the divider set to GONE, section boundaries exist only in
            // how the grid groups items.
            mHeaderHolder.ige_fgx.setVisibility(ImageView.GONE);
        }
        return convertView;
    }

    //--头部ID---------------------------------
    @Override
    public long getHeaderId(int position) {
        //---返回headerID
        long rid = 0;
        // A position outside the list gets header ID 0 rather than throwing.
        if (position < listitem_data.size()) {
            rid = listitem_data.get(position).getHeaderID();
        }
        return rid;
    }


}
