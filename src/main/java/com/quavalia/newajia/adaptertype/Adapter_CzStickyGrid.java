/*
 * Feeds a sticky-header grid from a list of EndpointIdGridItem. Each cell shows the same cz icon
 * and the item's trimmed attrName, and a tap is reported to the interface_cz_onclick listener with
 * the cell position and code 1. Sections come from each item's getHeaderID, and header views are
 * built but keep their text and divider hidden. setupdateData swaps the list and redraws.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_CzType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderCzViewHolder;
import com.quavalia.newajia.interfacetype.interface_cz_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_CzStickyGrid extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {

    private String Tag_CzStickyGrid="CzStickyGrid";
    // 上下文
    private Context mContext;
    /**
     * Created once from the constructor context and used for every inflate call in this adapter.
     */
    private LayoutInflater mInflater;
    // 数据列
    private List<EndpointIdGridItem> listitem_data;
    //接口
    private interface_cz_onclick touch_ie;
    private app_newajia myda;

    public Adapter_CzStickyGrid(Context context,app_newajia my_da,
                                List<EndpointIdGridItem> list, interface_cz_onclick it_sbtype_event) {
        mContext =context;
        myda =my_da;
        this.listitem_data = list;
        touch_ie = it_sbtype_event;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Point the adapter at a new list first, then notify, so the grid rebinds from the new data.
     */
    public void setupdateData(List<EndpointIdGridItem> list){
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
        // Each item id is its position, so ids change when items move between updates.
        return position;
    }

    /**
     * 获得某个位置的View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Class_Adapter_CzType_View holder;
        // Inflate gridview_cz only when there is no view to recycle, and cache its three child
        // views in a holder tag for later binds.
        if (convertView == null) {
            holder = new Class_Adapter_CzType_View();
            // parent is given for layout params only; the grid attaches the view itself.
            convertView = mInflater.inflate(R.layout.gridview_cz, parent, false);
            holder.ly_back = (LinearLayout) convertView.findViewById(R.id.gridview_cz_ly_back);
            holder.ige_icon = (ImageView) convertView.findViewById(R.id.gridview_cz_ige_icon);
            holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_cz_tv_name);
            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_CzType_View) convertView.getTag();
        }
        // Binding is skipped for positions past the end of the list instead of throwing in get.
        if(position<listitem_data.size()) {
            // getattrName must return non-null, because toString is called on it before trim.
            String attrName = listitem_data.get(position).getattrName().toString().trim();
            // Every cell gets the same cz drawable; only the name text differs by item.
            holder.ige_icon.setBackgroundResource(R.drawable.cz);
            holder.tv_name.setText(attrName);
            // Re-registered on each bind so the captured position always matches the cell's
            // current item.
            holder.ly_back.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cell taps always report true with code 1.
                    touch_ie.OnSingleClick_room(true,position,1);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final Class_Adapter_HeaderCzViewHolder mHeaderHolder;
        // Header views use the same inflate-once, tag-the-holder pattern as cells, with
        // gridview_header_cz.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderCzViewHolder();
            convertView = mInflater.inflate(R.layout.gridview_header_cz, parent,
                    false);
            mHeaderHolder.tv_header = (TextView) convertView
                    .findViewById(R.id.gridview_header_cz_tv_header);
            mHeaderHolder.ige_fgx = (ImageView) convertView
                    .findViewById(R.id.gridview_header_cz_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderCzViewHolder) convertView
                    .getTag();
        }
        if (position < listitem_data.size()) {
             listitem_data.get(position).getHeaderID();
             // Unlike the other header binds here, the name is converted with toString and
             // trimmed, so getHeaderName must not return null.
             String headername = listitem_data.get(position).getHeaderName().toString().trim();
                mHeaderHolder.tv_header.setText(String.valueOf(headername));
                // Both header children end up hidden, so each section starts without visible
                // header text or divider.
                mHeaderHolder.tv_header.setVisibility(View.GONE);
                mHeaderHolder.ige_fgx.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Returns 0 for positions past the end, otherwise the item's own header id. For example,
        // items with ids 3, 3, 4 form two sections.
        long rid = 0;
        if (position < listitem_data.size()) {
            rid = listitem_data.get(position).getHeaderID();
        }
        return rid;
    }
}
