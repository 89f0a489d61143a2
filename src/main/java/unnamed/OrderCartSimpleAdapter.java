/*
 * Lists CouponItem entries as lv_coupon_item rows, each showing one description line chosen by the
 * coupon's type. Rows are reused through a holder kept in the view's tag. The adapter reads the
 * caller's list directly rather than a copy, so later changes to it show on the next bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class OrderCartSimpleAdapter
        extends BaseAdapter {
    /**
     * Every element must be a CouponItem, since getView casts each one.
     */
    private ArrayList items;
    private Context context;
    private LayoutInflater inflater;

    private WeShopOrderCartView view;

    public OrderCartSimpleAdapter(WeShopOrderCartView view, Context context, ArrayList items) {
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
        OrderCartSimpleHolder holder;
        if (convertView == null) {
            holder = new OrderCartSimpleHolder(this.view);
            convertView = this.inflater.inflate(R.layout.lv_coupon_item, null);
            holder.textView = ((TextView) convertView.findViewById(R.id.coupon_desc));
            convertView.setTag(holder);
        } else {
            holder = (OrderCartSimpleHolder) convertView.getTag();
        }
        holder.textView = ((TextView) convertView.findViewById(R.id.coupon_desc));
        // Type 1 fills the over-threshold text with the threshold amount as the first argument and
        // the value amount as the second, e.g. "100" then "10". Type 3 fills the any-amount text
        // with the value alone. Type 0 uses the fixed no-coupon text. Any other type leaves
        // whatever text the reused row already had.
        if (couponItem.type == 1) {
            holder.textView.setText(String.format(this.view.getResources().getString(R.string.coupon_over_threshold), new Object[]{couponItem.threshold.amount, couponItem.value.amount}));
        } else {
            if (couponItem.type == 3) {
                holder.textView.setText(String.format(this.view.getResources().getString(R.string.coupon_any_amount), new Object[]{couponItem.value.amount}));
            } else {
                if (couponItem.type == 0) {
                    holder.textView.setText(this.context.getResources().getString(R.string.coupon_none));
                }
            }
        }
        return convertView;
    }
}
