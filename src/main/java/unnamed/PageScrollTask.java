package unnamed;

import android.os.AsyncTask;

import cn.zhui.client3767042.BaseActivity;

public final class PageScrollTask extends AsyncTask
{
  private BaseActivity activity;

  public PageScrollTask(BaseActivity paramBaseActivity)
  {
    this.activity = paramBaseActivity;
  }

  // Params: total distance, step size (sign gives the direction); one progress update per step.
  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    int i = arrayOfInteger[0].intValue() / Math.abs(arrayOfInteger[1].intValue());
    if (arrayOfInteger[0].intValue() % Math.abs(arrayOfInteger[1].intValue()) != 0)
      i++;
    for (int j = 0; ; j++)
    {
      if (j >= i)
        return null;
      Integer[] arrayOfInteger2 = new Integer[3];
      arrayOfInteger2[0] = arrayOfInteger[0];
      arrayOfInteger2[1] = arrayOfInteger[1];
      arrayOfInteger2[2] = Integer.valueOf(j + 1);
      publishProgress(arrayOfInteger2);
    }
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Void localVoid = (Void)paramObject;
    BaseActivity.setAnimating(this.activity, false);
    super.onPostExecute(localVoid);
  }

  // A full step while distance remains, otherwise only the remainder.
  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    int i = arrayOfInteger[0].intValue() - Math.abs(arrayOfInteger[1].intValue()) * arrayOfInteger[2].intValue();
    if (arrayOfInteger[1].intValue() < 0)
    {
      if (i > 0)
        i = arrayOfInteger[1].intValue();
      else
        i = -(Math.abs(arrayOfInteger[1].intValue()) - Math.abs(i));
    }
    else if (i > 0)
      i = arrayOfInteger[1].intValue();
    else
      i = Math.abs(arrayOfInteger[1].intValue()) - Math.abs(i);
    BaseActivity.scrollStep(this.activity, i);
  }

  @Override
  protected final void onPreExecute()
  {
    BaseActivity.setAnimating(this.activity, true);
    android.os.Process.setThreadPriority(-19);
    super.onPreExecute();
  }
}
