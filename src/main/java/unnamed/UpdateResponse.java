/*
 * Parses the update-check reply. StatusInfo is required, because getJSONObject throws without it,
 * while the version, size and URL fall back to empty strings.
 */
package unnamed;

import org.json.JSONObject;

/** The server's newest release of the app: version, size and where to download it. */
public class UpdateResponse {
	public ActionData status;
	public String version;
	public String size;
	public String downloadUrl;

	public UpdateResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		version = json.optString("Version");
		size = json.optString("Size");
		downloadUrl = json.optString("DownloadUrl");
	}
}
