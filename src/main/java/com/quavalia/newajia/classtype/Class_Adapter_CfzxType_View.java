/*
 * Holds three TextViews, a LinearLayout and two RelativeLayouts as public fields that start null.
 */
package com.quavalia.newajia.classtype;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_CfzxType_View {
	public TextView 		tv_name,tv_yjzxoff,tv_yjzxon;
	/**
	 * rl_back is typed LinearLayout despite the prefix it shares with the RelativeLayout fields.
	 */
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_yjzxoff,rl_yjzxon;
}
