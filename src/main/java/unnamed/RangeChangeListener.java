package unnamed;

/** Told the new value whenever a MyRange changes. */
public interface RangeChangeListener {
	void onRangeChanged(int value);
}
