package cn.zhui.client3767042;

import android.app.Activity;

/** Only the class here, so the content pages can open it: area 15's share screen (extras "ActionItem", "Title", "ImageURL", "Description"). */
public class ShareActivity extends Activity {
}
