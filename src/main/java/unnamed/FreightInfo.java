/*
 * Plain holder filled by FreightEntry; it has no logic of its own.
 */
package unnamed;

/** state 1: delivered for price (text names the way); 0 or -1: not delivered, text says why. */
public class FreightInfo {
	public int state;
	public String text;
	public Money price;
}
