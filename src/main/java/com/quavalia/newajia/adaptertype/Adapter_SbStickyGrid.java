/*
 * Fills the cells of a sticky-header grid from a list of nrArrarGridItem entries. Each cell shows
 * an icon, a device name and a room name. getView reads the item's product id, gateway flag, name,
 * room and state string. It picks an icon from groups of product ids, with a plain or a _down
 * variant depending on whether the state is "0". It then sets the click listener on the cell body
 * so that a tap reports (true, position, 1) to the interface_sbtype_tonchonclick callback. Gateway
 * items get a fixed icon and have their cell body hidden. The headers are built from each item's
 * header id and name but set GONE. setupdateData swaps the list reference the adapter keeps and
 * redraws.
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

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_ViewHolder;
import com.quavalia.newajia.interfacetype.interface_sbtype_tonchonclick;
import com.quavalia.newajia.typegriditem.nrArrarGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

/**
 * 我的设备适配器
 */
public class Adapter_SbStickyGrid extends BaseAdapter implements
		StickyGridHeadersSimpleAdapter {

	private Context mContext;		//上下文对象
	/**
	 * The adapter keeps the given reference, not a copy, and has no null check, so the list must
	 * be non-null before the first getCount.
	 */
	private List<nrArrarGridItem> listitem_data;	//大集合设备
	private app_newajia myda;
	private String Tag_SbStickyGrid = "SbStickyGrid";

	/**
	 * The only receiver of cell taps; this adapter sends action code 1 and nothing else.
	 */
	private interface_sbtype_tonchonclick touch_ie;

	private LayoutInflater mInflater;

	public Adapter_SbStickyGrid(Context context, app_newajia my_da, List<nrArrarGridItem> list, interface_sbtype_tonchonclick it_sbtype_event) {
		this.mContext   = context;
		this.myda       = my_da;
		this.listitem_data   = list;
		this.touch_ie 	= it_sbtype_event;

		this.mInflater = LayoutInflater.from(context);
	}

	//更新适配器数据
	public void setupdateData(List<nrArrarGridItem> list) {
		// notifyDataSetChanged is needed so the grid asks for getCount and getView again with the
		// new list.
		this.listitem_data = list;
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
		// The position serves as the id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		final Class_Adapter_ViewHolder holder;
		String productId;
		String roomName;
		String devicenameinfo;		//设备名称或房间名称信息
		String IsStates;		//设备状态信息
		int isGwId = 0;		//是否网关设备

		// Child views are looked up once per inflated cell; recycled cells get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new Class_Adapter_ViewHolder();
			convertView = mInflater.inflate(R.layout.gv_item, parent, false);

			holder.ly_back  	     = (LinearLayout)convertView.findViewById(R.id.gv_item_ly_back);		//整体布局
			holder.ige_icon  		 = (ImageView) convertView.findViewById(R.id.gv_item_ige_icon);
			holder.tv_sbname 		 = (TextView) convertView.findViewById(R.id.gv_item_tv_sbname);		//设备名称
			holder.tv_fjname 		 = (TextView) convertView.findViewById(R.id.gv_item_tv_fjname);		//房间名称
			holder.tv_states 		 = (TextView) convertView.findViewById(R.id.gv_item_tv_states);		//状态信息

			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_ViewHolder) convertView.getTag();
		}

		// A stale position past the end of the list leaves the cell untouched instead of throwing.
		if(position < listitem_data.size()) {
			// toString is called on each of these fields, so every getter here must return a
			// non-null value.
			productId = listitem_data.get(position).getproductId().toString().trim();
			roomName  = listitem_data.get(position).getroomName().toString().trim();
			isGwId = listitem_data.get(position).getisGw();
			devicenameinfo = listitem_data.get(position).getdevicenameinfo().toString().trim();
			IsStates = listitem_data.get(position).getIsStates().toString().trim();
			// ly_back is also the click target set below, so a hidden gateway cell gets no taps.
			// The VISIBLE branch is still needed because a recycled cell may have been hidden by a
			// gateway item.
			if(isGwId == 1) {	//网关设备
				holder.ige_icon.setBackgroundResource(R.drawable.wg);
				holder.ly_back.setVisibility(View.GONE);
			} else {
				holder.ly_back.setVisibility(View.VISIBLE);
			}

			// A gateway flag other than 0 or 1 skips both the gateway icon and the id table, so a
			// recycled cell keeps its old icon.
			if(isGwId == 0) {
				// The ids are compared as trimmed strings in separate if blocks, not else-if, so
				// each id is tested against every group. No id appears in two groups, so at most
				// one block sets the icon, and an id found in no group keeps the recycled icon.
				if(productId.equals("1001") || productId.equals("1002") || productId.equals("1003") || productId.equals("1004")
					|| productId.equals("1005") || productId.equals("1006")) {		//插座
					// Only the exact string "0" picks the plain image; any other state, including
					// an empty string, picks the _down image. For example, id "1101" with state
					// "1" gives lamp_down.
					if(IsStates.equals("0")) {
						holder.ige_icon.setBackgroundResource(R.drawable.cz);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.cz_down);
					}
				}

				if(productId.equals("1101") || productId.equals("1102") || productId.equals("1103") || productId.equals("1104")
					|| productId.equals("1122") || productId.equals("1123")) {
					if(IsStates.equals("0")) {
						holder.ige_icon.setBackgroundResource(R.drawable.lamp);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.lamp_down);
					}
				}

				if(productId.equals("1105") || productId.equals("1106") || productId.equals("1107") || productId.equals("1108") || productId.equals("1124") || productId.equals("1125") || productId.equals("1109") || productId.equals("1110") || productId.equals("1111")) {
					if(IsStates.equals("0")) {
						holder.ige_icon.setBackgroundResource(R.drawable.shedeng);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.shedeng_down);
					}
				}

				// This group uses the same lamp images as the 1101 group above.
				if(productId.equals("1112") || productId.equals("1113") || productId.equals("1114") || productId.equals("1115") || productId.equals("1120") || productId.equals("1121")) {
					if(IsStates.equals("0")) {
						holder.ige_icon.setBackgroundResource(R.drawable.lamp);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.lamp_down);
					}
				}

				// This group uses the same shedeng images as the 1105 group above.
				if(productId.equals("1116") || productId.equals("1117") || productId.equals("1118") || productId.equals("1119") || productId.equals("1126") || productId.equals("1127")) {
					if(IsStates.equals("0")) {
						holder.ige_icon.setBackgroundResource(R.drawable.shedeng);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.shedeng_down);
					}
				}

				if(productId.equals("1304") || productId.equals("1341") || productId.equals("1342") || productId.equals("1343") || productId.equals("1344") || productId.equals("1345")) {
					if(IsStates.equals("0")) {		//窗帘
						holder.ige_icon.setBackgroundResource(R.drawable.cl);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.cl_down);
					}
				}

				if(productId.equals("1306") || productId.equals("1307") || productId.equals("1308") || productId.equals("1309") || productId.equals("1310") || productId.equals("1311") || productId.equals("1312")) {
					// Groups with no state check show one image whatever IsStates holds.
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_hwkt);		//红外空调
				}

				if(productId.equals("1305") || productId.equals("1350") || productId.equals("1351")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_dfs);
				}

				if(productId.equals("1201")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_anfang);		//安防
				}

				if(productId.equals("1202")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_ykq);		//遥控器
				}

				if(productId.equals("1203")) {
					if(IsStates.equals("0")) {		//锁
						holder.ige_icon.setBackgroundResource(R.drawable.tingni_lock);
					} else {
						holder.ige_icon.setBackgroundResource(R.drawable.tingni_lock_down);
					}
				}

				if(productId.equals("1204")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_mc);		//门磁
				}

				if(productId.equals("1205")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_rentishire);
				}

				if(productId.equals("1206")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_yanwu);
				}

				if(productId.equals("1207")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_shuiyichu);
				}

				if(productId.equals("9001")) {
					holder.ige_icon.setBackgroundResource(R.drawable.tingni_zhuanfa);
				}
			}

			// The name and room are set for every item, gateway items included.
			holder.tv_sbname.setText(devicenameinfo);	//设备名称信息显示
			holder.tv_fjname.setText(roomName);			//房间名称

			// The listener is replaced on each bind so that a recycled cell reports its current
			// position.
			holder.ly_back.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					touch_ie.OnSingleClick_room(true, position, 1);	//点击操作
				}
			});
		}
		return convertView;
	}

	@Override
	public View getHeaderView(final int position, View convertView, ViewGroup parent) {
		final Class_Adapter_HeaderViewHolder mHeaderHolder;

		String headername;		//头部名字
		long headerid;		//头部标记ID

		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderViewHolder();
			convertView = mInflater.inflate(R.layout.gv_header, parent, false);

			mHeaderHolder.tv_header = (TextView) convertView.findViewById(R.id.gv_header_tv_header);
			mHeaderHolder.ige_fgx 	= (ImageView) convertView.findViewById(R.id.gv_header_ige_fgx);

			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderViewHolder)convertView.getTag();
		}

		// The position indexes the same item list as getView.
		if(position < listitem_data.size())
		{
			headerid 		= listitem_data.get(position).getHeaderID();
			headername 		= listitem_data.get(position).getHeaderName().toString().trim();

			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			// The header text and its divider are both set GONE, so these headers take no visible
			// space.
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// A position past the end of the list maps to header id 0.
		long rid = 0;
		if(position < listitem_data.size())
			rid = listitem_data.get(position).getHeaderID();
		return rid;
	}
}
