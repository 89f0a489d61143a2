/*
 * Starts the camera app to take a picture into a fixed camera.jpg under the app's external files
 * directory. The result returns to the ActionView's activity with request code 1. When external
 * storage is not mounted, it shows a no-SD-card alert instead.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.ActionView;

import java.io.File;
import java.io.IOException;

/**
 * 拍照点击监听器
 *
 */
public final class CameraCaptureClickListener implements View.OnClickListener {

    /**
     * 控件
     */
    private ActionView view;

    /**
     * 构造函数
     *
     * @param view       ActionView
     */
    public CameraCaptureClickListener(ActionView view) {

        this.view = view;
    }

    /**
     * 控件被点
     *
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // 储存到单独的目录中
            File cameraDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separatorChar + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/" + "camera.jpg");
            try {
                // The parent directories and an empty file are created only when the file is
                // missing. If that fails, the error is logged and the capture still starts.
                if (!cameraDir.exists()) {
                    cameraDir.getParentFile().mkdirs();
                    cameraDir.createNewFile();
                }
            } catch (IOException e) {
                ApiClient.logError("AppDebug", "Could not create file.", e);
            }

            ApiClient.logDebug("AppDebug", Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Android/data/" + ActionView.getActivity(view).getPackageName() + "/files/" + "camera.jpg");
            // The file URI is passed as EXTRA_OUTPUT, which asks the camera app to write the
            // picture to that path.
            Uri tempUri = Uri.fromFile(cameraDir);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
            ActionView.getActivity(view).startActivityForResult(intent, 1);
        } else {
            // The alert adds the raw storage state string to the end of the message.
            new AlertDialog.Builder(ActionView.getActivity(view)).setMessage(ActionView.getActivity(view).getString(R.string.image_there_is_no_sd_card) + state).setCancelable(true).create().show();
        }

    }


}
