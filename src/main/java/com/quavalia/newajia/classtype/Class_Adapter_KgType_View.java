/*
 * Holds a TextView, a LinearLayout and an ImageView as public fields, null until assigned.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_KgType_View {
	public TextView 		tv_name;
	public LinearLayout 	ly_back;
	public ImageView 		ige_icon;
}
