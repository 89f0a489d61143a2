/*
 * Hands a failed module load status to the page view's onResult along with its host activity;
 * ModuleLoader posts it to the view's result handler.
 */
package unnamed;

import cn.zhui.client3767042.view.ModulePageView;

final class LoadResultRunner implements Runnable {
  private ModuleLoader loader;
  private ActionData result;

  LoadResultRunner(ModuleLoader loader, ActionData result) {
    super();
    this.loader = loader;
    this.result = result;
  }

  @Override
  public final void run() {
    this.loader.view.onResult(
      ModulePageView.getHostActivity(this.loader.view), this.result);
  }
}
