/*
 * Adds nothing to ImageView; both constructors pass straight to the superclass, and the
 * AttributeSet one lets a layout inflate it.
 */
package com.quavalia.newajia.classtype;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Plain ImageView subclass, the type of Class_Adapter_SbflType_View.ige_myshow.
 */
public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
