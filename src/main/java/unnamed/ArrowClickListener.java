/*
 * Shows a numeric input dialog prefilled with the line's current count. OK with non-empty text
 * passes the parsed number to WeShopCartView.changeCount, while Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopCartView;

/** A tap on a cart line asks for its new count; the cart changes on the server and reloads. */
final class ArrowClickListener implements View.OnClickListener {
	private CartItemAdapter adapter;
	private CartItem item;

	ArrowClickListener(CartItemAdapter adapter, CartItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	public final void onClick(View view) {
		// The dialog and its input field both use the adapter's activity as their context.
		final EditText input = new EditText(adapter.activity);
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		// Concatenating with the empty string turns the int count into the prefilled text, e.g. 3
		// becomes "3".
		input.setText("" + item.count);
		new AlertDialog.Builder(adapter.activity).setTitle(R.string.cart_change_count).setView(input)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Empty input is ignored. The number input type keeps the text to digits,
						// so parseInt reads it as a count.
						if (input.getText().length() > 0)
							WeShopCartView.changeCount(adapter.cartView, item, Integer.parseInt(input.getText().toString()));
					}
				}).setNegativeButton(R.string.cancel, new CartDialogCancelListener(adapter.cartView)).show();
	}
}
