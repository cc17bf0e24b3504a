/*
 * Binds a list of FjGridItem to a sticky-header grid in which each cell has three tap targets. The
 * cell body reports code 1, ige_bianji reports code 2 and ige_delete reports code 3, each with the
 * cell position, to the interface_fj_onclick listener. An item's fj_check flag selects the cell
 * background and decides whether the rliconinfo group is shown. Long presses on all three targets
 * are consumed and do nothing. Header views are built per section from getHeaderID but keep their
 * children hidden, and setupdateData swaps the list and rebinds.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_FjType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderFjViewHolder;
import com.quavalia.newajia.interfacetype.interface_fj_onclick;
import com.quavalia.newajia.typegriditem.FjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_FjTypeStickyGrid extends BaseAdapter implements
        StickyGridHeadersSimpleAdapter {

    // 上下文
    private Context mContext;
    // 提供从最外层到内部的View的转换
    private LayoutInflater mInflater;
    // 数据列
    private List<FjGridItem> listitem_data;

    /**
     * Receives all three kinds of cell tap, told apart by the code argument.
     */
    private interface_fj_onclick touch_ie;

    private app_newajia myda;

    public Adapter_FjTypeStickyGrid(Context context,app_newajia my_da,
                                    List<FjGridItem> list, interface_fj_onclick it_sbtype_event) {
        mContext =context;
        myda =my_da;
        this.listitem_data = list;
        touch_ie = it_sbtype_event;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replacing the reference alone is not enough; notifyDataSetChanged makes the grid call
     * getCount and getView again on the new list.
     */
    public void setupdateData(List<FjGridItem> list){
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
        // Position doubles as the id, so the same id can point at another item after an update.
        return position;
    }

    /**
     * 获得某个位置的View
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Class_Adapter_FjType_View holder;
        // When nothing can be recycled, inflate gridview_fj and store its child views in a holder
        // tag; later binds get them back through getTag.
        if (convertView == null) {
            holder = new Class_Adapter_FjType_View();
            // false means the view is only given the parent's layout params; the grid adds it
            // itself.
            convertView = mInflater.inflate(R.layout.gridview_fj, parent, false);
            holder.rl_back = (RelativeLayout) convertView.findViewById(R.id.gridview_fj_rl_back);
            holder.tv_name = (TextView) convertView.findViewById(R.id.gridview_fj_tv_name);
            holder.rliconinfo = (RelativeLayout) convertView.findViewById(R.id.gridview_fj_rliconinfo);
            holder.ige_bianji = (ImageView) convertView.findViewById(R.id.gridview_fj_ige_bianji);
            holder.ige_delete = (ImageView) convertView.findViewById(R.id.gridview_fj_ige_delete);
            holder.ige_sxfgx = (ImageView) convertView.findViewById(R.id.gridview_fj_ige_sxfgx);
            convertView.setTag(holder);
        } else {
            // The cast assumes the recycled view came from this method with a
            // Class_Adapter_FjType_View tag.
            holder = (Class_Adapter_FjType_View) convertView.getTag();
        }
        // Positions outside the list return the view without binding it, rather than throwing.
        if(position<listitem_data.size()) {
            boolean ischeck = listitem_data.get(position).getfj_check();
            listitem_data.get(position).gethouse_id();
            // gethouse_name and getfj_name must return non-null, since toString is called on each
            // before trim.
            String hid_name =listitem_data.get(position).gethouse_name().toString().trim();
            listitem_data.get(position).getfj_id();
            String fjname_str = listitem_data.get(position).getfj_name().toString().trim();
            listitem_data.get(position).getindexid();
            holder.rliconinfo.setVisibility(View.GONE);
            holder.tv_name.setText(fjname_str);
            // Example: a checked item gets back_buttom_w_down with rliconinfo visible; an
            // unchecked one gets back_null with rliconinfo gone, so only checked cells show that
            // group.
            if (ischeck) {
                holder.rl_back.setBackgroundResource(R.drawable.back_buttom_w_down);
                holder.rliconinfo.setVisibility(View.VISIBLE);
            } else {
                holder.rl_back.setBackgroundResource(R.drawable.back_null);
                holder.rliconinfo.setVisibility(View.GONE);
            }
            // Returning true consumes the long press, so releasing after a hold does not also fire
            // the click below and send code 1.
            holder.rl_back.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // All listeners are set again on each bind so that the captured position follows the
            // item the recycled view now shows.
            holder.rl_back.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touch_ie.OnSingleClick_room(true,position,1);
                }
            });
            holder.ige_bianji.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // Code 2 marks a tap on ige_bianji rather than on the cell body.
            holder.ige_bianji.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touch_ie.OnZgbsbClick_room(true,position,2);
                }
            });
            // Consuming the long press here keeps a held delete icon from also sending code 3 on
            // release.
            holder.ige_delete.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            // Code 3 marks a tap on ige_delete.
            holder.ige_delete.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    touch_ie.OnZgbsbClick_room(true,position,3);
                }
            });
        }
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final Class_Adapter_HeaderFjViewHolder mHeaderHolder;
        // Header views are inflated once per recycled slot from gridview_header_fj, with their two
        // children cached in a header holder.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderFjViewHolder();
            convertView = mInflater.inflate(R.layout.gridview_header_fj, parent,false);
            mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_fj_tv_header);
            mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gridview_header_fj_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderFjViewHolder) convertView.getTag();
        }
        if (position < listitem_data.size()) {
            String headername = listitem_data.get(position).getHeaderName();
            mHeaderHolder.tv_header.setText(String.valueOf(headername));
            mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            // The header text and divider are hidden after being filled, so sections are grouped
            // without any visible header content.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Positions past the end map to header id 0, and every other position uses its item's
        // getHeaderID. For example, ids 2, 2, 2, 8 give a section of three cells and a section of
        // one.
        long rid = 0;
        if (position < listitem_data.size()) {
            rid = listitem_data.get(position).getHeaderID();
        }
        return rid;
    }
}
