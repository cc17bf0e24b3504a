package com.quavalia.newajia.classtype;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Curtain edit row holder; sbar_cl and the five TextViews start null until assigned.
 */
public class Class_Adapter_bjclType_View {
	public TextView 		tv_name,tv_bfb,tv_clmid,tv_cloff,tv_clon;
	public LinearLayout 	ly_back;
	public SeekBar 			sbar_cl;
}
