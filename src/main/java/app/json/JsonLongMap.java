/*
 * Converts between a HashMap of String to Long and JSON. toJsonString serializes through
 * JSONObject. fromJsonLongMap copies each key whose value reads as a long, and returns an empty
 * map for a null or empty object.
 */
package app.json;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonLongMap {
	
	public static String toJsonString(HashMap<String, Long> map){
		JSONObject obj = new JSONObject(map);
		return obj.toString();
	}

	public static HashMap<String, Long> fromJsonLongMap(JSONObject obj){
		HashMap<String, Long> map = new HashMap<String, Long>();
		if(obj != null)
		{
			JSONArray names = obj.names();
			// names() is null for an empty object
			if(names != null)
			{
				for(int i = 0; i < names.length(); i++)
				{
					try {
						String name = names.getString(i);
						// getLong coerces numbers and numeric strings, so 3.9 becomes 3. Any other
						// value throws, and that key is skipped.
						long val = obj.getLong(name);
						map.put(name, val);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return map;
	}
}
