/*
 * Binds a list of EndpointIdGridItem entries to a sticky-header grid as cells with a name, a 0–100
 * seek bar, a percentage label and a tappable ly_back area. getView inflates or recycles a cell
 * and fills it from the item's name, key and value. It then attaches listeners that report a
 * finished drag to touch_ie.OnZgbsbClick_room and a tap on ly_back to touch_ie.OnSingleClick_room,
 * each with the row position. Header views are built but hidden, and getHeaderId groups rows by
 * each item's header ID.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavalia.newajia.R;
import com.quavalia.newajia.app_newajia;
import com.quavalia.newajia.classtype.Class_Adapter_CtrltgType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderCtrltgViewHolder;
import com.quavalia.newajia.interfacetype.interface_ctrltg_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_CtrltgStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
private String 
Tag_CtrltgStickyGrid="CtrlgStickyGrid";
	private app_newajia myda;
	private Context mContext;
	private LayoutInflater mInflater;
	private interface_ctrltg_onclick touch_ie;
	/**
	 * Read by position in every getter; setupdateData replaces it and triggers a rebind.
	 */
	private List<EndpointIdGridItem> listitem_data;
	// 最近一次拖动的进度值
	private int pos_id=0;

	public Adapter_CtrltgStickyGrid(Context context,app_newajia my_da,List<EndpointIdGridItem> list,
			interface_ctrltg_onclick it_sbtype_event) {
		mContext = context;
		myda = my_da;
		listitem_data = list;
		this.touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	public void setupdateData(List<EndpointIdGridItem> list){
		listitem_data= list;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return this.listitem_data.size();
	}

	@Override
	public Object getItem(int position) {
		return this.listitem_data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Class_Adapter_CtrltgType_View holder;
		// Inflates once and keeps the child views in a holder stored in the view's tag for reuse.
		if (convertView == null) {
			holder = new Class_Adapter_CtrltgType_View();
			convertView = mInflater.inflate(R.layout.gridview_ctrltg,
					parent, false);
			// 控制参数控件
			holder.ly_back = (LinearLayout) convertView
					.findViewById(R.id.gridview_ctrltg_ly_back);
			holder.sbar_tg = (SeekBar) convertView
					.findViewById(R.id.gridview_ctrltg_sbar_tg);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gridview_ctrltg_tv_name);
			holder.tv_bfb = (TextView) convertView
					.findViewById(R.id.gridview_ctrltg_tv_bfb);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_CtrltgType_View) convertView.getTag();
		}
		// 赋值
		if (position < this.listitem_data.size()) {

			String attrName = this.listitem_data.get(position).getattrName()
					.toString().trim();
			String attrKey = this.listitem_data.get(position).getattrKey()
					.toString().trim();
			String attrValue = this.listitem_data.get(position).getattrValue()
					.toString().trim();
			
			// 展示
			holder.tv_name.setText(attrName);
			// int型
			int attrValueid = 0;
			// The label is written from the parsed number, and only when parsing succeeds. On a
			// failure such as "abc", the value stays 0 and this step leaves the label as it was.
			try {
				 attrValueid = Integer.parseInt(attrValue);
				holder.tv_bfb.setText(attrValueid + "%");
			} catch (Exception e) {
				e.printStackTrace();
			}

			
			// Shown before the key checks. Each of ColorMode, HUE, Level, Saturation and State
			// sets the bar to the value on a 0–100 scale. Keys match case-sensitively, so "Hue"
			// matches none, and an unmatched key leaves the bar as before.
			holder.ly_back.setVisibility(View.VISIBLE);
			// RGB ColorS
			if (attrKey.equals("ColorMode")) {
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				
				// ColorMode and State hide ly_back. Every other row shows it, including a recycled
				// row that was hidden before.
				holder.ly_back.setVisibility(View.GONE);
			}

			if (attrKey.equals("HUE")) {
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
			}

			if (attrKey.equals("Level")) {
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
			}

			if (attrKey.equals("Saturation")) {
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
			}

			if (attrKey.equals("State")) {
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				holder.ly_back.setVisibility(View.GONE);
			}
			
			
			// The listeners are replaced on each binding so callbacks carry the current position.
			// Only a released drag reaches touch_ie; onProgressChanged updates the label on every
			// change, including programmatic ones.
			final Class_Adapter_CtrltgType_View view=holder;
			
			// 控制监听
			// 1、轨道滑动
			// 拖动
			holder.sbar_tg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Sends the progress of the seek bar that was dragged.
					touch_ie.OnZgbsbClick_room(true, position,
							seekBar.getProgress());
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					view.tv_bfb.setText(progress+"%");
					pos_id=progress;
				}
			});
			
			//2、彩色按钮
			holder.ly_back.setOnClickListener(new View.OnClickListener() {
				// Always reports code 1. Only rows that keep ly_back visible, meaning neither
				// ColorMode nor State, can receive this tap.
				@Override
				public void onClick(View v) {
					// 点击事件
					// 按钮动作
					touch_ie.OnSingleClick_room(true, position, 1);
				}
			});
	
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		final Class_Adapter_HeaderCtrltgViewHolder mHeaderHolder;
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderCtrltgViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_ctrltg,	parent, false);
			// tv_header
			mHeaderHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gridview_header_ctrltg_tv_header);
			// ige_fgx
			mHeaderHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gridview_header_ctrltg_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderCtrltgViewHolder) convertView
					.getTag();
		}
		// 赋值
		if (position < this.listitem_data.size()) {

			@SuppressWarnings("unused")
			long headerId = this.listitem_data.get(position).getHeaderID();
			String headername = this.listitem_data.get(position).getHeaderName()
					.toString().trim();

			// tv_header赋值
			 mHeaderHolder.tv_header.setText(String.valueOf(headername));
			 // The header text and divider are hidden, so grouping has no visible label.
			 mHeaderHolder.tv_header.setVisibility(View.GONE);
			 mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		// Neighbouring items with the same header ID share one header; a position past the end
		// gets 0.
		long rid=0;
		if (position < this.listitem_data.size()) {
		 rid=this.listitem_data.get(position).getHeaderID();
		}
		return rid;
	}
}
