package com.quavalia.newajia.classtype;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Action-device row holder; rl_back is typed LinearLayout here, the other rl_ fields are
 * RelativeLayouts.
 */
public class Class_Adapter_ZxrwType_View {
	public TextView 		tv_name,tv_memo,tv_yjzxoff,tv_yjzxon;
	public LinearLayout 	rl_back;
	public RelativeLayout 	rl_yjzxoff,rl_yjzxon,rl_zxrwdel;
}
