/*
 * Action callback that reports its module page as loaded by calling ModulePageView.onLoaded.
 */
package unnamed;

import cn.zhui.client3767042.view.ModulePageView;

public final class ModuleViewAction implements ActionCallback {
  private ModulePageView view;

  public ModuleViewAction(final ModulePageView view) {
    super();
    this.view = view;
  }

  @Override
  public final void onAction() {
    ModulePageView.onLoaded(this.view);
  }
}
