/*
 * Handler that ignores its gallery view argument and passes messages to Handler's default handling
 * unchanged.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import cn.zhui.client3767042.view.CListGalleryView;

public final class GalleryHandler extends Handler
{
  public GalleryHandler(CListGalleryView galleryView)
  {
  }

  @Override
  public final void handleMessage(Message message)
  {
    super.handleMessage(message);
  }
}
