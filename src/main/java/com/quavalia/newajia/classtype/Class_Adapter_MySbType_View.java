/*
 * Holds a name TextView, a LinearLayout, five RelativeLayouts and five ImageViews as public
 * fields, all null until set.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_MySbType_View {
	public TextView 		tv_name;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_xgmc,rl_jt,rl_delete,rl_check,rl_setys;
	/**
	 * Each ImageView here shares its suffix with one RelativeLayout above.
	 */
	public ImageView 		ige_xgmc,ige_jt,ige_delete,ige_check,ige_setys;

}
