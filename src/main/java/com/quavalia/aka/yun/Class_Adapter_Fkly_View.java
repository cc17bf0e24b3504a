package com.quavalia.aka.yun;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Plain holder for Adapter_Fkly_View; each widget field stays null until the adapter assigns it.
 */
public class Class_Adapter_Fkly_View {
	public LinearLayout 	ayun_lyfkly_left;
	public RelativeLayout 	rl_back_left1;
	public ImageView 		ayun_ige_pictureleft, ayun_ige_backcheckleft, ayun_ige_gouleft;
	public TextView 		ayun_tv_areaname_left, ayun_tv_addrname_left, ayun_tv_timename_left,
							ayun_tv_hostname_left, ayun_tv_statename_left;
}
