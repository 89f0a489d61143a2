/*
 * List adapter for logistics tracking rows. It inflates each row once and reuses it through a
 * LogisticViewHolder kept in the row's tag. It fills each row from the LogisticEntry at its
 * position and highlights the first row. LogisticDateUpdater swaps the list with setItems and then
 * notifies the adapter.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client3767042.BaseActivity;
import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopLogisticView;

import java.util.List;

public final class LogisticAdapter extends BaseAdapter {
    private WeShopLogisticView view;

    private LayoutInflater inflater;

    /**
     * Raw list; getView casts every element to LogisticEntry.
     */
    private List items;

    private BaseActivity activity;

    /** 构造。*/
    public LogisticAdapter(WeShopLogisticView view, BaseActivity activity, List items) {
        super();
        this.view = view;
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
        this.items = items;
    }

    /** 设置物流条目列表。*/
    public final void setItems(List items) {
        this.items = items;
    }

    /** {@inheritDoc} */
    @Override
    public final int getCount() {
        return this.items.size();
    }

    /** {@inheritDoc} */
    @Override
    public final Object getItem(int position) {
        return this.items.get(position);
    }

    /** {@inheritDoc} */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /** {@inheritDoc} */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LogisticViewHolder holder;
        // A recycled row that has no holder tag is treated like no row, and a new row is inflated.
        if (convertView == null || convertView.getTag() == null) {
            holder = new LogisticViewHolder(view);
            convertView = inflater.inflate(R.layout.wslogistics_list_item, null);

            holder.dayLabel = (TextView)convertView.findViewById(R.id.wslogisticsdaylabel);
            holder.timeText = (TextView)convertView.findViewById(R.id.wslogisticstimetext);
            holder.contentText = (TextView)convertView.findViewById(R.id.wslogisticscontenttext);
            holder.rowLayout = (RelativeLayout)convertView.findViewById(R.id.wslogisticsrowlayout);

            convertView.setTag(holder);
        } else {
            holder = (LogisticViewHolder)convertView.getTag();
        }

        // Both branches set the background and both text colours because rows are reused;
        // otherwise a reused first row would keep its white text further down.
        if (position == 0) {
            holder.rowLayout.setBackgroundResource(R.drawable.wslogistics_selectedbk);
            holder.timeText.setTextColor(view.getResources().getColor(android.R.color.white));
            holder.contentText.setTextColor(view.getResources().getColor(android.R.color.white));
        } else {
            holder.rowLayout.setBackgroundResource(R.drawable.wslogistics_contentbk);
            holder.timeText.setTextColor(Color.parseColor("#444649"));
            holder.contentText.setTextColor(Color.parseColor("#444649"));
        }

        LogisticEntry entry = (LogisticEntry)this.items.get(position);
        // An empty day label hides the header, so entries that share a day with the row above show
        // no date.
        if (entry.dayLabel.equals("")) {
            holder.dayLabel.setVisibility(View.GONE);
        } else {
            holder.dayLabel.setVisibility(View.VISIBLE);
            holder.dayLabel.setText(entry.dayLabel);
        }
        // Keeps the text between the first space and the last colon, so a timestamp shaped
        // yyyy-MM-dd HH:mm:ss shows as HH:mm.
        holder.timeText.setText(entry.timestamp.substring(
            entry.timestamp.indexOf(" ") + 1,
            entry.timestamp.lastIndexOf(":")));
        holder.contentText.setText(entry.content);

        return convertView;
    }
}
