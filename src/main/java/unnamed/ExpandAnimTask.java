/*
 * Slides the SKU panel open or shut in small steps. doInBackground splits the total height into
 * fixed-size steps and publishes one progress update per step, with a short sleep between updates.
 * onProgressUpdate turns each update into a pixel offset for slidePanel on the UI thread.
 * onPostExecute flips the hidden flag and clears the animating flag. A positive step, which
 * ExpandToggleListener uses for opening, is followed by a bounce: the panel moves back by a tenth
 * of the height in quarter-size steps, then forward by the same amount.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;

import cn.zhui.client3767042.view.WeShopDetailPageView;

/**
 * 详情描述展开动画
 */
public final class ExpandAnimTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopDetailPageView pageView;

	ExpandAnimTask(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	@Override
	protected final Void doInBackground(Integer[] params) {
		return this.animate(params);
	}

	@Override
	protected final void onPostExecute(Void result) {
		// isPanelHidden is read before the call below uses its negation. setAnimating(false) pairs with setAnimating(true) in
		// onPreExecute.
		if (!WeShopDetailPageView.isPanelHidden(this.pageView)) {
			WeShopDetailPageView.getSkuPanel(this.pageView).setVisibility(View.INVISIBLE);
		}
      
		WeShopDetailPageView.setPanelHidden(this.pageView, Boolean.valueOf(!WeShopDetailPageView.isPanelHidden(this.pageView)));
		WeShopDetailPageView.setAnimating(this.pageView, false);
		super.onPostExecute(result);
	}

	@Override
	protected final void onProgressUpdate(Integer[] params) {
		// params holds total, signed step and 1-based index. Each update moves by a full step until
		// the last one, which moves only the remainder.
		final int deltaHeight = (Math.abs(params[1]) * params[2]);
      
		// Example with total 100 and step 15: index 6 gives 100-90=10, which is above 0, so the
		// move is 15. Index 7 gives 100-105=-5, so the move is 15-5=10. The moves add up to 100.
		int result = params[0] - deltaHeight;
		if (params[1] < 0) {
			if (result > 0) {
            	result = params[1];
            }
            else {
            	result = -(Math.abs(params[1]) - Math.abs(result));
            }
		}
		else {
			if (result > 0) {
            	result = params[1];
            }
            else {
            	result = Math.abs(params[1]) - Math.abs(result);
            }
		}
        
		WeShopDetailPageView.slidePanel(this.pageView, result);
	}

	@Override
	protected final void onPreExecute() {
		WeShopDetailPageView.setAnimating(this.pageView, true);
		// onPreExecute runs on the UI thread, so this raises that thread's priority, not the
		// worker's.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	private Void animate(Integer[] deltaHeight) {
		if (deltaHeight.length == 2) {
			// Only a two-element array is animated; any other length returns at once. Example:
			// height 100 and step 15 give 6 full steps with rest 10, so 7 updates. The step must
			// not be zero, or the division throws.
			final int totalCount = (deltaHeight[0] / Math.abs(deltaHeight[1]));
			final int rest = (deltaHeight[0] % Math.abs(deltaHeight[1]));
			int totalProgress = totalCount;
			if (rest != 0) {
				totalProgress++;
			}
			
			for (int i = 0; i < totalProgress; i++) {
				this.publishProgress(new Integer[]{deltaHeight[0], deltaHeight[1], i + 1});

				try {
					// A 2 ms pause paces the main pass; the bounce passes use 20 ms going back and
					// 10 ms going forward.
					Thread.sleep(2L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
            
			if (deltaHeight[1] > 0) {
				// Uses integer division. Example: height 100 and step 15 give backDistance 10 and
				// a quarter step of 3 (15/4). That makes 4 updates: 3 full ones plus remainder 1.
				int backDistance = deltaHeight[0] * 10 / 100;
				int backAnimProgress = backDistance / (Math.abs(deltaHeight[1] / 4));
				if ((backDistance % (Math.abs(deltaHeight[1] / 4))) != 0) {
					backAnimProgress++;
				}
				
				// The first pass moves back by backDistance and the second moves forward by the
				// same total, so the panel ends where the main pass left it.
				for (int i = 0; i < backAnimProgress; i++) {
                	this.publishProgress(new Integer[]{backDistance, -deltaHeight[1] / 4, i + 1});

                	try {
                        Thread.sleep(20L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
				
                for (int i = 0; i < backAnimProgress; i++) {
                	this.publishProgress(new Integer[]{backDistance, deltaHeight[1] / 4, i + 1});

                	try {
                        Thread.sleep(10L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
			}
		}
		return null;
	}
}
