/*
 * Plain holder whose id PicGroup fills from each entry's PicID.
 */
package unnamed;

/** An uploaded picture's id on the server. */
public class PicIdItem {
	public String id;
}
