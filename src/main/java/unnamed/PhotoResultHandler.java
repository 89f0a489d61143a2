/*
 * Handles the picture picker's result for the evaluation view, answering only request 60234 with
 * result 50000; AddPhotoClickListener starts the picker with that request code. It first adds the
 * returned pictures. With more than one selected picture it swaps the single-photo view for the
 * grid, installs a new adapter over the selected pictures, places the input block under the grid
 * and starts an upload task for each unfinished cell. With one or none, the single view is shown
 * instead. Any other request or result code is ignored.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 选择照片的返回结果
 */
public final class PhotoResultHandler implements ActivityResultListener {
	private WeShopEvaluationView evaluationView;
	
	public PhotoResultHandler(WeShopEvaluationView evaluationView) {
		this.evaluationView = evaluationView;
	}
	
    @Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    	if (requestCode == 60234) {
    		if (resultCode == 50000) {
    			// data is read without a null check, so a 50000 result must carry an Intent. The
    			// raw list goes straight to addPhotos.
    			ArrayList resultItems = data.getParcelableArrayListExtra("SelectedPics");
    			//添加到照片列表
    			if (resultItems != null) {
    				WeShopEvaluationView.addPhotos(this.evaluationView, resultItems);
    			}
    			//单张照片时，只显示静态图，否则显示可滑动图片
    			if (WeShopEvaluationView.getSelectedPics(this.evaluationView).size() > 1) {
    				WeShopEvaluationView.getSinglePhotoView(this.evaluationView).setVisibility(View.GONE);
    				WeShopEvaluationView.getPhotoGrid(this.evaluationView).setVisibility(View.VISIBLE);

    				WeShopEvaluationView.setAdapter(this.evaluationView, new WeShopEvaluationAdapter(this.evaluationView, WeShopEvaluationView.getSelectedPics(this.evaluationView)));
    				WeShopEvaluationView.getPhotoGrid(this.evaluationView).setAdapter(WeShopEvaluationView.getAdapter(this.evaluationView));
    				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)WeShopEvaluationView.getInputLayout(this.evaluationView).getLayoutParams();
                    // Places the input block below the photo grid so the two do not overlap.
                    params.addRule(RelativeLayout.BELOW, R.id.weshop_order_eval_photo_gridview);
    				WeShopEvaluationView.getInputLayout(this.evaluationView).setLayoutParams(params);
                //开始上传
    				PhotoUploadTask uploadTask;
    				// Stops one short of getCount(), so the last cell is never uploaded: 4 cells
    				// upload indexes 0 to 2. Items with progress 100 are skipped.
    				for (int i = 0; i < WeShopEvaluationView.getAdapter(this.evaluationView).getCount() - 1; i++) {
    					if (WeShopEvaluationView.getAdapter(this.evaluationView).getItemAt(i).progress != 100) {
    						uploadTask = new PhotoUploadTask(this.evaluationView, i);
    						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                // Each task gets its own new pool with 3 core threads. Uploads
                                // therefore run side by side rather than queuing on the shared
                                // AsyncTask executor, which runs tasks one at a time from API 11
                                // on.
                                uploadTask.executeOnExecutor(new ThreadPoolExecutor(3, 100, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue()), new Void[0]);
                            }
    						else {
                                uploadTask.execute(new Void[0]);
                            }
    					}
    				}
    			}
    			else {
    				WeShopEvaluationView.getSinglePhotoView(this.evaluationView).setVisibility(View.VISIBLE);
    				WeShopEvaluationView.getPhotoGrid(this.evaluationView).setVisibility(View.GONE);
    			}
    		}
    	}
	}
}
