/*
 * Single-method callback interface; refresh takes no arguments and returns nothing.
 */
package unnamed;

/** Runs when a detail page shows again, to bring its state up to date. */
public interface WeiboDetailCallback {
	void refresh();
}
