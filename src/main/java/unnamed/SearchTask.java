package unnamed;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * Sends the search input with both options and the page keyword through ApiClient.submitComment,
 * then posts the outcome to the view's handler.
 */
final class SearchTask implements Runnable
{
    SearchTask(SearchClickListener parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        try
        {
            // Paging resets to 0 when there is no stored keyword or the input no longer contains
            // it. For example, keyword "tea" is kept for input "green tea" but reset for "coffee".
            if (WeShopDetailPageView.getSearchKeyword(this.parent.view) == null
                    || WeShopDetailPageView.getSearchInput(this.parent.view).getText()
                    .toString().indexOf(WeShopDetailPageView.getSearchKeyword(this.parent.view)) == -1)
            {
                WeShopDetailPageView.setSearchOffset(this.parent.view, 0L);
                WeShopDetailPageView.setSearchPage(this.parent.view, 0L);
            }
            CommentSubmitResult commentResult = ApiClient.submitComment(WeShopDetailPageView
                            .getActivity(this.parent.view), WeShopDetailPageView
                            .getShopId(this.parent.view),
                    WeShopDetailPageView.getSearchInput(this.parent.view).getText()
                            .toString(), WeShopDetailPageView
                            .getSearchOpt1(this.parent.view), WeShopDetailPageView
                            .getSearchOpt2(this.parent.view), WeShopDetailPageView
                            .getPageInfo(this.parent.view).searchInfo.keyword, "", "");
            if (commentResult.result.success)
            {
                WeShopDetailPageView.getHandler(this.parent.view).post(new SearchHistoryAdder(this, commentResult));
            }
            else
            {
                WeShopDetailPageView.getHandler(this.parent.view).post(new ApplyResultRunnable(this, commentResult));
            }
            // The dialog is dismissed whether the submit succeeded, failed or threw.
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            WeShopDetailPageView.getLoadingDialog(this.parent.view).dismiss();
        }
    }

    final SearchClickListener parent;
}
