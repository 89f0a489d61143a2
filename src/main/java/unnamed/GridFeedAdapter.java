package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.MyGridImageView;
import cn.zhui.client3767042.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter over the view's FeedItem images. items starts as the view's image list and is
 * reassigned by CListGridRefreshTask on later pages.
 */
public final class GridFeedAdapter extends BaseAdapter
{

  final CListGridView view;
  ArrayList items;
  private BaseActivity activity;

  GridFeedAdapter(CListGridView view, BaseActivity baseActivity)
  {
    this.view = view;
    this.items = view.getImages(view);
    this.activity = baseActivity;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    MyGridImageView localMyGridImageView = null;

    if (paramView == null) {
      if (null == (FeedItem)this.items.get(paramInt))
        return localMyGridImageView;
      localMyGridImageView = new MyGridImageView(this.activity, true);
      localMyGridImageView.setLayoutParams(new AbsListView.LayoutParams(this.view.getImageSize(view), this.view.getImageSize(view)));
      localMyGridImageView.setAdjustViewBounds(false);
      // CENTER draws the image unscaled inside the square cell.
      localMyGridImageView.setScaleType(ImageView.ScaleType.CENTER);
    }
    else {
       localMyGridImageView = (MyGridImageView)paramView;
    }

    FeedItem localFeedItem = (FeedItem)this.items.get(paramInt);
    // Unlike the section grid, the URL gets one size and the loader gets height 0.
    String str = ApiClient.buildImageUrl(this.activity, localFeedItem.imageUrl, this.view.getImageSize(view));
    this.activity.imageLoader.loadImage(this.activity, str, localMyGridImageView, this.activity.defaultImage, this.view.getImageSize(view), 0, null, 0);

    localMyGridImageView.setClickable(true);
    // Tapping a feed image drills into it through FeedItemClickListener.
    localMyGridImageView.setOnClickListener(new FeedItemClickListener(this, localFeedItem));

    return localMyGridImageView;
  }
}
