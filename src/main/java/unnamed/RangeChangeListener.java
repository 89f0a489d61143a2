/*
 * Single-method callback whose implementers receive the new integer value on each change.
 */
package unnamed;

/** Told the new count of a MyRange. */
public interface RangeChangeListener {
	void onRangeChanged(int value);
}
