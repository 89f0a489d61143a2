/*
 * Single callback method with no arguments, named onDestroy.
 */
package unnamed;

public interface MapDestroyCallback {
	void onDestroy();
}
