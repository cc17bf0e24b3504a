/*
 * Binds a list of row maps to inflated row views, showing an area name, address, time, type,
 * state, a local photo and a check overlay on each row. getView reads every cell from the row map,
 * using key strings held on the app_newajia object. It reuses recycled views through a holder kept
 * in the view tag. Taps and long taps on the row background go to the interface_fkly_tonchonclick
 * set through set_interface, together with the row position, and isLongOnclick decides which
 * callback a tap uses. Each setter stores its flag or list and then calls notifyDataSetChanged so
 * the visible rows are bound again.
 */
package com.quavalia.aka.yun;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;

import java.util.ArrayList;
import java.util.Map;

public class Adapter_Fkly_View extends BaseAdapter {
    /**
     * The adapter keeps the caller's list reference, so changes the caller makes to that list show
     * up after notifyDataSetChanged; the list must not be null because getCount reads its size.
     */
    private ArrayList<Map<String, Object>> listitem_data;
    private LayoutInflater mInflater;
    private ScrollView ayun_parentsv;

    private app_newajia ayun_myda;
    private boolean isShowDelete;
    private boolean isShowXjt;

    /**
     * When true, a tap toggles the row's tick and reports it as a selection; when false, a tap is
     * reported as a plain click.
     */
    private boolean isLongOnclick;

    /**
     * Must be set through set_interface before the user touches a row, because the row listeners
     * call it without a null check.
     */
    interface_fkly_tonchonclick touch_ie;

    /**
     * Rows come from the list passed here until setupdateData replaces it.
     */
    public Adapter_Fkly_View(Context context, ScrollView parent_sv, app_newajia my_da,
                             ArrayList<Map<String, Object>> item_data) {
        mInflater = LayoutInflater.from(context);
        ayun_parentsv = parent_sv;
        ayun_myda = my_da;
        listitem_data = item_data;
    }

    /**
     * Replaces the whole list reference rather than merging rows, so any later change must go to
     * the new list.
     */
    public void setupdateData(ArrayList<Map<String, Object>> item_data) {
        listitem_data = item_data;
        notifyDataSetChanged();// 刷新改变的数据
    }

    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    public void setIsShowXjt(boolean isShowXjt) {
        this.isShowXjt = isShowXjt;
        notifyDataSetChanged();
    }

    public void setIsLongOnclick(boolean isLongOnclick) {
        this.isLongOnclick = isLongOnclick;
        notifyDataSetChanged();
    }

    public void set_interface(interface_fkly_tonchonclick ie) {
        touch_ie = ie;
    }

    @Override
    public int getCount() {
        return listitem_data.size();
    }

    @Override
    public Object getItem(int position) {
        // getView reads rows straight from listitem_data, so no item object is handed out here.
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so a row's id changes when rows before it are inserted or
        // removed.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Class_Adapter_Fkly_View holder;
        // A view is inflated only when the list has none to recycle; the child lookups are done
        // once and cached in a holder stored as the view tag, and a recycled view gets that holder
        // back from its tag.
        if (convertView == null) {

            convertView = mInflater.inflate(R.layout.adapter_fkly_view, null);
            holder = new Class_Adapter_Fkly_View();

            holder.ayun_lyfkly_left = (LinearLayout) convertView.findViewById(R.id.adapter_fkly_viewayun_lyfkly_left);
            holder.rl_back_left1 = (RelativeLayout) convertView.findViewById(R.id.adapter_fkly_viewrl_back_left1);
            holder.ayun_ige_pictureleft = (ImageView) convertView.findViewById(R.id.adapter_fkly_viewayun_ige_pictureleft);
            holder.ayun_tv_areaname_left = (TextView) convertView.findViewById(R.id.adapter_fkly_viewayun_tv_areaname_left);
            holder.ayun_tv_addrname_left = (TextView) convertView.findViewById(R.id.adapter_fkly_viewayun_tv_addrname_left);
            holder.ayun_tv_timename_left = (TextView) convertView.findViewById(R.id.adapter_fkly_viewayun_tv_timename_left);
            holder.ayun_tv_hostname_left = (TextView) convertView.findViewById(R.id.adapter_fkly_viewayun_tv_hostname_left);
            holder.ayun_tv_statename_left = (TextView) convertView.findViewById(R.id.adapter_fkly_viewayun_tv_statename_left);
            holder.ayun_ige_backcheckleft = (ImageView) convertView.findViewById(R.id.adapter_fkly_viewayun_ige_backcheckleft);
            holder.ayun_ige_gouleft = (ImageView) convertView.findViewById(R.id.adapter_fkly_viewayun_ige_gouleft);

            convertView.setTag(holder);
        } else {
            holder = (Class_Adapter_Fkly_View) convertView.getTag();
        }

        /********************************************************************************/
        String type_str = listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_pz_type).toString();
        // Every row map must hold non-null values under these keys, including the line above. The
        // strings go through toString, and the hand id and check flag are unboxed by cast, so a
        // missing key throws NullPointerException and a value of the wrong type throws
        // ClassCastException.
        String addr_str = listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_pz_addr).toString();
        String time_str = listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_pz_time).toString();
        String state_str = listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_pz_states).toString();
        String pzname_str = listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_pz_name).toString();
        // The area name comes from the app object, not from the row, so every row shows the same
        // value.
        String cominname_str = ayun_myda.AYun_Local_ComArea_Name_Str;
        int handid_int = (Integer) listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_hand_id);
        boolean ischeck = (Boolean) listitem_data.get(position).get(ayun_myda.AYun_PZ_Table_ischeck);

        // Both the background and the tick are set from the map's check flag on every bind, which
        // clears any state a recycled view carried over from another row.
        holder.ayun_ige_backcheckleft.setVisibility(ischeck ? View.VISIBLE : View.INVISIBLE);
        holder.ayun_ige_gouleft.setVisibility(ischeck ? View.VISIBLE : View.INVISIBLE);

        holder.ayun_tv_areaname_left.setText(cominname_str);
        holder.ayun_tv_addrname_left.setText(addr_str);
        holder.ayun_tv_timename_left.setText(time_str);
        holder.ayun_tv_hostname_left.setText(type_str);
        holder.ayun_tv_statename_left.setText(state_str);
        // Loads the row's photo by its stored name; when that gives null, the default photo
        // drawable is shown instead.
        Bitmap currImage = app_newajia.getLoacalBitmap(pzname_str);
        if (currImage == null) {
            holder.ayun_ige_pictureleft.setImageResource(R.drawable.ayun_apifkly_photo);
        } else {
            holder.ayun_ige_pictureleft.setImageBitmap(currImage);
        }


        // The listeners are set again on every bind, so a recycled view reports the position it
        // now shows rather than the one it was built for.
        holder.rl_back_left1.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                touch_ie.OnDoubleClick_fkly(true, position);
                return true;
            }
        });


        holder.rl_back_left1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the tick image is flipped here, not the background and not the row map. The
                // new state goes to OnSingleClick_fkly, and the next bind redraws both images from
                // the map's ischeck value.
                if (isLongOnclick) {
                    boolean ischeck = false;
                    if (holder.ayun_ige_gouleft.getVisibility() == View.VISIBLE) {
                        holder.ayun_ige_gouleft.setVisibility(View.INVISIBLE);
                        ischeck = false;
                    } else {
                        holder.ayun_ige_gouleft.setVisibility(View.VISIBLE);
                        ischeck = true;
                    }
                    touch_ie.OnSingleClick_fkly(ischeck, position);
                } else {
                    touch_ie.OnAYunClick_fkly(true, position);
                }
            }
        });
        /********************************************************************************/


        return convertView;
    }

    /**
     * On every event except ACTION_UP it asks the outer ScrollView not to intercept the touch, and
     * on ACTION_UP it lets the ScrollView intercept again. Returning false leaves the event for
     * the touched view to handle.
     */
    private View.OnTouchListener ontouch_qiantao_sv = new View.OnTouchListener() {//手指滑动内SV时，禁止父SV滚动
        @Override
        public boolean onTouch(View arg0, MotionEvent arg1) {
            if (arg1.getAction() == MotionEvent.ACTION_UP) {
                ayun_parentsv.requestDisallowInterceptTouchEvent(false);
            } else {
                ayun_parentsv.requestDisallowInterceptTouchEvent(true);
            }
            return false;
        }
    };

}
