package com.quavalia.newajia.classtype;

import android.os.Build;

/**
 * Phone brand and model, sent as phoneType "BRAND,MODEL" at login and registration.
 */
public class AYunSystemUtil {

	/** 手机品牌 */
	public static String getDeviceBrand() {
		return Build.BRAND;
	}

	/** 手机型号 */
	public static String getSystemModel() {
		return Build.MODEL;
	}
}
