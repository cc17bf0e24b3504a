package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Gateway row holder; rl_back is a LinearLayout, the other rl_ fields are RelativeLayouts.
 */
public class Class_Adapter_WgType_View {
	public TextView 		tv_name,tv_deviceId;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_xgmc,rl_jt,rl_delete,rl_check,rl_sets,rl_online;
	public ImageView 		ige_xgmc,ige_jt,ige_delete,ige_check,ige_sets,ige_online;
}
