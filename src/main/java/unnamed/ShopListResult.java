/*
 * Parses one page of nearby shops. StatusInfo is required, and PageInfo is optional, leaving
 * pageInfo null when absent. More tells whether another page follows, and Shops and Cities become
 * lists that stay empty when missing.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** A page of the nearby shops (ApiClient.getAroundShops), with the districts one may pick. */
public class ShopListResult implements Serializable {
	public ActionData status;
	public PageInfo pageInfo;
	public ArrayList<AroundShop> shops = new ArrayList<AroundShop>();
	public boolean more;
	public ArrayList<CityItem> cities = new ArrayList<CityItem>();

	public ShopListResult(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		JSONObject page = json.optJSONObject("PageInfo");
		if (page != null) {
			pageInfo = new PageInfo();
			pageInfo.currentPage = page.optInt("CurrentPage");
			// Missing page numbers read as 0, so currentPage and totalPages are both 0 for an
			// empty PageInfo object.
			pageInfo.totalPages = page.optInt("TotalPages");
		}
		// A missing More reads as false.
		more = json.optBoolean("More");
		JSONArray array = json.optJSONArray("Shops");
		for (int i = 0; array != null && i < array.length(); i++)
			shops.add(new AroundShop(array.getJSONObject(i)));
		// The array variable is reused for Cities; each entry becomes a CityItem with its ID, 0
		// when missing, and its Name, empty when missing.
		array = json.optJSONArray("Cities");
		for (int i = 0; array != null && i < array.length(); i++) {
			CityItem city = new CityItem();
			city.id = array.getJSONObject(i).optInt("ID");
			city.name = array.getJSONObject(i).optString("Name");
			cities.add(city);
		}
	}

	public static final class PageInfo implements Serializable {
		public int currentPage;
		public int totalPages;
	}
}
