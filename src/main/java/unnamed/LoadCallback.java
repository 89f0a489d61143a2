/*
 * Single callback method with no arguments; implementers receive no data through it.
 */
package unnamed;

public interface LoadCallback {
	void onLoad();
}
