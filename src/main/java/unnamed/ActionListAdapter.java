/*
 * Feeds the sliding menu list with rows built from ActionItem entries, and reuses each row's
 * ActionViewHolder through the view tag. Four fixed action types get a built-in icon, a label from
 * the menu bar's resources and a listener that acts on the menu. Any other item gets its title and
 * an icon. The icon is chosen from the item's codes and title keywords, or loaded from its URL,
 * and the row gets a MenuActionClickListener. The listeners keep this adapter and read menuBar and
 * activity from it, which is why those fields are package-visible.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * Action List Adapter
 */
public final class ActionListAdapter extends BaseAdapter {
    /**
     * Owner of the list: its resources give the fixed row labels and its image loader fetches
     * remote icons.
     */
    final BaseMenuBar menuBar;
    /**
     * Source of the inflater, the keyword strings and the image-loading context; the click
     * listeners start activities from it.
     */
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Untyped list that getView casts element by element to ActionItem; a null element returns the
     * passed convertView unbound.
     */
    private ArrayList items;
    String caption;

    public ActionListAdapter(BaseMenuBar menuBar, Activity activity,
                             ArrayList items, String caption) {
        super();
        this.menuBar = menuBar;
        this.activity = activity;
        this.items = items;
        this.caption = caption;
        // Fetched once from the activity; every fresh row is inflated with it.
        this.inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    public final long getItemId(int position) {
        // Ids are just positions, so they follow the list order.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionViewHolder holder;
        ActionItem item = (ActionItem) items.get(position);
        if (item != null) {
            // A recycled row is reused only when its tag is an ActionViewHolder. Otherwise a fresh
            // menu_item row is inflated and its holder stored as the tag for later reuse.
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof ActionViewHolder) {
                holder = (ActionViewHolder) convertView.getTag();
            } else {
                holder = new ActionViewHolder(this);
                convertView = inflater.inflate(R.layout.menu_item, null);
                holder.icon = (ImageView) convertView
                        .findViewById(R.id.menu_item_icon);
                holder.text = (TextView) convertView
                        .findViewById(R.id.menu_item_label);
                convertView.setTag(holder);
            }
            // Types 100, 101, 102 and 105 give home, exit, refresh and feedback rows. Every other
            // type goes to the default branch, which works from the item's own fields.
            switch (item.actionType) {
                case 100:
                    holder.icon
                            .setBackgroundResource(R.drawable.menu_home);
                    holder.text.setText(menuBar.getResources()
                            .getString(R.string.menu_home));
                    convertView
                            .setOnClickListener(new MainLaunchClickListener(this));
                    break;
                case 101:
                    holder.icon
                            .setBackgroundResource(R.drawable.menu_exit);
                    holder.text.setText(menuBar.getResources()
                            .getString(R.string.menu_exit));
                    convertView
                            .setOnClickListener(new MenuExitClickListener(
                                    this));
                    break;
                case 102:
                    holder.icon
                            .setBackgroundResource(R.drawable.menu_refresh);
                    holder.text.setText(menuBar.getResources()
                            .getString(R.string.menu_refresh));
                    convertView
                            .setOnClickListener(new MenuCallbackClickListener(
                                    this));
                    break;
                case 105:
                    holder.icon
                            .setBackgroundResource(R.drawable.menu_feedback);
                    holder.text.setText(menuBar.getResources()
                            .getString(R.string.menu_feedback));
                    convertView
                            .setOnClickListener(new MenuFeedbackClickListener(
                                    this, item));
                    break;
                default:
                    // Zero means no built-in icon. The chain below takes the first match, so order
                    // decides ties: code 500 with a title holding both the about and help keywords
                    // gets the about icon, and code 800 gets its icon whatever the title says.
                    int iconID = 0;
                    try {
                        Context context = activity;
                        // kind is the item's zid and code its actionId. Every title test is an
                        // indexOf against a localized keyword from resources, so a match anywhere
                        // in the title counts.
                        int kind = item.zid,
                                code = item.actionId;
                        String text = item.title;
                        // Set Icon if No Icon From Server
                        if (code == 401) {
                            iconID = R.drawable.icon_action_401;
                        } else if (kind == 5 && code == 1
                                && text.indexOf(context.getString(R.string.keyword_notice)) != -1) {
                            iconID = R.drawable.icon_notice;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(R.string.keyword_about)) != -1) {
                            iconID = R.drawable.icon_about;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(R.string.keyword_help)) != -1) {
                            iconID = R.drawable.icon_help;
                        } else if (code == 800) {
                            iconID = R.drawable.icon_action_800;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(R.string.keyword_contact)) != -1) {
                            iconID = R.drawable.icon_contact;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(R.string.keyword_share)) != -1) {
                            iconID = R.drawable.icon_share;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(R.string.keyword_settings)) != -1) {
                            iconID = R.drawable.icon_settings;
                        } else if (text.indexOf(context
                                .getString(R.string.keyword_cart)) != -1
                                || text.indexOf(context
                                .getString(R.string.keyword_shopping)) != -1) {
                            iconID = R.drawable.icon_cart;
                        } else if (text.indexOf(context
                                .getString(R.string.keyword_order)) != -1) {
                            iconID = R.drawable.icon_order;
                        } else if (text.indexOf(context
                                .getString(R.string.keyword_favorite)) != -1) {
                            iconID = R.drawable.icon_favorite;
                        } else if (text.indexOf(context
                                .getString(R.string.keyword_nearby)) != -1) {
                            iconID = R.drawable.icon_nearby;
                        } else if (code == 500) {
                            iconID = R.drawable.icon_action_500;
                        }
                    } catch (Exception ignored) {}
                    if (iconID != 0) {
                        holder.icon.setBackgroundResource(iconID);
                    } else if (!item.iconUrl.equals("")) {
                        // The rewrite is stored back in the item, so a URL containing "32x32"
                        // becomes "64x64" on the first bind and later binds find nothing left to
                        // replace.
                        item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                        BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl,
                                holder.icon, null, 128,
                                128, null, 0);
                    } else {
                        // no icon: a recycled row's icon goes
                        holder.icon.setBackgroundResource(0);
                        // Both the background and the image drawable are cleared, because a
                        // recycled row may carry either one from its previous item.
                        holder.icon.setImageDrawable(null);
                    }
                    // An empty title empties the row's text.
                    if (!item.title.equals("")) {
                        holder.text.setText(item.title);
                    } else {
                        holder.text.setText("");
                    }
                    // The listener gets this row's item, so a click acts on the item bound last,
                    // not on the row's first item.
                    convertView
                            .setOnClickListener(new MenuActionClickListener(
                                    this, item));
            }
        }
        // The list keeps this view and may pass it back as convertView for another position.
        return convertView;
    }
}
