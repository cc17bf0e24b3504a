/*
 * Bundles a header TextView and an ImageView; both fields default to null.
 */
package com.quavalia.newajia.classtype;

import android.widget.ImageView;
import android.widget.TextView;

public class Class_Adapter_HeaderCtrltgViewHolder {
	public TextView tv_header;
	public ImageView ige_fgx;
}
