/*
 * Plain serializable data holder with public fields and no parsing; count defaults to 0.
 */
package unnamed;

import java.io.Serializable;

/** The post a person's post quotes: its author, text, picture, date and comment count. */
public class Reply implements Serializable {
	public String name;
	public String content;
	public String imageUrl;
	public String date;
	public int count;
}
