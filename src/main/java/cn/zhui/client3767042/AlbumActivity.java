package cn.zhui.client3767042;

import android.app.Activity;

/** Only the class here, so the content pages can open it: area 14's picture gallery (extras "isExtends", "piclist"). */
public class AlbumActivity extends Activity {
}
