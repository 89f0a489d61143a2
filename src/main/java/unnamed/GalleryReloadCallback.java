/*
 * On load, calls the gallery view's reset, the same call GalleryTextClickListener makes after
 * performing an action.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GalleryReloadCallback
  implements LoadCallback
{
  private CListGalleryView galleryView;

  public GalleryReloadCallback(CListGalleryView galleryView)
  {
    this.galleryView = galleryView;
  }

  @Override
  public final void onLoad()
  {
    CListGalleryView.reset(this.galleryView);
  }
}
