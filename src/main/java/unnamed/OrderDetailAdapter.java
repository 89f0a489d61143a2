/*
 * Feeds an order's item list to a list view and draws each row with one of two layouts. Rows whose
 * item has a product show the image, label, name, description, price, quantity and up to two
 * action buttons, each wired to a click listener that holds the item. Rows without a product show
 * the order-wide summary and footer texts. getCount, getItem and getView all read the same
 * orderDetail.items list, so positions map one to one to items.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderDetailPage;

public final class OrderDetailAdapter extends BaseAdapter {
   BaseActivity activity;
   private LayoutInflater inflater;
   private OrderDetailResponse orderDetail;

   /**
    * The order detail page argument is not stored; only the activity, its inflater and the
    * response are kept.
    */
   public OrderDetailAdapter(WeShopOrderDetailPage orderDetailPage, BaseActivity activity, OrderDetailResponse orderDetail) {
      this.activity = activity;
      this.inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.orderDetail = orderDetail;
   }

   @Override
   public final int getCount() {
      // The count includes summary rows, since items without a product are drawn as summaries
      // rather than skipped.
      return this.orderDetail.items.size();
   }

   @Override
   public final Object getItem(int position) {
      return this.orderDetail.items.get(position);
   }

   @Override
   public final long getItemId(int position) {
      // The position doubles as the id, so an id follows the slot, not the item.
      return position;
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      OrderItem orderItem = this.orderDetail.items.get(position);
      // A null item returns convertView unchanged.
      if (orderItem != null) {
         // items without a product make up the order summary row
         if (orderItem.product != null) {
            OrderItemHolder holder;
            if (convertView != null && convertView.getTag() != null) {
               holder = (OrderItemHolder)convertView.getTag();
            } else {
               holder = new OrderItemHolder(this);
               // Inflating with a null parent means the row root's layout params are not resolved
               // against the list.
               convertView = this.inflater.inflate(R.layout.weshop_order_detail_item, null);
               holder.image = (ImageView)convertView.findViewById(R.id.cart_line_image);
               holder.label = (TextView)convertView.findViewById(R.id.order_detail_label);
               holder.detail = (TextView)convertView.findViewById(R.id.order_item_name);
               holder.descriptionText = (TextView)convertView.findViewById(R.id.order_detail_description);
               holder.amount = (TextView)convertView.findViewById(R.id.cart_line_price);
               holder.countText = (TextView)convertView.findViewById(R.id.order_item_count);
               holder.action1 = (TextView)convertView.findViewById(R.id.order_item_action1);
               holder.action2 = (TextView)convertView.findViewById(R.id.order_item_action2);
            }

            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity, orderItem.imageUrl, 0), holder.image, 0, 0, null, 0);
            // A null or empty label hides the label view with GONE, so it takes no space in the
            // row.
            if (orderItem.label != null && !orderItem.label.equals("")) {
               holder.label.setVisibility(View.VISIBLE);
               holder.label.setText(orderItem.label);
            } else {
               holder.label.setVisibility(View.GONE);
            }

            holder.detail.setText(orderItem.name);
            holder.descriptionText.setText(orderItem.description);
            // Price text comes from formatPrice. The quantity is appended straight after the
            // order_quantity_prefix text, so quantity 3 shows the prefix followed by 3 with no
            // separator added here.
            holder.amount.setText(orderItem.price.formatPrice());
            holder.countText.setText(this.activity.getString(R.string.order_quantity_prefix) + orderItem.quantity);
            if (orderItem.actions != null) {
               // action1 is shown only when the first action exists and is non-null, and is hidden
               // otherwise. Action types 244 and 245 get the plain background with counter_text
               // color, and any other type gets the accent background with white text.
               if (orderItem.actions.size() > 0 && orderItem.actions.get(0) != null) {
                  holder.action1.setVisibility(View.VISIBLE);
                  holder.action1.setText(orderItem.actions.get(0).title);
                  if (orderItem.actions.get(0).actionType == 244 || orderItem.actions.get(0).actionType == 245) {
                     holder.action1.setBackgroundResource(R.drawable.order_button_plain);
                     holder.action1.setTextColor(this.activity.getResources().getColor(R.color.counter_text));
                  } else {
                     holder.action1.setBackgroundResource(R.drawable.order_button_accent);
                     holder.action1.setTextColor(Color.WHITE);
                  }

                  holder.action1.setOnClickListener(new OrderItemFirstButtonClickListener(this, orderItem));
               } else {
                  holder.action1.setVisibility(View.GONE);
               }

               // action2 follows the same rules with the second action, so a list with one action
               // shows action1 and hides action2.
               if (orderItem.actions.size() > 1 && orderItem.actions.get(1) != null) {
                  holder.action2.setVisibility(View.VISIBLE);
                  holder.action2.setText(orderItem.actions.get(1).title);
                  if (orderItem.actions.get(1).actionType == 244 || orderItem.actions.get(1).actionType == 245) {
                     holder.action2.setBackgroundResource(R.drawable.order_button_plain);
                     holder.action2.setTextColor(this.activity.getResources().getColor(R.color.counter_text));
                  } else {
                     holder.action2.setBackgroundResource(R.drawable.order_button_accent);
                     holder.action2.setTextColor(Color.WHITE);
                  }

                  holder.action2.setOnClickListener(new OrderItemSecondButtonClickListener(this, orderItem));
               } else {
                  holder.action2.setVisibility(View.GONE);
               }
            } else {
               // A null actions list hides both buttons, so a reused row does not keep buttons
               // from the item drawn in it before.
               holder.action1.setVisibility(View.GONE);
               holder.action2.setVisibility(View.GONE);
            }

            // Each bind sets a new row listener holding the current item, replacing any earlier
            // one on a reused view.
            convertView.setOnClickListener(new OrderItemClickListener(this, orderItem));
         } else {
            OrderSummaryHolder holder;
            if (convertView != null && convertView.getTag() != null) {
               holder = (OrderSummaryHolder)convertView.getTag();
            } else {
               holder = new OrderSummaryHolder(this);
               convertView = this.inflater.inflate(R.layout.weshop_order_detail_summary, null);
               holder.summaryTitleText = (TextView)convertView.findViewById(R.id.order_summary_title);
               holder.summaryContentText = (TextView)convertView.findViewById(R.id.order_summary_content);
               holder.summaryNoteText = (TextView)convertView.findViewById(R.id.order_summary_note);
               holder.footerLabelText = (TextView)convertView.findViewById(R.id.order_summary_footer_label);
               holder.footerValueText = (TextView)convertView.findViewById(R.id.order_summary_footer_value);
            }

            // Every summary row shows the same order-level summaryInfo and footerInfo, not data
            // from its own item.
            holder.summaryTitleText.setText(this.orderDetail.summaryInfo.title);
            holder.summaryContentText.setText(this.orderDetail.summaryInfo.content);
            holder.summaryNoteText.setText(this.orderDetail.summaryInfo.note);
            holder.footerLabelText.setText(this.orderDetail.footerInfo.label);
            holder.footerValueText.setText(this.orderDetail.footerInfo.value);
         }
      }

      return convertView;
   }
}
