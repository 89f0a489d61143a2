/*
 * Carries the status and message text of an unsuccessful gallery load, posted so that the view can
 * handle the status later.
 */
package unnamed;

import cn.zhui.client3767042.view.CListGalleryView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs on the gallery's handler and hands the unsuccessful response to handleResponse with the
 * activity.
 */
final class GalleryLoadFailedTask
  implements Runnable
{
  /**
   * loadTask is only a route to the gallery view and its activity; page is the unsuccessful
   * status.
   */
  private GalleryLoadTask loadTask;
  private ActionData page;
  private String text;

  GalleryLoadFailedTask(GalleryLoadTask loadTask, ActionData page, String text)
  {
    this.loadTask = loadTask;
    this.page = page;
    this.text = text;
  }

  @Override
  public final void run()
  {
    // The activity is looked up when run executes, not when the task is built.
    this.loadTask.galleryView.handleResponse(CListGalleryView.getActivity(this.loadTask.galleryView), this.page);
    ArrayList list = new ArrayList();
    HashMap map = new HashMap();
    map.put("text", this.text);
    list.add(map);
  }
}
