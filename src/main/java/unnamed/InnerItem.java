/*
 * Serializable so it can travel as an intent extra; it holds a single MapItem.
 */
package unnamed;

import java.io.Serializable;

/** Handed along with an action to the screen it opens ("InnerItem" extra): the place of a list's item. */
public class InnerItem implements Serializable {
	public MapItem mapItem;
}
