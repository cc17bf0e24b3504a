/*
 * Holds a name TextView, a LinearLayout, two RelativeLayouts and three ImageViews as public
 * fields, null by default.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_RoomType_View {
	public TextView 		tv_name;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_jt,rl_delete;
	/**
	 * ige_sxfgx has no RelativeLayout of matching suffix.
	 */
	public ImageView 		ige_jt,ige_delete,ige_sxfgx;
}
