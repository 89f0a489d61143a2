/*
 * Parses a send response. StatusInfo is required. A missing Message object yields an item built
 * from empty JSON, so message is never null.
 */
package unnamed;

import org.json.JSONObject;

/** Answer of /weshop/user/WsMsgAdd: the status and, when taken, the message as the chat shows it. */
public final class MessageSendResult {
	public ActionData result;
	public MessageHistoryItem message;

	public MessageSendResult(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		result = new ActionData(json.getJSONObject("StatusInfo"));
		message = new MessageHistoryItem(json.optJSONObject("Message") == null ? new JSONObject() : json.getJSONObject("Message"));
	}
}
