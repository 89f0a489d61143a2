package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class AddressResultListener
  implements ActivityResultListener
{
  final WeShopOrderCartView cartView;

  public AddressResultListener(WeShopOrderCartView paramWeShopOrderCartView)
  {
    this.cartView = paramWeShopOrderCartView;
  }

  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Only request 60234 with result 10002 or 10003 is handled, and it must carry a ReceiverInfo
    // extra. All other results are ignored.
    if ((paramInt1 == 60234) && ((paramInt2 == 10002) || (paramInt2 == 10003)))
    {
      ReceiverAddress localReceiverInfo = (ReceiverAddress)paramIntent.getSerializableExtra("ReceiverInfo");
      if (localReceiverInfo != null)
      {
        WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getNoReceiverView(this.cartView).setVisibility(View.GONE);
        String str = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.receiver_prefix);
        // The mobile number is preferred over the phone. If both are empty, the name line keeps
        // its previous text. Both fields must be non-null, since equals is called on them.
        if (!localReceiverInfo.mobileNumber.equals(""))
          WeShopOrderCartView.getReceiverNameView(this.cartView).setText(str + " " + localReceiverInfo.receiverName + "  " + localReceiverInfo.mobileNumber);
        else if (!localReceiverInfo.phone.equals(""))
          WeShopOrderCartView.getReceiverNameView(this.cartView).setText(str + " " + localReceiverInfo.receiverName + "  " + localReceiverInfo.phone);
        WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(localReceiverInfo.address);
        // The receiver id is stored for every handled result, before the freight check below.
        WeShopOrderCartView.setReceiverId(this.cartView, (long)localReceiverInfo.id);
        // recalculate freight only when another receiver was chosen
        if (WeShopOrderCartView.getLastReceiverId(this.cartView) != localReceiverInfo.id)
        {
          WeShopOrderCartView.setLastReceiverId(this.cartView, localReceiverInfo.id);
          new Thread(new ShippingCalculatorTask(this, localReceiverInfo)).start();
        }
      }
    }
  }
}
