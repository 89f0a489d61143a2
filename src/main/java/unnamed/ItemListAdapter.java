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

/**
 * Adapter for a list of ActionItems. Tapping a title selects that item and closes the view's
 * popup.
 */
public final class ItemListAdapter extends BaseAdapter {
  final CListGridView view;
  private ArrayList items;
  private LayoutInflater mInflater;

  public ItemListAdapter(CListGridView view, ArrayList paramArrayList) {
	this.view = view;
    this.items = paramArrayList;
    // "layout_inflater" is the system service name for a LayoutInflater.
    this.mInflater = ((LayoutInflater)view.getActivity(view).getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }

  public final int getCount() {
    return this.items.size();
  }

  public final Object getItem(int paramInt) {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt) {
    return paramInt;
  }

  public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
    ActionItem localActionItem = (ActionItem)this.items.get(paramInt);

    ItemHolder localItemViewHolder;  
    // A null entry returns the passed view unchanged and binds nothing.
    if (localActionItem != null) {
      
      // The tag holds the row's holder; a view without one is treated as new and inflated again.
      if ((paramView == null) || (paramView.getTag() == null)) {
        localItemViewHolder = new ItemHolder(this);
        paramView = this.mInflater.inflate(R.layout.listitem_category_tabs, null);
        localItemViewHolder.title = (TextView)paramView.findViewById(R.id.tab_category_name);
        localItemViewHolder.icon = (ImageView)paramView.findViewById(R.id.tab_seperator);
        paramView.setTag(localItemViewHolder);
      }
      else {
        localItemViewHolder = (ItemHolder) paramView.getTag();
      }  
     
      // the selected entry is drawn in a different colour
      if (view.getSelectedIndex(view) == paramInt) {
        localItemViewHolder.title.setTextColor(view.getResources().getColor(R.color.tab_select_color));
      }
      else {
        localItemViewHolder.title.setTextColor(view.getResources().getColor(R.color.tab_normal_color));
      }
        
      // Only icon types 10 and 11 set an icon here; any other type shows none.
      if (localActionItem.iconType == 10) {
        localItemViewHolder.icon.setImageResource(R.drawable.split_tl_l);
      }
      else if (localActionItem.iconType == 11) {
        localItemViewHolder.icon.setImageResource(R.drawable.split_tl_c);
      }
      else {
        localItemViewHolder.icon.setImageDrawable(null);
      }
 
      localItemViewHolder.title.setText(localActionItem.title);
      // The listener sits on the title rather than the row and is replaced on every bind.
      localItemViewHolder.title.setOnClickListener(new ActionPopupItemClickListener(this, localActionItem));
    }
    
    return paramView;
  }
}
