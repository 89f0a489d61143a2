/*
 * Plain mutable pair with no parsing of its own; both fields start at 0 until set.
 */
package unnamed;

import java.io.Serializable;

/** Where a paged answer stands: the page it holds and how many pages there are. */
public final class PageInfo implements Serializable {
	public int pageIndex;
	public int pageCount;
}
