/*
 * Holds two TextViews, a LinearLayout, four RelativeLayouts and five ImageViews as public fields,
 * all null until set.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_LcType_View {
	public TextView 		tv_name,tv_deviceId;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_xgmc,rl_jt,rl_delete,rl_check;
	/**
	 * ige_sxfgx is the one image field without a RelativeLayout of matching suffix.
	 */
	public ImageView 		ige_xgmc,ige_jt,ige_delete,ige_check,ige_sxfgx;

}
