/*
 * Fetches or decodes one bitmap on a background thread and puts it into an ImageView once done.
 * loadBitmap reads its inputs from the execute() arguments and picks a source by load type: a
 * media store thumbnail, a local file, or a download stored in an app-private cache file and
 * decoded, possibly downscaled. onPostExecute then runs on the UI thread, stores successful
 * bitmaps in the ImageLoader's shared cache, starts queued PendingImageLoad tasks, and falls back
 * to a placeholder on failure. The view is set only if ImageLoader still maps it to this task.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.provider.MediaStore;

import android.widget.ImageView;

import cn.zhui.client3767042.R;

import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads one image in the background and hands it to an ImageView. Arguments are, in order:
 * context, url, facebookId, size, num, loadType.
 */
final class ImageLoadTask extends AsyncTask {
	/**
	 * Written by loadBitmap on the background thread and read in onPostExecute as the cache key,
	 * so for load type 1 the key is the resolved URL, not the one passed in.
	 */
	String url;
	/**
	 * Weak, so a pending load does not keep the view alive.
	 */
	private final WeakReference viewRef;
	/**
	 * Set from the arguments and possibly rewritten to 2; onPostExecute uses it to keep type 4
	 * results out of the cache.
	 */
	private int loadType;
	private ImageLoader loader;

	public ImageLoadTask(ImageLoader imageLoader, ImageView imageView) {
		loader = imageLoader;
		viewRef = new WeakReference(imageView);
	}

	private Bitmap loadBitmap(Object params[]) {
		android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
		options.inDither = false;
		options.inPreferredConfig = android.graphics.Bitmap.Config.RGB_565;
		Context context = (Context) params[0];
		url = (String) params[1];
		String sFacebookID = (String) params[2];
		int iSize = params.length <= 2 ? 0 : ((Integer) params[3]).intValue();
		int iNum = params.length <= 3 ? 0 : ((Integer) params[4]).intValue();
		loadType = ((Integer) params[5]).intValue();
		// Types below 4 on a URL without the checked host are forced to 2, which later decodes the
		// downloaded file at full size with no sampling.
		if (url.indexOf("img.zhui.cn") < 0 && loadType < 4)
			loadType = 2;
		if (url.equals("")) {
			return null;
		}
		Bitmap bitmap = null;
		String fileName;
		// Only type 1 rewrites the URL through ApiClient before the download.
		if (loadType == 1)
			url = ApiClient.resolveImageUrl(context, url, sFacebookID);

		try {
			switch (loadType) {
				case 4:
				case 5:
					// For 4 and 5 the url string holds a numeric media store image id; a
					// non-numeric value throws NumberFormatException, which the catch below logs
					// before returning null.
					return MediaStore.Images.Thumbnails.getThumbnail(
							context.getContentResolver(), Long.parseLong(url),
							MediaStore.Images.Thumbnails.MINI_KIND, options);

				case 6:
					// Type 6 treats url as a file path and decodes it without the RGB_565 options.
					return BitmapFactory.decodeFile(url);

				default:
					// The cache file name is fixed by the MD5 of the URL, so the same URL always
					// maps to the same private file and each download overwrites it.
					fileName = (new StringBuilder("ZHUI_ICONCACHE_")).append(
							ImageUtils.md5(url)).toString();
					if (context == null) {
						ApiClient.log("ImageDownload ERROR", "UrlMD5FileName = "
								+ fileName);
						ApiClient.log("ImageDownload ERROR", "context = null");
					}
					FileOutputStream outputStream = context.openFileOutput(
							fileName, Context.MODE_PRIVATE);
					try {
						HttpClient.download(context, url, outputStream);
					} catch (Exception exception) {
						// retry up to three times, then drop the cache file
						boolean downloaded = false;
						// i counts failed retries and is checked before each attempt, so at most
						// three more downloads follow the first failure.
						int i = 0;
						do {
							downloaded = false;
							if (i >= 3)
								break;
							try {
								ApiClient.log("ImageDownload ERROR", "retry");
								ApiClient.log("ImageDownload ERROR",
										(new StringBuilder("retry imageUrl = "))
												.append(url).toString());
								// the retry writes the file afresh, not after the failed part
								outputStream.close();
								outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
								HttpClient.download(context, url, outputStream);
								downloaded = true;
								break;
							} catch (Exception e) {
								i++;
							}
						} while (true);
						// Once every retry fails the partial file is removed, so the decode below
						// finds no file and returns null.
						if (downloaded == false) {
							context.deleteFile(fileName);
							outputStream.close();
						}
					}
					// Type 2 returns the full-size decode; every other download type goes through
					// the bounds pass and sampled decode below.
					if (loadType == 2)
						return BitmapFactory.decodeFile(
								context.getFileStreamPath(fileName)
										.getAbsolutePath(), options);
					// read only the image size first
					options.inJustDecodeBounds = true;
					bitmap = BitmapFactory.decodeFile(
							context.getFileStreamPath(fileName)
									.getAbsolutePath(), options);
			}
		} catch (OutOfMemoryError e) {
			return null;
		} catch (Exception e) {
			ApiClient.log("ImageDownload ERROR", (new StringBuilder(
					"imageUrl = ")).append(url).toString());
			e.printStackTrace();
			return null;
		}
		try {
			// sample size from the larger of width/200 and height/200
			int width = options.outWidth;
			int height = options.outHeight;
			// Example: 800x450 gives 4 and 2, so sampleSize is 4 and the decode is 200x112; an
			// image under 200 on both sides gives 0, which BitmapFactory treats as 1.
			int sampleSize = width / 200;
			int heightSample = height / 200;
			if (sampleSize <= heightSample)
				sampleSize = heightSample;
			options.inSampleSize = sampleSize;
			options.inJustDecodeBounds = false;
			return BitmapFactory.decodeFile(
					context.getFileStreamPath(fileName)
							.getAbsolutePath(), options);
		} catch (OutOfMemoryError e) {
		} catch (Exception e) {
			ApiClient.log("ImageDownload ERROR", (new StringBuilder(
					"imageUrl = ")).append(url).toString());
			e.printStackTrace();
		}
		// Reached only after the sampled decode throws; bitmap still holds the null from the
		// bounds-only decode, so the task yields null.
		return bitmap;
	}

	protected final Object doInBackground(Object params[]) {
		return loadBitmap(params);
	}

	protected final void onPostExecute(Object result) {
		// A cancelled task's bitmap is dropped and handled like a failed load.
		if (isCancelled())
			result = null;
		if (result != null) {
			// Type 4 thumbnails are kept out of the shared cache; the put is made while holding
			// the cache's lock.
			if (loadType != 4)
				synchronized (loader.cache) {
					loader.cache.put(url, (Bitmap) result);
				}
			// start waiting loads that are neither running nor finished
			for (int i = 0; i < loader.pendingTasks.size(); i++) {
				// Each queued load not yet started is executed with its saved arguments in the
				// same order loadBitmap reads them.
				PendingImageLoad pendingLoad = (PendingImageLoad) loader.pendingTasks.get(i);
				try {
					if (pendingLoad.task.getStatus() != android.os.AsyncTask.Status.RUNNING
							&& pendingLoad.task.getStatus() != android.os.AsyncTask.Status.FINISHED) {
						pendingLoad.task.execute(new Object[]{
								pendingLoad.context, pendingLoad.url, pendingLoad.facebookId,
								Integer.valueOf(pendingLoad.size),
								Integer.valueOf(pendingLoad.num),
								Integer.valueOf(pendingLoad.loadType)
						});
						// remove(i--) steps the index back so the element shifted into slot i is
						// not skipped.
						loader.pendingTasks.remove(i--);
					}
				} catch (RejectedExecutionException e) {
					e.printStackTrace();
					break;
				} catch (IllegalStateException e) {
					e.printStackTrace();
					break;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}

			}

		} else {
			ApiClient.log("ImageDownload ERROR", "bitmap = null");
			ApiClient.log("ImageDownload ERROR", (new StringBuilder(
					"bitmapURL =")).append(url).toString());
			try {
				// The placeholder is shown but never cached; an OutOfMemoryError while loading it
				// leaves the view set to null.
				result = ((BitmapDrawable) loader.context.getResources().getDrawable(
						R.drawable.image_placeholder)).getBitmap();
			} catch (OutOfMemoryError e) {
			}
		}
		if (viewRef != null) {
			ImageView imageView = (ImageView) viewRef.get();
			// A view reused for another load maps to a newer task, so this stale result is not
			// shown.
			if (this == ImageLoader.getLoadTask(imageView))
				imageView.setImageBitmap((Bitmap) result);
		}

	}

}
