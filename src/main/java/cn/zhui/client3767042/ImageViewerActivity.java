/*
 * Builds the full-size viewer: a zoomable web view that SourceImageTask fills for the SourceID
 * extra, a controller panel and a two-row menu list. Every listener and web client receives this
 * activity and reaches the shared state through the public controller and webView fields and
 * through getSourceId. onCreate sets those fields before it attaches the listeners and starts the
 * task last, so everything the callbacks read is in place before they can run.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ListView;

import unnamed.ActionItem;
import unnamed.CloseViewerClickListener;
import unnamed.ViewerMenuAdapter;
import unnamed.SourceImageTask;
import unnamed.ViewerButtonClickListener;
import unnamed.ViewerChromeClient;
import unnamed.ViewerFocusTouchListener;
import unnamed.ViewerTouchListener;
import unnamed.ViewerWebClient;

import java.util.ArrayList;

/**
 * Shows the picture of the "SourceID" extra full size in a web view (zoomable), as the server
 * tells it (SourceImageTask). The menu button toggles the controller: home, reload and close.
 */
public class ImageViewerActivity extends Activity {
	public Controller controller;
	public WebView webView;
	private String sourceId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The progress feature must be requested before setContentView; once content has been
		// added, Android rejects the request with an exception.
		requestWindowFeature(Window.FEATURE_PROGRESS);
		setContentView(R.layout.image_viewer);
		sourceId = getIntent().getStringExtra("SourceID");
		controller = new Controller(findViewById(R.id.image_viewer_controller));
		webView = (WebView) findViewById(R.id.image_viewer_web);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.setWebChromeClient(new ViewerChromeClient(this));
		webView.setWebViewClient(new ViewerWebClient(this));
		webView.setOnTouchListener(new ViewerFocusTouchListener(this));
		findViewById(R.id.image_viewer_root).setOnTouchListener(new ViewerTouchListener(this));
		findViewById(R.id.image_viewer_menu).setOnClickListener(new ViewerButtonClickListener(this));
		findViewById(R.id.image_viewer_close).setOnClickListener(new CloseViewerClickListener(this));
		// Two menu rows that differ only in their actionType. They go to ViewerMenuAdapter in this
		// order.
		ArrayList<ActionItem> rows = new ArrayList<ActionItem>();
		rows.add(new ActionItem());
		rows.add(new ActionItem());
		rows.get(0).actionType = 100;
		rows.get(1).actionType = 105;
		((ListView) findViewById(R.id.image_viewer_list)).setAdapter(new ViewerMenuAdapter(this, this, rows));
		new SourceImageTask(this, sourceId).execute();
	}

	public static String getSourceId(ImageViewerActivity activity) {
		return activity.sourceId;
	}

	/** The controller panel over the picture. */
	public static final class Controller {
		private final View panel;

		Controller(View panel) {
			this.panel = panel;
		}

		/**
		 * Flips between visible and gone. GONE, rather than INVISIBLE, means the hidden panel
		 * takes no layout space.
		 */
		public void toggle() {
			panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
		}

		public void hide() {
			panel.setVisibility(View.GONE);
		}
	}
}
