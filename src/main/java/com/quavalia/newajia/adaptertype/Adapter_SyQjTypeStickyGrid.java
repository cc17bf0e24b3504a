/*
 * Fills the cells of a sticky-header grid from a list of QjGridItem entries. Each cell shows an
 * entry's name and an icon chosen by matching the entry's icon string against the nine entries of
 * Constant.typeicon_str. Tapping the cell reports (true, position, 1) to the
 * interface_syqj_onclick callback; the adapter itself changes no data. Header ids come from each
 * item, but the header views are hidden. setupdateData replaces the list reference the adapter
 * keeps and triggers a redraw.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavalia.common.Constant;
import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderSyQjViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_SyQjType_View;
import com.quavalia.newajia.interfacetype.interface_syqj_onclick;
import com.quavalia.newajia.typegriditem.QjGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/*
	适配器适用于情景页面展示
 */
public class Adapter_SyQjTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private LayoutInflater mInflater;

	/**
	 * The adapter keeps this reference, not a copy, and has no null check, so it must be non-null
	 * before the grid first calls getCount.
	 */
	private List<QjGridItem> listitem_data;	//获取列表数据
	private Context mContext;		//上下文对象
    private app_newajia myda;
	/**
	 * The only receiver of cell taps; this adapter sends only action code 1.
	 */
	private interface_syqj_onclick touch_ie;

	public Adapter_SyQjTypeStickyGrid(Context context, app_newajia my_da, List<QjGridItem> list, interface_syqj_onclick it_sbtype_event) {
		mContext 		= context;
		this.myda		= my_da;
        listitem_data   = list;
        touch_ie 		= it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	//更新适配器数据
	public void setupdateData(List<QjGridItem> list) {
        // notifyDataSetChanged makes the grid rebuild its cells from the new list.
        listitem_data = list;
		this.notifyDataSetChanged();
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
		// The position is used as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		final Class_Adapter_SyQjType_View holder;
		String qjName_str; //情景名字
		long qjId; //情景id
		String qjIcon_str; //情景图标

		// Child views are looked up once per inflated cell; a recycled cell gets its holder back
		// from its tag.
		if (convertView == null) {
			holder = new Class_Adapter_SyQjType_View();
			convertView = mInflater.inflate(R.layout.gv_syqj, parent, false);

			holder.ly_back   = (LinearLayout)convertView.findViewById(R.id.gv_syqj_ly_back);		//背景
			holder.tv_name 	 = (TextView) convertView.findViewById(R.id.gv_syqj_tv_name);		//情景名
			holder.tv_fjname = (TextView) convertView.findViewById(R.id.gv_syqj_tv_fjname);		//房间名称
			holder.ige_icon  = (ImageView) convertView.findViewById(R.id.gv_syqj_ige_icon);		//图标
			holder.tv_states = (TextView)convertView.findViewById(R.id.gv_syqj_tv_states);			//状态信息显示

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_SyQjType_View) convertView.getTag();
		}

		// A position past the end of the list leaves the cell as it is.
		if(position < listitem_data.size()) {
			listitem_data.get(position).geth_check();
			listitem_data.get(position).gethid().toString().trim();
			listitem_data.get(position).getTrigger().toString().trim();
			listitem_data.get(position).getScene().toString().trim();
			// toString is called on both of these, so getName and geticon must not return null.
			qjName_str = listitem_data.get(position).getName().toString().trim();
			qjIcon_str = listitem_data.get(position).geticon().toString().trim();
			qjId = listitem_data.get(position).getSceneId();

			holder.tv_name.setText(qjName_str);

			// The icon string is matched against Constant.typeicon_str by index 0 to 8, and each
			// index has its own drawable. A string that matches none keeps the icon already on the
			// recycled view.
			if(qjIcon_str.equals(Constant.typeicon_str[0])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj0zj_down);
			}
			// These are separate ifs, so if two entries of typeicon_str were equal, the later
			// index's drawable would be the one shown.
			if(qjIcon_str.equals(Constant.typeicon_str[1])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj1lj_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[2])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj2sm_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[3])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj3wh_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[4])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj4xx_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[5])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj5yy_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[6])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj6yg_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[7])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj7yd_down);
			}
			if(qjIcon_str.equals(Constant.typeicon_str[8])) {
				holder.ige_icon.setBackgroundResource(R.drawable.tingni_qj8gz_down);
			}

			//情景点击
			holder.ly_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 1);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		final Class_Adapter_HeaderSyQjViewHolder mHeaderHolder;
		String headername;		//头部名字
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderSyQjViewHolder();
			convertView = mInflater.inflate(R.layout.gv_header_syqj, parent, false);

			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_syqj_tv_header);
			mHeaderHolder.ige_fgx 	= (ImageView) convertView.findViewById(R.id.gv_header_syqj_ige_fgx);

			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderSyQjViewHolder)convertView.getTag();
		}

		// The position indexes the same item list as getView.
		if(position < listitem_data.size()) {
			headername = listitem_data.get(position).getHeaderName();
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
            mHeaderHolder.tv_header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
            // The name is written, but the header and its divider are GONE, so the grid shows no
            // header.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// A position past the end of the list falls back to header id 0.
		long rid = 0;
		if(position < listitem_data.size())
			rid = listitem_data.get(position).getHeaderID();
		return rid;
	}
}
