package cn.zhui.client3767042;

import android.app.Activity;

/**
 * The picture dialog for the "SourceID" extra, opened from LayoutImageView. Only the class, so
 * that LayoutImageView builds; the screen itself is area 14's (albums and images).
 */
public class ImageViewDialogActivity extends Activity {
}
