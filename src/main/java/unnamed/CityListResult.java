/*
 * Parses the region list reply. StatusInfo is required, HasChildren defaults to false when
 * missing, and Cities may be absent.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** The regions under one region (/weshop/user/WsCityList): "cityListInfo" of the city picker. */
public class CityListResult implements Serializable {
	public ActionData status;
	public boolean hasChildren;
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();

	public CityListResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		hasChildren = json.optBoolean("HasChildren");
		JSONArray array = json.optJSONArray("Cities");
		// A missing Cities array leaves cities empty. Each entry must be a JSON object or
		// getJSONObject throws, and a missing ID or Name gives 0 or an empty string.
		for (int i = 0; array != null && i < array.length(); i++) {
			CityItem city = new CityItem();
			city.id = array.getJSONObject(i).optInt("ID");
			city.name = array.getJSONObject(i).optString("Name");
			cities.add(city);
		}
	}
}
