/*
 * Binds a list of SbDataGridItem entries to a sticky-header grid. Each cell shows an item's name
 * and memo and marks one of two toggle labels from the item's state_id. Taps on parts of a cell go
 * to the interface_zxrw_onclick callback with the cell position and an action code. Cells are
 * grouped by each item's getHeaderID, but headers for positions inside the list are set to GONE.
 * setupdateData swaps in a whole new list, and getView, getHeaderView and getHeaderId all read
 * that same list.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderZxrwViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_ZxrwType_View;
import com.quavalia.newajia.interfacetype.interface_zxrw_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_ZxrwStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter
{
    /**引入外部变量*/
    private app_newajia myda;

    /**数据源，传值时，全部处理好了*/
    private List<SbDataGridItem> listitem_data;


    /**布局加载器*/
    private LayoutInflater mInflater;

    /**引入宿主活动*/
    private Context mContext;

    /**引入一个接口的实例变量*/
    private interface_zxrw_onclick touch_ie;



    /**构造函数,引入数据源和这个可以容纳他的活动*/
    public Adapter_ZxrwStickyGrid(Context context, app_newajia my_da, List<SbDataGridItem> list, interface_zxrw_onclick it_sbtype_event) {
        mContext=context;
        myda=my_da;
        listitem_data=list;

        touch_ie=it_sbtype_event;

        // The inflater is built once from the context and shared by getView and getHeaderView.
        mInflater=LayoutInflater.from(context);
    }

    /**作用：刷新数据*/
    public void setupdateData(List<SbDataGridItem> list){
        // Only the reference is replaced, and notifyDataSetChanged makes the grid query getCount
        // and the view methods again against the new list.
        listitem_data=list;
        notifyDataSetChanged();
    }

    /**处理关于数据列表的一些基础函数*/
    @Override
    public int getCount() {
        // The grid shows exactly one cell per entry in the current list.
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem_data.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so ids do not follow an item when the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        Class_Adapter_ZxrwType_View holder;
        // A new cell is inflated and its child views are looked up once into a holder kept as the
        // view's tag. A recycled cell takes the holder back from the tag, so findViewById is not
        // repeated on every scroll.
        if (convertView== null){

            holder = new Class_Adapter_ZxrwType_View();
            convertView=mInflater.inflate(R.layout.gv_zxrw,parent,false);

            holder.rl_back=(LinearLayout) convertView.findViewById(R.id.gv_zxrw_rl_back);
            holder.tv_name=(TextView) convertView.findViewById(R.id.gv_zxrw_tv_name);
            holder.tv_memo=(TextView) convertView.findViewById(R.id.gv_zxrw_tv_memo);
            holder.rl_yjzxon=(RelativeLayout) convertView.findViewById(R.id.gv_zxrw_rl_yjzxon);
            holder.tv_yjzxon=(TextView) convertView.findViewById(R.id.gv_zxrw_tv_yjzxon);
            holder.rl_yjzxoff=(RelativeLayout) convertView.findViewById(R.id.gv_zxrw_rl_yjzxoff);
            holder.tv_yjzxoff=(TextView) convertView.findViewById(R.id.gv_zxrw_tv_yjzxoff);
            holder.rl_zxrwdel=(RelativeLayout) convertView.findViewById(R.id.gv_zxrw_rl_zxrwdel);
            convertView.setTag(holder);
        }else {
            holder=(Class_Adapter_ZxrwType_View) convertView.getTag();
        }

        /**数据源取出数据，并对界面点接口设置*/
        if (position<listitem_data.size()){

            boolean ischeck=listitem_data.get(position).geth_check();
            String productId_str=listitem_data.get(position).getproductId().toString().trim();
            String productName_str=listitem_data.get(position).getproductName().toString().trim();
            String deviceName_str=listitem_data.get(position).getdeviceName().toString().trim();
            String name_str=listitem_data.get(position).getdevicenameinfo().toString().trim();
            String commond_str=listitem_data.get(position).getCommandinfo().toString().trim();
            String memo_str=listitem_data.get(position).getMemoinfo().toString().trim();

            holder.tv_name.setText(name_str);
            holder.tv_memo.setText(memo_str);

            int  state_id=listitem_data.get(position).getstate_id();

            Drawable oldd_1=null;Drawable newd_1=null;

            // Both icons get bounds equal to their minimum size because setCompoundDrawables only
            // draws drawables whose bounds are already set. They are reloaded on every bind.
            oldd_1=mContext.getResources().getDrawable(R.mipmap.igecheck);
            oldd_1.setBounds(0,0,oldd_1.getMinimumWidth(),oldd_1.getMinimumHeight());
            newd_1=mContext.getResources().getDrawable(R.mipmap.igecheck_down1);
            newd_1.setBounds(0,0,newd_1.getMinimumWidth(),newd_1.getMinimumHeight());
            // Each branch sets both labels so a recycled cell never keeps the previous item's
            // icons. A state_id of 0 gives the on label igecheck and the off label igecheck_down1,
            // while any other value, e.g. 1, swaps them.
            if (state_id==0){
                holder.tv_yjzxon.setCompoundDrawables(null, null, oldd_1, null); //左上右下
                holder.tv_yjzxoff.setCompoundDrawables(null, null, newd_1, null); //左上右下
            }else {
                holder.tv_yjzxon.setCompoundDrawables(null, null, newd_1, null); //左上右下
                holder.tv_yjzxoff.setCompoundDrawables(null, null, oldd_1, null); //左上右下
            }


            /**对点击进行监控,点击事件，转交给下一层的按钮去处理*/

            holder.tv_yjzxon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnZgbsbClick_room(true,position,1);
                }
            });

            holder.tv_yjzxoff.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnZgbsbClick_room(true,position,0);
                }
            });
            // A tap anywhere on the cell background goes to a different callback,
            // OnSingleClick_room, with code 3.
            holder.rl_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnSingleClick_room(true,position,3);
                }
            });

            // The delete area reports only the position, through OnDoubleClick_room.
            holder.rl_zxrwdel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    touch_ie.OnDoubleClick_room(true,position);
                }
            });

        }
        return convertView;
    }


    /**头部组件的处理*/

    /**头部适配器加载*/
    @Override
    public View getHeaderView(final int position, View convertView, ViewGroup parent) {

        Class_Adapter_HeaderZxrwViewHolder mHeaderHolder;
        // Headers use the same inflate-once and tag-reuse pattern as cells.
        if (convertView == null) {
            mHeaderHolder = new Class_Adapter_HeaderZxrwViewHolder();
            convertView = mInflater.inflate(R.layout.gv_header_zxrw, parent, false);

            mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_zxrw_tv_header);
            mHeaderHolder.ige_fgx = (ImageView) convertView.findViewById(R.id.gv_header_zxrw_ige_fgx);
            convertView.setTag(mHeaderHolder);
        } else {
            mHeaderHolder = (Class_Adapter_HeaderZxrwViewHolder) convertView.getTag();
        }

        if (position<listitem_data.size()){

            String headername_str=listitem_data.get(position).getHeaderName();
            // String.valueOf turns a null header name into the text "null" instead of failing.
            mHeaderHolder.tv_header.setText(String.valueOf(headername_str));

            mHeaderHolder.tv_header.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {



                }
            });
            // The text and the divider are both hidden, so the grouping from getHeaderId has no
            // visible header.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);

        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Out-of-range positions fall back to header id 0. Positions that share an id are grouped
        // under one header by the sticky-grid adapter contract.
        long rid = 0;
        if (position<listitem_data.size()){
            rid= listitem_data.get(position).getHeaderID();
        }
        return rid;
    }
}
