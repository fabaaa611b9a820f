package com.mitanor.satellitefinder.satfinderpro.dishpoiner.azimuth.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Wraps a JSONObject so callers read strings without handling JSONException.
 */
public class JsonAccessor {

	private JSONObject json;

	public JsonAccessor(JSONObject json) {
		this.json=json;
	}
	
	/**
	 * Recupere une String d'un JsonObject.
	 */
	public String getString(String key) {
		return getStringOrDefault(key, "");
	}

	/**
	 * Recupere une String d'un JsonObject.
	 */
	public String getStringOrDefault(String key, String defaultValue) {
		try {
			// An empty string counts as missing and returns the default.
			if(json.has(key) && json.getString(key).length()>0) {
				defaultValue = json.getString(key);
			}
		} catch (JSONException e) {
			// value is not usable as a string: keep the default
		}
		return defaultValue;
	}

}
