/*
 * Dialog choice handler: an index within the response's actionItems launches that action, and the
 * index just past them starts another gallery load unless noRetry is set.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import cn.zhui.client3767042.view.CListGalleryView;

public final class ItemChoiceListener
  implements DialogInterface.OnClickListener
{
  private Context context;
  private CharSequence[] items;
  private CListGalleryView galleryView;
  private ActionData data;

  public ItemChoiceListener(CListGalleryView galleryView, ActionData data, Context context, CharSequence[] items)
  {
    this.galleryView = galleryView;
    this.data = data;
    this.context = context;
    this.items = items;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // With 3 action items, choices 0 to 2 launch actions, choice 3 retries, and larger indexes do
    // nothing.
    if (which < this.data.actionItems.size())
      ActionLauncher.launch(this.context, this.data.actionItems.get(which), null);
    else if ((which == this.data.actionItems.size()) && (!this.data.noRetry))
      new Thread(CListGalleryView.getLoadTask(this.galleryView)).start();
  }
}
