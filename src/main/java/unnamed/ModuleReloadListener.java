/*
 * Load callback that reloads its module page through ModulePageView.reload each time onLoad is
 * called.
 */
package unnamed;

import cn.zhui.client3767042.view.ModulePageView;

public final class ModuleReloadListener implements LoadCallback {
  private ModulePageView view;

  public ModuleReloadListener(final ModulePageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onLoad() {
    ModulePageView.reload(this.view);
  }
}
