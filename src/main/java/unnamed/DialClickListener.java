/*
 * Opens the phone dialer with the card's number filled in; the number is read from the activity at
 * tap time, not when the listener is created.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3767042.MapCardActivity;

final class DialClickListener
  implements View.OnClickListener
{
  private MapCardInitRunnable owner;

  DialClickListener(MapCardInitRunnable owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onClick(View v)
  {
    Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.owner.activity).phone);
    Intent intent = new Intent("android.intent.action.DIAL", uri);
    this.owner.activity.startActivity(intent);
  }
}
