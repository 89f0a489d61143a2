/*
 * Fetches a module page on a background thread, with a loading dialog shown from construction
 * until the result arrives. Then, on the UI thread, it either starts BaseActivity with the page
 * and action details or embeds a ModulePageView in the given container. The mode picks the route:
 * 0 starts the activity, 1 starts it for a result, and a negative mode embeds inline. A
 * server-side failure shows the page's status message, and a failed request shows a generic
 * load-failed alert.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.component.LayoutRelative;
import cn.zhui.client3767042.view.ModulePageView;

/**
 * Loads a module page and opens or embeds it
 */
public final class ActionTask extends AsyncTask {
    /**
     * Set by fetchPage on the background thread and read in onPostExecute; it stays null when the
     * request throws.
     */
    private ModulePage page;
    private Intent intent;
    private Context context;
    private ActionItem action;
    /**
     * Route selector: 0 calls startActivity, 1 calls startActivityForResult, negative embeds into
     * container using params.
     */
    private int mode;
    private InnerItem innerItem;
    private LayoutRelative container;
    private RelativeLayout.LayoutParams params;
    private LoadingDialog dialog;
    /**
     * Joined straight onto the action's parameter string with no separator; for example "id=5" and
     * "&p=2" send "id=5&p=2".
     */
    private String suffix;

    public ActionTask(Context context, ActionItem action, String suffix,
                      int mode, InnerItem innerItem,
                      LayoutRelative container,
                      RelativeLayout.LayoutParams params) {
        this.context = context;
        this.action = action;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.params = params;
        this.suffix = suffix;
        // Progress Dialog
        dialog = LoadingDialog.create(context);
        // The dialog is visible before execute is even called; onPostExecute dismisses it after
        // every branch.
        dialog.show();
    }

    @Override
    protected final Object doInBackground(Object... arg0) {
        return fetchPage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // UI Call-Back
        ModulePage modulePage = (ModulePage) result;
        // Tests the page field rather than the result argument; both hold the same object, since
        // doInBackground returns page.
        if (this.page != null) {
            if (this.page.status.success) {
                if (mode >= 0) {
                    // Separate Activity
                    intent = new Intent(context, BaseActivity.class);
                    // The page, action and inner item go as intent extras, so putExtra must be
                    // accepting them as Serializable or Parcelable.
                    intent.putExtra("ModulePage", page);
                    intent.putExtra("ActionItem", action);
                    intent.putExtra("ZID", action.zid);
                    intent.putExtra("ActionID", action.actionId);
                    intent.putExtra("SourceID", action.sourceId);
                    intent.putExtra("ActionParam", action.actionParam);
                    intent.putExtra("InnerItem", innerItem);
                    // Unless the action asks to be kept in history, the started activity is
                    // flagged to leave no back-stack entry once the user leaves it.
                    if (!action.keepInHistory) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    }
                    if (mode == 0) {
                        context.startActivity(intent);
                    } else if (mode == 1) {
                        ((Activity) context).startActivityForResult(intent,
                                60234);
                    }
                } else {
                    // Inline Views
                    ModulePageView view = new ModulePageView(context);
                    view.setLayoutParams(params);
                    view.setup((BaseActivity) context, action, page);
                    container.addView(view);
                }
            } else {
                // Server-Side Error
                AlertUtil
                        .showAlert((Activity) context,
                                page.status.message,
                                page.status);
            }
        } else {
            // Request failed
            AlertUtil.showAlert((Activity) context,
                    context.getString(R.string.load_failed), null);
        }
        // Dismiss Progress Dialog
        dialog.dismiss();
        super.onPostExecute(modulePage);
    }

    // Fetch the module page
    private ModulePage fetchPage() {
        try {
            // The suffix is appended to the action parameter for this request only. Any exception
            // is printed and swallowed, which leaves page null so onPostExecute shows the
            // load-failed alert.
            page = ApiClient.fetchModulePage(context, action.actionId, action.actionParam + this.suffix);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return page;
    }
}
