/*
 * Button listener for the comment list's error dialogs; each click dismisses that dialog,
 * whichever button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentErrorDismissListener implements DialogInterface.OnClickListener
{
    /**
     * The view argument is not kept. The listener only closes the dialog it was clicked on.
     */
    public CommentErrorDismissListener(final WeShopCommentListView view) {
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
