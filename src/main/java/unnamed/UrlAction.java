/*
 * Defaults are the URL type and empty strings, so the string fields are never null unless they are
 * set so.
 */
package unnamed;

/** A link of the app's pages, read by ApiClient.parseUrl. */
public final class UrlAction {
	public int type = UrlActionType.URL;
	public String value = "";
	public boolean openInWebView;
	public boolean reload;
	public String url = "";
	public String navId = "";
}
