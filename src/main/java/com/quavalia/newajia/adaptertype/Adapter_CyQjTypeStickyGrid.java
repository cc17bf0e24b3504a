/*
 * Binds a list of QjGridItem to a grid with sticky section headers. The grid asks for getCount,
 * getView and getHeaderId at each position, and neighbouring positions with the same header id are
 * drawn as one section under a view from getHeaderView. Each cell shows the item's trimmed name
 * and one of two check images, picked by its common field. Tapping a cell passes its position to
 * the interface_cyqj_onclick listener with code 3. Header views are filled, but their text and
 * divider are set to GONE. setupdateData swaps in a new list and makes the grid rebind every view.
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
import com.quavalia.newajia.classtype.Class_Adapter_CyQjType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderCyQjViewHolder;
import com.quavalia.newajia.interfacetype.interface_cyqj_onclick;
import com.quavalia.newajia.typegriditem.QjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_CyQjTypeStickyGrid extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {

    // 上下文
    private Context mContext;
    /**
     * Built once from the constructor's context and reused to inflate every cell and header
     * layout.
     */
    private LayoutInflater mInflater;
    // 数据列
    private List<QjGridItem> listitem_data;

    /**
     * Receives each cell tap; it must be set before the first tap because the click handler calls
     * it directly.
     */
    private interface_cyqj_onclick touch_ie;

    private app_newajia myda;

    public Adapter_CyQjTypeStickyGrid(Context context,app_newajia my_da,
                                      List<QjGridItem> list, interface_cyqj_onclick it_sbtype_event) {
        mContext =context;
        myda =my_da;
        this.listitem_data = list;
        touch_ie = it_sbtype_event;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference and then notifies observers, so the grid queries getCount and
     * getView again against the new list.
     */
    public void setupdateData(List<QjGridItem> list){
        this.listitem_data=list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after setupdateData the same id can refer to a different item.
        return position;
    }

    /**
     * 获得某个位置的View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Class_Adapter_CyQjType_View holder;
        // With no recycled view, inflate gv_cyqj and keep its child views in a holder stored as
        // the tag, so later binds of the recycled view skip the findViewById lookups.
        if (convertView == null) {
            holder = new Class_Adapter_CyQjType_View();
            // Passing parent with false gives the view the parent's layout params without
            // attaching it; the grid adds the returned view itself.
            convertView = mInflater.inflate(R.layout.gv_cyqj, parent, false);
            holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_cyqj_rl_back);
            holder.tv_name = (TextView) convertView.findViewById(R.id.gv_cyqj_tv_name);
            holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.gv_cyqj_rl_delete);
            holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_cyqj_ige_delete);
            holder.rl_jt = (RelativeLayout) convertView.findViewById(R.id.gv_cyqj_rl_jt);
            holder.ige_jt = (ImageView) convertView.findViewById(R.id.gv_cyqj_ige_jt);
            holder.rl_xgmc = (RelativeLayout) convertView.findViewById(R.id.gv_cyqj_rl_xgmc);
            holder.ige_xgmc = (ImageView) convertView.findViewById(R.id.gv_cyqj_ige_xgmc);
            holder.ige_setys = (ImageView) convertView.findViewById(R.id.gv_cyqj_ige_setys);
            convertView.setTag(holder);
        } else {
            // A recycled view carries the holder set above, so this cast holds as long as
            // convertView was created by this method.
            holder = (Class_Adapter_CyQjType_View) convertView.getTag();
        }
        // For a position outside the list, get is not called, and the view is returned as inflated
        // or as last bound.
        if(position<listitem_data.size()) {
            boolean ischeck = listitem_data.get(position).geth_check();
            String hid_str = listitem_data.get(position).gethid().toString().trim();
            String IEEEAddr = listitem_data.get(position).getTrigger().toString().trim();
            String endpointId =listitem_data.get(position).getScene().toString().trim();
            String qjName_str = listitem_data.get(position).getName().toString().trim();
            listitem_data.get(position).getSceneId();

            holder.tv_name.setText(qjName_str);

            // Example: a common value of "1" (trimmed, so " 1 " also matches) shows newgou_down;
            // "0", an empty string or any other text shows newgou.
            String common_str = listitem_data.get(position).getcommon().toString().trim();
            if (common_str.equals("1")) {
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
            } else {
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
            }
            // The listener is replaced on every bind, so a recycled view reports the position it
            // shows now, not the one it was first made for.
            holder.rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first argument is always true and the code is always 3 in this adapter.
                    touch_ie.OnZgbsbClick_room(true,position,3);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final Class_Adapter_HeaderCyQjViewHolder mHeaderHolder;
        // Header views follow the same holder pattern as cells, using their own layout and holder
        // class.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderCyQjViewHolder();
            convertView = mInflater.inflate(R.layout.gv_header_cyqj, parent,
                    false);
            mHeaderHolder.tv_header = (TextView) convertView
                    .findViewById(R.id.gv_header_cyqj_tv_header);
            mHeaderHolder.ige_fgx = (ImageView) convertView
                    .findViewById(R.id.gv_header_cyqj_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderCyQjViewHolder) convertView
                    .getTag();
        }
        if (position < listitem_data.size()) {
            String headername = listitem_data.get(position).getHeaderName();
            mHeaderHolder.tv_header.setText(String.valueOf(headername));
            mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // Both header children are hidden after being filled, so each section boundary shows
            // no header text or divider.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions at or past the end fall into header id 0. Otherwise getHeaderID picks the
        // section; for example, ids 5, 5, 7 make one section of two cells and one of one.
        long rid = 0;
        if (position < listitem_data.size()) {
            rid = listitem_data.get(position).getHeaderID();
        }
        return rid;
    }
}
