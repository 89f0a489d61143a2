/*
 * Inflates the message bar and exposes its progress view and text label as public fields for
 * callers to update.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;

public final class MessageBarLayout extends LinearLayout
{
  public View progressView;
  public TextView messageText;

  public MessageBarLayout(BaseActivity activity, Context context)
  {
    super(context);
    inflate(context, R.layout.message_bar, this);
    this.progressView = findViewById(R.id.message_bar_progress);
    this.messageText = ((TextView)findViewById(R.id.message_bar_text));
  }
}
