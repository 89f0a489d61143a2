package unnamed;

import java.io.Serializable;

/** A picture that LayoutImageView shows: sourceId is its URL. */
public class LayoutImageItem implements Serializable {
	public String sourceId = "";
}
