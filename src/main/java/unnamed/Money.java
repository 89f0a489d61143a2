/*
 * Wraps the server's amount text and prefixes the yuan sign for display, without parsing or
 * rounding it.
 */
package unnamed;

import java.io.Serializable;

/** An amount of money as the server writes it, e.g. "12.50". */
public class Money implements Serializable {
	public String amount;

	public Money(String amount) {
		this.amount = amount;
	}

	/** The amount after the currency sign: ¥12.50. */
	public String formatPrice() {
		// A null amount gives "¥null".
		return "¥" + amount;
	}
}
