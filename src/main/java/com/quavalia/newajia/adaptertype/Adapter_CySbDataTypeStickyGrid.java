/*
 * Shows a list of nrArrarGridItem in a sticky-header grid, one cell per device item, grouped into
 * sections by each item's header id. getView labels each cell with the trimmed devicenameinfo and
 * sets a check image from the common field. A tap on the cell goes to the interface_cysb_onclick
 * listener as its position with code 3. getHeaderView fills a header layout but hides both its
 * children. setupdateData replaces the backing list and triggers a full rebind.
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
import com.quavalia.newajia.classtype.Class_Adapter_CySbType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderCySbViewHolder;
import com.quavalia.newajia.interfacetype.interface_cysb_onclick;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_CySbDataTypeStickyGrid extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {

    // 上下文
    private Context mContext;
    // 提供从最外层到内部的View的转换
    private LayoutInflater mInflater;
    // 数据列
    private List<nrArrarGridItem> listitem_data;

    /**
     * Called from each cell tap; a null listener would throw on the first tap.
     */
    private interface_cysb_onclick touch_ie;

    private app_newajia myda;

    public Adapter_CySbDataTypeStickyGrid(Context context,app_newajia my_da,
                                          List<nrArrarGridItem> list, interface_cysb_onclick it_sbtype_event) {
        mContext =context;
        myda =my_da;
        this.listitem_data = list;
        touch_ie = it_sbtype_event;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The grid reads the new list only after notifyDataSetChanged, which runs once the reference
     * has been swapped.
     */
    public void setupdateData(List<nrArrarGridItem> list){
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
        // Ids follow position, so they are not tied to a particular device item across updates.
        return position;
    }

    /**
     * 获得某个位置的View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Class_Adapter_CySbType_View holder;
        // The first time a cell slot is used, inflate gv_cysb and store its child views in a
        // holder tag; recycled views reuse that holder and skip the lookups.
        if (convertView == null) {
            holder = new Class_Adapter_CySbType_View();
            // attachToRoot is false because the grid itself places the returned view.
            convertView = mInflater.inflate(R.layout.gv_cysb, parent, false);
            holder.rl_back = (LinearLayout) convertView.findViewById(R.id.gv_cysb_rl_back);
            holder.tv_name = (TextView) convertView.findViewById(R.id.gv_cysb_tv_name);
            holder.rl_delete = (RelativeLayout) convertView.findViewById(R.id.gv_cysb_rl_delete);
            holder.ige_delete = (ImageView) convertView.findViewById(R.id.gv_cysb_ige_delete);
            holder.rl_jt = (RelativeLayout) convertView.findViewById(R.id.gv_cysb_rl_jt);
            holder.ige_jt = (ImageView) convertView.findViewById(R.id.gv_cysb_ige_jt);
            holder.rl_xgmc = (RelativeLayout) convertView.findViewById(R.id.gv_cysb_rl_xgmc);
            holder.ige_xgmc = (ImageView) convertView.findViewById(R.id.gv_cysb_ige_xgmc);
            holder.ige_setys = (ImageView) convertView.findViewById(R.id.gv_cysb_ige_setys);
            convertView.setTag(holder);
        } else {
            // This cast relies on every recycled cell view having been created by this method with
            // a Class_Adapter_CySbType_View tag.
            holder = (Class_Adapter_CySbType_View) convertView.getTag();
        }
        // Out-of-range positions skip binding rather than calling get with a bad index.
        if(position<listitem_data.size()) {
            boolean ischeck = listitem_data.get(position).geth_check();
            // Each getter result is converted with toString and trimmed, so each getter must
            // return non-null here, or this throws.
            String productId = listitem_data.get(position).getproductId().toString().trim();
            String productName =listitem_data.get(position).getproductName().toString().trim();
            String deviceName =listitem_data.get(position).getdeviceName().toString().trim();
            String devicenameinfo =listitem_data.get(position).getdevicenameinfo().toString().trim();
            String common_str = listitem_data.get(position).getcommon().toString().trim();

            // Only devicenameinfo is shown; the other fields read above are not used in the cell.
            holder.tv_name.setText(devicenameinfo);

            // Example: common "1" selects newgou_down, and any other trimmed value such as "0" or
            // "" selects newgou.
            if (common_str.equals("1")) {
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
            } else {
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
            }
            // The click listener is rebound on every call so that the captured position matches
            // the item this view now shows.
            holder.rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This adapter always sends true and code 3 with the tapped position.
                    touch_ie.OnZgbsbClick_room(true,position,3);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final Class_Adapter_HeaderCySbViewHolder mHeaderHolder;
        // Header views are inflated once per recycled slot and keep their two child views in a
        // header holder tag.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderCySbViewHolder();
            convertView = mInflater.inflate(R.layout.gv_header_cysb, parent,
                    false);
            mHeaderHolder.tv_header = (TextView) convertView
                    .findViewById(R.id.gv_header_cysb_tv_header);
            mHeaderHolder.ige_fgx = (ImageView) convertView
                    .findViewById(R.id.gv_header_cysb_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderCySbViewHolder) convertView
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
            // The header text and divider are hidden right after being set, so sections are
            // grouped but no header content is visible.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end get header id 0; inside the list, getHeaderID decides the
        // section. For example, ids 1, 1, 2 give one header above the first two cells and one
        // above the third.
        long rid = 0;
        if (position < listitem_data.size()) {
            rid = listitem_data.get(position).getHeaderID();
        }
        return rid;
    }
}
