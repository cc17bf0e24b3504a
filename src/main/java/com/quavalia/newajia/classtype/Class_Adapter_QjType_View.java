/*
 * Holds a name TextView, a LinearLayout, three RelativeLayouts and four ImageViews as public
 * fields, each null until set.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_QjType_View {
	public TextView 		tv_name;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_xgmc,rl_jt,rl_delete;
	/**
	 * ige_setys has no RelativeLayout counterpart, unlike the other three image fields.
	 */
	public ImageView 		ige_xgmc,ige_jt,ige_delete,ige_setys;
}
