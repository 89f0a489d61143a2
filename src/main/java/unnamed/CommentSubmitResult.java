/*
 * Parses a post-comment response: StatusInfo is required (JSONException otherwise), and comment
 * stays null when the body has no Comment key.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/** The answer to posting a comment: the status and the comment as it was saved. */
public class CommentSubmitResult {
	public ActionData status;
	public Comment comment;

	public CommentSubmitResult(String body) throws JSONException {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		if (json.has("Comment"))
			comment = new Comment(json.getJSONObject("Comment"));
	}
}
