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
        WeShopDetailPageView.getActivity(this.view).handleTouch();
        // The content layout stops taking touches only while the gallery is touched and is off its
        // first entry. Every other case restores touch.
        if (WeShopDetailPageView.isGalleryTouched(this.view) && WeShopDetailPageView.getGallery(this.view).getSelectedItemPosition() != 0) {
            WeShopDetailPageView.getActivity(this.view).contentLayout.setTouchable(false);
            return;
        }
        WeShopDetailPageView.getActivity(this.view).contentLayout.setTouchable(true);
    }
}
