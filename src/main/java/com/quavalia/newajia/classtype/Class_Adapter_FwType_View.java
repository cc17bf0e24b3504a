/*
 * Holds three TextViews, two RelativeLayouts and four ImageViews as public fields; same shape as
 * Class_Adapter_JtType_View, with nothing assigned here.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_FwType_View {
	public TextView 		tv_name,tv_device,tv_mac;
	public RelativeLayout 	rl_back;
	public RelativeLayout 	rliconinfo;
	public ImageView 		ige_sxfgx,ige_bianji,ige_delete,ige_states;
}
