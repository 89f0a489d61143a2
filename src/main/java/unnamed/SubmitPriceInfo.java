/*
 * Holds a name and a value string. The constructor argument is unused.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderSubmitView;

public final class SubmitPriceInfo {
    public String name;
    public String value;

    public SubmitPriceInfo(WeShopOrderSubmitView view) {
    }
}
