package unnamed;

import cn.zhui.client3767042.view.CShakeView;

public class ShakeViewHelper
{
  public final CShakeView shakeView;

  public ShakeViewHelper(CShakeView paramCShakeView)
  {
    this.shakeView = paramCShakeView;
  }

  public void refresh()
  {
    CShakeView.getShakeDetector(this.shakeView).resume();
  }
}
