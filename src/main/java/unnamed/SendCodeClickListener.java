package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopLoginView;

public final class SendCodeClickListener
  implements View.OnClickListener
{
  final WeShopLoginView view;

  public SendCodeClickListener(WeShopLoginView view)
  {
    this.view = view;
  }

  public final void onClick(View v)
  {
    // An empty number gets one long toast and a wrong-length number another; neither one sends.
    if (WeShopLoginView.getPhoneEditText(this.view).getText().length() == 0)
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.enter_phone, Toast.LENGTH_LONG).show();
    // phone numbers must have 11 digits
    else if (WeShopLoginView.getPhoneEditText(this.view).getText().length() != 11)
    {
      Toast.makeText(WeShopLoginView.getActivity(this.view), R.string.phone_not_11_digits, Toast.LENGTH_LONG).show();
    }
    else
    {
      // The send runs on its own thread while the 60-second countdown disables the button; the
      // countdown runs beside the other tasks, not ahead of them on the serial executor.
      new Thread(new SendCodeRunnable(this)).start();
      CountdownTask countdownTask = new CountdownTask(this.view);
      countdownTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Integer[] { Integer.valueOf(60) });
    }
  }
}
