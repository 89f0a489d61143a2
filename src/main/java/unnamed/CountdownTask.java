/*
 * Counts down on a background thread and shows the remaining seconds on the login view's send-code
 * button. The button is disabled in onPreExecute, before the background work starts.
 * onProgressUpdate rewrites the label once per second. onPostExecute re-enables the button and
 * restores the send_code label.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
  private WeShopLoginView view;

  CountdownTask(WeShopLoginView view)
  {
    this.view = view;
  }

  protected final Object doInBackground(Object[] params)
  {
    return countDown((Integer[])params);
  }

  protected final void onPostExecute(Object result)
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.view).setText(R.string.send_code);
  }

  /**
   * Replaces the "#" placeholder in send_code_countdown with the seconds value just published.
   */
  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] seconds = (Integer[])values;
    WeShopLoginView.getSendCodeButton(this.view).setText(WeShopLoginView.getActivity(this.view).getString(R.string.send_code_countdown).replace("#", String.valueOf(seconds[0])));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.view).setEnabled(false);
  }

  private Void countDown(Integer[] start)
  {
    // A start of 60 publishes 60, 59, … 0, which is 61 updates, sleeping one second after each. An
    // interrupted sleep is only printed, and the loop goes on.
    for (int i = start[0].intValue(); i >= 0; --i)
    {
      publishProgress(new Integer[] { Integer.valueOf(i) });
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }
}
