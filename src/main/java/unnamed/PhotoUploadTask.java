/*
 * Uploads one photo from the evaluation view's adapter, picked by position, as PNG bytes and
 * records the server's reply. The constructor marks the item at 0% and not removable before the
 * task starts. doInBackground encodes the file and posts it, passing the view's handler, the
 * adapter and the item to HttpClient.uploadFiles. On success, onPostExecute appends the parsed
 * PicGroup to the view's photo list and sets the item to 100%. On an exception,
 * UploadResetRunnable is posted to make the item removable again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import cn.zhui.client3767042.view.WeShopEvaluationView;

public final class PhotoUploadTask extends AsyncTask {

	final WeShopEvaluationView evaluationView;
	
	/**
	 * Index into the adapter's item list. It is read again in onPostExecute and by
	 * UploadResetRunnable, so it must still point at the same item.
	 */
	int position;
	/**
	 * Stays null when uploadPhoto throws before assignment; onPostExecute relies on that null to
	 * skip the success step.
	 */
	private PicGroup result;
	public PhotoUploadTask(WeShopEvaluationView evaluationView,int position) {
		this.evaluationView = evaluationView;
		this.position = position;
		// Progress 0 with removable 0 makes the adapter show a 0% overlay and hide the delete
		// button for this item.
		WeShopEvaluationView.getAdapter(evaluationView).getItemAt(this.position).progress = 0;
		WeShopEvaluationView.getAdapter(evaluationView).getItemAt(this.position).removable = 0;
		WeShopEvaluationView.getAdapter(evaluationView).notifyDataSetChanged();
	}

	@Override
	protected Object doInBackground(Object... params) {
		return uploadPhoto();
	}
	
	@Override
	protected void onPostExecute(Object image) {
		// Runs on the UI thread. result is null when uploadPhoto caught an exception; UploadResetRunnable
		// has then made the photo removable again.
		PicGroup result = (PicGroup) image;
		if (result == null) return;
		// The uploaded group is tied to its source photo through the adapter item's id.
		result.photoId = WeShopEvaluationView.getAdapter(evaluationView).getItemAt(position).id;
		WeShopEvaluationView.getPhotoList(evaluationView).add(result);
		// Progress 100 makes the adapter hide the percent text and the mask for this cell.
		WeShopEvaluationView.getAdapter(evaluationView).getItemAt(position).progress = 100;
		WeShopEvaluationView.getAdapter(evaluationView).notifyDataSetChanged();
	}
	
	
	private PicGroup uploadPhoto() {
		try {
			Bitmap bmp = null;
			byte[] bitmapFile = null;
			// Only items of type 1 are decoded from their file path; for any other type,
			// bitmapFile stays null and is still passed to UploadFile.
			if (WeShopEvaluationView.getAdapter(evaluationView).getItemAt(position).type == 1) {
				bmp = BitmapFactory.decodeFile(WeShopEvaluationView.getRealPath(evaluationView,WeShopEvaluationView.getAdapter(evaluationView).getItemAt(position).id));
				bitmapFile = ImageUtils.bitmapToPngBytes(bmp, false);
			}
			// The file name and MIME type are fixed, and the item's id is passed as a string.
			UploadFile uploadFile = new UploadFile("Camera.png", bitmapFile, WeShopEvaluationView.getAdapter(evaluationView).getItemAt(position).id+"", "image/png");
			String jsonStr = HttpClient.uploadFiles(
					WeShopEvaluationView.getActivity(evaluationView), ServerConfig.getServerUrl(WeShopEvaluationView.getActivity(evaluationView), "") + "/api/PicUpload." + ServerConfig.scriptExtension, "itemId=0&picType=2"
							+ ServerConfig.getCommonParams(WeShopEvaluationView.getActivity(evaluationView)), new UploadFile[]{uploadFile}, WeShopEvaluationView.getHandler(evaluationView),
					WeShopEvaluationView.getAdapter(evaluationView), WeShopEvaluationView.getAdapter(evaluationView).getItemAt(position));
			result = new PicGroup(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
			// Posted through the view's handler so the adapter is changed on that handler's
			// thread, not on the worker thread.
			WeShopEvaluationView.getHandler(evaluationView).post(new UploadResetRunnable(this));
		}
		return result;
	}
}
