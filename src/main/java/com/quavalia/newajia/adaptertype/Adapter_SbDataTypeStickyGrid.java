/*
 * Fills the cells of a sticky-header grid from a list of SbDataGridItem entries. Each cell shows a
 * device name, a check image and five tap areas. The adapter keeps the list reference it is given
 * in the constructor or in setupdateData and reads it on every call. Taps do not change any data
 * here: each tap reports the cell position and an action code to the interface_sbdata_onclick
 * callback, and the grid shows the effect only after the data is updated and redrawn. Header ids
 * come from each item, but the header views are hidden.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderSbDataViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_SbDataType_View;
import com.quavalia.newajia.interfacetype.interface_sbdata_onclick;
import com.quavalia.newajia.typegriditem.SbDataGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 设备数据显示和删除适配器
 *
 */
public class Adapter_SbDataTypeStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	/**
	 * Built once from the constructor's context and used to inflate both the item cells and the
	 * header cells.
	 */
	private LayoutInflater mInflater;

	/**
	 * The adapter keeps this reference rather than a copy, and it has no null check, so the
	 * constructor needs a non-null list.
	 */
	private List<SbDataGridItem> listitem_data;	//获取列表数据
	private Context mContext;		//上下文对象
    private app_newajia myda;

    /**
     * The only receiver of the taps in each cell; the callback tells the actions apart by their
     * code.
     */
    private interface_sbdata_onclick touch_ie;

	public Adapter_SbDataTypeStickyGrid(Context context, app_newajia my_da, List<SbDataGridItem> list, interface_sbdata_onclick it_sbtype_event) {
		mContext 	   = context;
        myda           = my_da;
        listitem_data  = list;
        touch_ie 	   = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	//更新适配器数据
	public void setupdateData(List<SbDataGridItem> list) {
        // Swapping the reference alone would not redraw the grid; notifyDataSetChanged makes the
        // grid call getCount and getView again.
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
		// The position doubles as the id, so an item's id changes whenever the list is reordered
		// or replaced.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {

		final Class_Adapter_SbDataType_View holder;
		boolean ischeck;
		String devicenameinfo;		//设备名称信息
		// A new cell is inflated and its child views looked up once. A recycled cell carries its
		// holder in its tag, so findViewById is skipped.
		if (convertView == null) {
			holder = new Class_Adapter_SbDataType_View();
			convertView = mInflater.inflate(R.layout.gridview_sbdata, parent, false);

			holder.rl_back 	 = (LinearLayout)convertView.findViewById(R.id.gridview_sbdata_rl_back);
			holder.tv_name 	 = (TextView)convertView.findViewById(R.id.gridview_sbdata_tv_name);

			holder.rl_xgmc 	 = (RelativeLayout)convertView.findViewById(R.id.gridview_sbdata_rl_xgmc);
			holder.ige_xgmc  = (ImageView)convertView.findViewById(R.id.gridview_sbdata_ige_xgmc);

			holder.rl_setys  = (RelativeLayout)convertView.findViewById(R.id.gridview_sbdata_rl_setys);
			holder.ige_setys = (ImageView)convertView.findViewById(R.id.gridview_sbdata_ige_setys);

			holder.rl_delete  = (RelativeLayout)convertView.findViewById(R.id.gridview_sbdata_rl_delete);
			holder.ige_delete = (ImageView)convertView.findViewById(R.id.gridview_sbdata_ige_delete);

			holder.rl_check   = (RelativeLayout)convertView.findViewById(R.id.gridview_sbdata_rl_check);
			holder.ige_check  = (ImageView)convertView.findViewById(R.id.gridview_sbdata_ige_check);

			holder.rl_jt  	  = (RelativeLayout)convertView.findViewById(R.id.gridview_sbdata_rl_jt);
			holder.ige_jt 	  = (ImageView)convertView.findViewById(R.id.gridview_sbdata_ige_jt);

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_SbDataType_View) convertView.getTag();
		}

		// A position past the end of the list leaves the cell as it is instead of throwing.
		if(position < listitem_data.size()) {
            ischeck = listitem_data.get(position).geth_check();
			// toString is called on the name, so getdevicenameinfo must not return null.
			devicenameinfo = listitem_data.get(position).getdevicenameinfo().toString().trim();

			// Only the value 1 adds the gateway label; any other value shows the bare name.
			if(listitem_data.get(position).getisGw() == 1) {
				holder.tv_name.setText(devicenameinfo+"(网关设备)");
			} else {
				holder.tv_name.setText(devicenameinfo);
			}

			// Both branches set the image, so a recycled cell never shows the check state of the
			// item it held before.
			if (ischeck) {
				holder.ige_check.setBackgroundResource(R.mipmap.newgou_down);
			} else {
				holder.ige_check.setBackgroundResource(R.mipmap.newgou);
			}

			//设备名称修改
			holder.rl_xgmc.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 1);
				}
			});

			//设备属性配置
			holder.rl_setys.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 2);
				}
			});

			//设备删除
			holder.rl_delete.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 3);
				}
			});

			//选择
			holder.rl_check.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The tap does not flip geth_check here; the check image changes only after
					// the callback updates the item and the grid redraws.
					touch_ie.OnSingleClick_room(true, position, 4);
				}
			});

			//箭头点击
			holder.rl_jt.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 5);
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		final Class_Adapter_HeaderSbDataViewHolder mHeaderHolder;
		String headername;		//头部名字
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderSbDataViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_sbdata, parent, false);

			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gridview_header_sbdata_tv_header);
			mHeaderHolder.ige_fgx 	= (ImageView) convertView.findViewById(R.id.gridview_header_sbdata_ige_fgx);

			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderSbDataViewHolder)convertView.getTag();
		}

		// The position indexes the same item list as getView.
		if(position < listitem_data.size())
		{
			headername = listitem_data.get(position).getHeaderName();
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
            mHeaderHolder.tv_header.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
            // The text is set, but the header and its divider are both GONE, so no header is
            // visible in the grid.
            mHeaderHolder.tv_header.setVisibility(View.GONE);
            mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// A position past the end of the list falls into header id 0.
		long rid = 0;
		if(position < listitem_data.size())
			rid = listitem_data.get(position).getHeaderID();
		return rid;
	}
}
