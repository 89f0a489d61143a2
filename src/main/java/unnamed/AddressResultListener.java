/*
 * Handles the result of the receiver-address screen that the cart starts with request code 60234.
 * When result code 10002 or 10003 brings a ReceiverAddress under "ReceiverInfo", it shows the
 * receiver name and address rows, hides the no-receiver row and fills them in. It then stores the
 * receiver's id on the cart view. When that id differs from the last one, it starts a
 * ShippingCalculatorTask thread that works out the freight again.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.view.WeShopOrderCartView;

public final class AddressResultListener
  implements ActivityResultListener
{
  final WeShopOrderCartView cartView;

  public AddressResultListener(WeShopOrderCartView cartView)
  {
    this.cartView = cartView;
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    if ((requestCode == 60234) && ((resultCode == 10002) || (resultCode == 10003)))
    {
      ReceiverAddress receiver = (ReceiverAddress)data.getSerializableExtra("ReceiverInfo");
      if (receiver != null)
      {
        WeShopOrderCartView.getReceiverNameView(this.cartView).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getReceiverAddressView(this.cartView).setVisibility(View.VISIBLE);
        WeShopOrderCartView.getNoReceiverView(this.cartView).setVisibility(View.GONE);
        String prefix = WeShopOrderCartView.getActivity(this.cartView).getResources().getString(R.string.receiver_prefix);
        // The mobile number takes priority over the phone. When both are empty, the name row keeps
        // whatever text it had before.
        if (!receiver.mobileNumber.equals(""))
          WeShopOrderCartView.getReceiverNameView(this.cartView).setText(prefix + " " + receiver.receiverName + "  " + receiver.mobileNumber);
        else if (!receiver.phone.equals(""))
          WeShopOrderCartView.getReceiverNameView(this.cartView).setText(prefix + " " + receiver.receiverName + "  " + receiver.phone);
        WeShopOrderCartView.getReceiverAddressView(this.cartView).setText(receiver.address);
        WeShopOrderCartView.setReceiverId(this.cartView, (long)receiver.id);
        // recalculate freight only when another receiver was chosen
        if (WeShopOrderCartView.getLastReceiverId(this.cartView) != receiver.id)
        {
          WeShopOrderCartView.setLastReceiverId(this.cartView, receiver.id);
          new Thread(new ShippingCalculatorTask(this, receiver)).start();
        }
      }
    }
  }
}
