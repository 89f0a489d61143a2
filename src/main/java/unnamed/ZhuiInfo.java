/*
 * Parses one new-content entry from JSON. Absent numeric keys default to 0 and NewContent to an
 * empty string through optInt, optLong and optString.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** New content of a followed item, as the server's new-content check tells it. */
public final class ZhuiInfo implements Serializable {
	public int scid;
	public int softId;
	public long newLastId;
	public String newContent;
	public int zhuiType;
	public int zhuiId;

	public ZhuiInfo(JSONObject json) {
		scid = json.optInt("SCID");
		softId = json.optInt("SoftID");
		newLastId = json.optLong("NewLastID");
		newContent = json.optString("NewContent");
		zhuiType = json.optInt("ZhuiType");
		zhuiId = json.optInt("ZhuiID");
	}
}
