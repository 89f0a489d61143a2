package unnamed;

import android.content.DialogInterface;

import cn.zhui.client3767042.view.WeShopCartView;

public final class DismissDialogListener3 implements DialogInterface.OnClickListener
{
    public DismissDialogListener3(WeShopCartView view)
    {
    }

    public final void onClick(DialogInterface dialogInterface, int index)
    {
        dialogInterface.dismiss();
    }
}
