package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.BaseActivity;

public final class EmptyDialogClickListener
  implements DialogInterface.OnClickListener
{
  public EmptyDialogClickListener(BaseActivity paramBaseActivity)
  {
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
  }
}
