/*
 * Slides a WeShopUserInfoView's content in fixed steps. The background loop publishes one update
 * per step about every 10 ms. Each update moves the content through offsetContent by the full
 * step, or on the last step by only what remains of the total.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3767042.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask<Integer, Integer, Void>
{
  ProgressAnimationTask(WeShopUserInfoView view)
  {
    this.userInfoView = view;
  }

  @Override
  protected final Void doInBackground(Integer... values)
  {
    return runProgressLoop(values);
  }

  // values: total distance, step size (signed), current step number
  @Override
  protected final void onProgressUpdate(Integer... values)
  {
    // Total 25, step -10: steps 1 and 2 move -10, step 3 has remaining = -5 and moves -5,
    // giving -25.
    int moved = Math.abs(values[1].intValue()) * values[2].intValue();
    int remaining = values[0].intValue() - moved;
    int step;
    // the last step only moves by what is left of the total distance
    if (values[1].intValue() < 0)
    {
      if (remaining > 0)
        step = values[1].intValue();
      else
        step = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
    }
    else
    {
        if (remaining > 0)
          step = values[1].intValue();
        else
          step = Math.abs(values[1].intValue()) - Math.abs(remaining);
    }

      WeShopUserInfoView.offsetContent(this.userInfoView, step);
  }

  @Override
  protected final void onPreExecute()
  {
      // onPreExecute runs on the thread that calls execute, so that thread gets the raised
      // priority, not the background loop.
      android.os.Process.setThreadPriority(-19);
      super.onPreExecute();
  }

  private Void runProgressLoop(Integer[] values)
  {
      // The step count rounds up: a total of 25 with a step of 10 gives 2, plus 1 for the
      // remainder, so 3 updates.
      int stepCount = values[0].intValue() / Math.abs(values[1].intValue());
      if (values[0].intValue() % Math.abs(values[1].intValue()) != 0)
          stepCount++;
      for (int i = 0; i < stepCount; i++)
      {
          publishProgress(new Integer[] { values[0], values[1], Integer.valueOf(i + 1) });
          try
          {
              // The pause spaces the updates; an interrupt only cuts one pause short, and the loop
              // continues.
              Thread.sleep(10L);
          }
          catch (InterruptedException e)
          {
              e.printStackTrace();
          }
      }
      return null;
  }

  private WeShopUserInfoView userInfoView;
}
