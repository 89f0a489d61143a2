/*
 * Binds the full list's grid rows from ItemGroup entries. It reuses the row it is given and loads
 * each picture at 80 dp square through the activity's image loader.
 */
package unnamed;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListFullView;

import java.util.ArrayList;

/** The sections of the full list: picture, title and subtitle; a tap runs the section's action. */
public final class ActionGridAdapter extends BaseShopAdapter {
	private final BaseActivity host;

	public ActionGridAdapter(CListFullView view, BaseActivity host, ListPager source, ArrayList items) {
		super(host, source, items);
		this.host = host;
	}

	protected View getItemView(int position, View row, ViewGroup parent) {
		// items must hold ItemGroup objects, or the cast throws.
		ItemGroup group = (ItemGroup) items.get(position);
		if (row == null)
			row = LayoutInflater.from(host).inflate(R.layout.gallery_grid_item, null);
		// The same size sets the size asked for in the image URL and the target width and height.
		int size = ImageUtils.dipToPx(host, 80);
		host.imageLoader.loadImage(host, ApiClient.buildImageUrl(host, group.imageUrl, size), (ImageView) row.findViewById(R.id.gallery_item_image),
				host.defaultImage, size, size, null, 0);
		((TextView) row.findViewById(R.id.gallery_item_title)).setText(Html.fromHtml(group.title));
		((TextView) row.findViewById(R.id.gallery_item_subtitle)).setText(Html.fromHtml(group.subtitle));
		// The listener is set on every bind, so a reused row opens its current group, not the one
		// it showed before.
		row.setOnClickListener(new ItemOpenListener(this, group));
		return row;
	}
}
