/*
 * Grid adapter over the detail page's image items, taken from the list stored on the detail view
 * when the adapter is built. Each cell shows an image loaded as a fixed 96 dp square and an
 * optional title. Tapping a cell hands its item to ImageItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CommodityDetailPageView;

import java.util.ArrayList;

public final class ImageGridAdapter extends BaseAdapter {
    BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList items;

    public ImageGridAdapter(CommodityDetailPageView view, BaseActivity activity) {
        this.activity = activity;
        this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        this.items = CommodityDetailPageView.getImageItems(view);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // Every item reports id 0, so ids do not tell items apart.
        return 0;
    }
    
    @Override
    public final View getView(int i, View convertView, ViewGroup viewGroup) {
        ImageItem imageItem = (ImageItem)this.items.get(i);
        // A null item skips binding and returns convertView as it was passed in.
        if (imageItem != null) {
        	ImageGridHolder holder;
            // A recycled view without a holder tag is treated like a missing one and inflated
            // fresh.
            if ((convertView == null) || (convertView.getTag() == null)) {
            	holder = new ImageGridHolder();
                convertView = this.inflater.inflate(R.layout.image_grid_item, null);
                holder.image = ((ImageView)convertView.findViewById(R.id.imgGridImage));
                holder.title = ((TextView)convertView.findViewById(R.id.txtGridTitle));
                convertView.setTag(holder);
            } else {
            	holder = (ImageGridHolder)convertView.getTag();
            }
            if (!imageItem.imageUrl.equals("")) {
                // dipToPx converts 96 dp to pixels for this screen, and that one value is used for
                // both width and height.
                int size = ImageUtils.dipToPx(activity, 96f);
                activity.imageLoader.loadImage(activity, ApiClient.buildImageUrl(activity, imageItem.imageUrl, size, size), holder.image, activity.defaultImage, size, size, null, 0);
            }
            // An empty title leaves whatever text the cell already showed.
            if (!imageItem.title.equals(""))
            	holder.title.setText(imageItem.title);
            // A new listener is set on every bind, so a recycled cell launches the item now at its
            // position.
            convertView.setOnClickListener(new ImageItemClickListener(this, imageItem));
        }
        return convertView;
    }
}
