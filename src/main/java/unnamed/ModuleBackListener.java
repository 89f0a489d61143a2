/*
 * Load callback that reloads its module page through ModulePageView.reload each time onLoad runs.
 */
package unnamed;

import cn.zhui.client3767042.view.ModulePageView;

public final class ModuleBackListener implements LoadCallback {
  private ModulePageView view;

  public ModuleBackListener(final ModulePageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onLoad() {
    ModulePageView.reload(this.view);
  }
}
