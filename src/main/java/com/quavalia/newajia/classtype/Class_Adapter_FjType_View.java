/*
 * Holds a name TextView, two RelativeLayouts and three ImageViews as public fields, all null by
 * default.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_FjType_View {
	public TextView 		tv_name;
	public RelativeLayout 	rl_back;
	public RelativeLayout 	rliconinfo;
	public ImageView 		ige_sxfgx,ige_bianji,ige_delete;
}
