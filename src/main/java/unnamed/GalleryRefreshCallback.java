/*
 * On action, hands the gallery view's current data to its activity's onPageDataLoaded, as
 * GalleryUpdateTask does after rebuilding the lists.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GalleryRefreshCallback
  implements ActionCallback
{
  private CListGalleryView galleryView;

  public GalleryRefreshCallback(CListGalleryView galleryView)
  {
    this.galleryView = galleryView;
  }

  @Override
  public final void onAction()
  {
    CListGalleryView.getActivity(this.galleryView).onPageDataLoaded(CListGalleryView.getGalleryData(this.galleryView));
  }
}
