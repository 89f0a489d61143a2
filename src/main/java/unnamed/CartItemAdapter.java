/*
 * List adapter for the cart screen that draws one flat list mixing two kinds of rows. A CartItem
 * with a non-null price is a product line, and one with a null price is a shop header added by
 * CartListRefresher. Each row kind has its own layout and its own holder fields. Every interactive
 * view gets a listener built from this adapter plus the row's position or item, and those listener
 * classes read cartView and items back through the adapter's package-visible fields. Constructing
 * the adapter also resets the cart view's checkedMap.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.view.WeShopCartView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CartItemAdapter extends BaseAdapter
{
    /**
     * list replaces the empty ArrayList assigned just before, so the adapter holds the caller's
     * list rather than a copy. checkedMap is recreated with one false entry per position: five
     * rows give keys 0 to 4, all false.
     */
    public CartItemAdapter(WeShopCartView view, BaseActivity activity, ArrayList list)
    {
        this.cartView = view;
        this.items = new ArrayList();
        this.activity = activity;
        this.items = list;
        this.inflater = LayoutInflater.from(this.activity);
        this.cartView.checkedMap = new HashMap();
        for (int index = 0; index < list.size(); ++index)
            this.cartView.checkedMap.put(index, false);
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int index)
    {
        return this.items.get(index);
    }

    public final long getItemId(int position)
    {
        return position;
    }

    /**
     * Views are recycled across both row kinds, so which holder fields are null tells which layout
     * a recycled view came from.
     */
    public final View getView(int position, View convertView, ViewGroup viewGroup)
    {
        CartViewHolder viewHolder;
        if (convertView == null)
        {
            viewHolder = new CartViewHolder(this.cartView);
            if (((CartItem) this.items.get(position)).price != null)
            {
                convertView = this.inflater.inflate(R.layout.weshop_cart_item, null);
                viewHolder.addressText = (TextView) convertView.findViewById(R.id.cart_line_goods_no);
                viewHolder.shopIcon = (ImageView) convertView.findViewById(R.id.cart_line_check);
                viewHolder.priceLayout = (LinearLayout) convertView.findViewById(R.id.cart_line_check_area);
                viewHolder.countLayout = (LinearLayout) convertView.findViewById(R.id.cart_line_content);
                viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.cart_line_image);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_title);
                viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.cart_line_subtitle);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.cart_line_price);
                viewHolder.countText = (TextView) convertView.findViewById(R.id.cart_line_count);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.cart_line_price);
                viewHolder.stateText = (TextView) convertView.findViewById(R.id.row_button);
            }
            else
            {
                convertView = this.inflater.inflate(R.layout.weshop_cart_shop, null);
                viewHolder.shopIcon = (ImageView) convertView.findViewById(R.id.cart_shop_check);
                viewHolder.distanceText = (TextView) convertView.findViewById(R.id.cart_shop_title);
            }
            convertView.setTag(viewHolder);
        }
        else
        {
            // A recycled shop header has no stateText and a recycled product line has no
            // distanceText. When the recycled layout does not match the row's kind, a fresh layout
            // is inflated and given a new holder instead of reusing the old view.
            viewHolder = (CartViewHolder) convertView.getTag();
            if (((CartItem) this.items.get(position)).price != null && viewHolder.stateText == null)
            {
                viewHolder = new CartViewHolder(this.cartView);
                convertView = this.inflater.inflate(R.layout.weshop_cart_item, null);
                viewHolder.addressText = (TextView) convertView.findViewById(R.id.cart_line_goods_no);
                viewHolder.shopIcon = (ImageView) convertView.findViewById(R.id.cart_line_check);
                viewHolder.priceLayout = (LinearLayout) convertView.findViewById(R.id.cart_line_check_area);
                viewHolder.countLayout = (LinearLayout) convertView.findViewById(R.id.cart_line_content);
                viewHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.cart_line_image);
                viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_title);
                viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.cart_line_subtitle);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.cart_line_price);
                viewHolder.countText = (TextView) convertView.findViewById(R.id.cart_line_count);
                viewHolder.priceText = (TextView) convertView.findViewById(R.id.cart_line_price);
                viewHolder.stateText = (TextView) convertView.findViewById(R.id.row_button);
                convertView.setTag(viewHolder);
            }
            else if (((CartItem) this.items.get(position)).price == null
                    && viewHolder.distanceText == null)
            {
                viewHolder = new CartViewHolder(this.cartView);
                convertView = this.inflater.inflate(R.layout.weshop_cart_shop, null);
                viewHolder.shopIcon = (ImageView) convertView.findViewById(R.id.cart_shop_check);
                viewHolder.distanceText = (TextView) convertView.findViewById(R.id.cart_shop_title);
                convertView.setTag(viewHolder);
            }
        }
        final CartItem cartItem = (CartItem) this.items.get(position);
        if (((CartItem) this.items.get(position)).price != null)
        {
            if (cartItem.selected)
                viewHolder.shopIcon.setImageDrawable(this.activity.getResources().getDrawable(
                        R.drawable.check_on));
            else
                viewHolder.shopIcon.setImageDrawable(this.activity.getResources().getDrawable(
                        R.drawable.check_off));
            // addressText shows the item id; concatenating with the empty string turns the id into
            // text.
            viewHolder.addressText.setText("" + cartItem.id);
            viewHolder.titleText.setText(cartItem.title);
            // The subtitle must be made visible again when present, because a recycled view may
            // have been hidden for an earlier row.
            if (cartItem.subtitle == null || "".equals(cartItem.subtitle))
                viewHolder.subtitleText.setVisibility(View.GONE);
            else
            {
                viewHolder.subtitleText.setVisibility(View.VISIBLE);
                viewHolder.subtitleText.setText(cartItem.subtitle);
            }
            viewHolder.priceText.setText(cartItem.price.formatPrice());
            // The image URL asks for 96dp converted to pixels, and the same pixel size is passed
            // as the target width and height.
            this.activity.imageLoader.loadImage(this.activity, ApiClient.buildImageUrl(this.activity,
                    cartItem.imageUrl, ImageUtils.dipToPx(this.activity, 96.0f)), viewHolder.arrowIcon, ImageUtils
                    .dipToPx(this.activity, 96.0f), ImageUtils.dipToPx(this.activity, 96.0f), null, 0);
            viewHolder.countText.setVisibility(View.GONE);
            // Listeners are reattached on every bind because this view may now show a different
            // row. The touch listener records the position and id before clicks are handled.
            viewHolder.addressText.setOnTouchListener(new CartItemTouchListener(this,
                    position));
            viewHolder.addressText.setOnClickListener(new AddressClickListener(this));
            // Focus is cleared and then given back only to the row matching the position stored by
            // CartItemTouchListener, so focus follows that row through recycling. -1 means no row
            // is selected.
            viewHolder.addressText.clearFocus();
            if (WeShopCartView.getSelectedPosition(this.cartView) != -1
                    && WeShopCartView.getSelectedPosition(this.cartView) == position)
                viewHolder.addressText.requestFocus();
            // The check area, row button and content area each get a listener carrying this row's
            // item; the first two also get its position.
            viewHolder.priceLayout.setOnClickListener(new PriceClickListener(this,
                    cartItem, position));
            viewHolder.stateText.setOnClickListener(new CountClickListener(this,
                    cartItem, position));
            viewHolder.countLayout.setOnClickListener(new ArrowClickListener(this,
                    cartItem));
        }
        else
        {
            if (cartItem.selected)
                viewHolder.shopIcon.setImageDrawable(this.activity.getResources().getDrawable(
                        R.drawable.check_on));
            else
                viewHolder.shopIcon.setImageDrawable(this.activity.getResources().getDrawable(
                        R.drawable.check_off));
            viewHolder.distanceText.setText(cartItem.groupTitle);
            // On header rows only the check icon is clickable, and its listener receives just the
            // position.
            viewHolder.shopIcon.setOnClickListener(new GroupClickListener(this, position));
        }
        return convertView;
    }

    /**
     * cartView and items are package-visible because the listener classes read them through the
     * adapter.
     */
    final WeShopCartView cartView;
    BaseActivity activity;
    ArrayList items;
    private LayoutInflater inflater;
}
