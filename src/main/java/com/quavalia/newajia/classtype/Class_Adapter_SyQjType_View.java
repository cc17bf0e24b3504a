/*
 * Holds three TextViews, a LinearLayout and an ImageView as public fields defaulting to null.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_SyQjType_View {
	public TextView 		tv_name,tv_fjname,tv_states;
	public LinearLayout 	ly_back;
	public ImageView 		ige_icon;
}
