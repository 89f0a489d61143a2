/*
 * Holds one string field, initialised to empty text so a new instance starts with no null.
 */
package unnamed;

/** One picture of a LayoutImageView; sourceId is the picture's URL. */
public class LayoutImageItem {
	public String sourceId = "";
}
