/*
 * Shares a web page link through the messaging SDK on a background thread. doInBackground builds a
 * webpage message with title and description, adds an optional 100x100 PNG thumbnail downloaded
 * from thumbUrl, and sends it through MyApplication.wxApi to either the timeline or a chat
 * session.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client3767042.MyApplication;

import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.io.InputStream;
import java.net.URL;

public final class WeChatShareTask extends AsyncTask {
	private String thumbUrl;
	private String webpageUrl;
	private String description;
	private String title;
	private boolean timeline;

	public WeChatShareTask(String url4thumb, String webpageUrl, String desc, String title,
			boolean onMoment) {
		this.thumbUrl = url4thumb;
		this.webpageUrl = webpageUrl;
		this.description = desc;
		this.title = title;
		this.timeline = onMoment;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		try {
			WXWebpageObject weboject = new WXWebpageObject();
			weboject.webpageUrl = webpageUrl;
			WXMediaMessage wxmediamessage = new WXMediaMessage(weboject);
			wxmediamessage.title = title;
			wxmediamessage.description = description;
			// A null or empty thumbUrl sends the message with no thumbnail.
			if (thumbUrl != null && !thumbUrl.equals("")) {
				InputStream in = (new URL(thumbUrl)).openStream();
				Bitmap bitmap;
				try {
					bitmap = BitmapFactory.decodeStream(in);
				} finally {
					in.close();
				}
				// Forced to 100x100 whatever the aspect ratio. Both bitmaps are recycled: the
				// source here unless scaling handed it back as it was, the scaled one by
				// bitmapToPngBytes.
				Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 100, 100,
						true);
				if (thumb != bitmap)
					bitmap.recycle();
				wxmediamessage.thumbData = ImageUtils.bitmapToPngBytes(thumb,
						true);
			}
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The timestamp keeps transaction ids distinct between sends made in different
			// milliseconds.
			req.transaction = "webpage" + System.currentTimeMillis();
			req.message = wxmediamessage;
			// The timeline flag picks the scene: true posts to the timeline, false to a session.
			req.scene = (timeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession);
			MyApplication.wxApi.sendReq(req);
		} catch (Exception exception) {
			// Any exception, including a failed thumbnail download, is printed and the whole share
			// is dropped.
			exception.printStackTrace();
		}
		// The result is always false and carries no outcome.
		return false;
	}
}
