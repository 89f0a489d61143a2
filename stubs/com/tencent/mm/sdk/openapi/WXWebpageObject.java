// Stand-in for the WeChat SDK's web page object (see IWXAPI): plain data.
package com.tencent.mm.sdk.openapi;

public class WXWebpageObject {
	public String webpageUrl;
}
