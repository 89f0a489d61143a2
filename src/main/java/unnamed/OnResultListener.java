/*
 * A callback with no arguments, so the listener must fetch any result itself.
 */
package unnamed;

/** Called when a page hands its result to the screen that opened it. */
public interface OnResultListener {
	void onResult();
}
