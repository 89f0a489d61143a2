/*
 * Turns a list of ActionItem entries into tab-style rows. Each row shows the item's title and a
 * separator icon chosen by icon type. The title is coloured by whether the row's position equals
 * the view's selected index. Rows are inflated once and then reused through an ItemHolder kept in
 * the view tag. Tapping a title passes the item to ActionPopupItemClickListener.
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
import cn.zhui.client3767042.view.CListGridView;

import java.util.ArrayList;

public final class ItemListAdapter extends BaseAdapter {
  final CListGridView view;
  private ArrayList items;
  private LayoutInflater mInflater;

  public ItemListAdapter(CListGridView view, ArrayList items) {
	this.view = view;
    this.items = items;
    // One inflater, taken from the view's activity, serves every row.
    this.mInflater = ((LayoutInflater)view.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int position) {
    return this.items.get(position);
  }

  public final long getItemId(int position) {
    return position;
  }

  public final View getView(int position, View convertView, ViewGroup parent) {
    ActionItem item = (ActionItem)this.items.get(position);

    ItemHolder holder;  
    if (item != null) {
      
      // A convert view without a holder tag is never reused; a fresh row is inflated in its place.
      if ((convertView == null) || (convertView.getTag() == null)) {
        holder = new ItemHolder(this);
        convertView = this.mInflater.inflate(R.layout.listitem_category_tabs, null);
        holder.title = (TextView)convertView.findViewById(R.id.tab_category_name);
        holder.icon = (ImageView)convertView.findViewById(R.id.tab_seperator);
        convertView.setTag(holder);
      }
      else {
        holder = (ItemHolder) convertView.getTag();
      }  
     
      // the selected entry is drawn in a different colour
      if (view.getSelectedIndex(view) == position) {
        holder.title.setTextColor(view.getResources().getColor(R.color.tab_select_color));
      }
      else {
        holder.title.setTextColor(view.getResources().getColor(R.color.tab_normal_color));
      }
        
      // Only icon types 10 and 11 set an icon here; any other type shows none.
      if (item.iconType == 10) {
        holder.icon.setImageResource(R.drawable.split_tl_l);
      }
      else if (item.iconType == 11) {
        holder.icon.setImageResource(R.drawable.split_tl_c);
      }
      else {
        holder.icon.setImageDrawable(null);
      }
 
      holder.title.setText(item.title);
      // The click listener is replaced on each bind, so a reused row acts on its current item.
      holder.title.setOnClickListener(new ActionPopupItemClickListener(this, item));
    }
    
    // For a null item, the convert view comes back untouched, and it may be null.
    return convertView;
  }
}
