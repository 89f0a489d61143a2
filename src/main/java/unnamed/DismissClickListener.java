/*
 * Dialog button listener that closes the dialog it belongs to, whichever button was pressed; the
 * view given to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopLogisticView;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public DismissClickListener(WeShopLogisticView view) {
        // nothing
    }

    /** {@inheritDoc} */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
