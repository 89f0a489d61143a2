/*
 * Parses one order detail. StatusInfo is required and throws when absent. The item and action
 * lists come from the OrderItem and ActionItem list builders; the summary and footer texts are
 * filled only when their objects exist.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/** One order in full (/weshop/order/WsOrderDetail): goods rows, the summary row's texts, its actions. */
public class OrderDetailResponse implements Serializable {
	public ActionData status;
	public ArrayList<OrderItem> items;
	/**
	 * Always present, but its fields stay null when Summary is absent.
	 */
	public SummaryInfo summaryInfo = new SummaryInfo();
	/**
	 * Always present, but its fields stay null when Footer is absent.
	 */
	public FooterInfo footerInfo = new FooterInfo();
	public ArrayList<ActionItem> actions;

	public static class SummaryInfo implements Serializable {
		public String title, content, note;
	}

	public static class FooterInfo implements Serializable {
		public String label, value;
	}

	public OrderDetailResponse(String body) throws Exception {
		JSONObject json = new JSONObject(body);
		status = new ActionData(json.getJSONObject("StatusInfo"));
		// When Items or Actions is absent, the list builder is passed null.
		items = OrderItem.listFrom(json.optJSONArray("Items"));
		JSONObject summary = json.optJSONObject("Summary");
		JSONObject footer = json.optJSONObject("Footer");
		if (summary != null) {
			summaryInfo.title = summary.optString("Title");
			summaryInfo.content = summary.optString("Content");
			summaryInfo.note = summary.optString("Note");
		}
		if (footer != null) {
			footerInfo.label = footer.optString("Label");
			footerInfo.value = footer.optString("Value");
		}
		actions = ActionItem.listFrom(json.optJSONArray("Actions"));
	}
}
