/*
 * Holds a code, name and type. The constructor argument is unused.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class OrderCartInfo {
    public String code;
    public String name;
    public int type;

    public OrderCartInfo(WeShopOrderCartView view) {
    }
}
