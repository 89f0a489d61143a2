/*
 * Wraps one ActionItem that is parsed from the same JSON object the constructor is given.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/** A link of the item page: the action it opens. */
public class LinkItem implements Serializable {
	public ActionItem url;

	public LinkItem(JSONObject json) {
		url = new ActionItem(json);
	}
}
