/*
 * Adapts a list of ActionItem entries into tab rows from the listitem_category_tabs layout. The
 * row at the gallery view's selected index is coloured differently, and each item's iconType
 * chooses a separator image. Tapping a row's title performs that item's action through
 * GalleryTextClickListener and resets the gallery view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.CListGalleryView;

import java.util.ArrayList;

public final class GalleryTextAdapter extends BaseAdapter
{
  private ArrayList items;
  private LayoutInflater inflater;
  final CListGalleryView galleryView;

  public GalleryTextAdapter(CListGalleryView galleryView, ArrayList items)
  {
    this.galleryView = galleryView;
    this.items = items;
    this.inflater = ((LayoutInflater)CListGalleryView.getActivity(galleryView).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  @Override
  public final int getCount()
  {
    return this.items.size();
  }

  @Override
  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getView(int position, View convertView, ViewGroup parent)
  {
    ActionItem actionItem = (ActionItem)this.items.get(position);
    // A null entry returns the recycled view as it is, or null if there is none.
    if (actionItem != null)
    {
      ItemHolder holder;
      // Any recycled view with a tag is cast to ItemHolder without a type check.
      if ((convertView != null) && (convertView.getTag() != null))
        holder = (ItemHolder)convertView.getTag();
      else
      {
        holder = new ItemHolder(this);
        convertView = this.inflater.inflate(R.layout.listitem_category_tabs, null);
        holder.title = ((TextView)convertView.findViewById(R.id.tab_category_name));
        holder.icon = ((ImageView)convertView.findViewById(R.id.tab_seperator));
        convertView.setTag(holder);
      }
      // Highlight the currently selected entry
      if (CListGalleryView.getSelectedIndex(this.galleryView) == position)
        holder.title.setTextColor(this.galleryView.getResources().getColor(R.color.tab_select_color));
      else
        holder.title.setTextColor(this.galleryView.getResources().getColor(R.color.tab_normal_color));
      // Only iconType 10 and 11 set the separator image; other values leave the icon as it was,
      // the layout default on a new row or the previous item's image on a recycled one.
      if (actionItem.iconType == 10)
        holder.icon.setImageResource(R.drawable.split_tl_l);
      else if (actionItem.iconType == 11)
        holder.icon.setImageResource(R.drawable.split_tl_c);
      holder.title.setText(actionItem.title);
      // The listener goes on the title view, not the row, and is replaced on every bind so it
      // tracks the current item.
      holder.title.setOnClickListener(new GalleryTextClickListener(this, actionItem));
    }
    return convertView;
  }
}
