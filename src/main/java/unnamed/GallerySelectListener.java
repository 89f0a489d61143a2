/*
 * Selection listener that enables touch on the activity's content layout only at position 0. It
 * starts loading the next page when the last loaded item is selected.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GallerySelectListener
  implements AdapterView.OnItemSelectedListener
{
  private CListGalleryView galleryView;
  private GalleryData data;

  public GallerySelectListener(CListGalleryView galleryView, GalleryData data)
  {
    this.galleryView = galleryView;
    this.data = data;
  }

  @Override
  public final void onItemSelected(AdapterView parent, View view, int position, long id)
  {
    if (position == 0)
      CListGalleryView.getActivity(this.galleryView).contentLayout.setTouchable(true);
    else
      CListGalleryView.getActivity(this.galleryView).contentLayout.setTouchable(false);
    // Load the next page once the last loaded item is selected
    if ((this.data.sections.size() * CListGalleryView.getPage(this.galleryView) - 1 == position) && (CListGalleryView.getPage(this.galleryView) < CListGalleryView.getPageCount(this.galleryView)) && (!CListGalleryView.isRequesting(this.galleryView)))
    {
      // Example: with 10 sections per page on page 2, selecting position 10 * 2 - 1 = 19 loads
      // page 3, provided the page count exceeds 2 and no request is running; refreshing false
      // makes GalleryUpdateTask append rather than clear.
      CListGalleryView.setRefreshing(this.galleryView, false);
      CListGalleryView.incrementPage(this.galleryView);
      new Thread(CListGalleryView.getLoadTask(this.galleryView)).start();
    }
  }

  @Override
  public final void onNothingSelected(AdapterView parent)
  {
  }
}
