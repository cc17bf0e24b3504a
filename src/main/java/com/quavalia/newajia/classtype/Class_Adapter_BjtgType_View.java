/*
 * Holds two TextViews, a LinearLayout and a SeekBar as public fields, null by default; same field
 * set as Class_Adapter_CtrltgType_View.
 */
package com.quavalia.newajia.classtype;

import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class Class_Adapter_BjtgType_View {
	public TextView 		tv_name,tv_bfb;
	public LinearLayout 	ly_back;
	public SeekBar 			sbar_tg;
}
