/*
 * A Serializable data holder with no logic beyond describe; its fields are filled elsewhere, and
 * items starts as an empty list, so it is not null after construction.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A shop of the cart (name, title, subtitle, items), or a row of the checkout list: a shop row
 * (title, price = the shop's goods total) or a product row (title null) of the shop groupIndex.
 */
public class CartGroup implements Serializable {
	public String name;
	public String title;
	public String subtitle;
	public ArrayList<CartItem> items = new ArrayList<CartItem>();
	/**
	 * price is a double here, while CartItem uses Money.
	 */
	public double price;
	public String unit;
	public Spec spec;
	/** the shop's last product row, which shows the shop's freight and coupon choice */
	public boolean hasOptions;
	public int groupIndex;
	public int noteFlag;
	public String noteText;
	public int discountFlag;
	public String discountText;

	/** The line under a product's unit price. */
	public static class Spec implements Serializable {
		public String text;

		/**
		 * Returns text unchanged, which is null while text has not been set.
		 */
		public String describe() {
			return text;
		}
	}
}
