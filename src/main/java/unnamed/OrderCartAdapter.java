/*
 * Binds a list of CartGroup entries to two row layouts. Entries with a non-empty title become
 * group rows with a title, a price and an editable quantity. All other entries become product rows
 * with a name, count, unit, spec, note, discount and coupon area. For product rows, binding reads
 * the cart view's groupInfos and groupItems maps, keyed by each entry's groupIndex, to pick the
 * coupon label, and may call back into the cart view to render option rows and set its focused id.
 * focusedPosition says which quantity field gets focus back after a rebind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopOrderCartView;

import java.util.ArrayList;
import java.util.List;

public final class OrderCartAdapter
        extends BaseAdapter {
    final WeShopOrderCartView cartView;
    /**
     * The constructor replaces this with the caller's list itself, not a copy, so changes to that
     * list appear on the next getView. Every element must be a CartGroup, or the casts in getView
     * fail.
     */
    private ArrayList cartItems = new ArrayList();

    /**
     * Read in getView to decide which group row's quantity field asks for focus again. -1 means no
     * row does.
     */
    int focusedPosition = -1;
    private BaseActivity activity;
    private LayoutInflater inflater;

    public OrderCartAdapter(WeShopOrderCartView cartView, ArrayList cartItems, BaseActivity activity) {
        this.cartView = cartView;
        this.activity = activity;
        this.cartItems = cartItems;
        this.inflater = LayoutInflater.from(this.activity);
    }

    @Override
    public final int getCount() {
        return this.cartItems.size();
    }

    @Override
    public final Object getItem(int i) {
        return this.cartItems.get(i);
    }

    @Override
    public final long getItemId(int i) {
        // The position doubles as the id, so an id follows the row slot, not the entry, when the
        // list changes.
        return i;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        OrderCartItemHolder holder;
        // A fresh row: the layout is chosen by entry kind, and its views are cached in a new
        // holder stored as the view's tag.
        if (convertView == null) {
            // a non-empty title takes the group layout
            if ((((CartGroup) this.cartItems.get(position)).title != null) &&
                    !"".equals(((CartGroup) this.cartItems.get(position)).title)) {
                holder = new OrderCartItemHolder(this.cartView);
                convertView = this.inflater.inflate(R.layout.lv_shopping_cart_group_coupon_item, null);
                holder.titleView = ((TextView) convertView.findViewById(R.id.coupon_name));
                holder.priceView = ((TextView) convertView.findViewById(R.id.coupon_row_price));
                holder.quantityInput = ((EditText) convertView.findViewById(R.id.coupon_quantity));
            } else {
                holder = new OrderCartItemHolder(this.cartView);
                convertView = this.inflater.inflate(R.layout.lv_shopping_cart_item, null);
                holder.nameView = ((TextView) convertView.findViewById(R.id.product_name));
                holder.subtitleView = ((TextView) convertView.findViewById(R.id.product_index));
                holder.unitView = ((TextView) convertView.findViewById(R.id.unit));
                holder.specView = ((TextView) convertView.findViewById(R.id.product_desc));
                convertView.findViewById(R.id.sub_to_bag);
                convertView.findViewById(R.id.add_to_bag);
                holder.discountView = ((TextView) convertView.findViewById(R.id.product_discount));
                holder.noteView = ((TextView) convertView.findViewById(R.id.product_desc_add));
                holder.optionsLayout = ((LinearLayout) convertView.findViewById(R.id.rl_product_juan_items));
                holder.stockLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_juan));
                holder.promoLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_yhq));
                holder.actionView = ((TextView) convertView.findViewById(R.id.add_product_juan));
                holder.promoView = ((TextView) convertView.findViewById(R.id.add_product_yhq));
            }
            convertView.setTag(holder);
        } else {
            // A recycled row may have been built for the other kind. A holder without titleView is
            // a product row, and one without nameView is a group row. Either mismatch inflates a
            // new layout instead of reusing the view.
            holder = (OrderCartItemHolder) convertView.getTag();
            if ((((CartGroup) this.cartItems.get(position)).title != null)
                    && (holder.titleView == null)) {
                holder = new OrderCartItemHolder(this.cartView);
                convertView = this.inflater.inflate(R.layout.lv_shopping_cart_group_coupon_item, null);
                holder.titleView = ((TextView) convertView.findViewById(R.id.coupon_name));
                holder.priceView = ((TextView) convertView.findViewById(R.id.coupon_row_price));
                holder.quantityInput = ((EditText) convertView.findViewById(R.id.coupon_quantity));
                convertView.setTag(holder);
            } else {
                if ((((CartGroup) this.cartItems.get(position)).title == null)
                        && (holder.nameView == null)) {
                    holder = new OrderCartItemHolder(this.cartView);
                    convertView = this.inflater.inflate(R.layout.lv_shopping_cart_item, null);
                    holder.nameView = ((TextView) convertView.findViewById(R.id.product_name));
                    holder.subtitleView = ((TextView) convertView.findViewById(R.id.product_index));
                    holder.unitView = ((TextView) convertView.findViewById(R.id.unit));
                    holder.specView = ((TextView) convertView.findViewById(R.id.product_desc));
                    convertView.findViewById(R.id.sub_to_bag);
                    convertView.findViewById(R.id.add_to_bag);
                    holder.discountView = ((TextView) convertView.findViewById(R.id.product_discount));
                    holder.noteView = ((TextView) convertView.findViewById(R.id.product_desc_add));
                    holder.optionsLayout = ((LinearLayout) convertView.findViewById(R.id.rl_product_juan_items));
                    holder.stockLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_juan));
                    holder.promoLayout = ((RelativeLayout) convertView.findViewById(R.id.rl_yhq));
                    holder.actionView = ((TextView) convertView.findViewById(R.id.add_product_juan));
                    holder.promoView = ((TextView) convertView.findViewById(R.id.add_product_yhq));
                    convertView.setTag(holder);
                }
            }
        }
        final CartGroup group = (CartGroup) this.cartItems.get(position);
        if ((((CartGroup) this.cartItems.get(position)).title != null) &&
                !"".equals(((CartGroup) this.cartItems.get(position)).title)) {
            holder.titleView.setText(group.title);
            // Price is shown with two decimals after the currency symbol, e.g. 12.5 shows as the
            // symbol followed by 12.50.
            holder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.cartView) + String.format("%.2f", group.price));

            // The touch listener replaces any earlier one; the watcher of an earlier bind is taken
            // off first, so a recycled field writes only to the group it shows.
            holder.quantityInput.setOnTouchListener(new OrderCartTouchListener(this, position));
            holder.quantityInput.removeTextChangedListener(holder.textWatcher);
            holder.textWatcher = new OrderCartTextWatcher(this, group);
            holder.quantityInput.addTextChangedListener(holder.textWatcher);
            // Focus is cleared on every bind, so a recycled field does not keep focus from the row
            // it showed before. Only the row at focusedPosition asks for it back, e.g. with
            // focusedPosition 2 only the third row's field regains focus.
            holder.quantityInput.clearFocus();
            if ((this.focusedPosition != -1) && (this.focusedPosition == position)) {
                holder.quantityInput.requestFocus();
            }
        } else {
            holder.nameView.setText(group.name);
            // The subtitle is followed by the piece-suffix string and two spaces, e.g. "3" becomes
            // "3", the suffix, then the spaces.
            holder.subtitleView.setText(group.subtitle + this.activity.getResources().getString(R.string.cart_piece_suffix) + "  ");
            holder.unitView.setText(group.unit);
            // spec must be non-null here; its describe() supplies the shown text.
            holder.specView.setText(group.spec.describe());
            // hasOptions switches the coupon area on. Without it, all three coupon layouts are
            // hidden and neither group map is read.
            if (group.hasOptions) {
                holder.promoLayout.setVisibility(View.VISIBLE);
                // Shows the code of the group's first info entry, so groupInfos must hold a
                // non-empty list for this groupIndex or get(0) throws.
                holder.promoView.setText(((OrderCartInfo) ((ArrayList) this.cartView.groupInfos.get(Integer.valueOf(group.groupIndex))).get(0)).code);
                holder.optionsLayout.setVisibility(View.VISIBLE);
                boolean flag;
                // stockLayout is shown only when the group has coupon items. flag records whether
                // any of them is selected.
                if (((ArrayList) this.cartView.groupItems.get(Integer.valueOf(group.groupIndex))).size() > 0) {
                    holder.stockLayout.setVisibility(View.VISIBLE);
                    flag = false;
                    for (int index = 0; index < ((ArrayList) this.cartView.groupItems.get(Integer.valueOf(group.groupIndex))).size(); index++) {
                        CouponItem couponItem = (CouponItem) ((ArrayList) this.cartView.groupItems.get(Integer.valueOf(group.groupIndex))).get(index);
                        // Every selected item is applied in turn, so if several are selected, the
                        // last one's label and focused id stay.
                        if (couponItem.selected) {
                            switch (couponItem.type) {
                                // Type 0 is the no-coupon choice. Options stay visible and are
                                // re-rendered from groupInfos, and the cart view's focused id is
                                // reset to -1.
                                case 0:
                                    holder.actionView.setText(this.activity.getResources().getString(R.string.coupon_none_chosen));
                                    holder.optionsLayout.setVisibility(View.VISIBLE);
                                    this.cartView.renderItems((List) this.cartView.groupInfos.get(Integer.valueOf(group.groupIndex)), holder.optionsLayout);
                                    WeShopOrderCartView.setFocusedId(this.cartView, -1);
                                    break;
                                // Types 1 and 3 hide the options and show the coupon's amount in
                                // front of the matching label, e.g. amount "10" then the label.
                                // The couponId is passed on as the focused id.
                                case 1:
                                    holder.optionsLayout.setVisibility(View.GONE);
                                    holder.actionView.setText(couponItem.value.amount + this.activity.getResources().getString(R.string.coupon_over_threshold_chosen));
                                    WeShopOrderCartView.setFocusedId(this.cartView, couponItem.couponId);
                                    break;
                                case 3:
                                    holder.optionsLayout.setVisibility(View.GONE);
                                    holder.actionView.setText(couponItem.value.amount + this.activity.getResources().getString(R.string.coupon_any_amount_chosen));
                                    WeShopOrderCartView.setFocusedId(this.cartView, couponItem.couponId);
                                    break;
                                // Any other type changes no view but still sets flag, so the
                                // fallback label below is skipped.
                                default:
                                    break;
                            }
                            flag = true;
                        }
                    }
                } else {
                    holder.stockLayout.setVisibility(View.GONE);
                    flag = false;
                }
                // With no selection or no coupon items, the label depends on the info count. More
                // than one renders the options under the none-chosen label. One or none shows the
                // use-coupon label.
                if (!flag) {
                    if (((ArrayList) this.cartView.groupInfos.get(Integer.valueOf(group.groupIndex))).size() > 1) {
                        holder.actionView.setText(this.activity.getResources().getString(R.string.coupon_none_chosen));
                        this.cartView.renderItems((List) this.cartView.groupInfos.get(Integer.valueOf(group.groupIndex)), holder.optionsLayout);
                    } else {
                        holder.actionView.setText(this.activity.getResources().getString(R.string.use_coupon));
                    }
                }
            } else {
                holder.optionsLayout.setVisibility(View.GONE);
                holder.promoLayout.setVisibility(View.GONE);
                holder.stockLayout.setVisibility(View.GONE);
            }
            // A new listener is attached on every bind, replacing the one for whatever entry this
            // row showed before.
            holder.stockLayout.setOnClickListener(new OrderCartCouponClickListener(this, group));
            // Any nonzero noteFlag shows noteText and 0 hides the note. discountFlag below works
            // the same way with discountText.
            if (group.noteFlag == 0) {
                holder.noteView.setVisibility(View.GONE);
            } else {
                holder.noteView.setVisibility(View.VISIBLE);
                holder.noteView.setText(group.noteText);
            }
            if (group.discountFlag == 0) {
                holder.discountView.setVisibility(View.GONE);
            } else {
                holder.discountView.setVisibility(View.VISIBLE);
                holder.discountView.setText(group.discountText);
            }
        }
        return convertView;
    }
}
