package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.component.MyGridImageView;
import cn.zhui.client3767042.view.CListGridView;

import java.util.ArrayList;

/**
 * Grid adapter over the view's ItemGroup sections. items starts as the view's section list and is
 * reassigned by CListGridRefreshTask on later pages.
 */
public final class CListGridGroupAdapter extends BaseAdapter {
  private CListGridView view;
  ArrayList items;
  BaseActivity activity;

  CListGridGroupAdapter(CListGridView view, BaseActivity baseActivity) {
    this.view = view;
    this.items = view.getSections(view);
    this.activity = baseActivity;
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    // The position is the id, so ids are not stable across refreshes.
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    ItemGroup localItemGroup = (ItemGroup)this.items.get(paramInt);
    MyGridImageView localMyGridImageView = null;
    // Only a freshly created cell checks for a null group, and returns null for it.
    if (paramView == null) {
      if (null == localItemGroup) {
        return null;
      }

      localMyGridImageView = new MyGridImageView(this.activity, true);
      // Cells are square: getImageSize is used for both width and height.
      localMyGridImageView.setLayoutParams(new AbsListView.LayoutParams(this.view.getImageSize(view), this.view.getImageSize(view)));
      localMyGridImageView.setAdjustViewBounds(false);
    }
    else {
        localMyGridImageView = (MyGridImageView)paramView;
    }

    // Recycled cells are rebound on every call: the image is reloaded and the click listener
    // replaced, so nothing stays from the cell's earlier position.
    String str = ApiClient.buildImageUrl(this.activity, localItemGroup.imageUrl, this.view.getImageSize(view), this.view.getImageSize(view));
    this.activity.imageLoader.loadImage(this.activity, str, localMyGridImageView, this.activity.defaultImage, this.view.getImageSize(view), this.view.getImageSize(view), null, 0);

    localMyGridImageView.setClickable(true);
    localMyGridImageView.setOnClickListener(new ItemOpenListener(this, localItemGroup));
    return localMyGridImageView;
  }
}
