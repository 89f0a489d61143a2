package cn.zhui.client3767042;

import android.app.Activity;

/**
 * The pay screen of area 09 (addresses, city, payment), which an order that needs payment opens;
 * its place only, so that the order submits of area 08 build before it lands.
 */
public class WeShopPayActivity extends Activity {
}
