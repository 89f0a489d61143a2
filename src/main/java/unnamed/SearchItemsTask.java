package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopShopHomeView;

import java.net.URLEncoder;

/**
 * Fetches one page of shop items off the UI thread, then posts exactly one of the success, failure
 * or error tasks to the UI handler.
 */
public final class SearchItemsTask
  implements Runnable
{
  final WeShopShopHomeView homeView;
  private long categoryId;
  private String tag;
  private String keywords;

  public SearchItemsTask(WeShopShopHomeView paramWeShopShopHomeView, long paramLong, String paramString1, String paramString2)
  {
    this.homeView = paramWeShopShopHomeView;
    this.categoryId = paramLong;
    this.tag = paramString1;
    this.keywords = paramString2;
  }

  @Override
  public final void run()
  {
    try
    {
      BaseActivity localBaseActivity = WeShopShopHomeView.getActivity(this.homeView);
      String str1 = WeShopShopHomeView.getActionItem(this.homeView).actionParam;
      long l = this.categoryId;
      String str2 = this.tag;
      String str3 = this.keywords;
      int i = WeShopShopHomeView.getPageIndex(this.homeView);
      // Page size is fixed at 20. Only keywords are URL-encoded, e.g. "red shoes" becomes
      // "red+shoes"; actionParam and tag go in as they are.
      String str4 = ServerConfig.getServerUrl(localBaseActivity, "") + "/weshop/shop/WsSearchItems." + ServerConfig.scriptExtension + "?" + str1 + "&cid=" + l + "&tag=" + str2 + "&keywords=" + URLEncoder.encode(str3) + "&CurrentPage=" + i + "&PageSize=20" + ServerConfig.getCommonParams(localBaseActivity);
      CouponResponse localSearchResponse = new CouponResponse(HttpClient.request(localBaseActivity, str4, 0, true, false));
      if (localSearchResponse.status.success)
      {
        // Items accumulate across pages; nothing here clears the list.
        WeShopShopHomeView.getAllItems(this.homeView).addAll(localSearchResponse.items);
        // A reload rebuilds rows from every accumulated item; otherwise only the new page becomes
        // rows.
        if (WeShopShopHomeView.isReloadAll(this.homeView))
        {
          WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, WeShopShopHomeView.getAllItems(this.homeView)));
          WeShopShopHomeView.setReloadAll(this.homeView, false);
        }
        else
        {
          WeShopShopHomeView.setRows(this.homeView, WeShopShopHomeView.buildRows(this.homeView, localSearchResponse.items));
        }
        WeShopShopHomeView.setPageIndex(this.homeView, localSearchResponse.paging.pageIndex);
        WeShopShopHomeView.setPageCount(this.homeView, localSearchResponse.paging.pageCount);
        // On the last page, e.g. index 3 of 3, the list stops asking for more.
        if (WeShopShopHomeView.getPageIndex(this.homeView) == WeShopShopHomeView.getPageCount(this.homeView))
          WeShopShopHomeView.getItemListView(this.homeView).isLastPage = true;
        else
          WeShopShopHomeView.getItemListView(this.homeView).isLastPage = false;
        WeShopShopHomeView.setReloadAll(this.homeView, false);
        WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchSuccessTask(this));
      }
      else
      {
        WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchFailureTask(this, localSearchResponse));
      }
    }
    catch (Exception localException3)
    {
      // Any exception, including a failed request or parse, only hides the progress dialog; no
      // message is shown.
      WeShopShopHomeView.getUiHandler(this.homeView).post(new SearchErrorTask(this));
      localException3.printStackTrace();
    }
  }
}
