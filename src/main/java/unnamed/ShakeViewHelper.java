/*
 * On refresh, resumes the shake view's detector through CShakeView's static accessor.
 */
package unnamed;

import cn.zhui.client3767042.view.CShakeView;

public class ShakeViewHelper
{
  public final CShakeView shakeView;

  public ShakeViewHelper(CShakeView shakeView)
  {
    this.shakeView = shakeView;
  }

  public void refresh()
  {
    CShakeView.getShakeDetector(this.shakeView).resume();
  }
}
