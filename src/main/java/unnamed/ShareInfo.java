package unnamed;

import java.io.Serializable;

/** What a page offers to share: its title. */
public class ShareInfo implements Serializable {
	public String title = "";
}
