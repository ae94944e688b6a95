/*
 * Wraps GetJSONObject.getJSONObject so that callers handle a single checked exception type.
 */
package com.obriza.helper;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONfunctions {

	/**
	 * A failed download comes back as a JSONException too, so the callers' own catch takes it.
	 */
	public static JSONObject getJSONfromURL(String url) throws JSONException {
		try {
			return GetJSONObject.getJSONObject(url);
		} catch (IOException e) {
			// e.toString keeps the IOException's class name and message in the new exception.
			throw new JSONException(e.toString());
		}
	}
}
