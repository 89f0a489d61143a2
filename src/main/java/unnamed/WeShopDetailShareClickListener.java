/*
 * Click handler for a detail page's share button. It reads the page data through
 * WeShopDetailPageView's static accessors, fills an intent for ShareActivity and starts it from
 * the page's activity rather than from the clicked view's context.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.ShareActivity;
import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Opens the share screen with the item's title, its first image and the page's action item.
 */
public final class WeShopDetailShareClickListener implements View.OnClickListener
{
    public WeShopDetailShareClickListener(WeShopDetailPageView view)
    {
        this.view = view;
    }

    public final void onClick(View v)
    {
        Intent intent = new Intent(WeShopDetailPageView
                .getActivity(this.view), ShareActivity.class);
        intent.putExtra("Title", WeShopDetailPageView
                .getPageInfo(this.view).detail.title);
        // ImageURL is added only when the item has at least one image. Otherwise the extra is
        // absent.
        if (WeShopDetailPageView.getPageInfo(this.view).detail.imageUrls.size() > 0)
        {
            // The item's stored image path is passed through ApiClient.resolveImageUrl, the same
            // helper the viewer uses, before it goes into the extra.
            intent.putExtra("ImageURL", ApiClient.resolveImageUrl(v.getContext(), WeShopDetailPageView
                    .getPageInfo(this.view).detail.imageUrls.get(0), null));
        }
        // Description is the fixed text "description", not data from the item.
        intent.putExtra("Description", "description");
        intent.putExtra("ActionItem", WeShopDetailPageView
                .getActionItem(this.view));
        WeShopDetailPageView.getActivity(this.view).startActivity(intent);
    }

    private WeShopDetailPageView view;
}
