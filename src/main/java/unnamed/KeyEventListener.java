/*
 * Single-method callback that receives only the key code, with no event object and no return
 * value.
 */
package unnamed;

/** A page's listener for the keys pressed on it. */
public interface KeyEventListener {
	void onKey(int keyCode);
}
