/*
 * Holds two TextViews and a RelativeLayout as public fields, all null until assigned.
 */
package com.quavalia.newajia.classtype;

import android.widget.RelativeLayout;
import android.widget.TextView;

public class Class_Adapter_AjiaType_View {
	public TextView 		tv_name,tv_key;
	public RelativeLayout 	rl_back;
}
