/*
 * Groups the views of one comment row into package-private fields. The constructor ignores its
 * WeShopCommentListView argument, so every field stays null until code in this package assigns it.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.component.LayoutImageView;
import cn.zhui.client3767042.view.WeShopCommentListView;

public final class CommentItemHolder {
	ImageView avatarView; // 头像图像
	ImageView pictureView; // 缩略图像
	TextView nameView; // 名称文字
	TextView deleteView; // 删除按钮
	TextView contentView; // 内容文字
	TextView approvalLabel; // 赞数文字
	ImageView iconView; // 条图标
	TextView timeView;
	LayoutImageView imagesView; // 条内容图像们
	LinearLayout containerLayout; // 行容器

	CommentItemHolder(WeShopCommentListView view) {
	}
}
