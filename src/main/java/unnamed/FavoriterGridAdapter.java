/*
 * Adapter for a grid of favoriter thumbnails. Each non-null PicItem becomes a square ImageView
 * with its image loaded at the cell size. Each cell also gets a FavoriterClickListener, which
 * reaches the page's activity through the package-visible pageView. The items list is the
 * caller's, not a copy, and every call reads it as it stands.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.zhui.client3767042.view.WeShopDetailPageView;

import java.util.ArrayList;

/**
 * A grid of PicItem thumbnails. Every cell is a square with side screenWidth / 8, so 720 gives 90 px.
 */
public final class FavoriterGridAdapter extends BaseAdapter {
	final WeShopDetailPageView pageView;
    private ArrayList items;

    public FavoriterGridAdapter(WeShopDetailPageView pageView, ArrayList items) {
        this.pageView = pageView;
        this.items = items;
    }

    @Override
	public final int getCount() {
        return this.items.size();
    }
    
    @Override
	public final Object getItem(int position) {
        return this.items.get(position);
    }
    
    @Override
	public final long getItemId(int position) {
        return position;
    }
    
    @Override
	public final View getView(int position, View convertView, ViewGroup parent) {
    	ImageView view = null;
    	// The list must hold only PicItem or null, since the cast fails on anything else.
    	PicItem item = (PicItem) this.items.get(position);
    	
    	if (item != null) {
    		view = new ImageView(WeShopDetailPageView.getActivity(this.pageView));
            
    		// A new ImageView is built on every call; convertView is never reused.
    		AbsListView.LayoutParams params = new AbsListView.LayoutParams(WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8);
    		view.setLayoutParams(params);
    		// The loader gets the same width and height as the cell, screenWidth / 8 in integer
    		// division, so a 1080 px wide screen gives 135 px and a 1000 px one gives 125 px.
    		WeShopDetailPageView.getActivity(this.pageView).imageLoader.loadImage(WeShopDetailPageView.getActivity(this.pageView), item.imageUrl, view, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, WeShopDetailPageView.getActivity(this.pageView).screenWidth / 8, null, 0);
            view.setOnClickListener(new FavoriterClickListener(this, item));
            
    		// For a null item, the convertView passed in is returned unchanged, and it may be
    		// null.
    		convertView = view;
        }
    	
        return convertView;
    }
}
