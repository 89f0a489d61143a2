/*
 * Single callback that receives the Bundle in which state is to be saved.
 */
package unnamed;

import android.os.Bundle;

public interface MapSaveStateCallback {
	void onSaveState(Bundle state);
}
