/*
 * Plain record of one deferred load's arguments, kept together with the ImageLoadTask that queued
 * it; it does no work itself.
 */
package unnamed;

import android.content.Context;

/**
 * A load that could not start because too many were running; ImageLoadTask starts it after a
 * finished load, with these arguments.
 */
final class PendingImageLoad {
	/**
	 * The task whose finished load starts this pending one.
	 */
	ImageLoadTask task;
	Context context;
	String url;
	String facebookId;
	int size;
	int num;
	int loadType;

	PendingImageLoad(ImageLoadTask task, Context context, String url, String facebookId, int size, int num,
			int loadType) {
		this.task = task;
		this.context = context;
		this.url = url;
		this.facebookId = facebookId;
		this.size = size;
		this.num = num;
		this.loadType = loadType;
	}
}
