package unnamed;

import android.view.Menu;

import cn.zhui.client3767042.view.ContentShowView;

public class MenuUpdater
{
  public final ContentShowView menuView;

  public MenuUpdater(ContentShowView paramContentShowView)
  {
    this.menuView = paramContentShowView;
  }

  public void updateMenu(Menu paramMenu)
  {
    this.menuView.mMenu = paramMenu;
    this.menuView.reloadMenu(!this.menuView.OrgURL.equals(""));
  }
}
