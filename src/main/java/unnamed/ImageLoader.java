/*
 * A cache hit is drawn at once. Otherwise a LoadingDrawable carrying a new ImageLoadTask goes into
 * the view, and the task is executed with the request's arguments. getLoadTask reads that task
 * back out of a view's drawable. Loads the executor refuses are kept in pendingTasks with their
 * arguments.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.RejectedExecutionException;

/**
 * Loads images into views in the background (ImageLoadTask) and keeps the loaded bitmaps in
 * memory by URL. While a view waits it shows the placeholder, and it holds the load it waits for,
 * so a view reused for another image never gets an older one.
 */
public final class ImageLoader {
	/**
	 * Keyed by the URL string as given; access is synchronized on the map.
	 */
	final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	/**
	 * Loads refused by the executor, each with its arguments.
	 */
	final List<PendingImageLoad> pendingTasks = new ArrayList<PendingImageLoad>();
	final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** The load the view now waits for, or null. */
	static ImageLoadTask getLoadTask(ImageView view) {
		// A null view, or a view showing any other drawable, has no load waiting.
		if (view != null && view.getDrawable() instanceof LoadingDrawable)
			return ((LoadingDrawable) view.getDrawable()).task;
		return null;
	}

	public void loadImage(Context ctx, String url, ImageView view, int width, int height, String ext, int loadType) {
		loadImage(ctx, url, view, null, width, height, ext, loadType);
	}

	/**
	 * Shows the image of url in view: at once when it is in memory, otherwise the placeholder
	 * (a bitmap drawable's id, or null for none) until the load ends. ext goes to
	 * ApiClient.resolveImageUrl for loadType 1; loadType 4 and 5 take a media id as url, 6 a file
	 * path.
	 */
	public void loadImage(Context ctx, String url, ImageView view, Integer placeholder, int width, int height,
			String ext, int loadType) {
		Bitmap bitmap;
		synchronized (cache) {
			// Only the lookup is locked; the view is updated outside the lock.
			bitmap = cache.get(url);
		}
		if (bitmap != null) {
			// A hit replaces the drawable, so a task started earlier for this view no longer
			// matches getLoadTask.
			view.setImageBitmap(bitmap);
			return;
		}
		// Each call gets a new task, and the new drawable makes it the only one getLoadTask
		// returns for this view.
		ImageLoadTask task = new ImageLoadTask(this, view);
		// The placeholder id must name a bitmap resource, since the drawable is cast to
		// BitmapDrawable.
		Bitmap shown = placeholder == null ? null
				: ((BitmapDrawable) context.getResources().getDrawable(placeholder.intValue())).getBitmap();
		view.setImageDrawable(new LoadingDrawable(context.getResources(), shown, task));
		try {
			// Arguments in the order ctx, url, ext, width, height, loadType, boxed into an Object
			// array.
			task.execute(new Object[]{ctx, url, ext, Integer.valueOf(width), Integer.valueOf(height),
					Integer.valueOf(loadType)});
		} catch (RejectedExecutionException e) {
			// The view keeps showing the placeholder while the load waits in pendingTasks.
			pendingTasks.add(new PendingImageLoad(task, ctx, url, ext, width, height, loadType));
		}
	}

	/** The placeholder a waiting view shows; it holds the view's load. */
	private static final class LoadingDrawable extends BitmapDrawable {
		final ImageLoadTask task;

		LoadingDrawable(Resources res, Bitmap placeholder, ImageLoadTask task) {
			super(res, placeholder);
			this.task = task;
		}
	}
}
