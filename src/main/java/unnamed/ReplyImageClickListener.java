/*
 * Responds to a tap on a quoted reply's image: it starts ImageViewDialogActivity from the
 * adapter's activity, with the Reply's imageUrl as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3767042.ImageViewDialogActivity;

final class ReplyImageClickListener implements OnClickListener {

    private PersonDetailAdapter adapter;
    private Reply info;

    ReplyImageClickListener(PersonDetailAdapter personDetailAdapter,
            Reply reply) {
        this.adapter = personDetailAdapter;
        this.info = reply;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", info.imageUrl);
        adapter.activity.startActivity(intent);
    }

}
