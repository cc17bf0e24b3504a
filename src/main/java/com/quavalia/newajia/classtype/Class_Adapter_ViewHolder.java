package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Device tile holder of Adapter_SbStickyGrid; every field is null until the adapter assigns it.
 */
public class Class_Adapter_ViewHolder {
	public TextView 		tv_sbname,tv_fjname,tv_states;
	public LinearLayout 	ly_back;
	public ImageView 		ige_icon;
}
