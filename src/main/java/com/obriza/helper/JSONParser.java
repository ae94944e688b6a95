/*
 * Downloads a URL's body and parses it as one JSON object. Both public methods end in parse, which
 * reads the whole stream into memory, closes it and decodes it as UTF-8.
 */
package com.obriza.helper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONParser {

	public JSONObject getJSONHttpURLConnection(String url) throws IOException, JSONException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			// An HTTP error status makes getInputStream throw IOException, which reaches the
			// caller; disconnect runs either way.
			return parse(connection.getInputStream());
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * The path for API 8 and below. Apache's HttpClient is not in the SDK this builds against, so
	 * it reads through java.net.URL as well.
	 */
	public JSONObject getJSONHttpClient(String url) throws IOException, JSONException {
		return parse(new URL(url).openStream());
	}

	private JSONObject parse(InputStream in) throws IOException, JSONException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		try {
			for (int n; (n = in.read(buffer)) != -1;) {
				body.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
		// A body that is not a JSON object, such as an array or empty text, makes this throw
		// JSONException.
		return new JSONObject(body.toString("UTF-8"));
	}
}
