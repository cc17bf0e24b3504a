package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Device selection row holder; every field is null until the adapter assigns it.
 */
public class Class_Adapter_XzsbType_View {
	public TextView 		tv_name;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_xzsb;
	public ImageView 		ige_xzsb;
}
