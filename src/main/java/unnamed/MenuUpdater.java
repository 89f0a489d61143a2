/*
 * Gives the content view a new options menu and reloads it, passing whether OrgURL is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client3767042.view.ContentShowView;

public class MenuUpdater
{
  public final ContentShowView menuView;

  public MenuUpdater(ContentShowView menuView)
  {
    this.menuView = menuView;
  }

  public void updateMenu(Menu menu)
  {
    this.menuView.mMenu = menu;
    this.menuView.reloadMenu(!this.menuView.OrgURL.equals(""));
  }
}
