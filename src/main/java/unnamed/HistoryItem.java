/*
 * Plain record of a visited URL with two flags, set in the constructor and open to later change.
 */
package unnamed;

/** A page the web view visited, kept for its own back stack. */
public final class HistoryItem {
	public String url;
	public boolean isOrgUrl;
	public boolean visited;

	public HistoryItem(String url, boolean isOrgUrl, boolean visited) {
		this.url = url;
		this.isOrgUrl = isOrgUrl;
		this.visited = visited;
	}
}
