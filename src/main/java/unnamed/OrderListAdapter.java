/*
 * List adapter for the my-orders list. Each OrderInfo becomes a weshop_order_item row showing its
 * title, status, the first goods item's image and name, the total price, the item count and up to
 * two action buttons. Recycled rows are reused through an OrderItemHolder stored as the view's
 * tag. Click listeners are set for the row and for each action that is shown.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopMyOrderView;

import java.util.ArrayList;

public final class OrderListAdapter extends BaseShopAdapter
{
  ArrayList items = new ArrayList();
  BaseActivity activity;
  final WeShopMyOrderView orderView;
  private LayoutInflater inflater;

  public OrderListAdapter(WeShopMyOrderView orderView, BaseActivity activity, ListPager pager, ArrayList items)
  {
    super(activity, pager, items);
    this.orderView = orderView;
    this.activity = activity;
    this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    // The list is kept by reference, so OrderListUpdateTask can replace or extend it and then call
    // notifyDataSetChanged.
    this.items = items;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int position)
  {
    return this.items.get(position);
  }

  public final long getItemId(int position)
  {
    return position;
  }

  @Override
  public final View getItemView(int position, View convertView, ViewGroup parent)
  {
    OrderInfo order = (OrderInfo)this.items.get(position);
    // Rows that are null, have no positive id or have no goods items are not filled. convertView
    // is returned unchanged in that case and may be null.
    if ((order != null) && (order.id > 0) && (order.items != null) && (order.items.size() > 0))
    {
      OrderItemHolder holder;
      // A recycled view with no tag is inflated again, because the holder is only ever read from
      // the tag.
      if ((convertView == null) || (convertView.getTag() == null))
      {
        holder = new OrderItemHolder(this.orderView);
        convertView = this.inflater.inflate(R.layout.weshop_order_item, null);
        holder.title = ((TextView)convertView.findViewById(R.id.order_item_title));
        holder.image = ((ImageView)convertView.findViewById(R.id.cart_line_image));
        holder.label = ((TextView)convertView.findViewById(R.id.order_item_status));
        holder.detail = ((TextView)convertView.findViewById(R.id.order_item_name));
        holder.amount = ((TextView)convertView.findViewById(R.id.cart_line_price));
        holder.countText = ((TextView)convertView.findViewById(R.id.order_item_count));
        holder.action1 = ((TextView)convertView.findViewById(R.id.order_item_action1));
        holder.action2 = ((TextView)convertView.findViewById(R.id.order_item_action2));
        convertView.setTag(holder);
      }
      else
      {
        holder = (OrderItemHolder)convertView.getTag();
      }
      holder.title.setText(order.title);
      // Only the first goods item's image and name are shown. Zero width and height are passed to
      // the URL builder and to the loader.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, order.items.get(0).imageUrl, 0, 0), holder.image, 0, 0, null, 0);
      holder.label.setText(order.statusText);
      holder.detail.setText(order.items.get(0).name);
      holder.amount.setText(order.totalPrice.formatPrice());
      // The # in the count string is replaced by the number of goods items; for example, 3 items
      // put 3 in its place.
      holder.countText.setText(this.activity.getString(R.string.order_item_count).replace("#", String.valueOf(order.items.size())));
      if ((order.actions != null) && (order.actions.size() > 0))
      {
        holder.action1.setVisibility(View.VISIBLE);
        holder.action1.setText(order.actions.get(0).title);
        // New listeners are set on every bind, so a recycled row acts on its current order and not
        // on an earlier one.
        holder.action1.setOnClickListener(new OrderFirstActionListener(this, order));
      }
      else
      {
        holder.action1.setVisibility(View.GONE);
      }
      if ((order.actions != null) && (order.actions.size() >= 2))
      {
        holder.action2.setVisibility(View.VISIBLE);
        holder.action2.setText(order.actions.get(1).title);
        holder.action2.setOnClickListener(new OrderSecondActionListener(this, order));
      }
      else
      {
        holder.action2.setVisibility(View.GONE);
      }
      convertView.setOnClickListener(new OrderInfoClickListener(this, order));
    }
    return convertView;
  }
}
