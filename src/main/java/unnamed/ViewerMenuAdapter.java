/*
 * Backs the image viewer's menu list with ActionItem rows, reusing row views through the
 * ActionViewHolder kept in each row's tag. getView binds a known action type to its icon, label
 * and click listener. Those listeners receive this adapter and reach the viewer through its
 * activity field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.ImageViewerActivity;
import cn.zhui.client3767042.R;

import java.util.ArrayList;

/**
 * Adapter for the action rows in the image viewer.
 */
public final class ViewerMenuAdapter extends BaseAdapter
{
  /**
   * Read by SourceReloadClickListener to reach the viewer activity and its source id.
   */
  final ImageViewerActivity activity;
  Context context;
  /**
   * Raw list; getView casts each element to ActionItem, so only ActionItem objects may be put in
   * it.
   */
  private ArrayList items;
  private LayoutInflater inflater;
  
  public ViewerMenuAdapter(ImageViewerActivity activity, Context context, ArrayList items)
  {
    this.activity = activity;
    this.context = context;
    this.items = items;
    this.inflater = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
  }
  
  @Override
  public final int getCount()
  {
    // The count comes straight from items, which must therefore not be null.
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
    ActionViewHolder holder;
    // A recycled view is reused only if its tag is a ViewHolder; otherwise a fresh row is
    // inflated.
    if ((convertView != null) && (convertView.getTag() != null) && ((convertView.getTag() instanceof ActionViewHolder)))
    {
      holder = (ActionViewHolder)convertView.getTag();
    }
    else
    {
      holder = new ActionViewHolder(this);
      // Inflated with a null parent, so the layout root's own layout params are dropped and the
      // list applies its defaults.
      convertView = this.inflater.inflate(R.layout.menu_item, null);
      holder.icon = ((ImageView)convertView.findViewById(R.id.menu_item_icon));
      holder.text = ((TextView)convertView.findViewById(R.id.menu_item_label));
      convertView.setTag(holder);
    }
    ActionItem item =
      (ActionItem)this.items.get(position);
    // Only types 100 and 105 are drawn. Other types leave the icon, title and click listener as
    // they are, so a recycled row keeps what it showed before.
    switch (item.actionType)
    {
    case 100:
      // The icon is set as the view's background, not as its image source, so any src from the
      // layout stays underneath.
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_home));
      holder.text.setText(this.activity.getResources().getString(R.string.menu_home));
      // Each bind sets a new listener, replacing the one from any earlier position.
      convertView.setOnClickListener(new HomeClickListener(this));
      break;
    case 105:
      holder.icon.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.menu_feedback));
      holder.text.setText(this.activity.getResources().getString(R.string.menu_feedback));
      convertView.setOnClickListener(new SourceReloadClickListener(this));
      break;
    default:
      break;
    }
    return convertView;
  }
}
