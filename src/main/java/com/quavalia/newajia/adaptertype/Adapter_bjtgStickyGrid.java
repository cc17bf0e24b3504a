/*
 * Binds each EndpointIdGridItem to a grid cell with a name, a percentage slider and a clickable
 * area, and supplies the header views and ids for StickyGridHeadersSimpleAdapter. getView recycles
 * cells through a view holder in the view tag. It sets the slider from attrValue for five known
 * attrKey values and hides the clickable area for two of them. Slider releases and taps on the
 * area go to interface_bjtg_onclick with the row position; setupdateData swaps the list and asks
 * the grid to redraw.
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
import com.quavalia.newajia.classtype.Class_Adapter_BjtgType_View;
import com.quavalia.newajia.classtype.Class_Adapter_HeaderBjtgViewHolder;
import com.quavalia.newajia.interfacetype.interface_bjtg_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_bjtgStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private String Tag_bjtgStickyGrid="bjtgStickyGrid";
	private Context mContext;
	private LayoutInflater mInflater;
	
	private interface_bjtg_onclick touch_ie;
	private app_newajia myda;
	
	private List<EndpointIdGridItem> listitem_data;
	public Adapter_bjtgStickyGrid(Context ctext,app_newajia my_da,List<EndpointIdGridItem> ls_sbtype,interface_bjtg_onclick it_sbtype_event) { 
		mContext = ctext;
		myda=my_da;
		listitem_data=ls_sbtype;
		touch_ie=it_sbtype_event;
		mInflater = LayoutInflater.from(ctext);
	}
	
	/**
	 * Keeps the caller's list itself rather than a copy, then makes the grid query the count and
	 * views again.
	 */
	public void setupdateData(List<EndpointIdGridItem> update_listitem_data){
		listitem_data=update_listitem_data;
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
		return position; 
	} 
	
	/**
	 * pos_id is shared by every row. It holds the last progress from any slider; onStopTrackingTouch
	 * sends the touched slider's own progress.
	 */
	private int pos_id=0;
	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) { 
		final Class_Adapter_BjtgType_View holder;
		// Child views are looked up once per inflated cell and kept in the holder stored as the
		// tag.
		if (convertView==null) {
			holder=new Class_Adapter_BjtgType_View();
			convertView = mInflater.inflate(R.layout.gv_bjtg, parent,false); 
			holder.ly_back=(LinearLayout)convertView.findViewById(R.id.gv_bjtg_ly_back);
			holder.sbar_tg=(SeekBar)convertView.findViewById(R.id.gv_bjtg_sbar_tg);
    		holder.tv_name=(TextView)convertView.findViewById(R.id.gv_bjtg_tv_name);
    		holder.tv_bfb=(TextView)convertView.findViewById(R.id.gv_bjtg_tv_bfb);
    		convertView.setTag(holder);
		} else{
			holder=(Class_Adapter_BjtgType_View)convertView.getTag();
		}
		if (position < listitem_data.size()) {
			String attrName=listitem_data.get(position).getattrName().toString().trim();
			String attrKey=listitem_data.get(position).getattrKey().toString().trim();
			String attrValue=listitem_data.get(position).getattrValue().toString().trim();
			holder.tv_name.setText(attrName);
			int attrValueid=0;
			// A non-integer attrValue prints its exception and leaves attrValueid at 0. For
			// example, "70" sets the bar to 70 and the text to "70%".
			try {
				attrValueid=Integer.parseInt(attrValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reset to visible first because a recycled cell may have been hidden for a ColorMode
			// or State item; those two keys hide it again below.
			holder.ly_back.setVisibility(View.VISIBLE);
			//颜色模式
			if(attrKey.equals("ColorMode")){
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				holder.tv_bfb.setText(attrValueid+"%");
				holder.ly_back.setVisibility(View.GONE);
			}
			//色相
			if(attrKey.equals("HUE")){
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				holder.tv_bfb.setText(attrValueid+"%");
			}
			//亮度
			if(attrKey.equals("Level")){
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				holder.tv_bfb.setText(attrValueid+"%");
			}
			//饱和度
			if(attrKey.equals("Saturation")){
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				holder.tv_bfb.setText(attrValueid+"%");
			}
			//开关
			if(attrKey.equals("State")){
				holder.sbar_tg.setMax(100);
				holder.sbar_tg.setMin(0);
				holder.sbar_tg.setProgress(attrValueid);
				holder.tv_bfb.setText(attrValueid+"%");
				holder.ly_back.setVisibility(View.GONE);
			}
			
			final Class_Adapter_BjtgType_View view=holder;
			// Set on every bind so that a recycled cell reports its current position.
			// onProgressChanged also fires for the setProgress calls above, through whichever
			// listener was attached at that moment.
			holder.sbar_tg.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
						view.tv_bfb.setText(progress+"%");
						pos_id=progress;
					}
					@Override
					public void onStartTrackingTouch(SeekBar seekBar) { }
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
						touch_ie.OnZgbsbClick_room(true,position,seekBar.getProgress());
					}
				});
			// Every tap sends the fixed code 1 with the row position, whatever the item's key.
			holder.ly_back.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					touch_ie.OnSingleClick_room(true, position,1);
				}
			});
		}
		return convertView; 
	}

	@Override 
	public View getHeaderView(final int position, View convertView, ViewGroup parent) { 
		Class_Adapter_HeaderBjtgViewHolder mHeaderHolder;
		if (convertView==null) { 
			mHeaderHolder = new Class_Adapter_HeaderBjtgViewHolder(); 
			convertView = mInflater.inflate(R.layout.gv_header_bjtg, parent,false); 
			mHeaderHolder.tv_header= (TextView)convertView.findViewById(R.id.gv_header_bjtg_tv_header); 
    		mHeaderHolder.ige_fgx= (ImageView)convertView.findViewById(R.id.gv_header_bjtg_ige_fgx);
			convertView.setTag(mHeaderHolder); 
		} else { 
			mHeaderHolder = (Class_Adapter_HeaderBjtgViewHolder)convertView.getTag(); 
		} 
		if (position < listitem_data.size()) {
			@SuppressWarnings("unused")
			long attrid=listitem_data.get(position).getHeaderID();
			String headername=listitem_data.get(position).getHeaderName().toString().trim();
			mHeaderHolder.tv_header.setText(String.valueOf(headername));
			mHeaderHolder.tv_header.setVisibility(View.GONE);
			mHeaderHolder.ige_fgx.setVisibility(View.GONE);
		}
		return convertView; 
	}

	@Override 
	public long getHeaderId(int position) { 
		long rid=0;
		if (position < listitem_data.size()) {
			rid=listitem_data.get(position).getHeaderID();
		}
		return rid; 
	} 
}
