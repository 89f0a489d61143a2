/*
 * Responds to a tap on a post's attached image: it starts ImageViewDialogActivity from the
 * adapter's activity, passing the Post's imageUrl as the "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import cn.zhui.client3767042.ImageViewDialogActivity;

final class PersonImageClickListener implements OnClickListener {

    private Post item;
    private PersonDetailAdapter adapter;

    PersonImageClickListener(PersonDetailAdapter personDetailAdapter, Post post) {
        this.adapter = personDetailAdapter;
        this.item = post;
    }

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
        intent.putExtra("SourceID", item.imageUrl);
        adapter.activity.startActivity(intent);
    }
}
