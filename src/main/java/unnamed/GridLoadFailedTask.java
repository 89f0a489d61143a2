/*
 * Carries the status and message text of an unsuccessful grid load; run hands the status to the
 * view's showResponse.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGridImgTxtView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Posted by GridLoadTask when the response reports no success. Shows that response through the
 * view, using the host activity as context.
 */
final class GridLoadFailedTask implements Runnable {
	GridLoadFailedTask(GridLoadTask loader,
		ActionData result, String text) {
		this.loader = loader;
		this.result = result;
		this.text = text;
	}

	/**
	 * loader is used to reach its view; result is the unsuccessful status shown.
	 */
	private GridLoadTask loader;
	private ActionData result;
	private String		text;

	public final void run() {
		// The host activity is looked up when run executes, not when the task is built.
		loader.view.showResponse(CListGridImgTxtView.getHostActivity(loader.view), result);

		ArrayList<HashMap<String, String>> tabs = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("text", text);
		tabs.add(map);
	}
}
