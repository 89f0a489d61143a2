package unnamed;

import android.view.MotionEvent;

import cn.zhui.client3767042.view.WeShopDetailPageView;

public final class TouchableToggleListener implements MotionEventListener
{
    private WeShopDetailPageView view;
    
    public TouchableToggleListener(final WeShopDetailPageView view) {
        this.view = view;
    }
    
    @Override
    public final void onTouch(final MotionEvent motionEvent) {
        WeShopDetailPageView.context(this.view).refresh();
        // The popup stops taking touches only while the tab is open and the spinner is off its
        // first entry. Every other case restores touch.
        if (WeShopDetailPageView.isTabOpen(this.view) && WeShopDetailPageView.tabSpinner(this.view).getSelectedItemPosition() != 0) {
            WeShopDetailPageView.context(this.view).contentLayout.setTouchable(false);
            return;
        }
        WeShopDetailPageView.context(this.view).contentLayout.setTouchable(true);
    }
}
