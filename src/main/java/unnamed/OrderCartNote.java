/*
 * Holds a remark, empty by default, and a count.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class OrderCartNote {
    String remark = "";
    public int count;

    public OrderCartNote(WeShopOrderCartView view) {
    }
}
