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

/**
 * Adapter for the order list. items is the very list the view accumulates pages into, so appending
 * and calling notifyDataSetChanged is enough.
 */
public final class OrderListAdapter extends BaseShopAdapter
{
  ArrayList items = new ArrayList();
  BaseActivity activity;
  final WeShopMyOrderView orderView;
  private LayoutInflater inflater;

  public OrderListAdapter(WeShopMyOrderView paramWeShopMyOrderView, BaseActivity paramBaseActivity, ListPager paramListPager, ArrayList paramArrayList)
  {
    super(paramBaseActivity, paramListPager, paramArrayList);
    this.orderView = paramWeShopMyOrderView;
    this.activity = paramBaseActivity;
    this.inflater = ((LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.items = paramArrayList;
  }

  public final int getCount()
  {
    return this.items.size();
  }

  public final Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  public final long getItemId(int paramInt)
  {
    // Positions serve as ids, so ids do not stay stable when the list changes.
    return paramInt;
  }

  @Override
  public final View getItemView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    OrderInfo localOrder = (OrderInfo)this.items.get(paramInt);
    // A row with no positive id or no items is returned unbound. The passed view comes back
    // unchanged, and it may be null.
    if ((localOrder != null) && (localOrder.id > 0) && (localOrder.items != null) && (localOrder.items.size() > 0))
    {
      OrderItemHolder localHolder;
      // A recycled view without a holder tag is discarded and a fresh row is inflated.
      if ((paramView == null) || (paramView.getTag() == null))
      {
        localHolder = new OrderItemHolder(this.orderView);
        paramView = this.inflater.inflate(R.layout.weshop_order_item, null);
        localHolder.title = ((TextView)paramView.findViewById(R.id.order_item_title));
        localHolder.image = ((ImageView)paramView.findViewById(R.id.cart_line_image));
        localHolder.label = ((TextView)paramView.findViewById(R.id.order_item_status));
        localHolder.detail = ((TextView)paramView.findViewById(R.id.order_item_name));
        localHolder.amount = ((TextView)paramView.findViewById(R.id.cart_line_price));
        localHolder.countText = ((TextView)paramView.findViewById(R.id.order_item_count));
        localHolder.action1 = ((TextView)paramView.findViewById(R.id.order_item_action1));
        localHolder.action2 = ((TextView)paramView.findViewById(R.id.order_item_action2));
        paramView.setTag(localHolder);
      }
      else
      {
        localHolder = (OrderItemHolder)paramView.getTag();
      }
      localHolder.title.setText(localOrder.title);
      // Thumbnail and detail come from the first order item only. The size check above guarantees
      // that item exists.
      this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, ((OrderItem)localOrder.items.get(0)).imageUrl, 0, 0), localHolder.image, 0, 0, null, 0);
      localHolder.label.setText(localOrder.statusText);
      localHolder.detail.setText(((OrderItem)localOrder.items.get(0)).name);
      localHolder.amount.setText(localOrder.totalPrice.formatPrice());
      // The string holds a "#" placeholder that is replaced with the item count, so 3 items gives
      // "3".
      localHolder.countText.setText(this.activity.getString(R.string.order_item_count).replace("#", String.valueOf(localOrder.items.size())));
      // At most two actions get buttons, and any further ones are not shown. Unused buttons are
      // set to GONE so a recycled row shows no stale action.
      if ((localOrder.actions != null) && (localOrder.actions.size() > 0))
      {
        localHolder.action1.setVisibility(View.VISIBLE);
        localHolder.action1.setText(((ActionItem)localOrder.actions.get(0)).title);
        localHolder.action1.setOnClickListener(new OrderFirstActionListener(this, localOrder));
      }
      else
      {
        localHolder.action1.setVisibility(View.GONE);
      }
      if ((localOrder.actions != null) && (localOrder.actions.size() >= 2))
      {
        localHolder.action2.setVisibility(View.VISIBLE);
        localHolder.action2.setText(((ActionItem)localOrder.actions.get(1)).title);
        localHolder.action2.setOnClickListener(new OrderSecondActionListener(this, localOrder));
      }
      else
      {
        localHolder.action2.setVisibility(View.GONE);
      }
      // The row listener is replaced on every bind, so a recycled row always opens its current
      // order.
      paramView.setOnClickListener(new OrderInfoClickListener(this, localOrder));
    }
    return paramView;
  }
}
