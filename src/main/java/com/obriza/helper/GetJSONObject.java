/*
 * Fetches a URL and returns the parsed JSONObject. The HTTP client used depends on the Android
 * version.
 */
package com.obriza.helper;

import android.os.Build;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetJSONObject {


	public static JSONObject getJSONObject(String url) throws IOException, JSONException
	{

		JSONObject json;
		JSONParser jsonParser = new JSONParser();
		// Versions above FROYO (API 8) use HttpURLConnection; FROYO and older use HttpClient.
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO){

			json = jsonParser.getJSONHttpURLConnection(url);

		}
		else
		{

			json = jsonParser.getJSONHttpClient(url); 
		}

		return json;
	}
}
