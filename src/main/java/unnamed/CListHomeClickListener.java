/*
 * Click listener of the list view's home button, which starts the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client3767042.main;
import cn.zhui.client3767042.view.CListView;

public final class CListHomeClickListener
  implements View.OnClickListener
{
  private CListView view;

  public CListHomeClickListener(CListView view)
  {
    this.view = view;
  }

  /**
   * Opens the main activity from the view's context, using fixed launch flags.
   */
  public final void onClick(View v) {
    Intent intent = new Intent(CListView.getContext(this.view), main.class);
    // CLEAR_TOP together with SINGLE_TOP returns to a running main activity and closes the screens
    // above it, instead of stacking a new one.
    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    CListView.getContext(this.view).startActivity(intent);
  }
}
