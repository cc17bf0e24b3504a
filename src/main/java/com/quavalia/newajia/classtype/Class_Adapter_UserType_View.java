package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Member row holder; rl_back is a LinearLayout, the other rl_ fields are RelativeLayouts.
 */
public class Class_Adapter_UserType_View {
	public TextView 		tv_account,tv_hname,tv_gly;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_delete,rl_jt,rl_yijiao;
	public ImageView 		ige_delete,ige_jt,ige_yijiao;
}
