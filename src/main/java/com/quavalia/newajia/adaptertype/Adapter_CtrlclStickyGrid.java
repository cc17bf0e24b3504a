/*
 * Binds a list of EndpointIdGridItem entries to a sticky-header grid as control cells. Each cell
 * has a 0–100 seek bar, a percentage label and three buttons. getView inflates or recycles a cell,
 * fills it from the item's attribute key and value, then attaches new listeners. These pass a
 * finished drag to touch_ie.OnZgbsbClick_room and a button tap to touch_ie.OnSingleClick_room,
 * each with the row position. A tap also restyles all three buttons in the cell so that only the
 * tapped one looks pressed. Header views are built but hidden, and getHeaderId groups rows by each
 * item's header ID.
 */
package com.quavalia.newajia.adaptertype;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.quavalia.newajia.classtype.Class_Adapter_CtrlclType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderCtrlclViewHolder;
import com.quavalia.newajia.interfacetype.interface_ctrlcl_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_CtrlclStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {
	private String 
	Tag_CtrlclStickyGrid = "CtrlclStickyGrid";
	/**
	 * Source of the color strings that Color.parseColor turns into the button text colors.
	 */
	private app_newajia myda;
	private Context mContext;
	private LayoutInflater mInflater;
	/**
	 * Receives every user action from a cell, always with true as the first argument and the row
	 * position as the second.
	 */
	private interface_ctrlcl_onclick touch_ie;
	/**
	 * Read by position in every getter, and replaced as a whole by setupdateData rather than
	 * copied.
	 */
	private List<EndpointIdGridItem> listitem_data;
	// 最近一次拖动的进度值
	private int pos_id=0;

	public Adapter_CtrlclStickyGrid(Context context,app_newajia my_da,List<EndpointIdGridItem> list,
			interface_ctrlcl_onclick it_sbtype_event) {
		mContext = context;
		myda = my_da;
		listitem_data = list;
		this.touch_ie = it_sbtype_event;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Swaps in the new list, then calls notifyDataSetChanged so the grid asks getCount, getView
	 * and getHeaderId again against it.
	 */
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
		// The ID is the position itself, so it changes when items shift and does not follow an
		// item across updates.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Class_Adapter_CtrlclType_View holder;
		// A new cell is inflated once and its child views are kept in the holder. The holder rides
		// in the view's tag, so a recycled cell skips findViewById.
		if (convertView == null) {
			holder = new Class_Adapter_CtrlclType_View();
			convertView = mInflater.inflate(R.layout.gridview_ctrlcl,
					parent, false);
			// 控制参数控件
			holder.ly_back = (LinearLayout) convertView
					.findViewById(R.id.gridview_ctrlcl_ly_back);
			holder.sbar_cl = (SeekBar) convertView
					.findViewById(R.id.gridview_ctrlcl_sbar_cl);
			holder.tv_name = (TextView) convertView
					.findViewById(R.id.gridview_ctrlcl_tv_name);
			holder.tv_bfb = (TextView) convertView
					.findViewById(R.id.gridview_ctrlcl_tv_bfb);
			holder.tv_clon = (TextView) convertView
					.findViewById(R.id.gridview_ctrlcl_tv_clon);
			holder.tv_clmid = (TextView) convertView
					.findViewById(R.id.gridview_ctrlcl_tv_clmid);
			holder.tv_cloff = (TextView) convertView
					.findViewById(R.id.gridview_ctrlcl_tv_cloff);
			convertView.setTag(holder);
		} else {
			holder = (Class_Adapter_CtrlclType_View) convertView.getTag();
		}
		// 赋值
		if (position < this.listitem_data.size()) {
			// Binding runs only for positions inside the list; past the end the cell is returned
			// unbound. The label set below is a fixed literal, not attrName.
			String attrName = this.listitem_data.get(position).getattrName()
					.toString().trim();
			String attrKey = this.listitem_data.get(position).getattrKey()
					.toString().trim();
			String attrValue = this.listitem_data.get(position).getattrValue()
					.toString().trim();
			
			// 展示
			holder.tv_name.setText("窗帘");
			// int型
			int attrValueid = 0;
			// A blank or non-numeric value such as "abc" makes parseInt throw. The trace is
			// printed and the value stays 0, so a Level cell shows 0%.
			try {
				 attrValueid = Integer.parseInt(attrValue);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Only a Level item resets the bar and the three buttons; for any other key the cell
			// keeps what its previous binding left.
			if (attrKey.equals("Level")) {
				holder.sbar_cl.setMax(100);
				holder.sbar_cl.setMin(0);
				holder.sbar_cl.setProgress(attrValueid);
				// The label reads back getProgress instead of the parsed number because
				// setProgress clamps to 0–100: a value of 150 shows 100%, and -5 shows 0%.
				holder.tv_bfb.setText(holder.sbar_cl.getProgress() + "%");

				// 开关按钮
				Drawable dra_clon = mContext.getResources().getDrawable(
						R.drawable.clon);
				// setCompoundDrawables draws each drawable at its current bounds, so each one is
				// first sized to its minimum dimensions; without this the icon has empty bounds.
				dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(),
						dra_clon.getMinimumHeight());
				holder.tv_clon.setCompoundDrawables(null, dra_clon, null, null);

				Drawable dra_clmid = mContext.getResources().getDrawable(
						R.drawable.clmid);
				dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(),
						dra_clmid.getMinimumHeight());
				holder.tv_clmid.setCompoundDrawables(null, dra_clmid, null,
						null);

				Drawable dra_cloff = mContext.getResources().getDrawable(
						R.drawable.cloff_down);
				dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(),
						dra_cloff.getMinimumHeight());
				holder.tv_cloff.setCompoundDrawables(null, dra_cloff, null,
						null);

				// The starting look marks the third button as selected: it gets the _down drawable
				// and yellow text, and the other two get grey text.
				holder.tv_clon
						.setTextColor(Color
								.parseColor(myda.APP_Font_Color_tingni_hui_zy));
				holder.tv_clmid
						.setTextColor(Color
								.parseColor(myda.APP_Font_Color_tingni_hui_zy));
				holder.tv_cloff
						.setTextColor(Color
								.parseColor(myda.APP_Font_Color_tingni_yellow));
			}
			
			// Final alias so the anonymous listeners update this cell. The listeners are attached
			// after the values above, replacing those from an earlier binding of a recycled cell,
			// so callbacks carry this position.
			final Class_Adapter_CtrlclType_View view=holder;
			// 控制监听
			// 1、轨道滑动
			// 拖动
			holder.sbar_cl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

				// Only the release of a drag reaches touch_ie; moves during the drag just change
				// the label.
				@Override
				public void onStopTrackingTouch(SeekBar seekBar) {
					// Sends the progress of this row's own seek bar.
					touch_ie.OnZgbsbClick_room(true, position,
							seekBar.getProgress());
				}

				@Override
				public void onStartTrackingTouch(SeekBar seekBar) {
				}

				@Override
				public void onProgressChanged(SeekBar seekBar, int progress,
						boolean fromUser) {
					// fromUser is not checked, so programmatic setProgress calls update the label
					// as well as drags do.
					view.tv_bfb.setText(progress+"%");
					pos_id=progress;
				}
			});
			
			// 2、开按钮
			holder.tv_clon.setOnClickListener(new View.OnClickListener() {
				// The first button takes the pressed drawable and yellow text, resets the other
				// two, then reports action code 0.
				@Override
				public void onClick(View v) {
					// 按钮
					{
						// 开
						Drawable dra_clon = mContext.getResources().getDrawable(
								R.drawable.clon_down);
						dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(),
								dra_clon.getMinimumHeight());
						view.tv_clon.setCompoundDrawables(null, dra_clon, null,
								null);
						
						// 中
						Drawable dra_clmid = mContext.getResources().getDrawable(
								R.drawable.clmid);
						dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(),
								dra_clmid.getMinimumHeight());
						view.tv_clmid.setCompoundDrawables(null, dra_clmid, null,
								null);

						// 关
						Drawable dra_cloff = mContext.getResources().getDrawable(
								R.drawable.cloff);
						dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(),
								dra_cloff.getMinimumHeight());
						view.tv_cloff.setCompoundDrawables(null, dra_cloff, null,
								null);

						// 字体颜色
						view.tv_clon.setTextColor(Color
								.parseColor(myda.APP_Font_Color_tingni_yellow));
						view.tv_clmid.setTextColor(Color
								.parseColor(myda.APP_Font_Color_tingni_hui_zy));
						view.tv_cloff
								.setTextColor(Color
										.parseColor(myda.APP_Font_Color_tingni_hui_zy));
						
					}
					// 按钮动作
					touch_ie.OnSingleClick_room(true, position, 0);
				}
			});
			
			// 3、中间按钮
					holder.tv_clmid.setOnClickListener(new View.OnClickListener() {
						// The middle button reports code 2 and the third reports 1, so the codes
						// do not follow the on-screen order.
						@Override
						public void onClick(View v) {
							// 按钮
							{
								// 开
								Drawable dra_clon = mContext.getResources().getDrawable(
										R.drawable.clon);
								dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(),
										dra_clon.getMinimumHeight());
								view.tv_clon.setCompoundDrawables(null, dra_clon, null,
										null);

								// 中
								Drawable dra_clmid = mContext.getResources().getDrawable(
										R.drawable.clmid_down);
								dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(),
										dra_clmid.getMinimumHeight());
								view.tv_clmid.setCompoundDrawables(null, dra_clmid, null,
										null);

								// 关
								Drawable dra_cloff = mContext.getResources().getDrawable(
										R.drawable.cloff);
								dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(),
										dra_cloff.getMinimumHeight());
								view.tv_cloff.setCompoundDrawables(null, dra_cloff, null,
										null);

								// 字体颜色
								view.tv_clon
										.setTextColor(Color
												.parseColor(myda.APP_Font_Color_tingni_hui_zy));
								view.tv_clmid
										.setTextColor(Color
												.parseColor(myda.APP_Font_Color_tingni_yellow));
								view.tv_cloff
										.setTextColor(Color
												.parseColor(myda.APP_Font_Color_tingni_hui_zy));

							}
							// 按钮动作
							touch_ie.OnSingleClick_room(true, position, 2);
						}
					});
					
					
					// 4、关按钮
							holder.tv_cloff.setOnClickListener(new View.OnClickListener() {
								// Restores the same look that a Level binding sets, then reports
								// code 1.
								@Override
								public void onClick(View v) {
									// 按钮
									{
										// 开
										Drawable dra_clon = mContext.getResources().getDrawable(
												R.drawable.clon);
										dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(),
												dra_clon.getMinimumHeight());
										view.tv_clon.setCompoundDrawables(null, dra_clon,
												null, null);

										// 中
										Drawable dra_clmid = mContext.getResources().getDrawable(
												R.drawable.clmid);
										dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(),
												dra_clmid.getMinimumHeight());
										view.tv_clmid.setCompoundDrawables(null, dra_clmid,
												null, null);

										// 关
										Drawable dra_cloff = mContext.getResources().getDrawable(
												R.drawable.cloff_down);
										dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(),
												dra_cloff.getMinimumHeight());
										view.tv_cloff.setCompoundDrawables(null, dra_cloff,
												null, null);

										// 字体颜色
										view.tv_clon
												.setTextColor(Color
														.parseColor(myda.APP_Font_Color_tingni_hui_zy));
										view.tv_clmid
												.setTextColor(Color
														.parseColor(myda.APP_Font_Color_tingni_hui_zy));
										view.tv_cloff
												.setTextColor(Color
														.parseColor(myda.APP_Font_Color_tingni_yellow));

									}
									// 按钮动作
									touch_ie.OnSingleClick_room(true, position, 1);
								}
							});
			
					
	
		}
		return convertView;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		final Class_Adapter_HeaderCtrlclViewHolder mHeaderHolder;
		// Uses the same inflate-once, tag-and-reuse pattern as getView, with its own header holder
		// type.
		if (convertView == null) {
			mHeaderHolder = new Class_Adapter_HeaderCtrlclViewHolder();
			convertView = mInflater.inflate(R.layout.gridview_header_ctrlcl,
					parent, false);
			// tv_header
			mHeaderHolder.tv_header = (TextView) convertView
					.findViewById(R.id.gridview_header_ctrlcl_tv_header);
			// ige_fgx
			mHeaderHolder.ige_fgx = (ImageView) convertView
					.findViewById(R.id.gridview_header_ctrlcl_ige_fgx);
			convertView.setTag(mHeaderHolder);
		} else {
			mHeaderHolder = (Class_Adapter_HeaderCtrlclViewHolder) convertView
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
			 // The header text and its divider are both set to GONE after the name is written. No
			 // header label shows, though rows are still grouped by getHeaderId.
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
