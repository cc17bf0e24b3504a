/*
 * Holds a TextView, a LinearLayout, a MyImageView and a plain ImageView as public fields, all
 * initially null.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Class_Adapter_SbflType_View {
	public TextView 		tv_font;
	public LinearLayout 	ly_back;
	/**
	 * MyImageView carries no import, so it resolves to a class in this same package.
	 */
	public MyImageView 			ige_myshow;
	public ImageView		ige_delete;
}
