/*
 * Binds each EndpointIdGridItem to a grid cell with a percentage slider and three option buttons,
 * and supplies the header view and header id that StickyGridHeadersSimpleAdapter asks for. getView
 * reuses recycled cells through a view holder stored in the view's tag. It fills the slider from
 * the item's attrValue when attrKey is "Level" and highlights one button chosen by Operate_id.
 * User actions go out through interface_bjcl_onclick: releasing the slider reports the row
 * position and progress, and tapping a button recolours the three buttons and reports a code.
 * setupdateData swaps the whole list and triggers a redraw.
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
import com.quavalia.newajia.classtype.Class_Adapter_HeaderbjclViewHolder;
import com.quavalia.newajia.classtype.Class_Adapter_bjclType_View;
import com.quavalia.newajia.interfacetype.interface_bjcl_onclick;
import com.quavalia.newajia.typegriditem.EndpointIdGridItem;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter;

import java.util.List;

public class Adapter_bjclStickyGrid extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

	private String Tag_CtrlclStickyGrid="CtrlclStickyGrid";
	private Context mContext;
	private LayoutInflater mInflater;
	
	private interface_bjcl_onclick touch_ie;
	private app_newajia myda;
	
	private List<EndpointIdGridItem> listitem_data;
	/**
	 * Operate_id picks which of the three buttons getView highlights. It is set only here, so a
	 * tap changes the drawn cell, but a later rebind (from scrolling or setupdateData) puts the
	 * highlight back on this value.
	 */
	public Adapter_bjclStickyGrid(String str_Operate,Context ctext,app_newajia my_da,List<EndpointIdGridItem> ls_sbtype,interface_bjcl_onclick it_sbtype_event) { 
		mContext = ctext;
		myda=my_da;
		listitem_data=ls_sbtype;
		touch_ie=it_sbtype_event;
		Operate_id=str_Operate;
		mInflater = LayoutInflater.from(ctext);
	}
	
	/**
	 * Keeps the caller's list reference rather than a copy, so later changes to that list show up
	 * here; notifyDataSetChanged makes the grid call getCount and getView again.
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
		// The position doubles as the id, so an item's id changes when setupdateData reorders the
		// list.
		return position; 
	} 
	
	/**
	 * pos_id is shared by every row. It holds the last progress reported by any slider in this
	 * adapter.
	 */
	private int pos_id=0;
	/**
	 * Compared with "0", "1" and "2" in getView; any other value leaves the buttons' drawables and
	 * colours as they already were.
	 */
	private String Operate_id="0";
	@Override 
	public View getView(final int position, View convertView, ViewGroup parent) { 
		final Class_Adapter_bjclType_View holder;
		// A cell is inflated only when there is nothing to recycle. Its child views are looked up
		// once and kept in the holder set as the tag, so later calls skip findViewById.
		if (convertView==null) {
			holder=new Class_Adapter_bjclType_View();
			convertView = mInflater.inflate(R.layout.gv_bjcl, parent,false); 
			holder.ly_back=(LinearLayout)convertView.findViewById(R.id.gv_bjcl_ly_back);
			holder.sbar_cl=(SeekBar)convertView.findViewById(R.id.gv_bjcl_sbar_cl);
    		holder.tv_name=(TextView)convertView.findViewById(R.id.gv_bjcl_tv_name);
    		holder.tv_bfb=(TextView)convertView.findViewById(R.id.gv_bjcl_tv_bfb);
    		holder.tv_clon=(TextView)convertView.findViewById(R.id.gv_bjcl_tv_clon);
    		holder.tv_clmid=(TextView)convertView.findViewById(R.id.gv_bjcl_tv_clmid);
    		holder.tv_cloff=(TextView)convertView.findViewById(R.id.gv_bjcl_tv_cloff);
    		convertView.setTag(holder);
		} else{
			holder=(Class_Adapter_bjclType_View)convertView.getTag();
		}
		// A position past the end of the list returns the cell without binding data or setting
		// listeners.
		if (position < listitem_data.size()) {
			@SuppressWarnings("unused")
			String attrName=listitem_data.get(position).getattrName().toString().trim();
			final String attrKey=listitem_data.get(position).getattrKey().toString().trim();
			String attrValue=listitem_data.get(position).getattrValue().toString().trim();
			// The name text is a fixed label; attrName is read but not shown.
			holder.tv_name.setText("窗帘");
			int attrValueid=0;
			// If attrValue is not an integer, the exception is printed, attrValueid stays 0 for
			// the slider and tv_bfb keeps its previous text. For example, "45" gives 45 and the
			// text "45%".
			try {
				attrValueid=Integer.parseInt(attrValue);
				holder.tv_bfb.setText(attrValueid+"%");
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Only a "Level" item sets the slider range and the buttons. For any other key those
			// views keep whatever the recycled cell held, although the listeners below are still
			// replaced.
			if(attrKey.equals("Level")){
				holder.sbar_cl.setMax(100);
				holder.sbar_cl.setMin(0);
				// This runs while the listener from the cell's previous binding is still attached,
				// because that listener captured this same holder. Its onProgressChanged therefore
				// rewrites tv_bfb with the same value and updates pos_id.
				holder.sbar_cl.setProgress(attrValueid);
				
				// setCompoundDrawables draws each drawable within its own bounds, and a freshly
				// loaded drawable's bounds are empty, so every drawable is given bounds of its
				// minimum size before use.
				Drawable dra_clon=mContext.getResources().getDrawable(R.drawable.clon);Drawable dra_clon_down=mContext.getResources().getDrawable(R.drawable.clon_down);
				dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(), dra_clon.getMinimumHeight());dra_clon_down.setBounds(0, 0, dra_clon_down.getMinimumWidth(),dra_clon_down.getMinimumHeight());
				Drawable dra_clmid=mContext.getResources().getDrawable(R.drawable.clmid);Drawable dra_clmid_down=mContext.getResources().getDrawable(R.drawable.clmid_down);
				dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(), dra_clmid.getMinimumHeight());dra_clmid_down.setBounds(0, 0, dra_clmid_down.getMinimumWidth(),dra_clmid_down.getMinimumHeight());
				Drawable dra_cloff=mContext.getResources().getDrawable(R.drawable.cloff);Drawable dra_cloff_down=mContext.getResources().getDrawable(R.drawable.cloff_down);
				dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(), dra_cloff.getMinimumHeight());dra_cloff_down.setBounds(0, 0, dra_cloff_down.getMinimumWidth(),dra_cloff_down.getMinimumHeight());
				
				// highlight the button matching the current operation
				if(Operate_id.equals("0")){
					holder.tv_clon.setCompoundDrawables(null,dra_clon_down,null,null);
		    		holder.tv_clmid.setCompoundDrawables(null,dra_clmid,null,null);
		    		holder.tv_cloff.setCompoundDrawables(null,dra_cloff,null,null);
					holder.tv_clon.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_yellow));
					holder.tv_clmid.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					holder.tv_cloff.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
        		}
        		if(Operate_id.equals("1")){
        			holder.tv_clon.setCompoundDrawables(null,dra_clon,null,null);
		    		holder.tv_clmid.setCompoundDrawables(null,dra_clmid,null,null);
		    		holder.tv_cloff.setCompoundDrawables(null,dra_cloff_down,null,null);
					holder.tv_clon.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					holder.tv_clmid.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					holder.tv_cloff.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_yellow));
        		}
        		if(Operate_id.equals("2")){
        			holder.tv_clon.setCompoundDrawables(null,dra_clon,null,null);
		    		holder.tv_clmid.setCompoundDrawables(null,dra_clmid_down,null,null);
		    		holder.tv_cloff.setCompoundDrawables(null,dra_cloff,null,null);
					holder.tv_clon.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					holder.tv_clmid.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_yellow));
					holder.tv_cloff.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
        		}
			}
		
			// The handlers below capture this holder and the final position. They are set on every
			// bind because a recycled cell would otherwise report the position of the row it
			// showed before.
			final Class_Adapter_bjclType_View view=holder;
			holder.sbar_cl.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
			holder.tv_clon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Drawable dra_clon=mContext.getResources().getDrawable(R.drawable.clon_down);
					dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(), dra_clon.getMinimumHeight());
					view.tv_clon.setCompoundDrawables(null,dra_clon,null,null);
					Drawable dra_clmid=mContext.getResources().getDrawable(R.drawable.clmid);
					dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(), dra_clmid.getMinimumHeight());
					view.tv_clmid.setCompoundDrawables(null,dra_clmid,null,null);
					Drawable dra_cloff=mContext.getResources().getDrawable(R.drawable.cloff);
					dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(), dra_cloff.getMinimumHeight());
					view.tv_cloff.setCompoundDrawables(null,dra_cloff,null,null);
        			
					view.tv_clon.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_yellow));
					view.tv_clmid.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					view.tv_cloff.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
	        				
					touch_ie.OnSingleClick_room(true, position,0);
				}
			});
			holder.tv_clmid.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Drawable dra_clon=mContext.getResources().getDrawable(R.drawable.clon);
					dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(), dra_clon.getMinimumHeight());
					view.tv_clon.setCompoundDrawables(null,dra_clon,null,null);
					Drawable dra_clmid=mContext.getResources().getDrawable(R.drawable.clmid_down);
					dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(), dra_clmid.getMinimumHeight());
					view.tv_clmid.setCompoundDrawables(null,dra_clmid,null,null);
					Drawable dra_cloff=mContext.getResources().getDrawable(R.drawable.cloff);
					dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(), dra_cloff.getMinimumHeight());
					view.tv_cloff.setCompoundDrawables(null,dra_cloff,null,null);
	        			
					view.tv_clon.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					view.tv_clmid.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_yellow));
					view.tv_cloff.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
	        				
					touch_ie.OnSingleClick_room(true,position,2);
				}
			});
			holder.tv_cloff.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Drawable dra_clon=mContext.getResources().getDrawable(R.drawable.clon);
					dra_clon.setBounds(0, 0, dra_clon.getMinimumWidth(), dra_clon.getMinimumHeight());
					view.tv_clon.setCompoundDrawables(null,dra_clon,null,null);
					Drawable dra_clmid=mContext.getResources().getDrawable(R.drawable.clmid);
					dra_clmid.setBounds(0, 0, dra_clmid.getMinimumWidth(), dra_clmid.getMinimumHeight());
					view.tv_clmid.setCompoundDrawables(null,dra_clmid,null,null);
					Drawable dra_cloff=mContext.getResources().getDrawable(R.drawable.cloff_down);
					dra_cloff.setBounds(0, 0, dra_cloff.getMinimumWidth(), dra_cloff.getMinimumHeight());
					view.tv_cloff.setCompoundDrawables(null,dra_cloff,null,null);
	        			
					view.tv_clon.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					view.tv_clmid.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_hui_zy));
					view.tv_cloff.setTextColor(Color.parseColor(myda.APP_Font_Color_tingni_yellow));
	        				
					touch_ie.OnSingleClick_room(true,position,1);
				}
			});
		}
		return convertView; 
	}

	@Override 
	public View getHeaderView(final int position, View convertView, ViewGroup parent) { 
		Class_Adapter_HeaderbjclViewHolder mHeaderHolder;
		if (convertView==null) { 
			mHeaderHolder = new Class_Adapter_HeaderbjclViewHolder(); 
			convertView = mInflater.inflate(R.layout.gv_header_bjcl, parent,false); 
			mHeaderHolder.tv_header= (TextView)convertView.findViewById(R.id.gv_header_bjcl_tv_header); 
    		mHeaderHolder.ige_fgx= (ImageView)convertView.findViewById(R.id.gv_header_bjcl_ige_fgx);
			convertView.setTag(mHeaderHolder); 
		} else { 
			mHeaderHolder = (Class_Adapter_HeaderbjclViewHolder)convertView.getTag(); 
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
