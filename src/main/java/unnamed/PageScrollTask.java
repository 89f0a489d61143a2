/*
 * Scrolls the activity in steps. doInBackground splits a distance into steps of the step's
 * absolute size, rounding up, and publishes one progress update per step. onProgressUpdate turns
 * each update into one scroll amount for BaseActivity.scrollStep. The activity's animating flag is
 * set before the task starts and cleared when it ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3767042.BaseActivity;

public final class PageScrollTask extends AsyncTask
{
  private BaseActivity activity;

  public PageScrollTask(BaseActivity activity)
  {
    this.activity = activity;
  }

  // Params: total distance, step size (sign gives the direction); one progress update per step.
  @Override
  protected final Object doInBackground(Object[] params)
  {
    Integer[] distanceAndStep = (Integer[])params;
    // Rounds up: a distance of 250 with step 100 gives 2, then 3 after the remainder check. A step
    // of 0 throws ArithmeticException, and a distance of 0 or less gives no steps.
    int steps = distanceAndStep[0].intValue() / Math.abs(distanceAndStep[1].intValue());
    if (distanceAndStep[0].intValue() % Math.abs(distanceAndStep[1].intValue()) != 0)
      steps++;
    for (int j = 0; ; j++)
    {
      if (j >= steps)
        return null;
      // Each update carries the distance, the step and the 1-based step number.
      Integer[] progress = new Integer[3];
      progress[0] = distanceAndStep[0];
      progress[1] = distanceAndStep[1];
      progress[2] = Integer.valueOf(j + 1);
      publishProgress(progress);
    }
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    BaseActivity.setAnimating(this.activity, false);
    super.onPostExecute(result);
  }

  // A full step while distance remains, otherwise only the remainder.
  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] progress = (Integer[])values;
    // Distance left after this step. With 250 and step 100, step 3 gives -50, so the last scroll
    // is 100 - 50 = 50, or -50 with step -100; an exact multiple such as 200 gives 0 and a full
    // final step.
    int scroll = progress[0].intValue() - Math.abs(progress[1].intValue()) * progress[2].intValue();
    if (progress[1].intValue() < 0)
    {
      if (scroll > 0)
        scroll = progress[1].intValue();
      else
        scroll = -(Math.abs(progress[1].intValue()) - Math.abs(scroll));
    }
    else if (scroll > 0)
      scroll = progress[1].intValue();
    else
      scroll = Math.abs(progress[1].intValue()) - Math.abs(scroll);
    BaseActivity.scrollStep(this.activity, scroll);
  }

  @Override
  protected final void onPreExecute()
  {
    BaseActivity.setAnimating(this.activity, true);
    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
    super.onPreExecute();
  }
}
