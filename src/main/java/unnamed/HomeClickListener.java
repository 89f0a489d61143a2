/*
 * Opens the main activity from the adapter's context on click. With both flags, an existing main
 * instance is brought to the top and receives the intent, instead of a new copy being stacked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;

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
    // Drops the activities above main.
    viewerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // Reuses main instead of recreating it.
    viewerIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    this.adapter.context.startActivity(viewerIntent);
  }
}
