/*
 * Sends the evaluation on a worker thread and reports back only by posting runnables to the view's
 * handler. It reads the input text and substitutes the default text when only pictures are sent,
 * then submits by one of two paths. Each path posts either a runnable that toasts and finishes the
 * activity, or one that shows the failure message. Any exception posts ErrorMessageRunnable
 * instead.
 */
package unnamed;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

import java.net.URLEncoder;

import org.json.JSONObject;

/**
 * 提交。
 * 成功会返回上页面。
 */
final class SubmitTask implements Runnable {
	/**
	 * Package-private so that the posted runnables can reach the evaluation view through
	 * listener.evaluationView.
	 */
	final SubmitClickListener listener;
	private String picIds;
	
	SubmitTask(SubmitClickListener listener, String picIds) {
		this.listener = listener;
		this.picIds = picIds;
	}
	
	@Override
	public final void run() {
		try {
			String content = WeShopEvaluationView.getInputView(this.listener.evaluationView).getText().toString();
			// Empty text with no pictures is sent empty. With pictures, the default text is used
			// instead.
			if (content.equals("")) {
				//只有在提交了图片而不提交评论时，才使用默认评论内容
				if (!this.picIds.equals("")) {
					content = WeShopEvaluationView.getActivity(this.listener.evaluationView).getString(R.string.eval_default_text);
				}
			}
			
			// Two submit paths: ApiClient.submitComment when actionItem.submitAsComment is set, otherwise a GET URL built
			// from ServerConfig.
			if (this.listener.actionItem.submitAsComment) {
				CommentSubmitResult result = ApiClient.submitComment(WeShopEvaluationView.getActivity(this.listener.evaluationView), 0L, content, 0L, 0L, 0L, this.picIds, WeShopEvaluationView.getOrderQuery(this.listener.evaluationView));
				if (!result.status.success) {
					WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new OrderMessageRunnable(this, result));
				}
				else {
					WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new OrderSuccessRunnable(this));
				}
			}
			else {
				// The URL has the form
				// server/weshop/order/WsOrderFinish.ext?orderQuery&msg=...&PicIds=... followed by
				// the common params. Single-argument URLEncoder.encode uses the platform default
				// charset.
				BaseActivity context = WeShopEvaluationView.getActivity(this.listener.evaluationView);
				// msg and PicIds are URL-encoded. The order query is inserted unencoded.
				String url = ServerConfig.getServerUrl(context, "") + "/weshop/order/WsOrderFinish." + ServerConfig.scriptExtension + "?" + WeShopEvaluationView.getOrderQuery(this.listener.evaluationView) + "&msg=" + URLEncoder.encode(content) + "&PicIds=" + URLEncoder.encode(this.picIds) + ServerConfig.getCommonParams(context);
				
				// The response must be JSON with a StatusInfo object. A parse error or a missing
				// key throws JSONException, and the catch below reports it through
				// ErrorMessageRunnable.
				ActionData result = new ActionData(new JSONObject(HttpClient.request(context, url, 0, true, false)).getJSONObject("StatusInfo"));
				if (!result.success) {
					WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new StatusMessageRunnable(this, result));
				}
				else {
					WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new SubmitSuccessRunnable(this));
				}
			}
		} 
		catch (Exception e) {
			WeShopEvaluationView.getHandler(this.listener.evaluationView).post(new ErrorMessageRunnable(this, e));
		}
	}
}
