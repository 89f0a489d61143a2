package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;

public final class MessageBarLayout extends LinearLayout
{
  public View progressView;
  public TextView messageText;

  public MessageBarLayout(BaseActivity paramBaseActivity, Context paramContext)
  {
    super(paramContext);
    inflate(paramContext, 2130903216, this);
    this.progressView = findViewById(2131362538);
    this.messageText = ((TextView)findViewById(2131362537));
  }
}
