/*
 * Background runnable that fetches one page of gallery data for the view's current action, page
 * and params, and stores it on the view. It then routes the outcome: a failed response goes to
 * GalleryLoadFailedTask, and an exception goes to GalleryErrorDialog, both posted to the view's
 * handler.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GalleryLoadTask
  implements Runnable
{
  final CListGalleryView galleryView;

  public GalleryLoadTask(CListGalleryView galleryView)
  {
    this.galleryView = galleryView;
  }

  @Override
  public final void run()
  {
    // requesting is set before the fetch, and GallerySelectListener checks it so it does not start
    // a second load meanwhile.
    CListGalleryView.setRequesting(this.galleryView, true);
    try
    {
      CListGalleryView.setGalleryData(this.galleryView, ApiClient.fetchList(CListGalleryView.getActivity(this.galleryView), CListGalleryView.getActionItem(this.galleryView), "", CListGalleryView.getPage(this.galleryView), 0, CListGalleryView.getParams(this.galleryView)));
      CListGalleryView.setLoadingMore(this.galleryView, false);
      CListGalleryView.getDialog(this.galleryView).dismiss();
      if (!CListGalleryView.getGalleryData(this.galleryView).response.success)
      {
        ActionData response = CListGalleryView.getGalleryData(this.galleryView).response;
        String message = CListGalleryView.getGalleryData(this.galleryView).response.message;
        this.galleryView.handler.post(new GalleryLoadFailedTask(this, response, message));
      }
      else
        CListGalleryView.showDone(this.galleryView);
    }
    catch (Exception e)
    {
      CListGalleryView.getDialog(this.galleryView).dismiss();
      CListGalleryView.setRequesting(this.galleryView, false);
      this.galleryView.handler.post(new GalleryErrorDialog(this, e));
    }
  }
}
