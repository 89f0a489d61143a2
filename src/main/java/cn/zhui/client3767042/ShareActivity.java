/*
 * Reads the extras once in onCreate, builds the link to share and shows the title, the description
 * and an optional thumbnail. Either share button starts the same WeChatShareTask with those fields
 * and closes the screen at once. The task's last argument is true only for the timeline button.
 */
package cn.zhui.client3767042;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import unnamed.ActionItem;
import unnamed.ImageLoader;
import unnamed.ServerConfig;
import unnamed.WeChatShareTask;

/**
 * Shares the "ActionItem" extra's page to a WeChat chat or the timeline, under the "Title" extra,
 * with the optional "ImageURL" (its thumbnail) and "Description" extras.
 */
public class ShareActivity extends Activity implements View.OnClickListener {
	private String title;
	private String imageUrl;
	private String description;
	private String pageUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share_activity);
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		title = getIntent().getStringExtra("Title");
		imageUrl = getIntent().getStringExtra("ImageURL");
		description = getIntent().getStringExtra("Description");
		// the page the receiver opens: the server's jump link to the action
		pageUrl = ServerConfig.getServerUrl(this, "") + "/Jump." + ServerConfig.scriptExtension + "?ZID=" + item.zid
				+ "&ActionID=" + item.actionId + "&SourceID=" + Uri.encode(item.sourceId) + "&ActionParam="
				+ Uri.encode(item.actionParam);
		((TextView) findViewById(R.id.share_title)).setText(title);
		((TextView) findViewById(R.id.share_description)).setText(description);
		// A null or empty ImageURL leaves the image view as the layout set it, and nothing is
		// loaded.
		if (imageUrl != null && !imageUrl.equals("")) {
			ImageView image = (ImageView) findViewById(R.id.share_image);
			image.setVisibility(View.VISIBLE);
			new ImageLoader(this).loadImage(this, imageUrl, image, 100, 100, null, 0);
		}
		findViewById(R.id.share_session).setOnClickListener(this);
		findViewById(R.id.share_timeline).setOnClickListener(this);
	}

	public void onClick(View v) {
		// The task receives the field values themselves, not this activity, so closing the screen
		// right after starting it does not take them away.
		new WeChatShareTask(imageUrl, pageUrl, description, title, v.getId() == R.id.share_timeline).execute();
		finish();
	}
}
