/*
 * Loads one icon off the UI thread and shows it in the given image view. The background step reads
 * a PNG cache file keyed by the URL's MD5, or downloads, scales and caches the image. The UI step
 * shows the bitmap, makes it clickable in layout mode 0, marks the activity loaded and counts down
 * the shared icon latch.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.zhui.client3767042.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
  final HtmlModeActivity activity;
  private Context context;
  private ImageView imageView;
  /**
   * Action items; IconClickListener launches the first one.
   */
  ArrayList images;
  
  public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageview, ArrayList images)
  {
    this.activity = activity;
    this.context = context;
    this.imageView = imageview;
    this.images = images;
  }
  
  // Loads the icon from the file cache, or downloads it, scales it to 60% of the screen width and caches it.
  private Bitmap loadIcon(String... urls)
  {
    Bitmap icon = null;
    try
    {
      String url = urls[0];
      // Hashing the URL gives one cache file per URL in the app's private files directory.
      String cacheFile = "ZHUI_ICONCACHE_" + ImageUtils.md5(url) + ".png";
      if (this.activity.getFileStreamPath(cacheFile).exists())
      {
        icon = BitmapFactory.decodeFile(this.activity.getFileStreamPath(cacheFile).getAbsolutePath());
      }
      else
      {
        Bitmap downloaded = HttpClient.fetchBitmap(this.context, url);
        int height = downloaded.getHeight();
        int width = downloaded.getWidth();
        int scaledWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        // Example: a screen width of 720 gives 432, so a 200 by 100 image becomes 432 by 216,
        // keeping its aspect ratio with integer division.
        icon = Bitmap.createScaledBitmap(downloaded, scaledWidth, height * scaledWidth / width, true);
        downloaded.recycle();
        // If writing the cache fails, the scaled bitmap is still returned.
        FileOutputStream stream = this.activity.openFileOutput(cacheFile, Context.MODE_PRIVATE);
        icon.compress(Bitmap.CompressFormat.PNG, 90, stream);
        stream.close();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return icon;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadIcon((String[]) params);
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    Bitmap bitmap = (Bitmap) result;
    if (bitmap != null)
    {
      this.imageView.setImageBitmap(bitmap);
      if (this.activity.pageConfig.layoutMode == 0) {
        this.imageView.setOnClickListener(new IconClickListener(this));
      }
      HtmlModeActivity.setLoaded(this.activity, true);
    }
    // This runs even when loading failed, so whatever waits on the latch is released either way.
    HtmlModeActivity.getIconLatch().countDown();
  }
}
