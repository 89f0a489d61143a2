/*
 * A DetailItem whose only field set here is its tag text.
 */
package unnamed;

/** The tag row at the end of a comment list ("more"); a tap on it loads the following rows. */
public class HeaderItem extends DetailItem {
	public HeaderItem(String tagText) {
		this.tagText = tagText;
	}
}
