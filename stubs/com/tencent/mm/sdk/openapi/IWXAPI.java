// Stand-in for the WeChat SDK's API object, which can't be had here: it sends nothing and keeps
// what it was given, so the app's share calls run and can be checked.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IWXAPI {
	/** every request handed to sendReq, oldest first */
	public final List<SendMessageToWX.Req> sent = new ArrayList<SendMessageToWX.Req>();
	public final String appId;

	public IWXAPI(Context context, String appId) {
		this.appId = appId;
	}

	public boolean sendReq(SendMessageToWX.Req req) {
		sent.add(req);
		Log.i("WeChatStandIn", "scene " + req.scene + ": " + req.message.title + " / "
				+ req.message.description + " -> " + ((WXWebpageObject) req.message.mediaObject).webpageUrl);
		// Always true; the WeChat SDK returns false when sending fails.
		return true;
	}
}
