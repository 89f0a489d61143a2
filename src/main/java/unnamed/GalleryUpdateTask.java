/*
 * Merges the gallery view's freshly loaded data into its item and image lists and refreshes the
 * grid. In refresh mode both lists are emptied first; otherwise a trailing LoadingItem is removed
 * from each before appending. Sections go into the item list under a GalleryListAdapter, and
 * images go into the image list under a GalleryImageAdapter; sections take precedence when both
 * are present. Finally it reports the data to the activity and clears the requesting flag that
 * GalleryLoadTask set.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GalleryUpdateTask
  implements Runnable
{
  private CListGalleryView galleryView;

  public GalleryUpdateTask(CListGalleryView galleryView)
  {
    this.galleryView = galleryView;
  }

  @Override
  public final void run()
  {
    if (CListGalleryView.isRefreshing(this.galleryView))
    {
      CListGalleryView.getItems(this.galleryView).clear();
      CListGalleryView.getImages(this.galleryView).clear();
    }
    else
    {
      // Drop the trailing loading placeholders before appending the new page
      if ((CListGalleryView.getItems(this.galleryView).size() > 0) && (CListGalleryView.getItems(this.galleryView).get(CListGalleryView.getItems(this.galleryView).size() - 1) instanceof LoadingItem))
      {
        CListGalleryView.getItems(this.galleryView).remove(CListGalleryView.getItems(this.galleryView).size() - 1);
        if (CListGalleryView.getPageCount(this.galleryView) == 1)
        {
          // The cast requires the grid to hold a GalleryListAdapter at this point, and the image
          // branch below likewise requires a GalleryImageAdapter.
          GalleryListAdapter listAdapter = (GalleryListAdapter)CListGalleryView.getGridView(this.galleryView).getAdapter();
          listAdapter.items = CListGalleryView.getItems(this.galleryView);
          listAdapter.notifyDataSetChanged();
        }
      }
      if ((CListGalleryView.getImages(this.galleryView).size() > 0) && (CListGalleryView.getImages(this.galleryView).get(CListGalleryView.getImages(this.galleryView).size() - 1) instanceof LoadingItem))
      {
        CListGalleryView.getImages(this.galleryView).remove(CListGalleryView.getImages(this.galleryView).size() - 1);
        if (CListGalleryView.getPageCount(this.galleryView) == 1)
        {
          GalleryImageAdapter imageAdapter = (GalleryImageAdapter)CListGalleryView.getGridView(this.galleryView).getAdapter();
          imageAdapter.items = CListGalleryView.getImages(this.galleryView);
          imageAdapter.notifyDataSetChanged();
        }
      }
    }
    // Empty lists, as after a refresh, route totalPages through updatePageCount; non-empty lists
    // only set the stored count.
    if ((CListGalleryView.getItems(this.galleryView).size() <= 0) && (CListGalleryView.getImages(this.galleryView).size() <= 0))
      this.galleryView.updatePageCount(CListGalleryView.getGalleryData(this.galleryView).totalPages);
    else
      CListGalleryView.setPageCount(this.galleryView, CListGalleryView.getGalleryData(this.galleryView).totalPages);
    // Sections win over images: the image branch runs only when the response has no sections.
    if (CListGalleryView.getGalleryData(this.galleryView).sections.size() > 0)
    {
      for (ItemGroup itemGroup : CListGalleryView.getGalleryData(this.galleryView).sections)
        CListGalleryView.getItems(this.galleryView).add(itemGroup);
      int pageIndex = CListGalleryView.getGalleryData(this.galleryView).pageInfo.pageIndex;
      CListGalleryView.getPage(this.galleryView);
      // Page 1 installs a new adapter; later pages reuse the existing one, and any exception there
      // is ignored.
      if (CListGalleryView.getPage(this.galleryView) > 1)
      {
        try
        {
          GalleryListAdapter listAdapter = (GalleryListAdapter)CListGalleryView.getGridView(this.galleryView).getAdapter();
          listAdapter.items = CListGalleryView.getItems(this.galleryView);
          listAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListGalleryView.getGridView(this.galleryView).setAdapter(new GalleryListAdapter(this.galleryView, CListGalleryView.getActivity(this.galleryView)));
    }
    else if (CListGalleryView.getGalleryData(this.galleryView).images.size() > 0)
    {
      for (FeedItem feedItem : CListGalleryView.getGalleryData(this.galleryView).images)
        CListGalleryView.getImages(this.galleryView).add(feedItem);
      int pageIndex = CListGalleryView.getGalleryData(this.galleryView).pageInfo.pageIndex;
      CListGalleryView.getPage(this.galleryView);
      if (CListGalleryView.getPage(this.galleryView) > 1)
      {
        try
        {
          GalleryImageAdapter imageAdapter = (GalleryImageAdapter)CListGalleryView.getGridView(this.galleryView).getAdapter();
          imageAdapter.items = CListGalleryView.getImages(this.galleryView);
          imageAdapter.notifyDataSetChanged();
        }
        catch (Exception e)
        {
        }
      }
      else
        CListGalleryView.getGridView(this.galleryView).setAdapter(new GalleryImageAdapter(this.galleryView, CListGalleryView.getActivity(this.galleryView)));
    }
    // Reported after the lists and adapters are updated; requesting is then cleared so
    // GallerySelectListener can start the next page.
    CListGalleryView.getActivity(this.galleryView).onPageDataLoaded(CListGalleryView.getGalleryData(this.galleryView));
    CListGalleryView.setRequesting(this.galleryView, false);
  }
}
