/*
 * Parses a server answer's status object. Every key is optional: a missing one leaves false, an
 * empty string or 0, and a missing Actions array leaves an empty list, never null.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The "StatusInfo" part of every server answer: success, message, return code and the actions
 * the user may take next.
 */
public class ActionData implements Serializable {
	public boolean success;
	public String message = "";
	public int returnCode;
	/** true hides the retry entry that dialogs add after the actions */
	public boolean noRetry;
	public ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();

	public ActionData(JSONObject statusInfo) {
		success = statusInfo.optBoolean("Status");
		message = statusInfo.optString("Message");
		returnCode = statusInfo.optInt("ReturnCode");
		noRetry = statusInfo.optBoolean("NoRetry");
		actionItems = ActionItem.listFrom(statusInfo.optJSONArray("Actions"));
	}
}
