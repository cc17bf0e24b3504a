// Stand-in for the Umeng push SDK's com.umeng.message.entity.UMessage (not served by any
// registry): one push message, read from the JSON object the push service sends.
package com.umeng.message.entity;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public class UMessage {

	public String msg_id;
	public String display_type;
	public String after_open;
	public String ticker;
	public String title;
	public String text;
	public boolean play_vibrate;
	public boolean play_sound;
	public String sound;
	public long random_min;
	public String custom;
	/** for after_open "go_url" */
	public String url;
	/** for after_open "go_activity": the class name of the activity to open */
	public String activity;
	/** the message's extra key/value pairs (never null) */
	public Map<String, String> extra = new LinkedHashMap<String, String>();

	public UMessage(JSONObject json) {
		msg_id = json.optString("msg_id", null);
		display_type = json.optString("display_type", null);
		after_open = json.optString("after_open", null);
		ticker = json.optString("ticker", null);
		title = json.optString("title", null);
		text = json.optString("text", null);
		play_vibrate = json.optBoolean("play_vibrate", false);
		play_sound = json.optBoolean("play_sound", false);
		sound = json.optString("sound", null);
		random_min = json.optLong("random_min", 0);
		custom = json.optString("custom", null);
		url = json.optString("url", null);
		activity = json.optString("activity", null);
		JSONObject ex = json.optJSONObject("extra");
		if (ex != null) {
			Iterator<String> keys = ex.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, ex.optString(key));
			}
		}
	}
}
