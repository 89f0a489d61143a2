package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;

/**
 * Goes back to the main activity.
 */
final class HomeClickListener
  implements View.OnClickListener
{
  private ViewerMenuAdapter adapter;
  
  HomeClickListener(ViewerMenuAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public final void onClick(View view)
  {
    Intent viewerIntent = new Intent(this.adapter.context, main.class);
    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, which drops activities above main.
    viewerIntent.setFlags(67108864);
    // 536870912 is FLAG_ACTIVITY_SINGLE_TOP, which reuses main instead of recreating it.
    viewerIntent.addFlags(536870912);
    this.adapter.context.startActivity(viewerIntent);
  }
}
