/*
 * When run, sets the given application's ready flag to false through its static setter.
 */
package unnamed;

import cn.zhui.client3767042.MyApplication;

public final class DeferredFlagReset implements Runnable
{
  private MyApplication application;
  
  public DeferredFlagReset(MyApplication application)
  {
    this.application = application;
  }
  
  @Override
  public final void run()
  {
    MyApplication.setReady(this.application, false);
  }
}
