/*
 * Binds a list of UserGridItem entries to a sticky-header grid. Each cell shows an account and a
 * name, shows a label when getishead is 1, and picks a checked or unchecked icon from geth_check.
 * Tapping the delete icon reports the cell position with code 3 to the interface_zyuser_onclick
 * callback. setupdateData replaces the list and triggers a redraw, and the cell, header and
 * header-id methods all read that list. Headers are grouped by getHeaderID, but those inside the
 * list are set to GONE.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderZyUserViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_ZyUserType_View;
import com.quavalia.newajia.interfacetype.interface_zyuser_onclick;
import com.quavalia.newajia.typegriditem.UserGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_ZyUserTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
    /**引入外部变量*/
    private app_newajia myda;

    /**数据源，传值时，全部处理好了*/
    private List<UserGridItem> listitem_data;


    /**布局加载器*/
    private LayoutInflater mInflater;

    /**引入宿主活动*/
    private Context mContext;

    /**引入一个接口的实例变量*/
    private interface_zyuser_onclick touch_ie;



    /**构造函数,引入数据源和这个可以容纳他的活动*/
    public Adapter_ZyUserTypeStickyGrid(Context context, app_newajia my_da, List<UserGridItem> list, interface_zyuser_onclick it_sbtype_event) {
        mContext=context;
        myda=my_da;
        listitem_data=list;

        touch_ie=it_sbtype_event;

        // One inflater, taken from the context, serves both cells and headers.
        mInflater=LayoutInflater.from(context);
    }

    /**作用：刷新数据*/
    public void setupdateData(List<UserGridItem> list){
        // The new list replaces the old reference, and notifyDataSetChanged makes the grid rebuild
        // its cells from it.
        listitem_data=list;
        notifyDataSetChanged();
    }

    /**处理关于数据列表的一些基础函数*/
    @Override
    public int getCount() {
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // Ids equal positions, so they are not stable across list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Class_Adapter_ZyUserType_View holder;
        // Child views are looked up once per inflated cell and cached in a holder on the view's
        // tag. Recycled cells reuse that holder.
        if (convertView== null){

            holder = new Class_Adapter_ZyUserType_View();
            convertView=mInflater.inflate(R.layout.gv_zyuser,parent,false);

            holder.rl_back=(LinearLayout) convertView.findViewById(R.id.gv_zyuser_rl_back);
            holder.tv_account=(TextView) convertView.findViewById(R.id.gv_zyuser_tv_account);
            holder.tv_hname=(TextView) convertView.findViewById(R.id.gv_zyuser_tv_hname);
            holder.tv_gly=(TextView) convertView.findViewById(R.id.gv_zyuser_tv_gly);
            holder.rl_delete=(RelativeLayout) convertView.findViewById(R.id.gv_zyuser_rl_delete);
            holder.ige_delete=(ImageView) convertView.findViewById(R.id.gv_zyuser_ige_delete);
            holder.rl_jt=(RelativeLayout) convertView.findViewById(R.id.gv_zyuser_rl_jt);
            holder.ige_jt=(ImageView) convertView.findViewById(R.id.gv_zyuser_ige_jt);
            holder.rl_yijiao=(RelativeLayout) convertView.findViewById(R.id.gv_zyuser_rl_yijiao);
            holder.ige_yijiao=(ImageView) convertView.findViewById(R.id.gv_zyuser_ige_yijiao);
            convertView.setTag(holder);
        }else {
            holder=(Class_Adapter_ZyUserType_View) convertView.getTag();
        }

        /**数据源取出数据，并对界面点接口设置*/
        if (position<listitem_data.size()){

            boolean ischeck=listitem_data.get(position).geth_check();
            String account_str=listitem_data.get(position).getaccount().toString().trim();
            String hname_str=listitem_data.get(position).gethname().toString().trim();

            holder.tv_account.setText(account_str);
            holder.tv_hname.setText(hname_str);

            // Both branches set visibility explicitly, so a recycled cell cannot keep the label
            // from an earlier item. Only the value 1 shows it, and 0 or any other value hides it.
            if (listitem_data.get(position).getishead()==1){
                holder.tv_gly.setVisibility(View.VISIBLE);
            }else {
                holder.tv_gly.setVisibility(View.GONE);
            }

            // A checked item gets newgou_down as the delete icon background, and an unchecked one
            // gets newgou.
            if (ischeck){
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou_down);
            }else {
                holder.ige_delete.setBackgroundResource(R.mipmap.newgou);
            }

            holder.ige_jt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {

                }
            });

            holder.ige_yijiao.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {


                }
            });
            // The listener is set on each bind so it captures the current position. Code 3 is
            // passed alongside it.
            holder.ige_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnZgbsbClick_room(true,position,3);
                }
            });

        }
        return convertView;
    }


    /**头部组件的处理*/

    /**头部适配器加载*/
    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {

        Class_Adapter_HeaderZyUserViewHolder mHeaderHolder;
        // Header views follow the same holder-on-tag reuse as cells.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderZyUserViewHolder();
            convertView = mInflater.inflate(R.layout.gv_header_zyuser, parent, false);

            mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_zyuser_tv_header);
            mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gv_header_zyuser_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderZyUserViewHolder) convertView.getTag();
        }

        if (position<listitem_data.size()){

            String headername_str=listitem_data.get(position).getHeaderName();
            // String.valueOf gives "null" text for a missing header name.
            mHeaderHolder.tv_header.setText(String.valueOf(headername_str));

            mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {



                }
            });
            // Text and divider are both GONE, so groups appear without a visible header.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Header id 0 is the fallback for out-of-range positions. Equal ids place positions in one
        // header group.
        long rid = 0;
        if (position<listitem_data.size()){
            rid= listitem_data.get(position).getHeaderID();
        }
        return rid;
    }
}
