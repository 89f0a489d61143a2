package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.view.BaseMenuBar;

import java.util.ArrayList;

/**
 * Action List Adapter
 */
public final class ActionListAdapter extends BaseAdapter {
    final BaseMenuBar menuBar;
    Activity activity;
    private LayoutInflater inflater;
    private ArrayList items;
    String caption;

    public ActionListAdapter(BaseMenuBar menuBar, Activity activity,
                             ArrayList items, String caption) {
        super();
        this.menuBar = menuBar;
        this.activity = activity;
        // The list is held by reference, not copied. getView casts every element to ActionItem.
        this.items = items;
        this.caption = caption;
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
        return position;
    }

    /**
     * A null item returns convertView unchanged, and that may itself be null.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        ActionViewHolder holder;
        ActionItem item = (ActionItem) items.get(position);
        if (item != null) {
            // The recycled row is reused only when its tag is an ActionViewHolder; otherwise a
            // fresh row is inflated and tagged.
            if (convertView != null && convertView.getTag() != null
                    && convertView.getTag() instanceof ActionViewHolder) {
                holder = (ActionViewHolder) convertView.getTag();
            } else {
                holder = new ActionViewHolder(this);
                convertView = inflater.inflate(2130903111, null);
                holder.icon = (ImageView) convertView
                        .findViewById(2131362091);
                holder.text = (TextView) convertView
                        .findViewById(2131361826);
                convertView.setTag(holder);
            }
            // Menu types 100, 101, 102 and 105 are fixed entries with a built-in icon, label and
            // listener. Any other type is a server action.
            switch (item.actionType) {
                case 100:
                    holder.icon
                            .setBackgroundResource(2130837617);
                    holder.text.setText(menuBar.getResources()
                            .getString(2131165266));
                    convertView
                            .setOnClickListener(new MainLaunchClickListener(this));
                    break;
                case 101:
                    holder.icon
                            .setBackgroundResource(2130837619);
                    holder.text.setText(menuBar.getResources()
                            .getString(2131165242));
                    convertView
                            .setOnClickListener(new MenuExitClickListener(
                                    this));
                    break;
                case 102:
                    holder.icon
                            .setBackgroundResource(2130837622);
                    holder.text.setText(menuBar.getResources()
                            .getString(2131165241));
                    convertView
                            .setOnClickListener(new MenuCallbackClickListener(
                                    this));
                    break;
                case 105:
                    holder.icon
                            .setBackgroundResource(2130837625);
                    holder.text.setText(menuBar.getResources()
                            .getString(2131165342));
                    convertView
                            .setOnClickListener(new MenuFeedbackClickListener(
                                    this, item));
                    break;
                default:
                    // Picks a built-in icon from the action id, zid and title keywords. The first
                    // matching rule wins, so order matters; zero means no rule matched.
                    int iconID = 0;
                    try {
                        Context context = activity;
                        int kind = item.zid,
                                code = item.actionId;
                        String text = item.title;
                        // Set Icon if No Icon From Server
                        if (code == 401) {
                            // Action id 401 gets this icon whatever its title says.
                            iconID = 2130837612;
                        } else if (kind == 5 && code == 1
                                && text.indexOf(context.getString(2131165239)) != -1) {
                            iconID = 2130837601;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(2131165324)) != -1) {
                            iconID = 2130837630;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(2131165240)) != -1) {
                            iconID = 2130837615;
                        } else if (code == 800) {
                            iconID = 2130837613;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(2131165325)) != -1) {
                            iconID = 2130837624;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(2131165227)) != -1) {
                            iconID = 2130837623;
                        } else if (code == 500
                                && text.indexOf(context
                                .getString(2131165230)) != -1) {
                            iconID = 2130837616;
                        } else if (text.indexOf(context
                                .getString(2131165231)) != -1
                                || text.indexOf(context
                                .getString(2131165232)) != -1) {
                            iconID = 2130837610;
                        } else if (text.indexOf(context
                                .getString(2131165233)) != -1) {
                            iconID = 2130837620;
                        } else if (text.indexOf(context
                                .getString(2131165234)) != -1) {
                            iconID = 2130837632;
                        } else if (text.indexOf(context
                                .getString(2131165235)) != -1) {
                            iconID = 2130837631;
                        } else if (code == 500) {
                            iconID = 2130837634;
                        }
                    } catch (Exception ignored) {}
                    if (iconID != 0) {
                        holder.icon.setBackgroundResource(iconID);
                    } else if (!item.iconUrl.equals("")) {
                        // Remote icon URLs switch to the 64x64 variant, for example a/32x32/b.png
                        // becomes a/64x64/b.png, loaded at 128 by 128. The new URL is written back
                        // into the item, so later binds find nothing left to replace.
                        item.iconUrl = item.iconUrl.replace("32x32", "64x64");
                        BaseMenuBar.getImageLoader(menuBar).loadImage(activity, item.iconUrl,
                                holder.icon, null, 128,
                                128, null, 0);
                    } else {
                        // no icon: a recycled row's icon goes
                        holder.icon.setBackgroundResource(0);
                        holder.icon.setImageDrawable(null);
                    }
                    // An empty title empties the row's text.
                    if (!item.title.equals("")) {
                        holder.text.setText(item.title);
                    } else {
                        holder.text.setText("");
                    }
                    // Each bind attaches a fresh listener tied to this row's item.
                    convertView
                            .setOnClickListener(new MenuActionClickListener(
                                    this, item));
            }
        }
        return convertView;
    }
}
