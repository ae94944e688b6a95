/*
 * Turns a JSON response into a list of Product objects. It makes one Product for each element of
 * the array under TagName.TAG_PRODUCTS, taking its fields from TagName keys.
 */
package com.obriza.helper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonReader {



	public static List<Product> getHome(JSONObject jsonObject)
			throws JSONException {
		List<Product> productList = new ArrayList<Product>();

		// Throws JSONException if the key is missing, so no partial list is returned.
		JSONArray dataArray = jsonObject.getJSONArray(TagName.TAG_PRODUCTS);

		// An empty array gives an empty list, not null.
		for(int i=0;i<dataArray.length();i++)
		{

			Product product = new Product();

			JSONObject dataObject = dataArray.getJSONObject(i);

			// Every key is required; one missing or mistyped field throws and drops the whole
			// list.
			product.setId(dataObject.getInt(TagName.KEY_ID));
			product.setName(dataObject.getString(TagName.KEY_NAME));
			product.setImageUrl(dataObject.getString(TagName.KEY_IMAGE_URL));
			product.setdes(dataObject.getString(TagName.KEY_DES));

			product.setstart(dataObject.getString(TagName.KEY_START));
			product.setend(dataObject.getString(TagName.KEY_END));
			product.setvenu(dataObject.getString(TagName.KEY_VENU));

			productList.add(product);

		}

		return productList;
	}

	
	
}
