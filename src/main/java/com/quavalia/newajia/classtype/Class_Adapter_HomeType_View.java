/*
 * Holds a name TextView, a LinearLayout and three ImageViews as public fields, null until
 * assigned.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_HomeType_View {
	public TextView 		tv_name;
	public LinearLayout 	ly_back;
	public ImageView 		ige_sxfgx,ige_jt,ige_delete;
}
