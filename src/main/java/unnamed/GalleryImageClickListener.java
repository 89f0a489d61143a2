package unnamed;

import android.view.View;

import cn.zhui.client3767042.view.CListGalleryView;

final class GalleryImageClickListener
  implements View.OnClickListener
{
  private GalleryImageAdapter adapter;
  private FeedItem item;

  GalleryImageClickListener(GalleryImageAdapter adapter, FeedItem item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    // The page, param and dialog are all set before the thread starts, so the load task
    // reads the clicked item's id.
    CListGalleryView.setPage(this.adapter.galleryView, 1);
    CListGalleryView.getActionItem(this.adapter.galleryView).actionParam = this.item.id;
    CListGalleryView.setRefreshing(this.adapter.galleryView, true);
    // A new loading dialog is made on each click; GalleryLoadTask dismisses whichever one
    // getDialog returns.
    CListGalleryView.setDialog(this.adapter.galleryView, LoadingDialog.create(view.getContext()));
    CListGalleryView.getDialog(this.adapter.galleryView).show();
    new Thread(CListGalleryView.getLoadTask(this.adapter.galleryView)).start();
  }
}
