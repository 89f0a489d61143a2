/*
 * Click listener for a tab title that performs the tapped ActionItem on the gallery view and then
 * resets the view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGalleryView;

final class GalleryTextClickListener
  implements View.OnClickListener
{
  private GalleryTextAdapter adapter;
  private ActionItem item;

  GalleryTextClickListener(GalleryTextAdapter adapter, ActionItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    CListGalleryView.performAction(this.adapter.galleryView, this.item);
    CListGalleryView.reset(this.adapter.galleryView);
  }
}
