/*
 * Order-submit coupon list: each CouponItem becomes an lv_coupon_item row whose single text line
 * is chosen by coupon type. The holder is cached in the view's tag, so recycled rows skip
 * inflation. The caller's list is read directly, not copied.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderSubmitView;

import java.util.ArrayList;

public final class OrderSubmitAdapter
        extends BaseAdapter {
    /**
     * Entries are cast to CouponItem in getView, so any other element type fails there.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    private WeShopOrderSubmitView view;

    public OrderSubmitAdapter(WeShopOrderSubmitView view, Context context, ArrayList items) {
        this.view = view;
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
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
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        CouponItem couponItem = (CouponItem) this.items.get(position);
        OrderSubmitItemHolder holder;
        if (convertView == null) {
            holder = new OrderSubmitItemHolder(this.view);
            convertView = this.inflater.inflate(R.layout.lv_coupon_item, null);
            holder.priceView = (TextView) convertView.findViewById(R.id.coupon_desc);
            convertView.setTag(holder);
        } else {
            holder = (OrderSubmitItemHolder) convertView.getTag();
        }
        holder.priceView = (TextView) convertView.findViewById(R.id.coupon_desc);
        // Type 1 formats the over-threshold text with the threshold amount first and the value
        // amount second. Type 3 formats the any-amount text with the value alone. Type 0 uses the
        // no-coupon text. Other types keep the reused row's previous text.
        if (couponItem.type == 1) {
            holder.priceView.setText(String.format(this.view.getResources().getString(R.string.coupon_over_threshold), new Object[]{couponItem.threshold.amount, couponItem.value.amount}));
        } else {
            if (couponItem.type == 3) {
                holder.priceView.setText(String.format(this.view.getResources().getString(R.string.coupon_any_amount), new Object[]{couponItem.value.amount}));
            } else {
                if (couponItem.type == 0) {
                    holder.priceView.setText(this.context.getResources().getString(R.string.coupon_none));
                }
            }
        }
        return convertView;
    }
}
