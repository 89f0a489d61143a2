/*
 * Holds one selection: a selected flag, an item id and a value starting at -1; the constructor
 * ignores the view.
 */
package unnamed;

import cn.zhui.client3767042.view.WeShopOrderCartView;

/**
 * 用户选择
 */
public final class OrderCartSelection {
	public boolean selected = false;
	public int itemId;
	public int selectedValue = -1;

	public OrderCartSelection(WeShopOrderCartView view) {
	}
}
