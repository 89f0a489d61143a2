/*
 * Groups the submitting activity and action with the answer's ActionData. The constructor fills
 * all three fields, and the final request and response objects are never replaced.
 */
package unnamed;

import android.app.Activity;

/** A submitted action and the server's answer to it, for the dialog that shows the answer. */
final class AlertResultHandler {
	static final class Request {
		Activity activity;
		ActionItem actionItem;
	}

	static final class Response {
		ActionData data;
	}

	final Request request = new Request();
	final Response response = new Response();

	AlertResultHandler(Activity activity, ActionItem actionItem, ActionData data) {
		request.activity = activity;
		request.actionItem = actionItem;
		response.data = data;
	}
}
