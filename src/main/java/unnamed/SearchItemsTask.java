/*
 * Background job that fetches one page of shop items for a category, tag and keyword search,
 * merges them into the home view's state and hands the outcome to the UI thread. It builds the
 * request URL from the view's action parameters and current page index. It parses the reply into a
 * CouponResponse and, on success, rebuilds the display rows and updates paging and the list's
 * last-page flag. Each path ends by posting one of SearchSuccessTask, SearchFailureTask or
 * SearchErrorTask to the view's UI handler.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopShopHomeView;

import java.net.URLEncoder;

public final class SearchItemsTask
  implements Runnable
{
  final WeShopShopHomeView homeView;
  private long categoryId;
  private String tag;
  private String keywords;

  public SearchItemsTask(WeShopShopHomeView homeView, long categoryId, String tag, String keywords)
  {
    this.homeView = homeView;
    this.categoryId = categoryId;
    this.tag = tag;
    this.keywords = keywords;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity activity = WeShopShopHomeView.getActivity(this.homeView);
      // Keywords are URL-encoded with the platform default charset; the page is the view's current
      // page index and the page size is fixed at 20.
      String url = ServerConfig.getServerUrl(activity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.scriptExtension + "?" + WeShopShopHomeView.getActionItem(this.homeView).actionParam + "&cid=" + this.categoryId + "&tag=" + this.tag + "&keywords=" + URLEncoder.encode(this.keywords) + "&CurrentPage=" + WeShopShopHomeView.getPageIndex(this.homeView) + "&PageSize=20" + ServerConfig.getCommonParams(activity);
      CouponResponse response = new CouponResponse(HttpClient.request(activity, url, 0, true, false));
      if (response.status.success)
      {
        WeShopShopHomeView.getAllItems(this.homeView).addAll(response.items);
        // In reload-all mode rows are rebuilt from every accumulated item; otherwise only this
        // page's items, up to 20, become the new rows.
        if (WeShopShopHomeView.isReloadAll(this.homeView))
        {
          WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getAllItems(this.homeView)));
          WeShopShopHomeView.setReloadAll(this.homeView, false);
        }
        else
        {
          WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, response.items));
        }
        WeShopShopHomeView.setPageIndex(this.homeView, response.paging.pageIndex);
        WeShopShopHomeView.setPageCount(this.homeView, response.paging.pageCount);
        // When the returned page index equals the page count, for example 5 of 5, the list is
        // marked as showing its last page.
        if (WeShopShopHomeView.getPageIndex(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView))
          WeShopShopHomeView.getItemListView(this.homeView).isLastPage = true;
        else
          WeShopShopHomeView.getItemListView(this.homeView).isLastPage = false;
        WeShopShopHomeView.setReloadAll(this.homeView, false);
        WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchSuccessTask(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchFailureTask(this, response));
      }
    }
    catch (Exception e)
    {
      // Network, parsing or state errors all end here; the UI side only dismisses the progress
      // dialog.
      WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchErrorTask(this));
      e.printStackTrace();
    }
  }
}
