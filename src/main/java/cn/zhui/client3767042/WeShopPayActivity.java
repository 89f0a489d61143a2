package cn.zhui.client3767042;

/** The pay screen that an order needing payment opens: the pay list of PaylistActivity. */
public class WeShopPayActivity extends PaylistActivity {
}
