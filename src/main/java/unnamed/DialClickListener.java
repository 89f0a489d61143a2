package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client3767042.MapCardActivity;

final class DialClickListener
  implements View.OnClickListener
{
  private MapCardInitRunnable owner;

  DialClickListener(MapCardInitRunnable paramMapCardInitRunnable)
  {
    this.owner = paramMapCardInitRunnable;
  }

  @Override
  public final void onClick(View paramView)
  {
    Uri localUri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.owner.activity).phone);
    Intent localIntent = new Intent("android.intent.action.DIAL", localUri);
    this.owner.activity.startActivity(localIntent);
  }
}
