package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3767042.view.WeShopUserInfoView;

/**
 * Offsets the view's content by a total distance in signed steps, about one step every 10 ms.
 */
public final class ProgressAnimationTask extends AsyncTask<Integer, Integer, Void>
{
  ProgressAnimationTask(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.userInfoView = paramWeShopUserInfoView;
  }

  @Override
  protected final Void doInBackground(Integer... paramArrayOfInteger)
  {
    return runProgressLoop(paramArrayOfInteger);
  }

  // values: total distance, step size (signed), current step number
  @Override
  protected final void onProgressUpdate(Integer... paramArrayOfInteger)
  {
    // Total 25, step -10: steps 1 and 2 move -10, step 3 has k = -5 and moves -5, giving -25.
    int j = Math.abs(paramArrayOfInteger[1].intValue()) * paramArrayOfInteger[2].intValue();
    int k = paramArrayOfInteger[0].intValue() - j;
    int n;
    // the last step only moves by what is left of the total distance
    if (paramArrayOfInteger[1].intValue() < 0)
    {
      if (k > 0)
        n = paramArrayOfInteger[1].intValue();
      else
        n = -(Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(k));
    }
    else
    {
        if (k > 0)
          n = paramArrayOfInteger[1].intValue();
        else
          n = Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(k);
    }

      WeShopUserInfoView.offsetContent(this.userInfoView, n);
  }

  @Override
  protected final void onPreExecute()
  {
      android.os.Process.setThreadPriority(-19);
      super.onPreExecute();
  }

  private Void runProgressLoop(Integer[] paramArrayOfInteger)
  {
      // The step count rounds up, so 25 / 10 gives 3 steps. A step size of 0 throws
      // ArithmeticException.
      int k = paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue());
      if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
          k++;
      for (int m = 0; m < k; m++)
      {
          publishProgress(new Integer[] { paramArrayOfInteger[0], paramArrayOfInteger[1], Integer.valueOf(m + 1) });
          try
          {
              // An interrupt only cuts this pause short; the loop continues.
              Thread.sleep(10L);
          }
          catch (InterruptedException localInterruptedException)
          {
              localInterruptedException.printStackTrace();
          }
      }
      return null;
  }

  private WeShopUserInfoView userInfoView;
}
