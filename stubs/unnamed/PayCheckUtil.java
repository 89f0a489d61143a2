// Stand-in for the UnionPay payment plug-in (UPPayAssistEx of its SDK), which can't be had: the plug-in is not
// installed here, so no payment starts.
package unnamed;

import android.app.Activity;
import android.content.Context;

public class PayCheckUtil {
	/** the transaction number of the last start */
	public static String lastTn;

	/** Starts the plug-in for the transaction tn; -1: the plug-in is not installed (here always). */
	public static int startPay(Activity activity, String spId, String sysProvider, String tn, String mode) {
		lastTn = tn;
		// Returned without looking for any plug-in, where the real call starts the plug-in when it
		// is installed.
		return -1;
	}

	/** Installs the plug-in; there is none to install here. */
	public static void installPlugin(Context context) {
	}
}
