/*
 * Serializable holder of one text string, initialised empty rather than null.
 */
package unnamed;

import java.io.Serializable;

/** A piece of a post's text. */
public class CommentPart implements Serializable {
	public String text = "";
}
