// Stand-in for the QR code scanner com.common.zxing.CaptureActivity (not served by any registry).
// It has no camera: the "scanned" gateway address is taken from the public static field scanText,
// which a test or the start sets before the scan. It answers at once with the result code the
// caller asked for in the "resultCode" extra and the String extra "ssdata" = {"CooAddress":"<scanText>"};
// with no scanText it finishes with RESULT_CANCELED.
package com.common.zxing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import net.sf.json.JSONObject;

public class CaptureActivity extends Activity {

	/** the gateway address the next scan reads; null or "" means nothing is scanned */
	public static String scanText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = scanText;
		if (text == null || text.equals("")) {
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		JSONObject json = new JSONObject();
		json.put("CooAddress", text);
		Intent data = new Intent();
		data.putExtra("ssdata", json.toString());
		setResult(getIntent().getIntExtra("resultCode", RESULT_OK), data);
		finish();
	}
}
