/*
 * Callback contract: the implementor writes whatever state it keeps into the given Bundle.
 */
package unnamed;

import android.os.Bundle;

public interface StateSaveCallback {
	void save(Bundle out);
}
