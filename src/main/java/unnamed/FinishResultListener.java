/*
 * Callback that reaches the finish view's activity through WeShopFinishView.getActivity and sets
 * its result code to 1 each time onResult runs.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopFinishView;

/**
 * 回调时设置返回结果的监听器。
 */
public final class FinishResultListener implements OnResultListener {
    private WeShopFinishView view;

    /** 构造器。 */
    public FinishResultListener(WeShopFinishView view) {
        this.view = view;
    }

    /** {@inheritDoc} */
    @Override
    public void onResult() {
        // Sets result code 1 whenever the callback fires, without finishing the activity.
        WeShopFinishView.getActivity(this.view).setResult(1);
    }
}
